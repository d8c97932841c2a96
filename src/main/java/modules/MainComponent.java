/*
 * Dagger subcomponent that combines MainModule and MenuModule to inject MainActivity's
 * dependencies.
 */
package modules;

import com.galvador.wallet.ui.main.MainActivity;

import dagger.Subcomponent;

/**
 * The main screen's graph.
 */
@Subcomponent(modules = {MainModule.class, MenuModule.class})
public interface MainComponent {
    void inject(MainActivity activity);
}
