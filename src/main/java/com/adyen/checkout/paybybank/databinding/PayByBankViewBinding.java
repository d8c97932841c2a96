/*
 * Gives typed access to four child views of the pay-by-bank layout: a search field, an issuer
 * list, the search input layout and a no-match message. inflate adds the layout directly into a
 * required parent and then passes that parent to bind. bind resolves each child by ID and returns
 * a holder only when all four exist. A missing child ends the lookup with a NullPointerException
 * naming the first ID that was not found.
 */
package com.adyen.checkout.paybybank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.paybybank.R;
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;

public final class PayByBankViewBinding implements ViewBinding {
    /**
     * All four view fields and rootView are final and set only by the private constructor, so
     * callers can use any field without a null check.
     */
    public final AdyenTextInputEditText editTextSearchQuery;
    public final RecyclerView recyclerIssuers;

    private final View rootView;
    public final TextInputLayout textInputLayoutSearchQuery;
    public final TextView textViewNoMatchingIssuers;

    private PayByBankViewBinding(View rootView, AdyenTextInputEditText editTextSearchQuery, RecyclerView recyclerIssuers, TextInputLayout textInputLayoutSearchQuery, TextView textViewNoMatchingIssuers) {
        this.rootView = rootView;
        this.editTextSearchQuery = editTextSearchQuery;
        this.recyclerIssuers = recyclerIssuers;
        this.textInputLayoutSearchQuery = textInputLayoutSearchQuery;
        this.textViewNoMatchingIssuers = textViewNoMatchingIssuers;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflating with a non-null parent attaches the layout to it, so the returned binding's root
     * is parent itself and not a separately inflated view.
     */
    public static PayByBankViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.pay_by_bank_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Lookups run in the order search field, issuer list, input layout, no-match text. Any null
     * result skips the later lookups, so only the first missing view is reported; if the recycler
     * is absent, for example, id still holds recycler_issuers when the error is built.
     */
    public static PayByBankViewBinding bind(View rootView) {
        // id tracks the view being looked up so the error names the missing one
        int id = R.id.editText_searchQuery;
        AdyenTextInputEditText editTextSearchQuery = (AdyenTextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (editTextSearchQuery != null) {
            id = R.id.recycler_issuers;
            RecyclerView recyclerIssuers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerIssuers != null) {
                id = R.id.textInputLayout_searchQuery;
                TextInputLayout textInputLayoutSearchQuery = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                if (textInputLayoutSearchQuery != null) {
                    id = R.id.textView_noMatchingIssuers;
                    TextView textViewNoMatchingIssuers = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textViewNoMatchingIssuers != null) {
                        return new PayByBankViewBinding(rootView, editTextSearchQuery, recyclerIssuers, textInputLayoutSearchQuery, textViewNoMatchingIssuers);
                    }
                }
            }
        }
        // getResourceName converts the numeric ID to its package-qualified name for a readable
        // message, and throws Resources.NotFoundException instead if the ID cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
