/*
 * Connects a ProductBasicHolder to its inline product row. The constructor looks up the price,
 * headline, shadow and banner views in the row and stores them in the holder. A tap anywhere on
 * the product container calls onBuyClicked through a debouncing listener. unbind undoes this once,
 * and a second call throws.
 */
package com.galvador.wallet.ui.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class ProductsFragment$ProductBasicHolder_ViewBinding implements Unbinder {
  private ProductsFragment.ProductBasicHolder target;

  private View productContainer;

  public ProductsFragment$ProductBasicHolder_ViewBinding(
      final ProductsFragment.ProductBasicHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when this id is absent from the row.
    target.price = Utils.findRequiredViewAsType(source, R.id.product_amount, "field 'price'", TextView.class);
    target.headline = Utils.findRequiredViewAsType(source, R.id.product_headline, "field 'headline'", TextView.class);
    target.shadow = Utils.findRequiredView(source, R.id.product_container_shadow, "field 'shadow'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.product_banner, "field 'banner'", TextView.class);
    View view;
    // The container is kept in productContainer only so unbind can remove its listener, because
    // the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.product_container, "method 'onBuyClicked'");
    productContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProductsFragment.ProductBasicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.headline = null;
    target.shadow = null;
    target.banner = null;

    // The listener is detached here as well as the fields nulled, so a tap after unbinding reaches
    // no holder.
    productContainer.setOnClickListener(null);
    productContainer = null;
  }
}
