/*
 * Turns the activity_user_details layout into an object holding eighteen child views and its root.
 * inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind fetches
 * each view through find, which throws on a missing id, then passes them all in one constructor
 * call. Every field is final and public. The root is stored as a plain View, so a root of any type
 * is accepted.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_user_details. UserDetailsActivity binds the name, birth date and company fields.
 */
public final class ActivityUserDetailsBinding implements ViewBinding {

    /**
     * Not cast anywhere, so the layout's root may be of any view type. getRoot returns it
     * unchanged.
     */
    private final View rootView;
    public final FormView formView;
    public final TextView userDetailsTitleLabel;
    /**
     * The title is covered by three views: a Spinner, a separate TextView userDetailsTitleLocked,
     * and a label. All three must be present for bind to succeed.
     */
    public final Spinner userDetailsTitle;
    public final TextView userDetailsTitleLocked;
    public final View userDetailsTitleDivider;
    public final TextView userDetailsHeader;
    public final EditText userDetailsFirstName;
    public final EditText userDetailsLastName;
    public final EditText userDetailsDateOfBirth;
    public final View userDetailsDivider;
    public final TextView userDetailsCompanyHeader;
    public final CheckBox userDetailsCompanyCheckbox;
    /**
     * Typed as LinearLayout. The company name, VAT and kvk inputs are separate fields of their
     * own.
     */
    public final LinearLayout userDetailsCompanyFields;
    /**
     * A ProgressBar is required too. If it is missing or of another type, binding fails just as it
     * does for an input field.
     */
    public final ProgressBar userDetailsProgress;
    public final Button userDetailsSave;
    public final EditText userDetailsCompanyName;
    public final EditText userDetailsCompanyVat;
    public final EditText userDetailsCompanyKvk;

    private ActivityUserDetailsBinding(View rootView, FormView formView, TextView userDetailsTitleLabel, Spinner userDetailsTitle, TextView userDetailsTitleLocked, View userDetailsTitleDivider, TextView userDetailsHeader, EditText userDetailsFirstName, EditText userDetailsLastName, EditText userDetailsDateOfBirth, View userDetailsDivider, TextView userDetailsCompanyHeader, CheckBox userDetailsCompanyCheckbox, LinearLayout userDetailsCompanyFields, ProgressBar userDetailsProgress, Button userDetailsSave, EditText userDetailsCompanyName, EditText userDetailsCompanyVat, EditText userDetailsCompanyKvk) {
        this.rootView = rootView;
        this.formView = formView;
        this.userDetailsTitleLabel = userDetailsTitleLabel;
        this.userDetailsTitle = userDetailsTitle;
        this.userDetailsTitleLocked = userDetailsTitleLocked;
        this.userDetailsTitleDivider = userDetailsTitleDivider;
        this.userDetailsHeader = userDetailsHeader;
        this.userDetailsFirstName = userDetailsFirstName;
        this.userDetailsLastName = userDetailsLastName;
        this.userDetailsDateOfBirth = userDetailsDateOfBirth;
        this.userDetailsDivider = userDetailsDivider;
        this.userDetailsCompanyHeader = userDetailsCompanyHeader;
        this.userDetailsCompanyCheckbox = userDetailsCompanyCheckbox;
        this.userDetailsCompanyFields = userDetailsCompanyFields;
        this.userDetailsProgress = userDetailsProgress;
        this.userDetailsSave = userDetailsSave;
        this.userDetailsCompanyName = userDetailsCompanyName;
        this.userDetailsCompanyVat = userDetailsCompanyVat;
        this.userDetailsCompanyKvk = userDetailsCompanyKvk;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ActivityUserDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true calls addView on parent, so parent must then be non-null. The inflater
     * only uses parent to build layout params.
     */
    public static ActivityUserDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static ActivityUserDetailsBinding bind(View rootView) {
        // form_view is checked first, so a layout lacking it fails here before any other view is
        // looked up.
        FormView formView = (FormView) find(rootView, R.id.form_view);
        TextView userDetailsTitleLabel = (TextView) find(rootView, R.id.user_details_title_label);
        Spinner userDetailsTitle = (Spinner) find(rootView, R.id.user_details_title);
        TextView userDetailsTitleLocked = (TextView) find(rootView, R.id.user_details_title_locked);
        View userDetailsTitleDivider = find(rootView, R.id.user_details_title_divider);
        TextView userDetailsHeader = (TextView) find(rootView, R.id.user_details_header);
        // The first name, last name and date of birth must each be EditText views, or their casts
        // throw ClassCastException.
        EditText userDetailsFirstName = (EditText) find(rootView, R.id.user_details_first_name);
        EditText userDetailsLastName = (EditText) find(rootView, R.id.user_details_last_name);
        EditText userDetailsDateOfBirth = (EditText) find(rootView, R.id.user_details_date_of_birth);
        View userDetailsDivider = find(rootView, R.id.user_details_divider);
        TextView userDetailsCompanyHeader = (TextView) find(rootView, R.id.user_details_company_header);
        CheckBox userDetailsCompanyCheckbox = (CheckBox) find(rootView, R.id.user_details_company_checkbox);
        // This id must refer to a LinearLayout, not just any ViewGroup, for the cast to pass.
        LinearLayout userDetailsCompanyFields = (LinearLayout) find(rootView, R.id.user_details_company_fields);
        ProgressBar userDetailsProgress = (ProgressBar) find(rootView, R.id.user_details_progress);
        Button userDetailsSave = (Button) find(rootView, R.id.user_details_save);
        EditText userDetailsCompanyName = (EditText) find(rootView, R.id.user_details_company_name);
        EditText userDetailsCompanyVat = (EditText) find(rootView, R.id.user_details_company_vat);
        EditText userDetailsCompanyKvk = (EditText) find(rootView, R.id.user_details_company_kvk);
        // Arguments must follow the constructor's parameter order. Several neighbours share the
        // type EditText or TextView, so a swap would compile yet bind the wrong view to a field.
        return new ActivityUserDetailsBinding(rootView, formView, userDetailsTitleLabel, userDetailsTitle, userDetailsTitleLocked, userDetailsTitleDivider, userDetailsHeader, userDetailsFirstName, userDetailsLastName, userDetailsDateOfBirth, userDetailsDivider, userDetailsCompanyHeader, userDetailsCompanyCheckbox, userDetailsCompanyFields, userDetailsProgress, userDetailsSave, userDetailsCompanyName, userDetailsCompanyVat, userDetailsCompanyKvk);
    }

    /**
     * Gives back a non-null view or throws a NullPointerException with the id's resource name.
     * bind relies on this and never checks for null itself.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // If the id has no resource entry, getResourceName throws Resources.NotFoundException
            // instead, and the missing-view message is never built.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
