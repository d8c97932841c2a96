/*
 * Turns the activity_payment_consent layout into an object holding five child views and its
 * LinearLayout root. inflate builds the tree, optionally adds it to a parent, and calls bind. bind
 * nests each lookup inside the success branch of the one before, so it reaches the constructor
 * only when all five are found. Every failure falls out of the nesting to one shared throw at the
 * end of the method.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.wallet.R;

/**
 * Holds the views of activity_payment_consent.
 */
public final class ActivityPaymentConsentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView descriptionText;
    public final Button completeButton;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View infoView;
    public final CheckBox consentCheckBox;

    private ActivityPaymentConsentBinding(LinearLayout rootView, Toolbar toolbar, TextView descriptionText, Button completeButton, View infoView, CheckBox consentCheckBox) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.descriptionText = descriptionText;
        this.completeButton = completeButton;
        this.infoView = infoView;
        this.consentCheckBox = consentCheckBox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPaymentConsentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true calls addView on parent, so parent must be non-null in that case.
     */
    public static ActivityPaymentConsentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_payment_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPaymentConsentBinding bind(View rootView) {
        // id is set just before each lookup and never after one. When the chain breaks, id
        // therefore still holds the id of the view that was not found.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.consent_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText != null) {
                id = R.id.consent_complete;
                Button completeButton = ViewBindings.findChildViewById(rootView, id);
                if (completeButton != null) {
                    id = R.id.consent_info;
                    View infoView = ViewBindings.findChildViewById(rootView, id);
                    if (infoView != null) {
                        id = R.id.consent_check_box;
                        CheckBox consentCheckBox = ViewBindings.findChildViewById(rootView, id);
                        if (consentCheckBox != null) {
                            // Reached only when all five lookups returned non-null. The cast
                            // requires the layout's root to be a LinearLayout.
                            return new ActivityPaymentConsentBinding((LinearLayout) rootView, toolbar, descriptionText, completeButton, infoView, consentCheckBox);
                        }
                    }
                }
            }
        }
        // Worked case: toolbar and consent_description are found but consent_complete is not, so
        // id is R.id.consent_complete and its resource name goes into the message. The name comes
        // from rootView's own resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
