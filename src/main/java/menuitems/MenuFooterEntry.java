/*
 * A menu row with no tag. Each time it is bound, it reads the installed package's version name
 * from the package manager and formats it into the version string; if that lookup throws, the
 * title is cleared.
 */
package menuitems;

import android.view.View;
import android.widget.TextView;

import com.galvador.wallet.R;

import menumodel.MenuEntry;

/**
 * The bottom of the menu: the app's version.
 */
public class MenuFooterEntry extends MenuEntry {

    public MenuFooterEntry() {
        super(null, R.layout.item_menu_footer);
    }

    @Override
    public void bind(View row) {
        TextView title = row.findViewById(R.id.menu_title);
        try {
            String version = row.getContext().getPackageManager()
                    .getPackageInfo(row.getContext().getPackageName(), 0).versionName;
            title.setText(row.getContext().getString(R.string.menu_version, version));
        } catch (Exception e) {
            title.setText(null);
        }
    }
}
