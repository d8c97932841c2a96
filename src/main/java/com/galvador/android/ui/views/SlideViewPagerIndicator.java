/*
 * Draws a row of dots for a ViewPager, one per tab, with the current page's dot larger and in the
 * selected color. It must be added as the pager's page change listener. The callbacks set
 * currentPage and redraw, and during a drag the whole view fades out and back in around the
 * halfway point. Colors and sizes come from layout attributes, and setTabsCount sets how many dots
 * onDraw paints.
 */
package com.galvador.android.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.galvador.wallet.R;

public class SlideViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Kept at 1 or more by setTabsCount, so onDraw always paints at least one dot.
     */
    private int tabsCount = 1;
    private int currentPage;
    private final Paint paint = new Paint();

    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private int dotSize = 12;
    private int unselectedDotSize = 8;

    public SlideViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.slideIndicator);
            selectedColor = attributes.getColor(R.styleable.slideIndicator_slideIndicatorSelectedColor, Color.WHITE);
            unselectedColor = attributes.getColor(R.styleable.slideIndicator_slideIndicatorUnselectedColor, Color.GRAY);
            // The defaults 12 and 8 are used as raw pixels and are not scaled by density.
            dotSize = attributes.getDimensionPixelSize(R.styleable.slideIndicator_slideIndicatorDotSize, 12);
            unselectedDotSize = attributes.getDimensionPixelSize(R.styleable.slideIndicator_slideIndicatorUnselectedDotSize, 8);
            attributes.recycle();
        }
        refreshState();
    }

    private void refreshState() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Maps the swipe fraction to an alpha that drops to 0 at the halfway point and climbs back
        // to 1. An offset of 0.25 gives alpha 0.5 on position, and 0.75 gives alpha 0.5 on
        // position + 1, so the highlighted dot switches while the view is invisible.
        if (positionOffset < .5F) {
            positionOffset = 1F - 2F * positionOffset;
            currentPage = position;
        } else {
            positionOffset = 2F * positionOffset - 1F;
            currentPage = position + 1;
        }
        ViewCompat.setAlpha(this, positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int positionOffset = dotSize / 2;
        for (int i = 0; i < tabsCount; i++) {
            // Dots sit 2 * dotSize apart, starting half a dot in. A dotSize of 12 gives centres 6,
            // 30 and 54 and a selected radius of 6; an unselectedDotSize of 8 gives an unselected
            // radius of 4.
            final float cx = (2 * i * dotSize) + positionOffset;
            final float cy = positionOffset;
            final float radius;
            if (currentPage == i) {
                paint.setColor(selectedColor);
                radius = cy;
            } else {
                radius= (float) (unselectedDotSize / 2) ;
                paint.setColor(unselectedColor);
            }

            canvas.drawCircle(cx, cy, radius, paint);
        }
    }


    public void setTabsCount(int tabsCount) {
        this.tabsCount = tabsCount < 1 ? 1 : tabsCount;
        refreshState();
    }
}
