package wc;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Animation state shared by the screens while the app runs: the background bubble's state, the
 * background theme and saved animation frames, so the next screen continues where the last
 * stopped.
 */
@Singleton
public class AnimatorHost {

    private final Map<String, Integer> frames = new HashMap<>();
    private int bubbleState;
    private int theme;

    @Inject
    public AnimatorHost() {
    }

    public void saveBubbleState(int state) {
        bubbleState = state;
    }

    public int getBubbleState() {
        return bubbleState;
    }

    public int readFrame(String key) {
        Integer frame = frames.get(key);
        return frame != null ? frame : 0;
    }

    public void writeFrame(String key, int frame) {
        frames.put(key, frame);
    }

    public int getTheme() {
        return theme;
    }

    public void saveTheme(int theme) {
        this.theme = theme;
    }
}
