package menuitems;

import com.galvador.wallet.R;

import menumodel.TitledMenuEntry;

/**
 * A tappable row with icon, title and end icon.
 */
public class MenuSimpleEntry extends TitledMenuEntry<MenuSimpleEntry> {

    public MenuSimpleEntry(String tag) {
        super(tag, R.layout.item_menu_simple);
        enabled = true;
    }
}
