package menuitems;

import com.galvador.wallet.R;

import menumodel.TitledMenuEntry;

/**
 * The top of a menu; in the main menu it greets the user by first name.
 */
public class MenuHeaderEntry extends TitledMenuEntry<MenuHeaderEntry> {

    public MenuHeaderEntry() {
        super(null, R.layout.item_menu_header);
    }
}
