/*
 * Bundle row that shows name, expiration, units text, an optional image and a progress bar whose
 * color follows the value. Each setter writes straight to one bound view.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.galvador.wallet.R;

import databinding.ViewBundleBinding;

public class BundleView extends RelativeLayout {

    private ViewBundleBinding binding;

    public BundleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BundleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        binding = ViewBundleBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public void setExpiration(String text) {
        binding.expiration.setText(text);
    }

    public void setName(String text) {
        binding.name.setText(text);
    }

    public void setUnits(CharSequence text) {
        binding.units.setText(text);
    }

    public void setUnits(@StringRes int resId) {
        binding.units.setText(resId);
    }

    public void setImageDrawable(@DrawableRes int resId) {
        binding.image.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setShowImage(boolean value) {
        binding.image.setVisibility(value ? VISIBLE : GONE);
    }

    /**
     * Clamps to 0..100 and then picks a drawable: up to 15 is dark, up to 60 is yellow, and
     * anything above is green. Example: -5 becomes 0 and dark, 40 is yellow, and 150 becomes 100
     * and green. Calling this always shows the bar.
     */
    public void setProgress(int progress) {
        setShowProgress(true);
        int res;
        if (progress < 0)
            progress = 0;
        else
            progress = Math.min(100, progress);
        if (progress <= 15) {
            res = R.drawable.bg_progress_dark;
        } else if (progress <= 60) {
            res = R.drawable.bg_progress_yellow;
        } else {
            res = R.drawable.bg_progress_green;
        }
        // The tag caches the current drawable id, so the drawable is replaced only when the bucket
        // changes. res is boxed to an Integer, so equals compares values.
        if (binding.progressBar.getTag() == null || !binding.progressBar.getTag().equals(res)) {
            binding.progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), res));
            binding.progressBar.setTag(res);
        }
        binding.progressBar.setProgress(progress);
    }

    public void setShowProgress(boolean show) {
        binding.progressBar.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Sets the units text color from a color resource.
     */
    public void setProgressHintColor(@ColorRes int colorRes) {
        binding.units.setTextColor(getResources().getColor(colorRes));
    }
}
