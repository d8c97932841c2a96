/*
 * Wires a StatusView's fields to child views of source by id, failing if any is absent, and sends
 * button taps to onButtonClick through a debouncing listener. unbind nulls every field and removes
 * that listener; it works once, and a second call throws IllegalStateException.
 */
package com.galvador.wallet.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class StatusView_ViewBinding implements Unbinder {
  private StatusView target;

  /**
   * Kept so unbind can detach the click listener after target.button has been nulled.
   */
  private View buttonView;

  public StatusView_ViewBinding(StatusView target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.status_container, "field 'container'");
    target.progress = Utils.findRequiredView(source, R.id.status_progress, "field 'progress'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.status_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.status_description, "field 'description'", TextView.class);
    View view;
    // A single lookup serves both the button field and the click method, so the failure message
    // names both.
    view = Utils.findRequiredView(source, R.id.status_button, "field 'button' and method 'onButtonClick'");
    target.button = Utils.castView(view, R.id.status_button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    StatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.container = null;
    target.progress = null;
    target.icon = null;
    target.title = null;
    target.description = null;
    target.button = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
