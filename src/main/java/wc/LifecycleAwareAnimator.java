package wc;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import java.util.List;

/**
 * Runs a screen's enter and exit animations along its lifecycle and keeps animation frames
 * across screens.
 */
public interface LifecycleAwareAnimator extends LifecycleObserver {

    boolean handleBackPressed();

    /**
     * The onboarding screen's names: loadFrame = getSavedFrame, animateIn = setupWithViews,
     * animateOut = runExitAnimation.
     */
    default int loadFrame(String key) {
        return getSavedFrame(key);
    }

    default void animateIn(List<View> animatedViews, View bubbleView, Lifecycle lifecycle) {
        setupWithViews(animatedViews, bubbleView, lifecycle);
    }

    default void animateOut(Runnable onAnimEndAction) {
        runExitAnimation(onAnimEndAction);
    }

    void setupWithContainer(ViewGroup rootView, View bubbleView, Lifecycle lifecycle);

    void setupWithViews(List<View> animatedViews, View bubbleView, Lifecycle lifecycle);

    void runExitAnimation(Runnable onAnimEndAction);

    int getSavedFrame(String key);

    void saveFrame(String key, int value);

    /**
     * Runs the action once the enter animation has ended (at once when none runs).
     */
    void runAfterAnimation(Runnable action);

    /**
     * Plays the success exit and then runs the action.
     */
    void playSuccess(Runnable action);

    boolean isAnimating();

    // The same under the SIM screens' names.

    /**
     * Animates the view (or views) in with the screen's lifecycle; the bubble runs on bubbleView.
     */
    default void attach(View animatedView, View bubbleView, Lifecycle lifecycle) {
        setupWithViews(java.util.Collections.singletonList(animatedView), bubbleView, lifecycle);
    }

    default void attach(List<View> animatedViews, View bubbleView, Lifecycle lifecycle) {
        setupWithViews(animatedViews, bubbleView, lifecycle);
    }

    default void setup(List<View> animatedViews, View bubbleView, Lifecycle lifecycle) {
        setupWithViews(animatedViews, bubbleView, lifecycle);
    }

    default void runWhenDone(Runnable action) {
        runAfterAnimation(action);
    }

    default boolean consumeBackPress() {
        return handleBackPressed();
    }

    // The account screens' names.

    default void animate(View animatedView, View bubbleView, Lifecycle lifecycle) {
        attach(animatedView, bubbleView, lifecycle);
    }

    default void runWhenReady(Runnable action) {
        runAfterAnimation(action);
    }

    // Enter name
    default boolean handleBackPress() {
        return handleBackPressed();
    }

    // Plan activation steps
    default void animate(List<View> animatedViews, View bubbleView, Lifecycle lifecycle) {
        setupWithViews(animatedViews, bubbleView, lifecycle);
    }
}
