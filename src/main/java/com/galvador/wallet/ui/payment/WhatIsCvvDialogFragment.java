/*
 * Shows a dialog explaining where to find a card's security code, with the American Express image
 * and message for Amex cards and the Visa ones for every other brand. newInstance stores the
 * title, button, image and message as resource ids in the arguments bundle, and createView reads
 * the image and message ids back after binding the views. The fragment therefore needs its
 * arguments from newInstance before createView runs.
 */
package com.galvador.wallet.ui.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.wallet.R;

import com.galvador.android.payments.api.CardBrand;
import core.android.lib.ui.dialog.AppDialog;

/**
 * Dialog fragment containing CVV instructions and images.
 */
public class WhatIsCvvDialogFragment extends AppDialog {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.message)
    TextView message;

    public static WhatIsCvvDialogFragment newInstance(CardBrand cardType) {
        Bundle bundle = new Bundle();
        bundle.putInt("arg:title_res_id", R.string.card_details_what_is_cvv_title);
        bundle.putInt("arg:positive_res_id", R.string.ok);
        // Any brand other than AMERICAN_EXPRESS, including a null brand, takes the Visa branch.
        if (cardType == CardBrand.AMERICAN_EXPRESS) {
            bundle.putInt("icon_res", R.drawable.ic_cvv_amex_big);
            bundle.putInt("arg:message_res_id", R.string.card_details_what_is_cvv_amex);
        } else {
            bundle.putInt("icon_res", R.drawable.ic_cvv_visa_big);
            bundle.putInt("arg:message_res_id", R.string.card_details_what_is_cvv_visa);
        }
        WhatIsCvvDialogFragment fragment = new WhatIsCvvDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_what_is_cvv, null);
        // The bind must come before the next two lines, because it is what fills the image and
        // message fields from the inflated view.
        ButterKnife.bind(this, view);
        image.setImageResource(getArguments().getInt("icon_res"));
        message.setText(getArguments().getInt("arg:message_res_id"));
        return view;
    }
}
