/*
 * Turns the activity_update_profile_nl layout into one object whose twenty-five public final
 * fields point at its child views, so callers reach each view without their own lookups. A caller
 * either inflates the layout through inflate, which builds the view tree and hands its root to
 * bind, or passes an existing root straight to bind. bind resolves each id through find in field
 * order and constructs the binding only once all of them resolve. The root itself is kept
 * privately and handed out by getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.MarketingPrefsView;

/**
 * Holds the views of activity_update_profile_nl. UpdateProfileNlActivity binds the details, company, address and marketing sections and the submit button.
 */
public final class ActivityUpdateProfileNlBinding implements ViewBinding {

    /**
     * Root of the tree, typed as a plain View so bind accepts a root of any layout class; getRoot
     * is the only way callers reach it.
     */
    private final View rootView;
    public final FormView formView;
    public final TextView headingText;
    public final TextView subtitleText;
    public final View subtitleDivider;
    public final TextView detailsHeader;
    public final TextView personalDetailsView;
    public final Button detailsButton;
    public final View detailsFooter;
    public final View detailsDivider;
    public final CheckBox companyCheckbox;
    public final TextView companyDetailsHeader;
    public final TextView companyDetailsView;
    public final View companyDetailsDivider;
    public final TextView addressHeader;
    public final TextView addressView;
    public final Button addressButton;
    public final View addressFooter;
    public final View addressDivider;
    public final TextView marketingHeader;
    public final TextView marketingDescription;
    /**
     * This and partnerMarketingOptions are two separate MarketingPrefsView instances under
     * different ids. bind requires both, so removing either id from the layout makes binding fail.
     */
    public final MarketingPrefsView marketingOptions;
    public final MarketingPrefsView partnerMarketingOptions;
    public final View marketingFooter;
    public final View marketingDivider;
    public final Button submitButton;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so none of these
     * fields is null once a binding exists.
     */
    private ActivityUpdateProfileNlBinding(View rootView, FormView formView, TextView headingText, TextView subtitleText, View subtitleDivider, TextView detailsHeader, TextView personalDetailsView, Button detailsButton, View detailsFooter, View detailsDivider, CheckBox companyCheckbox, TextView companyDetailsHeader, TextView companyDetailsView, View companyDetailsDivider, TextView addressHeader, TextView addressView, Button addressButton, View addressFooter, View addressDivider, TextView marketingHeader, TextView marketingDescription, MarketingPrefsView marketingOptions, MarketingPrefsView partnerMarketingOptions, View marketingFooter, View marketingDivider, Button submitButton) {
        this.rootView = rootView;
        this.formView = formView;
        this.headingText = headingText;
        this.subtitleText = subtitleText;
        this.subtitleDivider = subtitleDivider;
        this.detailsHeader = detailsHeader;
        this.personalDetailsView = personalDetailsView;
        this.detailsButton = detailsButton;
        this.detailsFooter = detailsFooter;
        this.detailsDivider = detailsDivider;
        this.companyCheckbox = companyCheckbox;
        this.companyDetailsHeader = companyDetailsHeader;
        this.companyDetailsView = companyDetailsView;
        this.companyDetailsDivider = companyDetailsDivider;
        this.addressHeader = addressHeader;
        this.addressView = addressView;
        this.addressButton = addressButton;
        this.addressFooter = addressFooter;
        this.addressDivider = addressDivider;
        this.marketingHeader = marketingHeader;
        this.marketingDescription = marketingDescription;
        this.marketingOptions = marketingOptions;
        this.partnerMarketingOptions = partnerMarketingOptions;
        this.marketingFooter = marketingFooter;
        this.marketingDivider = marketingDivider;
        this.submitButton = submitButton;
    }

    /**
     * Returns the root as a View, matching the untyped root that bind stores.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container and is not attached
     * anywhere.
     */
    public static ActivityUpdateProfileNlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUpdateProfileNlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so the inflater only uses parent to build the
        // root's layout params; attachment is done explicitly below.
        View root = inflater.inflate(R.layout.activity_update_profile_nl, parent, false);
        // With attachToParent true, parent must not be null or addView throws a
        // NullPointerException. The one-argument overload passes null with false, so it never
        // enters this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added before it is bound, so if bind throws for a missing view, the root is
        // already in parent.
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static ActivityUpdateProfileNlBinding bind(View rootView) {
        // Lookups run in field order, and the first id that find cannot resolve throws, so later
        // ids are never looked up. Each cast throws ClassCastException if the view under that id
        // has another class, for example if update_profile_nl_submit were not a Button.
        FormView formView = (FormView) find(rootView, R.id.form_view);
        TextView headingText = (TextView) find(rootView, R.id.update_profile_nl_heading);
        TextView subtitleText = (TextView) find(rootView, R.id.update_profile_nl_subtitle);
        View subtitleDivider = find(rootView, R.id.update_profile_nl_subtitle_divider);
        TextView detailsHeader = (TextView) find(rootView, R.id.update_profile_nl_details_header);
        TextView personalDetailsView = (TextView) find(rootView, R.id.update_profile_nl_personal_details);
        Button detailsButton = (Button) find(rootView, R.id.update_profile_nl_details_button);
        View detailsFooter = find(rootView, R.id.update_profile_nl_details_footer);
        View detailsDivider = find(rootView, R.id.update_profile_nl_details_divider);
        CheckBox companyCheckbox = (CheckBox) find(rootView, R.id.update_profile_nl_company_checkbox);
        TextView companyDetailsHeader = (TextView) find(rootView, R.id.update_profile_nl_company_header);
        TextView companyDetailsView = (TextView) find(rootView, R.id.update_profile_nl_company_details);
        View companyDetailsDivider = find(rootView, R.id.update_profile_nl_company_divider);
        TextView addressHeader = (TextView) find(rootView, R.id.update_profile_nl_address_header);
        TextView addressView = (TextView) find(rootView, R.id.update_profile_nl_address);
        Button addressButton = (Button) find(rootView, R.id.update_profile_nl_address_button);
        View addressFooter = find(rootView, R.id.update_profile_nl_address_footer);
        View addressDivider = find(rootView, R.id.update_profile_nl_address_divider);
        TextView marketingHeader = (TextView) find(rootView, R.id.update_profile_nl_marketing_header);
        TextView marketingDescription = (TextView) find(rootView, R.id.update_profile_nl_marketing_description);
        MarketingPrefsView marketingOptions = (MarketingPrefsView) find(rootView, R.id.update_profile_nl_marketing_options);
        MarketingPrefsView partnerMarketingOptions = (MarketingPrefsView) find(rootView, R.id.update_profile_nl_partner_marketing_options);
        View marketingFooter = find(rootView, R.id.update_profile_nl_marketing_footer);
        View marketingDivider = find(rootView, R.id.update_profile_nl_marketing_divider);
        Button submitButton = (Button) find(rootView, R.id.update_profile_nl_submit);
        return new ActivityUpdateProfileNlBinding(rootView, formView, headingText, subtitleText, subtitleDivider, detailsHeader, personalDetailsView, detailsButton, detailsFooter, detailsDivider, companyCheckbox, companyDetailsHeader, companyDetailsView, companyDetailsDivider, addressHeader, addressView, addressButton, addressFooter, addressDivider, marketingHeader, marketingDescription, marketingOptions, partnerMarketingOptions, marketingFooter, marketingDivider, submitButton);
    }

    /**
     * Searches under rootView through ViewBindings.findChildViewById and turns a null result into
     * an exception, so bind never holds a null view.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the integer id into its full name, of the form
            // <package>:id/update_profile_nl_submit, so the message names the view rather than a
            // number.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
