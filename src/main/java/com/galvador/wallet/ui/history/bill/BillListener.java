package com.galvador.wallet.ui.history.bill;

import com.galvador.wallet.api.model.Bill;

/**
 * A bill row's buttons.
 */
public interface BillListener {

    void payBill(Bill bill);

    void downloadBill(Bill bill);
}
