package vendor.sharing.core.touch.event;

/**
 * Stand-in for the co-browse SDK's remote touch event (vendor library, not served here).
 */
public class TouchEvent {
    private final float x;
    private final float y;

    public TouchEvent(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
