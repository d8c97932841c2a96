/*
 * Finds the card-details views inside the source view, stores them in the activity's fields, and
 * routes taps on the make-payment view to the activity's onMakePaymentClicked. The constructor
 * calls the parent binding first, so the base form views are bound before these. unbind works in
 * the reverse order: it clears this class's fields and listener before the parent clears its own.
 */
package com.galvador.wallet.ui.payment.cardDetails;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class CardDetailsActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private CardDetailsActivity target;

  /**
   * Kept in its own field because unbind nulls target.makePayment before it removes the listener,
   * so this is the reference that still reaches the view.
   */
  private View makePaymentView;

  public CardDetailsActivity_ViewBinding(final CardDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, and the quoted text names the field in that error.
    target.productView = Utils.findRequiredViewAsType(source, R.id.card_details_product, "field 'productView'", TextView.class);
    target.bonusView = Utils.findRequiredViewAsType(source, R.id.card_details_bonus, "field 'bonusView'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.card_details_save_question, "field 'save'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.card_details_make_payment, "field 'makePayment' and method 'onMakePaymentClicked'");
    target.makePayment = view;
    makePaymentView = view;
    // With a debouncing listener, a second tap that arrives before the first has been handled is
    // dropped, so one press cannot start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onMakePaymentClicked();
      }
    });
    target.makePaymentLabel = Utils.findRequiredViewAsType(source, R.id.card_details_make_payment_label, "field 'makePaymentLabel'", TextView.class);
    target.rootTotalContainer = Utils.findRequiredViewAsType(source, R.id.root_total, "field 'rootTotalContainer'", RelativeLayout.class);
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.card_details_container, "field 'cardContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CardDetailsActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productView = null;
    target.bonusView = null;
    target.save = null;
    target.makePayment = null;
    target.makePaymentLabel = null;
    target.rootTotalContainer = null;
    target.cardContainer = null;

    // Removing the listener releases the anonymous class, which captures the activity.
    makePaymentView.setOnClickListener(null);
    makePaymentView = null;

    super.unbind();
  }
}
