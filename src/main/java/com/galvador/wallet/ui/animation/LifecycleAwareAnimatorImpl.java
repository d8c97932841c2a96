/*
 * Plays a bubble enter, exit and reverse animation for an activity and ties it to the activity
 * lifecycle. One of the two setup methods must run before anything else. It stores the lifecycle
 * and bubble view, builds the BubbleAnimator from the views to animate and registers this object
 * as an observer. The observer plays the enter animation on create, saves and pauses the bubble
 * background on pause, rebuilds and resumes it on resume, and unregisters on destroy. Bubble state
 * and per-key frame numbers are kept in the AnimatorHost.
 */
package com.galvador.wallet.ui.animation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import gk.SpanUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wc.AnimatorHost;
import wc.BubbleAnimator;
import wc.LifecycleAwareAnimator;

public class LifecycleAwareAnimatorImpl implements LifecycleAwareAnimator {

    private BubbleAnimator bubbleAnimator;
    private Activity activity;
    private View bubbleView;
    private AnimatorHost animatorHost;
    private Lifecycle lifecycle;

    public LifecycleAwareAnimatorImpl(Activity activity, AnimatorHost animatorHost) {
        this.animatorHost = animatorHost;
        this.activity = activity;
    }

    /**
     * addObserver brings a new observer up to the lifecycle's current state, so this also fires
     * when setup runs after the owner is already created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void startEnterAnimation() {
        bubbleAnimator.animateIn();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void pauseBackgroundBubbleAnim() {
        if (bubbleView != null) {
            // The state is read from the current background before pausing, so that on resume a
            // new background can be built from it through the host.
            animatorHost.saveBubbleState(SpanUtils.extractBubbleState(bubbleView.getBackground()));
            SpanUtils.pauseBubbleAnimation(SpanUtils.getBubbleAnimation(bubbleView));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void startBackgroundBubbleAnim() {
        if (bubbleView != null) {
            bubbleView.setBackground(SpanUtils.createBubbleBackground(activity, animatorHost.getBubbleState()));
            SpanUtils.resumeBubbleAnimation(SpanUtils.getBubbleAnimation(bubbleView));
        }
        if (bubbleAnimator.getState() != 0) {
            bubbleAnimator.resume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void destroy() {
        lifecycle.removeObserver(this);
    }

    /**
     * Plays the reverse animation and closes the activity when it ends.
     * @return true if the back press was handled
     */
    @Override
    public boolean handleBackPressed() {
        // Back is consumed only when the animator exists and reports it has animated in. Otherwise
        // it returns false, and the caller falls back to its default back handling.
        if (bubbleAnimator != null && bubbleAnimator.hasAnimatedIn()) {
            bubbleAnimator.reverse(this::closeActivity);
            return true;
        }
        return false;
    }

    private void closeActivity() {
        // The result is set before onBackPressed finishes the activity, and
        // overridePendingTransition(0, 0) stops a window transition from playing after the reverse
        // animation.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.onBackPressed();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void setupWithContainer(ViewGroup rootView, View bubbleView, Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.bubbleView = bubbleView;
        List<View> views = new ArrayList<>();
        // A null rootView gives an animator over an empty list. Only direct children are
        // collected, not deeper descendants.
        if (rootView != null) {
            for (int i = 0; i < rootView.getChildCount(); i++) {
                views.add(rootView.getChildAt(i));
            }
        }
        bubbleAnimator = new BubbleAnimator(views, activity);
        this.lifecycle.addObserver(this);
    }

    @Override
    public void setupWithViews(List<View> animatedViews, View bubbleView, Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.bubbleView = bubbleView;
        bubbleAnimator = new BubbleAnimator(animatedViews == null ? Collections.emptyList() : animatedViews, activity);
        this.lifecycle.addObserver(this);
    }

    @Override
    public void runExitAnimation(Runnable onAnimEndAction) {
        if (bubbleAnimator != null) {
            bubbleAnimator.exit(onAnimEndAction);
        }
    }

    @Override
    public int getSavedFrame(String key) {
        return animatorHost.readFrame(key);
    }

    @Override
    public void saveFrame(String key, int value) {
        animatorHost.writeFrame(key, value);
    }

    @Override
    public void runAfterAnimation(Runnable action) {
        if (!isAnimating()) {
            action.run();
        } else {
            // The action runs at once on the calling thread when idle. Otherwise the decor view
            // re-checks every config_shortAnimTime milliseconds until isAnimating turns false.
            activity.getWindow().getDecorView().postDelayed(() -> runAfterAnimation(action),
                    activity.getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    @Override
    public void playSuccess(Runnable action) {
        runExitAnimation(action);
    }

    @Override
    public boolean isAnimating() {
        return bubbleAnimator != null && bubbleAnimator.getState() != BubbleAnimator.STATE_IDLE;
    }
}
