/*
 * A menu row that adds an optional subtitle line below the title of a titled row. bind fills the
 * subtitle view after the base class has filled the title and icons.
 */
package menuitems;

import android.view.View;
import android.widget.TextView;

import com.galvador.wallet.R;

import menumodel.TitledMenuEntry;

/**
 * A row with a subtitle under its title, e.g. the profile's e-mail or a SIM's status.
 */
public class MenuSubtitleEntry extends TitledMenuEntry<MenuSubtitleEntry> {

    private String subtitle;

    public MenuSubtitleEntry(String tag) {
        super(tag, R.layout.item_menu_subtitle);
        enabled = true;
    }

    public MenuSubtitleEntry setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public MenuSubtitleEntry setLayout(int layout) {
        setLayoutRes(layout);
        return this;
    }

    @Override
    public void bind(View row) {
        super.bind(row);
        TextView subtitleView = row.findViewById(R.id.menu_subtitle);
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
            // A null subtitle sets its view to GONE, so the row leaves no space for it. A layout
            // without menu_subtitle, such as one set through setLayout, skips this step.
            subtitleView.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);
        }
    }
}
