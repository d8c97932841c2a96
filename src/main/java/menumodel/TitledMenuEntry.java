/*
 * Base for menu rows with an icon, a title and an end icon. The self-typed parameter T makes each
 * setter return the subclass, so calls chain without casts, as in new
 * MenuSimpleEntry(tag).setIcon(..).setTitle(..). bind fills whichever of the three views the row's
 * layout contains.
 */
package menumodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvador.wallet.R;

/**
 * A menu row with an icon, a title and an end icon; the setters return the entry itself.
 */
@SuppressWarnings("unchecked")
public abstract class TitledMenuEntry<T extends TitledMenuEntry<T>> extends MenuEntry {

    private int icon;
    private int endIcon;
    private String title;

    protected TitledMenuEntry(String tag, int layout) {
        super(tag, layout);
    }

    public T setIcon(int icon) {
        this.icon = icon;
        return (T) this;
    }

    public T setEndIcon(int endIcon) {
        this.endIcon = endIcon;
        return (T) this;
    }

    public T setTitle(String title) {
        this.title = title;
        return (T) this;
    }

    public T setEnabled(boolean enabled) {
        this.enabled = enabled;
        return (T) this;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void bind(View row) {
        TextView titleView = row.findViewById(R.id.menu_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        setImage(row.findViewById(R.id.menu_icon), icon);
        setImage(row.findViewById(R.id.menu_end_icon), endIcon);
        // isEnabled also requires a non-null tag, so a row with no tag is drawn disabled even
        // after setEnabled(true).
        row.setEnabled(isEnabled());
    }

    private static void setImage(View view, int res) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(res);
            // An icon of 0 hides the image, so a row without an end icon leaves no gap for it.
            view.setVisibility(res != 0 ? View.VISIBLE : View.GONE);
        }
    }
}
