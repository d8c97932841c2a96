/*
 * Butter Knife binding for AboutSimOnlyActivity. It assigns the web view field, then wires the
 * button to onButtonClicked through a debouncing listener. unbind undoes both and passes on to the
 * base binding.
 */
package com.galvador.wallet.ui.aboutSimOnly;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.LollipopFixedWebView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseWalletActivity_ViewBinding;

public final class AboutSimOnlyActivity_ViewBinding extends BaseWalletActivity_ViewBinding {
  private AboutSimOnlyActivity target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View aboutSimOnlyButton;

  public AboutSimOnlyActivity_ViewBinding(final AboutSimOnlyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view with this id is missing or has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.about_sim_only_web_view, "field 'webView'", LollipopFixedWebView.class);
    view = Utils.findRequiredView(source, R.id.about_sim_only_button, "method 'onButtonClicked'");
    aboutSimOnlyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutSimOnlyActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    aboutSimOnlyButton.setOnClickListener(null);
    aboutSimOnlyButton = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
