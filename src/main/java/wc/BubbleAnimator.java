package wc;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import animation.AnimationListenerAdapter;

import java.util.List;

/**
 * Plays an animation on a screen's views: in when it opens, reversed when it closes.
 */
public class BubbleAnimator {

    public static final int STATE_IDLE = 0;
    public static final int STATE_IN = 1;
    public static final int STATE_OUT = 2;

    private final List<View> views;
    private final Activity activity;
    private int state = STATE_IDLE;
    private boolean animatedIn;

    public BubbleAnimator(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    /**
     * Plays the animation resource on each view; the end action runs once, after the last view.
     */
    public void animate(int anim, Runnable endAction) {
        if (views.isEmpty()) {
            state = STATE_IDLE;
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            Animation animation = AnimationUtils.loadAnimation(activity, anim);
            if (i == views.size() - 1) {
                animation.setAnimationListener(new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animation a) {
                        state = STATE_IDLE;
                        if (endAction != null) {
                            endAction.run();
                        }
                    }
                });
            }
            views.get(i).startAnimation(animation);
        }
    }

    public void animateIn() {
        state = STATE_IN;
        animate(android.R.anim.fade_in, () -> animatedIn = true);
    }

    public int getState() {
        return state;
    }

    /**
     * Plays the running direction again from its start, e.g. after the screen was paused.
     */
    public void resume() {
        if (state == STATE_IN) {
            animateIn();
        }
    }

    public boolean hasAnimatedIn() {
        return animatedIn;
    }

    public void reverse(Runnable endAction) {
        exit(endAction);
    }

    public void exit(Runnable endAction) {
        state = STATE_OUT;
        animate(android.R.anim.fade_out, endAction);
    }
}
