package menuitems;

import com.galvador.wallet.R;

import menumodel.TitledMenuEntry;

/**
 * The title of a group of rows; it can't be tapped.
 */
public class MenuGroupEntry extends TitledMenuEntry<MenuGroupEntry> {

    public MenuGroupEntry() {
        super(null, R.layout.item_menu_group);
    }

    public MenuGroupEntry setHeaderText(String text) {
        return setTitle(text);
    }
}
