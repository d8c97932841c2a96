package livechat;

import android.text.TextUtils;

import com.galvador.wallet.api.model.Configuration;

import java.util.Locale;

import javax.inject.Inject;

import config.ConfigurationManager;

/**
 * Shows the help page of the remote configuration in the live chat screen; without one, nothing
 * is loaded.
 */
public class LiveChatPresenter {

    private final LiveChatView view;
    private final ConfigurationManager configurationManager;

    @Inject
    public LiveChatPresenter(LiveChatView view, ConfigurationManager configurationManager) {
        this.view = view;
        this.configurationManager = configurationManager;
    }

    public void start() {
        Locale locale = Locale.getDefault();
        String url = Configuration.getLinksConfig(configurationManager.getConfiguration(),
                locale.getCountry(), locale.getLanguage()).getHelp();
        if (!TextUtils.isEmpty(url)) {
            view.loadUrl(url);
        }
    }

    public void stop() {
        // start() loads synchronously; nothing is left running.
    }
}
