package modules;

import com.galvador.wallet.ui.main.MainActivity;
import com.galvador.wallet.ui.menu.MenuItemListener;

import dagger.Module;
import dagger.Provides;
import presentation.AlertsView;

/**
 * The main screen as the listener of its menus and the view of its alerts.
 */
@Module
public class MenuModule {

    private final MainActivity activity;

    public MenuModule(MainActivity activity) {
        this.activity = activity;
    }

    @Provides
    MenuItemListener provideMenuItemListener() {
        return activity;
    }

    @Provides
    AlertsView provideAlertsView() {
        return activity;
    }
}
