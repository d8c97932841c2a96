package livechatdi;

import dagger.Module;
import dagger.Provides;
import livechat.LiveChatView;

/**
 * Gives the live chat presenter its screen.
 */
@Module
public class LiveChatModule {

    private final LiveChatView view;

    public LiveChatModule(LiveChatView view) {
        this.view = view;
    }

    @Provides
    LiveChatView provideView() {
        return view;
    }
}
