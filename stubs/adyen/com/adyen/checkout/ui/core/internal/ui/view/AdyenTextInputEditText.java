// Stand-in for the Adyen Checkout UI's AdyenTextInputEditText (com.adyen.checkout:ui-core, not served here):
// a plain TextInputEditText, so PayByBankViewBinding and its layout have the view type they name.
package com.adyen.checkout.ui.core.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class AdyenTextInputEditText extends TextInputEditText {

    public AdyenTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
