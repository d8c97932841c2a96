package com.galvador.wallet.ui.main;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The arrow hinting that the menu scrolls further; it fades away once the bottom is reached.
 */
public class ScrollIndicator extends AppCompatImageView {

    public ScrollIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dismiss() {
        animate().alpha(0f).withEndAction(() -> setVisibility(GONE));
    }
}
