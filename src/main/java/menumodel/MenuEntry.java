package menumodel;

import android.view.View;

/**
 * A row of a side menu: its tag (what a tap reports; null for rows that can't be tapped), its
 * layout and whether it is enabled.
 */
public abstract class MenuEntry {

    private final String tag;
    private int layout;
    protected boolean enabled;

    protected MenuEntry(String tag, int layout) {
        this.tag = tag;
        this.layout = layout;
    }

    public String getTag() {
        return tag;
    }

    public int getLayout() {
        return layout;
    }

    protected void setLayoutRes(int layout) {
        this.layout = layout;
    }

    public boolean isEnabled() {
        return enabled && tag != null;
    }

    /**
     * Shows the entry in its row view.
     */
    public abstract void bind(View row);
}
