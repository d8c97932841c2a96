/*
 * Connects AddCardFragment's annotated view fields and click handlers to views in its inflated
 * layout, and releases them again in unbind. Every lookup is required, so a layout that lacks one
 * of these ids fails at bind time. Each clickable view gets a DebouncingOnClickListener that calls
 * the matching fragment method, and the view is kept so unbind can remove the listener. unbind
 * nulls the fragment's view fields, which is why AddCardFragment.clearCvv checks cvv for null.
 */
package com.galvador.wallet.ui.payment.addCard;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormWalletFragment_ViewBinding;

public class AddCardFragment_ViewBinding extends BaseFormWalletFragment_ViewBinding {
  private AddCardFragment target;

  private View scanView;

  private View nfcView;

  private View whatIsCvvView;

  public AddCardFragment_ViewBinding(final AddCardFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.number = Utils.findRequiredViewAsType(source, R.id.card_details_number, "field 'number'", EditText.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.card_details_holder, "field 'holder'", EditText.class);
    target.expiration = Utils.findRequiredViewAsType(source, R.id.card_details_expires, "field 'expiration'", EditText.class);
    target.cvv = Utils.findRequiredViewAsType(source, R.id.card_details_cvv, "field 'cvv'", EditText.class);
    // This one view fills the scanButton field and also carries the onScanClick handler.
    view = Utils.findRequiredView(source, R.id.card_details_scan, "field 'scanButton' and method 'onScanClick'");
    target.scanButton = view;
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_details_nfc, "field 'nfcScanButton' and method 'onNfcScanClicked'");
    target.nfcScanButton = view;
    nfcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNfcScanClicked();
      }
    });
    // The CVV help view has a click handler but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.card_details_what_is_cvv, "method 'onCvvWhatIsClicked'");
    whatIsCvvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCvvWhatIsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddCardFragment target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.holder = null;
    target.expiration = null;
    target.cvv = null;
    target.scanButton = null;
    target.nfcScanButton = null;

    scanView.setOnClickListener(null);
    scanView = null;
    nfcView.setOnClickListener(null);
    nfcView = null;
    whatIsCvvView.setOnClickListener(null);
    whatIsCvvView = null;

    // The parent binding is released only after this class's fields and listeners are cleared.
    super.unbind();
  }
}
