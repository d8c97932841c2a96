/*
 * A ScrollView that reports each scroll change to one optional listener. BottomReachedListener
 * turns those reports into a bottom-reached signal.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class ScrollViewExt extends ScrollView {
    private ScrollListener listener = null;

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScrollListener {
        void onScrolled(ScrollViewExt scrollViewExt, int x, int y, int oldx, int oldy);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(listener != null){
            listener.onScrolled(this, l,t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.listener = scrollViewListener;
    }

    public static abstract class BottomReachedListener implements ScrollListener {
        public abstract void onBottomReached();

        @Override
        public final void onScrolled(ScrollViewExt scrollViewExt, int x, int y, int oldx, int oldy) {
            // The view must have a child. diff is the distance from the visible bottom to the last
            // child's bottom edge: a child bottom of 2000, height 800 and scrollY 1200 give 0, so
            // the callback fires. It fires on every scroll event that lands exactly there.
            View view = scrollViewExt.getChildAt(scrollViewExt.getChildCount() - 1);
            int diff = (view.getBottom() - (scrollViewExt.getHeight() + scrollViewExt.getScrollY()));

            if (diff == 0) {
                onBottomReached();
            }
        }
    }

}
