/*
 * Inflates a layout with name, amount and expiration text into this RelativeLayout. Each setter
 * writes straight to one of those child views.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import databinding.RewardViewBinding;

public class RewardView extends RelativeLayout {

    private RewardViewBinding binding;

    public RewardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = RewardViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Takes a string resource id; the overload below takes text that is already resolved.
     */
    public void setName(int resId) {
        binding.name.setText(resId);
    }

    public void setName(CharSequence text) {
        binding.name.setText(text);
    }

    public void setAmount(CharSequence text) {
        binding.amount.setText(text);
    }

    public void setExpiration(CharSequence text) {
        binding.expiration.setText(text);
    }

}
