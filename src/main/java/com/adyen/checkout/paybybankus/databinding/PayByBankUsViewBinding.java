/*
 * Binds the Pay By Bank US layout's logo, brand list, disclaimer and title views to typed fields.
 * inflate adds the layout to a required parent and then binds from that parent, while bind can
 * also be called on any view that already contains the layout. bind looks up the five child views
 * one after another and, at the first one missing, throws with that view's resource name.
 */
package com.adyen.checkout.paybybankus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.paybybankus.R;

import java.util.Objects;

public final class PayByBankUsViewBinding implements ViewBinding {
    /**
     * After inflate this is the parent passed in, not a new view, because bind is called on the
     * parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageViewLogo;

    @NonNull
    public final RecyclerView recyclerViewBrandList;

    @NonNull
    public final TextView textViewDisclaimerBody;

    @NonNull
    public final TextView textViewDisclaimerHeader;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Only bind calls this, and only after all five views were found, so every field is non-null.
     */
    private PayByBankUsViewBinding(@NonNull View rootView, @NonNull ImageView imageViewLogo, @NonNull RecyclerView recyclerViewBrandList, @NonNull TextView textViewDisclaimerBody, @NonNull TextView textViewDisclaimerHeader, @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.imageViewLogo = imageViewLogo;
        this.recyclerViewBrandList = recyclerViewBrandList;
        this.textViewDisclaimerBody = textViewDisclaimerBody;
        this.textViewDisclaimerHeader = textViewDisclaimerHeader;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PayByBankUsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The layout is attached to this parent and then bound from it, so a null parent is
        // rejected at once with a message naming it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.pay_by_bank_us_view, parent);
        // Children are searched under the parent, so views the parent already held with the same
        // ids can be matched.
        return bind(parent);
    }

    @NonNull
    public static PayByBankUsViewBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id;
        // id is updated before each lookup, so when the chain stops it still holds the id that
        // failed.
        id = R.id.imageView_logo;
        ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
        if (imageViewLogo != null) {
            id = R.id.recyclerView_brandList;
            RecyclerView recyclerViewBrandList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewBrandList != null) {
                id = R.id.textView_disclaimerBody;
                TextView textViewDisclaimerBody = ViewBindings.findChildViewById(rootView, id);
                if (textViewDisclaimerBody != null) {
                    id = R.id.textView_disclaimerHeader;
                    TextView textViewDisclaimerHeader = ViewBindings.findChildViewById(rootView, id);
                    if (textViewDisclaimerHeader != null) {
                        id = R.id.textView_title;
                        TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
                        if (textViewTitle != null) {
                            return new PayByBankUsViewBinding(rootView, imageViewLogo, recyclerViewBrandList, textViewDisclaimerBody, textViewDisclaimerHeader, textViewTitle);
                        }
                    }
                }
            }
        }
        // If the logo is found but the brand list is not, id is still R.id.recyclerView_brandList,
        // and that view's resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
