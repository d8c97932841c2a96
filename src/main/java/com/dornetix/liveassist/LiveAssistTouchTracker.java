package com.dornetix.liveassist;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The areas of the chat page that take touches (chat button, open chat window), as the page sends
 * them: a JSON array of {"left", "top", "right", "bottom"}, each a fraction (0 to 1) of the page's
 * width or height. Touches elsewhere go to the views behind the chat.
 */
public class LiveAssistTouchTracker {
    private final List<RectF> rectangles = new ArrayList<RectF>();

    public LiveAssistTouchTracker() {
    }

    public LiveAssistTouchTracker(String json) throws JSONException {
        JSONArray areas = new JSONArray(json);
        for (int i = 0; i < areas.length(); i++) {
            JSONObject area = areas.getJSONObject(i);
            rectangles.add(new RectF((float) area.getDouble("left"), (float) area.getDouble("top"),
                    (float) area.getDouble("right"), (float) area.getDouble("bottom")));
        }
    }

    /**
     * True when the point (in pixels of a view of the given size) lies in one of the areas.
     */
    public boolean containsTouch(float x, float y, int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        float fx = x / width;
        float fy = y / height;
        for (RectF rectangle : rectangles) {
            if (fx >= rectangle.left && fx < rectangle.right && fy >= rectangle.top && fy < rectangle.bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * True while the page shows anything that takes touches.
     */
    public boolean isActive() {
        return !rectangles.isEmpty();
    }
}
