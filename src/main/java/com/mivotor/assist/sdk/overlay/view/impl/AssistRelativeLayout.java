/*
 * RelativeLayout that meets the ViewChangeNotifier contract with minimal behavior: setting a
 * listener only enables drawing, and view-change notifications do nothing.
 */
package com.mivotor.assist.sdk.overlay.view.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import lib.assist.sdk.core.view.change.OnViewChangedListener;
import lib.assist.sdk.core.view.change.ViewChangeNotifier;

public class AssistRelativeLayout extends RelativeLayout implements ViewChangeNotifier {
    public AssistRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void setOnViewChangedListener(OnViewChangedListener listener) {
        // A ViewGroup skips its own onDraw by default; clearing the will-not-draw flag makes this
        // layout draw itself.
        setWillNotDraw(false);
    }

    @Override
    public void onViewChanged() {
    }
}
