package com.galvador.wallet.di;

import dagger.Subcomponent;

/**
 * A screen's graph: the app graph plus its activity. Each screen area adds its own accessor here.
 */
@ActivityScope
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    FragmentComponent fragmentComponent();

    livechatdi.LiveChatComponent.Builder liveChatBuilder();
}
