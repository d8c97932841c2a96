/*
 * Gives typed access to three child views of the online banking layout. inflate adds the layout
 * straight into a required parent and passes that parent to bind. bind looks each child up by ID
 * and builds the holder only when all three are found. Because the layout is attached to the
 * parent, the parent itself is the root that getRoot returns.
 */
package com.adyen.checkout.onlinebankingcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.onlinebankingcore.R;
import com.google.android.material.textfield.TextInputLayout;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;

public final class OnlineBankingViewBinding implements ViewBinding {
    /**
     * The view fields and rootView are final and set only by the private constructor, so a binding
     * never holds a null view.
     */
    public final AppCompatAutoCompleteTextView autoCompleteTextViewOnlineBanking;

    private final View rootView;
    public final TextInputLayout textInputLayoutOnlineBanking;
    public final TextView textviewTermsAndConditions;

    private OnlineBankingViewBinding(View rootView, AppCompatAutoCompleteTextView autoCompleteTextViewOnlineBanking, TextInputLayout textInputLayoutOnlineBanking, TextView textviewTermsAndConditions) {
        this.rootView = rootView;
        this.autoCompleteTextViewOnlineBanking = autoCompleteTextViewOnlineBanking;
        this.textInputLayoutOnlineBanking = textInputLayoutOnlineBanking;
        this.textviewTermsAndConditions = textviewTermsAndConditions;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The layout is attached to parent rather than returned as a new root, so bind then searches
     * the parent's subtree; a null parent throws before anything is inflated.
     */
    public static OnlineBankingViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.online_banking_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Children are checked in a fixed order: the autocomplete field, the input layout, then the
     * terms text view. The first null one skips the rest and falls through to the error while id
     * still holds its ID; for example, if only the input layout is absent, the message names
     * textInputLayout_onlineBanking.
     */
    public static OnlineBankingViewBinding bind(View rootView) {
        // id tracks the view being looked up so the error names the missing one
        int id = R.id.autoCompleteTextView_onlineBanking;
        AppCompatAutoCompleteTextView autoCompleteTextViewOnlineBanking = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
        if (autoCompleteTextViewOnlineBanking != null) {
            id = R.id.textInputLayout_onlineBanking;
            TextInputLayout textInputLayoutOnlineBanking = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutOnlineBanking != null) {
                id = R.id.textview_termsAndConditions;
                TextView textviewTermsAndConditions = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textviewTermsAndConditions != null) {
                    return new OnlineBankingViewBinding(rootView, autoCompleteTextViewOnlineBanking, textInputLayoutOnlineBanking, textviewTermsAndConditions);
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message, and
        // throws Resources.NotFoundException itself if the ID cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
