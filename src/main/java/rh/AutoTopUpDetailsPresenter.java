package rh;

import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;
import com.galvador.wallet.ui.payment.autoTopUp.AutoTopUpRepository;

import java.util.List;

import javax.inject.Inject;

import yg.PaymentCalls;

/**
 * Offers the configured auto top-up amounts and, for the picked amount, its caps, starting from
 * the values handed in (or the number's own); saving hands the picked values back.
 */
public class AutoTopUpDetailsPresenter {

    private final AutoTopUpDetailsView view;
    private final AutoTopUpRepository repository;
    private AutoTopUpCombinedInfo info;
    private int initialAmount;
    private int initialCap;
    private boolean detached;

    @Inject
    public AutoTopUpDetailsPresenter(AutoTopUpDetailsView view, AutoTopUpRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * The values to start from, -1 for none.
     */
    public void init(int amount, int cap) {
        PaymentCalls.run(repository::load, loaded -> {
            if (detached) {
                return;
            }
            info = loaded;
            List<Integer> amounts = loaded.getAmounts();
            initialAmount = amounts.contains(amount) ? amount : loaded.getDefaultAmount();
            initialCap = cap > 0 ? cap : (initialAmount == loaded.getDefaultAmount() ? loaded.getDefaultCap() : 0);
            view.showCombinedInfo(loaded);
            view.showAmountOptions(amounts, amounts.indexOf(initialAmount));
            showCaps(initialAmount);
        }, (status, body) -> {
        });
    }

    public void onAmountSelected(Integer amount) {
        if (info != null && amount != null) {
            showCaps(amount);
        }
    }

    /**
     * Caps are multiples of the amount; the starting cap stays offered with the starting amount.
     */
    private void showCaps(int amount) {
        List<Integer> caps = info.getCaps(amount);
        if (amount == initialAmount && initialCap > 0 && !caps.contains(initialCap)) {
            caps.add(initialCap);
            java.util.Collections.sort(caps);
        }
        int cap = amount == initialAmount && initialCap > 0 ? initialCap : (caps.size() > 1 ? caps.get(1) : 0);
        view.showCapOptions(caps, caps.indexOf(cap));
    }

    /**
     * Nothing is handed back until both values are picked.
     */
    public void save(Integer amount, Integer cap) {
        if (info == null || amount == null || cap == null) {
            return;
        }
        view.returnResult(amount, info.getThreshold(), cap);
    }

    public void detach() {
        detached = true;
    }
}
