package menuitems;

import com.galvador.wallet.R;

import menumodel.TitledMenuEntry;

/**
 * A row that starts an action, e.g. managing the SIM cards.
 */
public class MenuActionEntry extends TitledMenuEntry<MenuActionEntry> {

    public MenuActionEntry(String tag) {
        super(tag, R.layout.item_menu_action);
        enabled = true;
    }
}
