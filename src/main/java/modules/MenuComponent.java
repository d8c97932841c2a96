package modules;

import com.galvador.wallet.ui.menu.SimMenuViewImpl;

import dagger.Subcomponent;

/**
 * Injects the menus, which are views and so are not built by the graph.
 */
@Subcomponent
public interface MenuComponent {
    void inject(SimMenuViewImpl view);
}
