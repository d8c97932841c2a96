/*
 * Inflates the activity_zero_auth layout or binds an already inflated one, and holds its root
 * LinearLayout plus eight required child views in fields. inflate always inflates without
 * attaching, adds the root to the parent itself when asked, and then hands the view to bind. bind
 * looks the children up one after another and throws, naming the first id it cannot find, rather
 * than returning a partial binding.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_zero_auth.
 */
public final class ZeroAuthBinding implements ViewBinding {
    /**
     * The inflated view itself; bind casts it to LinearLayout, so the layout's root must be one or
     * binding fails with a ClassCastException.
     */
    private final LinearLayout rootView;
    public final FormView formView;
    public final View headerLayout;
    public final TextView balanceText;
    public final View saveInfoLayout;
    public final View cardDetailsContainer;
    public final View billingAddressContainer;
    public final View continueButton;
    public final TextView continueLabel;

    /**
     * Private, so every instance comes from bind with all views already found.
     */
    private ZeroAuthBinding(LinearLayout rootView, FormView formView, View headerLayout, TextView balanceText, View saveInfoLayout, View cardDetailsContainer, View billingAddressContainer, View continueButton, TextView continueLabel) {
        this.rootView = rootView;
        this.formView = formView;
        this.headerLayout = headerLayout;
        this.balanceText = balanceText;
        this.saveInfoLayout = saveInfoLayout;
        this.cardDetailsContainer = cardDetailsContainer;
        this.billingAddressContainer = billingAddressContainer;
        this.continueButton = continueButton;
        this.continueLabel = continueLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ZeroAuthBinding inflate(LayoutInflater inflater) {
        // No parent: the root is returned unattached, and the inflater has no container to take
        // the root's layout params from.
        return inflate(inflater, null, false);
    }

    public static ZeroAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed for its layout params but attach is false, so the view can be added
        // here and still be the one returned; asking to attach with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_zero_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZeroAuthBinding bind(View rootView) {
        // Holds the id of the current lookup; when one fails, the nested checks fall through with
        // id still naming that view, which the error message then uses.
        int id;
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView != null) {
            id = R.id.zero_auth_header;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
                id = R.id.zero_auth_balance;
                TextView balanceText = ViewBindings.findChildViewById(rootView, id);
                if (balanceText != null) {
                    id = R.id.zero_auth_save_info;
                    View saveInfoLayout = ViewBindings.findChildViewById(rootView, id);
                    if (saveInfoLayout != null) {
                        id = R.id.zero_auth_card_details_container;
                        View cardDetailsContainer = ViewBindings.findChildViewById(rootView, id);
                        if (cardDetailsContainer != null) {
                            id = R.id.zero_auth_billing_address_container;
                            View billingAddressContainer = ViewBindings.findChildViewById(rootView, id);
                            if (billingAddressContainer != null) {
                                id = R.id.zero_auth_continue;
                                View continueButton = ViewBindings.findChildViewById(rootView, id);
                                if (continueButton != null) {
                                    id = R.id.zero_auth_continue_label;
                                    TextView continueLabel = ViewBindings.findChildViewById(rootView, id);
                                    if (continueLabel != null) {
                                        return new ZeroAuthBinding((LinearLayout) rootView, formView, headerLayout, balanceText, saveInfoLayout, cardDetailsContainer, billingAddressContainer, continueButton, continueLabel);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked exception, so a layout missing any of these ids stops inflate or
        // bind at once.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
