/*
 * Dagger subcomponent for the live chat screen: its builder takes the module carrying the view,
 * and the built component injects the activity.
 */
package livechatdi;

import com.galvador.wallet.ui.liveChat.LiveChatActivity;

import dagger.Subcomponent;

/**
 * The live chat screen's graph.
 */
@Subcomponent(modules = LiveChatModule.class)
public interface LiveChatComponent {

    void inject(LiveChatActivity activity);

    @Subcomponent.Builder
    interface Builder {
        /**
         * Required before build(), since LiveChatModule has no no-argument constructor and alone
         * supplies the LiveChatView.
         */
        Builder module(LiveChatModule module);

        LiveChatComponent build();
    }
}
