package com.galvador.wallet.billing;

import android.content.Context;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Bill;

/**
 * What a bill's status means: 0 open, 1 paid, 2 being paid, 4 direct debit failed, 5 charged
 * back. Only the last two are paid by the user in the app.
 */
public final class BillStatus {

    private BillStatus() {
    }

    public static String statusText(Context context, Bill bill) {
        switch (bill.getStatus()) {
            case 0:
                return context.getString(R.string.bill_status_open);
            case 1:
                return context.getString(R.string.bill_status_paid);
            case 2:
                return context.getString(R.string.bill_status_processing);
            case Bill.STATUS_SEPA_FAILED:
                return context.getString(R.string.bill_status_sepa_failed);
            case Bill.STATUS_CHARGED_BACK:
                return context.getString(R.string.bill_status_charged_back);
            default:
                return context.getString(R.string.bill_status_unknown);
        }
    }

    public static boolean isPayable(Bill bill) {
        return bill.getStatus() == Bill.STATUS_SEPA_FAILED || bill.getStatus() == Bill.STATUS_CHARGED_BACK;
    }
}
