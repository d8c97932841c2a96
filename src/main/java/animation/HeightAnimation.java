package animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view from 1 px to its full height (expand) or shrinks it from there to 1 px.
 */
public class HeightAnimation extends Animation {

    private final View view;
    private final int fullHeight;
    private final boolean expand;

    public HeightAnimation(View view, int fullHeight, boolean expand) {
        this.view = view;
        this.fullHeight = fullHeight;
        this.expand = expand;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float fraction = expand ? interpolatedTime : 1f - interpolatedTime;
        view.getLayoutParams().height = Math.max(1, (int) (fullHeight * fraction));
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
