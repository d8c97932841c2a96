/*
 * Connects a RedeemVoucherHolder to the voucher row. The PIN field, the redeem button and the shop
 * finder link are stored in the holder. A tap on redeem calls onRedeemVoucherClick with the tapped
 * view, and a tap on the finder calls onFindShopClick, both debounced. unbind nulls those fields,
 * detaches both listeners and throws if it runs twice.
 */
package com.galvador.wallet.ui.payment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class ProductsFragment$RedeemVoucherHolder_ViewBinding implements Unbinder {
  private ProductsFragment.RedeemVoucherHolder target;

  private View buttonView;

  private View storeLocatorView;

  public ProductsFragment$RedeemVoucherHolder_ViewBinding(
      final ProductsFragment.RedeemVoucherHolder target, View source) {
    this.target = target;

    target.code = Utils.findRequiredViewAsType(source, R.id.add_credit_voucher_code, "field 'code'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_credit_redeem_voucher, "field 'button' and method 'onRedeemVoucherClick'");
    target.button = view;
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the finder handler, this one forwards the clicked view, which the holder uses to
        // hide the keyboard.
        target.onRedeemVoucherClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_credit_find_shop, "field 'storeLocator' and method 'onFindShopClick'");
    target.storeLocator = view;
    storeLocatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindShopClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProductsFragment.RedeemVoucherHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind hit the check above.
    this.target = null;

    target.code = null;
    target.button = null;
    target.storeLocator = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
    storeLocatorView.setOnClickListener(null);
    storeLocatorView = null;
  }
}
