/*
 * Turns the activity_update_profile_de layout into an object holding twenty-two child views and
 * its root. inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind
 * fetches each view through find, which either returns a non-null view or throws, so bind needs no
 * null checks of its own. The results go straight into the private constructor and are exposed as
 * final public fields. The root is stored as a plain View, so bind accepts a root of any view
 * type.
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
import com.galvador.wallet.ui.view.MarketingPrefsView;

/**
 * Holds the views of activity_update_profile_de. UpdateProfileDeActivity binds the name, e-mail, contact, marketing and support sections and the submit button.
 */
public final class ActivityUpdateProfileDeBinding implements ViewBinding {

    /**
     * Stored as a plain View with no cast, so any root type binds. getRoot returns it with that
     * type.
     */
    private final View rootView;
    public final TextView updateProfileDeSupportHeader;
    public final View updateProfileDeSupportDivider;
    public final TextView updateProfileDeSupportText;
    public final View updateProfileDeSupportFooter;
    public final View updateProfileDeMarketingContainer;
    public final FormView formView;
    public final TextView updateProfileDePrivacyText;
    public final TextView updateProfileDeEmail;
    /**
     * Two MarketingPrefsView fields, own and partner, are both required; neither lookup can be
     * skipped.
     */
    public final MarketingPrefsView updateProfileDeOwnOptIn;
    public final TextView updateProfileDeMarketingHeader;
    public final TextView updateProfileDeMarketingDescription;
    public final View updateProfileDeMarketingFooter;
    public final View updateProfileDeMarketingDivider;
    public final MarketingPrefsView updateProfileDePartnerOptIn;
    public final TextView updateProfileDeName;
    public final TextView updateProfileDePersonalHeader;
    public final Button updateProfileDeSubmit;
    public final TextView updateProfileDeContactHeader;
    public final View updateProfileDeContactDivider;
    public final View updateProfileDeContactFooter;
    public final TextView updateProfileDeContactText;
    public final View updateProfileDeContactSpacer;

    private ActivityUpdateProfileDeBinding(View rootView, TextView updateProfileDeSupportHeader, View updateProfileDeSupportDivider, TextView updateProfileDeSupportText, View updateProfileDeSupportFooter, View updateProfileDeMarketingContainer, FormView formView, TextView updateProfileDePrivacyText, TextView updateProfileDeEmail, MarketingPrefsView updateProfileDeOwnOptIn, TextView updateProfileDeMarketingHeader, TextView updateProfileDeMarketingDescription, View updateProfileDeMarketingFooter, View updateProfileDeMarketingDivider, MarketingPrefsView updateProfileDePartnerOptIn, TextView updateProfileDeName, TextView updateProfileDePersonalHeader, Button updateProfileDeSubmit, TextView updateProfileDeContactHeader, View updateProfileDeContactDivider, View updateProfileDeContactFooter, TextView updateProfileDeContactText, View updateProfileDeContactSpacer) {
        this.rootView = rootView;
        this.updateProfileDeSupportHeader = updateProfileDeSupportHeader;
        this.updateProfileDeSupportDivider = updateProfileDeSupportDivider;
        this.updateProfileDeSupportText = updateProfileDeSupportText;
        this.updateProfileDeSupportFooter = updateProfileDeSupportFooter;
        this.updateProfileDeMarketingContainer = updateProfileDeMarketingContainer;
        this.formView = formView;
        this.updateProfileDePrivacyText = updateProfileDePrivacyText;
        this.updateProfileDeEmail = updateProfileDeEmail;
        this.updateProfileDeOwnOptIn = updateProfileDeOwnOptIn;
        this.updateProfileDeMarketingHeader = updateProfileDeMarketingHeader;
        this.updateProfileDeMarketingDescription = updateProfileDeMarketingDescription;
        this.updateProfileDeMarketingFooter = updateProfileDeMarketingFooter;
        this.updateProfileDeMarketingDivider = updateProfileDeMarketingDivider;
        this.updateProfileDePartnerOptIn = updateProfileDePartnerOptIn;
        this.updateProfileDeName = updateProfileDeName;
        this.updateProfileDePersonalHeader = updateProfileDePersonalHeader;
        this.updateProfileDeSubmit = updateProfileDeSubmit;
        this.updateProfileDeContactHeader = updateProfileDeContactHeader;
        this.updateProfileDeContactDivider = updateProfileDeContactDivider;
        this.updateProfileDeContactFooter = updateProfileDeContactFooter;
        this.updateProfileDeContactText = updateProfileDeContactText;
        this.updateProfileDeContactSpacer = updateProfileDeContactSpacer;
    }

