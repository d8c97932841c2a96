/*
 * Keeps the WebViewScreen passed to its constructor and provides that same instance each time the
 * graph asks for a WebViewScreen.
 */
package fk;

import com.galvador.wallet.ui.web.WebViewScreen;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the in-app browser's presenter its screen.
 */
@Module
public class WebViewModule {

    private final WebViewScreen screen;

    public WebViewModule(WebViewScreen screen) {
        this.screen = screen;
    }

    @Provides
    WebViewScreen provideScreen() {
        return screen;
    }
}
