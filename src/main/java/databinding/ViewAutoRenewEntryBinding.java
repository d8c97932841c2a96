/*
 * Binds the view_auto_renew_entry layout: a LinearLayout root holding a price row, a change-plan
 * button, an auto-renew row with a switch, and status, pricing, discount and badge sections, each
 * with its own divider. inflate builds the layout detached and hands it to bind. bind makes 27
 * lookups in a fixed order, nesting each inside the success of the one before, and constructs the
 * binding only at the innermost level. Any failure falls out of the nest to one throw that names
 * the id last tried. The binding only holds the views; it sets no text, state or visibility.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of view_auto_renew_entry.
 */
public final class ViewAutoRenewEntryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView priceText;
    /**
     * The change-plan button and arrow are typed as plain View, so only View methods such as
     * visibility and click listeners are open on them without a cast.
     */
    public final View changePlanButton;
    public final View changePlanArrow;
    /**
     * The divider and row are plain Views as well; the binding holds the divider separately from
     * the row, so each can be changed on its own.
     */
    public final View autoRenewDivider;
    public final View autoRenewRow;
    public final TextView autoRenewTitle;
    public final TextView autoRenewPendingText;
    /**
     * The only SwitchCompat here; a layout view with this id but of another class makes the
     * assignment in bind throw ClassCastException, not the missing-view error.
     */
    public final SwitchCompat autoRenewSwitch;
    public final TextView autoRenewHint;
    public final View autoRenewNote;
    /**
     * The status section repeats the pattern used below for pricing, discount and badge: a divider
     * View, a section View, then the texts inside the section.
     */
    public final View statusDivider;
    public final View statusSection;
    public final TextView statusText;
    public final View pricingDivider;
    public final View pricingSection;
    /**
     * The pricing section holds five views: a divider, the section, an icon, a title and
     * description pair, and an info button typed as plain View.
     */
    public final ImageView pricingIcon;
    public final TextView pricingTitle;
    public final TextView pricingDescription;
    public final View pricingInfoButton;
    public final View discountDivider;
    public final View discountSection;
    public final TextView discountTitle;
    public final TextView discountDescription;
    /**
     * Typed as LinearLayout, unlike the other sections, so ViewGroup methods such as addView are
     * open on it without a cast.
     */
    public final LinearLayout detailsContainer;
    /**
     * The badge section closes the layout's lookups: a divider, a section and one text.
     */
    public final View badgeDivider;
    public final View badgeSection;
    public final TextView badgeText;

    /**
     * The 28 parameters follow the field order, and many share the type View or TextView, so two
     * swapped arguments would still compile; keep this list and the call in bind in step.
     */
    private ViewAutoRenewEntryBinding(LinearLayout rootView, TextView priceText, View changePlanButton, View changePlanArrow, View autoRenewDivider, View autoRenewRow, TextView autoRenewTitle, TextView autoRenewPendingText, SwitchCompat autoRenewSwitch, TextView autoRenewHint, View autoRenewNote, View statusDivider, View statusSection, TextView statusText, View pricingDivider, View pricingSection, ImageView pricingIcon, TextView pricingTitle, TextView pricingDescription, View pricingInfoButton, View discountDivider, View discountSection, TextView discountTitle, TextView discountDescription, LinearLayout detailsContainer, View badgeDivider, View badgeSection, TextView badgeText) {
        this.rootView = rootView;
        this.priceText = priceText;
        this.changePlanButton = changePlanButton;
        this.changePlanArrow = changePlanArrow;
        this.autoRenewDivider = autoRenewDivider;
        this.autoRenewRow = autoRenewRow;
        this.autoRenewTitle = autoRenewTitle;
        this.autoRenewPendingText = autoRenewPendingText;
        this.autoRenewSwitch = autoRenewSwitch;
        this.autoRenewHint = autoRenewHint;
        this.autoRenewNote = autoRenewNote;
        this.statusDivider = statusDivider;
        this.statusSection = statusSection;
        this.statusText = statusText;
        this.pricingDivider = pricingDivider;
        this.pricingSection = pricingSection;
        this.pricingIcon = pricingIcon;
        this.pricingTitle = pricingTitle;
        this.pricingDescription = pricingDescription;
        this.pricingInfoButton = pricingInfoButton;
        this.discountDivider = discountDivider;
        this.discountSection = discountSection;
        this.discountTitle = discountTitle;
        this.discountDescription = discountDescription;
        this.detailsContainer = detailsContainer;
        this.badgeDivider = badgeDivider;
        this.badgeSection = badgeSection;
        this.badgeText = badgeText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewAutoRenewEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewAutoRenewEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; attachToParent true
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.view_auto_renew_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; a missing one throws, naming its id.
     */
    public static ViewAutoRenewEntryBinding bind(View rootView) {
        // id is set just before each lookup and never after a failure, so when control leaves the
        // nest it holds the first id that was not found.
        int id;
        id = R.id.auto_renew_entry_price;
        TextView priceText = ViewBindings.findChildViewById(rootView, id);
        // Each success opens the next level, so the nesting depth equals a view's position in the
        // order, 27 levels in all, and a failure at any depth skips every later lookup.
        if (priceText != null) {
            id = R.id.auto_renew_entry_change_plan;
            View changePlanButton = ViewBindings.findChildViewById(rootView, id);
            if (changePlanButton != null) {
                id = R.id.auto_renew_entry_change_plan_arrow;
                View changePlanArrow = ViewBindings.findChildViewById(rootView, id);
                if (changePlanArrow != null) {
                    // Lookups four to ten cover the auto-renew row: divider, row, title, pending
                    // text, switch, hint and note.
                    id = R.id.auto_renew_entry_divider;
                    View autoRenewDivider = ViewBindings.findChildViewById(rootView, id);
                    if (autoRenewDivider != null) {
                        id = R.id.auto_renew_entry_row;
                        View autoRenewRow = ViewBindings.findChildViewById(rootView, id);
                        if (autoRenewRow != null) {
                            id = R.id.auto_renew_entry_title;
                            TextView autoRenewTitle = ViewBindings.findChildViewById(rootView, id);
                            if (autoRenewTitle != null) {
                                id = R.id.auto_renew_entry_pending;
                                TextView autoRenewPendingText = ViewBindings.findChildViewById(rootView, id);
                                if (autoRenewPendingText != null) {
                                    id = R.id.auto_renew_entry_switch;
                                    SwitchCompat autoRenewSwitch = ViewBindings.findChildViewById(rootView, id);
                                    if (autoRenewSwitch != null) {
                                        id = R.id.auto_renew_entry_hint;
                                        TextView autoRenewHint = ViewBindings.findChildViewById(rootView, id);
                                        if (autoRenewHint != null) {
                                            id = R.id.auto_renew_entry_note;
                                            View autoRenewNote = ViewBindings.findChildViewById(rootView, id);
                                            if (autoRenewNote != null) {
                                                // Lookups eleven to thirteen cover the status
                                                // section, in divider, section, text order.
                                                id = R.id.auto_renew_entry_status_divider;
                                                View statusDivider = ViewBindings.findChildViewById(rootView, id);
                                                if (statusDivider != null) {
                                                    id = R.id.auto_renew_entry_status_section;
                                                    View statusSection = ViewBindings.findChildViewById(rootView, id);
                                                    if (statusSection != null) {
                                                        // Example: if statusText is null, id is
                                                        // R.id.auto_renew_entry_status, all ifs close, and
                                                        // the message names it; the twelve views found
                                                        // before it are dropped.
                                                        id = R.id.auto_renew_entry_status;
                                                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                        if (statusText != null) {
                                                            // Lookups fourteen to nineteen cover the pricing
                                                            // section: divider, section, icon, title,
                                                            // description and info button.
                                                            id = R.id.auto_renew_entry_pricing_divider;
                                                            View pricingDivider = ViewBindings.findChildViewById(rootView, id);
                                                            if (pricingDivider != null) {
                                                                id = R.id.auto_renew_entry_pricing_section;
                                                                View pricingSection = ViewBindings.findChildViewById(rootView, id);
                                                                if (pricingSection != null) {
                                                                    id = R.id.auto_renew_entry_pricing_icon;
                                                                    ImageView pricingIcon = ViewBindings.findChildViewById(rootView, id);
                                                                    if (pricingIcon != null) {
                                                                        id = R.id.auto_renew_entry_pricing_title;
                                                                        TextView pricingTitle = ViewBindings.findChildViewById(rootView, id);
                                                                        if (pricingTitle != null) {
                                                                            id = R.id.auto_renew_entry_pricing_description;
                                                                            TextView pricingDescription = ViewBindings.findChildViewById(rootView, id);
                                                                            if (pricingDescription != null) {
                                                                                id = R.id.auto_renew_entry_pricing_info;
                                                                                View pricingInfoButton = ViewBindings.findChildViewById(rootView, id);
                                                                                if (pricingInfoButton != null) {
                                                                                    // Lookups twenty to twenty-three cover the discount
                                                                                    // section: divider, section, title and description.
                                                                                    id = R.id.auto_renew_entry_discount_divider;
                                                                                    View discountDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (discountDivider != null) {
                                                                                        id = R.id.auto_renew_entry_discount_section;
                                                                                        View discountSection = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (discountSection != null) {
                                                                                            id = R.id.auto_renew_entry_discount_title;
                                                                                            TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (discountTitle != null) {
                                                                                                id = R.id.auto_renew_entry_discount_description;
                                                                                                TextView discountDescription = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (discountDescription != null) {
                                                                                                    // The details container is checked between the
                                                                                                    // discount and badge sections, so a missing details
                                                                                                    // view is reported before any badge id is tried.
                                                                                                    id = R.id.auto_renew_entry_details;
                                                                                                    LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (detailsContainer != null) {
                                                                                                        // The last three lookups cover the badge section;
                                                                                                        // badge_text is the innermost check guarding the
                                                                                                        // constructor call.
                                                                                                        id = R.id.auto_renew_entry_badge_divider;
                                                                                                        View badgeDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (badgeDivider != null) {
                                                                                                            id = R.id.auto_renew_entry_badge_section;
                                                                                                            View badgeSection = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (badgeSection != null) {
                                                                                                                id = R.id.auto_renew_entry_badge;
                                                                                                                TextView badgeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (badgeText != null) {
                                                                                                                    // The root is cast only here, after all 27 lookups
                                                                                                                    // pass, so a root that is not a LinearLayout throws
                                                                                                                    // ClassCastException only when every view exists.
                                                                                                                    return new ViewAutoRenewEntryBinding((LinearLayout) rootView, priceText, changePlanButton, changePlanArrow, autoRenewDivider, autoRenewRow, autoRenewTitle, autoRenewPendingText, autoRenewSwitch, autoRenewHint, autoRenewNote, statusDivider, statusSection, statusText, pricingDivider, pricingSection, pricingIcon, pricingTitle, pricingDescription, pricingInfoButton, discountDivider, discountSection, discountTitle, discountDescription, detailsContainer, badgeDivider, badgeSection, badgeText);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName gives the id in package:type/entry
        // form, for example ending in id/auto_renew_entry_badge when the badge text is the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
