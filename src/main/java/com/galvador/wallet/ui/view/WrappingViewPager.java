/*
 * A ViewPager that sizes itself to its tallest child and moves forward on its own on a repeating
 * timer. A Handler posts slideRunnable after intervalMillis. Each run advances one page, wrapping
 * around at the end, and then posts itself again. A page change listener also re-posts it on every
 * scroll state change, so a manual swipe restarts the countdown. Page animations use a Scroller
 * that is put in place by reflection and always takes scrollDuration; attaching to a window
 * re-registers the listener and restarts the timer, and detaching stops both.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.galvador.wallet.R;
import java.lang.reflect.Field;


/**
 * ViewPager which wraps its content on the y-axis instead of filling the entire screen.
 * <p/>
 * The ViewPager will be wrapped to the height of its highest child and advances to the
 * next page automatically.
 */
public class WrappingViewPager extends ViewPager {
    /**
     * Delay between automatic page advances in milliseconds, read from the first styled attribute
     * with a default of 7000.
     */
    private int intervalMillis;

    /**
     * Length of every page scroll animation in milliseconds, read from the second styled attribute
     * with a default of 700.
     */
    private int scrollDuration;

    private Handler handler;

    private final Runnable slideRunnable = () -> {
        slideToNextPage();
    };

    private ScrollStateResetListener pageChangeListener;

    /**
     * Scroller whose animations all last the duration given at construction, whatever duration the
     * pager asks for.
     */
    private static final class FixedSpeedScroller extends Scroller {
        private int duration;

        private FixedSpeedScroller(Context context, int duration) {
            super(context);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration argument is ignored and replaced with the stored one.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    public WrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray att = context.obtainStyledAttributes(attrs, R.styleable.WrappingViewPager);
        // index 0: slide interval, index 1: scroll duration
        intervalMillis = att.getInteger(0, 7000);
        scrollDuration = att.getInteger(1, 700);

        // The TypedArray is recycled once both values have been copied into fields.
        att.recycle();

        initTimer();
    }

    private void cancelSlide() {
        handler.removeCallbacks(slideRunnable);
    }

    private void rescheduleSlide() {
        scheduleSlide();
    }

    private void initTimer() {
        // The no-argument Handler binds to the Looper of the thread running the constructor, so
        // slides run on that thread.
        handler = new Handler();
        pageChangeListener = new ScrollStateResetListener(this);
        addOnPageChangeListener(pageChangeListener);
        scheduleSlide();
        installFixedScroller();
    }

    private void scheduleSlide() {
        // Removing any pending post first keeps at most one slide queued, however often this is
        // called.
        cancelSlide();
        handler.postDelayed(slideRunnable, intervalMillis);
    }

    private void slideToNextPage() {
        if (getAdapter() != null) {
            int adapterSize = getAdapter().getCount();
            if (adapterSize > 0) {
                // Wraps past the last page: with 3 pages and current item 2, (2 + 1) % 3 gives 0.
                // An absent or empty adapter skips the move but still re-arms the timer below.
                int adapterIndex = (getCurrentItem() + 1) % adapterSize;
                setCurrentItem(adapterIndex);
            }
        }
        scheduleSlide();
    }

    private void installFixedScroller() {
        try {
            // the scroller field is looked up by its name in ViewPager
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), scrollDuration);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is removed as well as the pending post, since the listener would otherwise
     * re-arm the timer on the next scroll state change.
     */
    public void stopAutoScroll() {
        cancelSlide();
        if (pageChangeListener != null) {
            removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration when the listener is still attached
        // from initTimer.
        removeOnPageChangeListener(pageChangeListener);
        addOnPageChangeListener(pageChangeListener);
        scheduleSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The slide re-arms itself on every scroll state change; a detached pager stops it.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wrapHeight = 0;

        for (int i = 0, z = getChildCount(); i < z; i++) {
            View child = getChildAt(i);
            // Each child is measured with an unspecified height so it reports its natural height
            // rather than the pager's.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();

            if (h > wrapHeight) {
                wrapHeight = h;
            }

        }

        // The tallest child wins: heights 120, 300 and 200 give an exact height of 300. With no
        // children, or all heights zero, the incoming height spec is left unchanged.
        if (wrapHeight != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(wrapHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static final class ScrollStateResetListener implements ViewPager.OnPageChangeListener {

        private WrappingViewPager pager;

        private ScrollStateResetListener(WrappingViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Every state change, whether idle, dragging or settling, restarts the full interval,
            // so the next automatic advance comes intervalMillis after the last scroll activity.
            pager.rescheduleSlide();
        }
    }
}
