/*
 * Inflates or wraps the profile layout and collects sixteen required child views (the form plus
 * section labels and buttons) into final fields. inflate builds the tree and delegates to bind.
 * bind resolves every view through find, which throws as soon as one lookup fails, and passes all
 * of them to the private constructor. getRoot returns the root exactly as given.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_profile. ProfileActivity reads each section and button from it.
 */
public final class ProfileBinding implements ViewBinding {

    /**
     * Kept as a plain View; bind never casts the root, so any root class is accepted.
     */
    private final View rootView;
    /**
     * Found as a child by the form_view id, not taken from the root.
     */
    public final FormView formView;
    public final TextView personalInfoLabel;
    public final TextView detailsContainer;
    public final Button personalInfoButton;
    public final TextView companyContainer;
    public final TextView addressContainer;
    public final Button addressButton;
    public final TextView primaryActionLabel;
    public final Button primaryButton;
    public final TextView contactInfoLabel;
    public final Button contactInfoButton;
    public final TextView preferencesLabel;
    public final Button preferencesButton;
    public final TextView securityLabel;
    public final Button securityButton;
    public final Button paymentButton;

    private ProfileBinding(View rootView, FormView formView, TextView personalInfoLabel, TextView detailsContainer, Button personalInfoButton, TextView companyContainer, TextView addressContainer, Button addressButton, TextView primaryActionLabel, Button primaryButton, TextView contactInfoLabel, Button contactInfoButton, TextView preferencesLabel, Button preferencesButton, TextView securityLabel, Button securityButton, Button paymentButton) {
        this.rootView = rootView;
        this.formView = formView;
        this.personalInfoLabel = personalInfoLabel;
        this.detailsContainer = detailsContainer;
        this.personalInfoButton = personalInfoButton;
        this.companyContainer = companyContainer;
        this.addressContainer = addressContainer;
        this.addressButton = addressButton;
        this.primaryActionLabel = primaryActionLabel;
        this.primaryButton = primaryButton;
        this.contactInfoLabel = contactInfoLabel;
        this.contactInfoButton = contactInfoButton;
        this.preferencesLabel = preferencesLabel;
        this.preferencesButton = preferencesButton;
        this.securityLabel = securityLabel;
        this.securityButton = securityButton;
        this.paymentButton = paymentButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the layout root is returned; attachToParent with a
        // null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static ProfileBinding bind(View rootView) {
        // Each find call throws at once, so the order of these lines decides which id is named
        // when several are missing. A cast after find throws ClassCastException if the view under
        // that id has another class.
        FormView formView = (FormView) find(rootView, R.id.form_view);
        TextView personalInfoLabel = (TextView) find(rootView, R.id.profile_personal_info_label);
        TextView detailsContainer = (TextView) find(rootView, R.id.profile_details_container);
        Button personalInfoButton = (Button) find(rootView, R.id.profile_personal_info_button);
        TextView companyContainer = (TextView) find(rootView, R.id.profile_company_container);
        TextView addressContainer = (TextView) find(rootView, R.id.profile_address_container);
        Button addressButton = (Button) find(rootView, R.id.profile_address_button);
        TextView primaryActionLabel = (TextView) find(rootView, R.id.profile_primary_action_label);
        Button primaryButton = (Button) find(rootView, R.id.profile_primary_button);
        TextView contactInfoLabel = (TextView) find(rootView, R.id.profile_contact_info_label);
        Button contactInfoButton = (Button) find(rootView, R.id.profile_contact_info_button);
        TextView preferencesLabel = (TextView) find(rootView, R.id.profile_preferences_label);
        Button preferencesButton = (Button) find(rootView, R.id.profile_preferences_button);
        TextView securityLabel = (TextView) find(rootView, R.id.profile_security_label);
        Button securityButton = (Button) find(rootView, R.id.profile_security_button);
        Button paymentButton = (Button) find(rootView, R.id.profile_payment_button);
        // Reached only when all sixteen lookups returned a view, so no field is null.
        return new ProfileBinding(rootView, formView, personalInfoLabel, detailsContainer, personalInfoButton, companyContainer, addressContainer, addressButton, primaryActionLabel, primaryButton, contactInfoLabel, contactInfoButton, preferencesLabel, preferencesButton, securityLabel, securityButton, paymentButton);
    }

    /**
     * Returns a non-null view or throws. Callers therefore need no null checks, and the first
     * absent id in call order is the one reported.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // Converts the numeric id to its full resource name so the message identifies the
            // layout entry.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
