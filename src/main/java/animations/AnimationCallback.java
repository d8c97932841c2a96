/*
 * Collects end actions through chained withEndAction calls and runs them in the order added on
 * each onAnimationEnd.
 */
package animations;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions to run when a menu animation ends.
 */
public class AnimationCallback {

    private final List<Runnable> endActions = new ArrayList<>();

    public AnimationCallback withEndAction(Runnable action) {
        endActions.add(action);
        return this;
    }

    public void onAnimationEnd() {
        // A copy is looped over, so an action that adds another one doesn't break the loop.
        for (Runnable action : new ArrayList<>(endActions)) {
            action.run();
        }
    }
}
