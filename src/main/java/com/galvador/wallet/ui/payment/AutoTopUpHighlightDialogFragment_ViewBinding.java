/*
 * Binds the highlight dialog's title, message and hole container, and attaches debounced click
 * listeners to three views. The not-now view calls onNotNowClick, while both the activate button
 * and the hole's active area call onActivateClick, so tapping the highlighted spot acts like
 * pressing activate. Each clickable view is held so unbind can remove its listener. Unbind also
 * nulls the fragment's fields and throws if called a second time.
 */
package com.galvador.wallet.ui.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class AutoTopUpHighlightDialogFragment_ViewBinding implements Unbinder {
  private AutoTopUpHighlightDialogFragment target;

  private View notNowButton;
  private View activateButton;
  private View holeActiveAreaButton;

  public AutoTopUpHighlightDialogFragment_ViewBinding(
      final AutoTopUpHighlightDialogFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.holeContainer = Utils.findRequiredView(source, R.id.hole_container, "field 'holeContainer'");
    view = Utils.findRequiredView(source, R.id.not_now, "method 'onNotNowClick'");
    notNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotNowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activate, "method 'onActivateClick'");
    activateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClick();
      }
    });
    // This second view is bound to the same handler; it has its own listener and reference so that
    // both views are detached on unbind.
    view = Utils.findRequiredView(source, R.id.hole_active_area, "method 'onActivateClick'");
    holeActiveAreaButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClick();
      }
    });
  }

  @Override
  public void unbind() {
    AutoTopUpHighlightDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
    target.holeContainer = null;

    notNowButton.setOnClickListener(null);
    notNowButton = null;
    activateButton.setOnClickListener(null);
    activateButton = null;
    holeActiveAreaButton.setOnClickListener(null);
    holeActiveAreaButton = null;
  }
}
