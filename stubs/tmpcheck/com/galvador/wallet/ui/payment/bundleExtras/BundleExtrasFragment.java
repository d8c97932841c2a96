package com.galvador.wallet.ui.payment.bundleExtras;
// TEMPORARY compile check only (not committed)
public class BundleExtrasFragment {
    public interface BoltonToggleListener {
        void onToggled(long boltonId, boolean active);
    }
}
