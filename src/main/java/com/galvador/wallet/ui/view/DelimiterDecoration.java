/*
 * RecyclerView decoration that reserves space under the chosen rows and then paints the drawable
 * into that space. getItemOffsets and onDraw both ask hasDelimiter, so the space made and the line
 * painted always agree on which rows get one. Both also clamp the drawable's intrinsic height the
 * same way.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.wallet.R;

/**
 * Draws a delimiter under each item of a vertical list; under the last one only when asked to.
 * The delimiter is R.drawable.vertical_delimiter unless another drawable is set.
 */
public class DelimiterDecoration extends RecyclerView.ItemDecoration {

    private final boolean showAfterLast;
    private Drawable drawable;

    public DelimiterDecoration(Context context, boolean showAfterLast) {
        this.showAfterLast = showAfterLast;
        // The default drawable is loaded here; setDrawable replaces it. It is best called before
        // the first layout, so the offsets and the painting use the same height.
        this.drawable = ContextCompat.getDrawable(context, R.drawable.vertical_delimiter);
    }

    public void setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
    }

    private boolean hasDelimiter(View child, RecyclerView parent) {
        // NO_POSITION comes back for views that have no adapter position at the moment, for
        // example while being removed, and those get neither space nor a line.
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // With 5 items, positions 0 to 3 always get a delimiter and position 4 gets one only when
        // showAfterLast is true. With no adapter, count is 0 and only showAfterLast can allow one.
        return showAfterLast || position < count - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Drawables without a natural size report an intrinsic height of -1, so the height is
        // clamped to 0 to avoid a negative offset.
        outRect.set(0, 0, 0, hasDelimiter(view, parent) ? Math.max(drawable.getIntrinsicHeight(), 0) : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line runs across the list's content width, between its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDelimiter(child, parent)) {
                // Starts the line below the child's bottom margin, which is where the bottom
                // offset from getItemOffsets begins.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                drawable.setBounds(left, top, right, top + Math.max(drawable.getIntrinsicHeight(), 0));
                drawable.draw(canvas);
            }
        }
    }
}
