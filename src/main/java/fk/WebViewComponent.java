/*
 * Dagger subcomponent that injects WebViewActivity; its builder takes the WebViewModule whose
 * screen instance the graph then provides.
 */
package fk;

import com.galvador.wallet.ui.web.WebViewActivity;

import dagger.Subcomponent;

/**
 * The in-app browser's graph.
 */
@Subcomponent(modules = WebViewModule.class)
public interface WebViewComponent {

    void inject(WebViewActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder webViewModule(WebViewModule module);

        WebViewComponent build();
    }
}
