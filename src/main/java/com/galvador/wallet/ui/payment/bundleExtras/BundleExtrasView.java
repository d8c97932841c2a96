package com.galvador.wallet.ui.payment.bundleExtras;

import com.galvador.wallet.ui.base.FormWalletContract;
import com.galvador.wallet.ui.planConfigurator.model.Bolton;

import java.util.List;

/**
 * What the bolt-on screen shows: the bolt-ons of the number's plan, progress and the status of a
 * failed change.
 */
public interface BundleExtrasView extends FormWalletContract {

    void showBoltons(List<Bolton> boltons);
}
