/*
 * Header contract for showing a balance and toggling its loading animation.
 */
package presentation;

import com.galvador.wallet.api.model.Balance;

/**
 * The balance header.
 */
public interface BalanceView {
    void showBalance(Balance balance);

    void setLoadingAnimation(boolean start);
}
