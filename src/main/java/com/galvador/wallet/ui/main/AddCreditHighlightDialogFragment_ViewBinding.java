/*
 * Wires the highlight dialog's four views into its fields and routes clicks on the frame, action
 * and close views to onActivateClick, onAction and onClose through debouncing listeners. The three
 * clickable views are also kept in private fields so that unbind can detach their listeners after
 * it clears the fragment's fields.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.TypefaceButton;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.RoundRectHoleView;

public class AddCreditHighlightDialogFragment_ViewBinding implements Unbinder {
  private AddCreditHighlightDialogFragment target;

  private View viewHighlight;

  private View viewAction;

  private View viewClose;

  public AddCreditHighlightDialogFragment_ViewBinding(final AddCreditHighlightDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description string when the id is
    // absent. castView does the same when the view has another type.
    view = Utils.findRequiredView(source, R.id.highlight, "field 'highlight' and method 'onActivateClick'");
    target.highlight = Utils.castView(view, R.id.highlight, "field 'highlight'", RoundRectHoleView.class);
    viewHighlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClick();
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onAction'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", TypefaceButton.class);
    viewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClose'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TypefaceButton.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, since target is nulled on the first call. Removing the
    // listeners also drops the anonymous listeners' hold on the fragment.
    AddCreditHighlightDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.highlight = null;
    target.description = null;
    target.action = null;
    target.close = null;

    viewHighlight.setOnClickListener(null);
    viewHighlight = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
