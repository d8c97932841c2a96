/*
 * Connects NfcStatusDialogFragment's retry button and cancel button to views in its layout, each
 * through a DebouncingOnClickListener that calls the matching fragment method. Both views are
 * required, and the retry view must also be a Button. unbind clears the fragment's button field
 * and both listeners and can run only once.
 */
package com.galvador.wallet.ui.payment.addCard;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.StatusDialogFragment_ViewBinding;

public class NfcStatusDialogFragment_ViewBinding extends StatusDialogFragment_ViewBinding {
  private NfcStatusDialogFragment target;

  private View retryView;

  private View cancelView;

  public NfcStatusDialogFragment_ViewBinding(final NfcStatusDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.status_button, "field 'retryButton' and method 'onRetryClicked'");
    // castView makes sure the status button really is a Button before it is stored in the
    // fragment's field.
    target.retryButton = Utils.castView(view, R.id.status_button, "field 'retryButton'", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    // The cancel view is bound only to a click handler, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NfcStatusDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retryButton = null;

    retryView.setOnClickListener(null);
    retryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
