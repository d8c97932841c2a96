package util;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.galvador.wallet.R;

/**
 * Lets one click through per delay: a click that comes sooner than the delay after the last one
 * that passed is refused.
 */
public class MultiClickGuard {

    private long delayMillis = 500;
    private long lastClick = -1;

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MultiClickGuard);
        delayMillis = attributes.getInt(R.styleable.MultiClickGuard_multiClickDelay, (int) delayMillis);
        attributes.recycle();
    }

    public boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick >= 0 && now - lastClick < delayMillis) {
            return false;
        }
        lastClick = now;
        return true;
    }

    public void setDelay(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
