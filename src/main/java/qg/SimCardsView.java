package qg;

import com.galvador.wallet.api.model.MSISDN;

import java.util.List;

/**
 * The list of the account's SIMs.
 */
public interface SimCardsView {

    void showSimCards(List<MSISDN> sims);
}
