/*
 * Binds the live chat activity's two required views, the LiveAssistView and the WalletWebView,
 * onto its fields after the base form binding has run, and clears them again when unbind is
 * called.
 */
package com.galvador.wallet.ui.liveChat;

import android.view.View;

import butterknife.internal.Utils;

import com.dornetix.liveassist.LiveAssistView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;
import com.galvador.wallet.ui.view.WalletWebView;

public class LiveChatActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private LiveChatActivity target;

  public LiveChatActivity_ViewBinding(LiveChatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.liveChatView = Utils.findRequiredViewAsType(source, R.id.live_chat, "field 'liveChatView'", LiveAssistView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WalletWebView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null. This subclass clears its own fields
    // before it hands off to super.unbind().
    LiveChatActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.liveChatView = null;
    target.webView = null;

    super.unbind();
  }
}