    /**
     * Returns the exact view passed to bind. It is typed as View, so callers that need a ViewGroup
     * must cast it themselves.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ActivityUpdateProfileDeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach. attachToParent true calls addView on parent, which
     * must then be non-null.
     */
    public static ActivityUpdateProfileDeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_update_profile_de, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static ActivityUpdateProfileDeBinding bind(View rootView) {
        // The lookups run in this order, so when several ids are absent the earliest one here is
        // reported. For example, a layout lacking both support_text and contact_text fails on
        // support_text. find returns a View; each cast narrows it, and a view of another class at
        // that id gives a ClassCastException rather than the missing-view error.
        TextView updateProfileDeSupportHeader = (TextView) find(rootView, R.id.update_profile_de_support_header);
        View updateProfileDeSupportDivider = find(rootView, R.id.update_profile_de_support_divider);
        TextView updateProfileDeSupportText = (TextView) find(rootView, R.id.update_profile_de_support_text);
        View updateProfileDeSupportFooter = find(rootView, R.id.update_profile_de_support_footer);
        // Kept as a plain View with no cast, so this id may refer to any view type.
        View updateProfileDeMarketingContainer = find(rootView, R.id.update_profile_de_marketing_container);
        // form_view is found like the other ids and must also exist in this layout.
        FormView formView = (FormView) find(rootView, R.id.form_view);
        TextView updateProfileDePrivacyText = (TextView) find(rootView, R.id.update_profile_de_privacy_text);
        TextView updateProfileDeEmail = (TextView) find(rootView, R.id.update_profile_de_email);
        MarketingPrefsView updateProfileDeOwnOptIn = (MarketingPrefsView) find(rootView, R.id.update_profile_de_own_opt_in);
        TextView updateProfileDeMarketingHeader = (TextView) find(rootView, R.id.update_profile_de_marketing_header);
        TextView updateProfileDeMarketingDescription = (TextView) find(rootView, R.id.update_profile_de_marketing_description);
        View updateProfileDeMarketingFooter = find(rootView, R.id.update_profile_de_marketing_footer);
        View updateProfileDeMarketingDivider = find(rootView, R.id.update_profile_de_marketing_divider);
        MarketingPrefsView updateProfileDePartnerOptIn = (MarketingPrefsView) find(rootView, R.id.update_profile_de_partner_opt_in);
        TextView updateProfileDeName = (TextView) find(rootView, R.id.update_profile_de_name);
        TextView updateProfileDePersonalHeader = (TextView) find(rootView, R.id.update_profile_de_personal_header);
        // The submit view must be a Button (or a subclass of it) for this cast to pass.
        Button updateProfileDeSubmit = (Button) find(rootView, R.id.update_profile_de_submit);
        TextView updateProfileDeContactHeader = (TextView) find(rootView, R.id.update_profile_de_contact_header);
        View updateProfileDeContactDivider = find(rootView, R.id.update_profile_de_contact_divider);
        View updateProfileDeContactFooter = find(rootView, R.id.update_profile_de_contact_footer);
        TextView updateProfileDeContactText = (TextView) find(rootView, R.id.update_profile_de_contact_text);
        View updateProfileDeContactSpacer = find(rootView, R.id.update_profile_de_contact_spacer);
        // Arguments must follow the constructor's parameter order. Many neighbours share the type
        // View or TextView, so a swapped pair would still compile but store the wrong view in a
        // field.
        return new ActivityUpdateProfileDeBinding(rootView, updateProfileDeSupportHeader, updateProfileDeSupportDivider, updateProfileDeSupportText, updateProfileDeSupportFooter, updateProfileDeMarketingContainer, formView, updateProfileDePrivacyText, updateProfileDeEmail, updateProfileDeOwnOptIn, updateProfileDeMarketingHeader, updateProfileDeMarketingDescription, updateProfileDeMarketingFooter, updateProfileDeMarketingDivider, updateProfileDePartnerOptIn, updateProfileDeName, updateProfileDePersonalHeader, updateProfileDeSubmit, updateProfileDeContactHeader, updateProfileDeContactDivider, updateProfileDeContactFooter, updateProfileDeContactText, updateProfileDeContactSpacer);
    }

    /**
     * Returns the view found for id, or throws a NullPointerException whose message carries the
     * id's resource name. It never returns null.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The name is looked up through rootView's resources. If the id has no resource entry,
            // getResourceName itself throws Resources.NotFoundException before the
            // NullPointerException is built.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Returned as a plain View; narrowing it to a specific type is left to bind's casts.
        return view;
    }
}
