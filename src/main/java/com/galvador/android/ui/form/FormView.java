/*
 * Inflates its own layout into itself: the FormView_layout attribute, or form_view by default. It
 * then sends every addView overload to the inner ScrollView found by id form_scroll. The
 * contentReady flag splits the two phases: views created by that inflation attach to the frame
 * itself, while children declared inside the FormView tag in XML, or added later from code, land
 * in the scroll view.
 */
package com.galvador.android.ui.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.galvador.wallet.R;

/**
 * A FormView is a container that adds its children to an inner
 * ScrollView once its own layout has been inflated.
 */
public class FormView extends FrameLayout {

    private ScrollView scrollView;

    /**
     * False only while the constructor inflates the layout, and flipped before any outside child
     * can be added.
     */
    private boolean contentReady = false;

    private View progressView;

    public FormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, R.styleable.FormView);
        int layoutId =
                attributes.getResourceId(R.styleable.FormView_layout, R.layout.form_view);
        inflate(context, layoutId, this);
        boolean fillViewport =
                attributes.getBoolean(R.styleable.FormView_fillViewport, false);
        attributes.recycle();

        // Set only after inflate, because the inflated views must attach to the frame while
        // scrollView is still null.
        contentReady = true;

        // The inflated layout must contain a ScrollView with id form_scroll, since both the cast
        // and the next call depend on it.
        scrollView = (ScrollView) findViewById(R.id.form_scroll);
        scrollView.setFillViewport(fillViewport);
        progressView = findViewById(R.id.form_progress);
    }

    @Override
    public void addView(View child) {
        if (contentReady) {
            scrollView.addView(child);
        } else {
            super.addView(child);
        }
    }

    @Override
    public void addView(View child, int index) {
        if (contentReady) {
            scrollView.addView(child, index);
        } else {
            super.addView(child, index);
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (contentReady) {
            scrollView.addView(child, params);
        } else {
            super.addView(child, params);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (contentReady) {
            scrollView.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public View getProgressView() {
        return progressView;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

}
