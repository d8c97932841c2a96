/*
 * Loads the combined auto top-up info through PaymentCalls and gives it to the view: first the
 * info, then the amounts with the current one selected, then the caps for that amount. The info is
 * kept for getInfo and for working out caps again when another amount is picked. After destroy,
 * load results are ignored. Load errors are ignored too, and the view does not change.
 */
package com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator;

import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;
import com.galvador.wallet.ui.payment.autoTopUp.AutoTopUpRepository;

import java.util.List;

import javax.inject.Inject;

import yg.PaymentCalls;

/**
 * Loads the number's auto top-up and offers its amounts, and for each amount the caps (multiples
 * of it), starting from the current values.
 */
public class AutoTopUpConfiguratorPresenter {

    private final AutoTopUpConfiguratorView view;
    private final AutoTopUpRepository repository;
    private AutoTopUpCombinedInfo info;
    private boolean destroyed;

    @Inject
    public AutoTopUpConfiguratorPresenter(AutoTopUpConfiguratorView view, AutoTopUpRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void load() {
        PaymentCalls.run(repository::load, loaded -> {
            if (destroyed) {
                return;
            }
            info = loaded;
            view.showInfo(loaded);
            List<Integer> amounts = loaded.getAmounts();
            // indexOf returns -1 when the current amount is not among those offered, which the
            // view takes as no selection.
            view.showAmounts(amounts, amounts.indexOf(loaded.getDefaultAmount()));
            showCaps(loaded.getDefaultAmount());
        }, (status, body) -> {
        });
    }

    /**
     * Null until loaded.
     */
    public AutoTopUpCombinedInfo getInfo() {
        return info;
    }

    public void onAmountSelected(Integer amount) {
        if (info != null && amount != null) {
            showCaps(amount);
        }
    }

    /**
     * Reached only once info is set, either inside the load result or behind the null check in
     * onAmountSelected.
     */
    private void showCaps(int amount) {
        List<Integer> caps = info.getCaps(amount);
        // For the current amount, the saved cap is preselected. For any other amount, the second
        // cap is preselected, or 0 when there are fewer than two. For example, caps [1000, 2000,
        // 3000] preselect 2000, and caps [1000] give 0, whose index is -1 unless 0 is listed.
        int cap = amount == info.getDefaultAmount() ? info.getDefaultCap() : (caps.size() > 1 ? caps.get(1) : 0);
        view.showCaps(caps, caps.indexOf(cap));
    }

    public void destroy() {
        // Never cleared, so once destroyed the presenter ignores results even if load is called
        // again.
        destroyed = true;
    }
}
