/*
 * Inflates its layout into itself when constructed. show and hide switch the whole view's
 * visibility, while the setters pass an image, title and subtitle straight to the inflated
 * children.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import databinding.ProgressViewBinding;

public class ProgressView extends FrameLayout {

    private ProgressViewBinding binding;

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = ProgressViewBinding.inflate(
                        LayoutInflater.from(getContext()),
                this, true);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void setProgressImage(int resId) {
        binding.progressImage.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setSubTitle(int resId) {
        binding.subTitle.setText(resId);
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    /**
     * Takes a colour value rather than a resource id, unlike setProgressImage and setSubTitle.
     */
    public void setViewBackground(int color) {
        binding.getRoot().setBackgroundColor(color);
    }
}
