package com.galvador.wallet.ui.payment.addCredit;

import com.galvador.wallet.ui.view.StatusView;

/**
 * A step of the add-credit flow as the status views show it (icon or progress, title,
 * description, button); status dialogs copy it into their own builders.
 */
public class AddCreditState extends StatusView.StateBuilder<AddCreditState> {

    public AddCreditState(int id) {
        super(id);
    }
}
