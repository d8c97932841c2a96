/*
 * start() stores the contract (null means a new card is saved), loads config and balance, then
 * shows the forms. submit() asks the view for card data or payment details, which come back
 * through saveCard, saveCardAnyway or submitPaymentDetails. Every save goes through send(), which
 * posts the request, keeps the answer in pending and opens the provider's page under
 * REQUEST_THREE_D_SECURE. onRefused sorts refusals by status and error code. onThreeDSecureResult
 * checks the payment by reference before finishing with the contract.
 */
package wi;

import android.app.Activity;
import android.net.Uri;

import com.galvador.android.payments.api.BillingAddress;
import com.galvador.android.payments.api.Contract;
import com.galvador.android.payments.api.ErrorMessage;
import com.galvador.wallet.analytics.WalletScreen;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.PaymentEvent;
import com.galvador.wallet.api.model.ZeroAuthRequest;
import com.galvador.wallet.api.model.ZeroAuthResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import javax.inject.Inject;

import ia.CardPaymentData;
import ib.BalanceStore;
import okhttp3.ResponseBody;
import yg.ConfigLoader;
import yg.PaymentCalls;
import zb.Navigator;

/**
 * Saving a card: the card and its billing address go to the payment provider, which checks it with
 * a zero amount that the payer confirms on its page (3-D Secure); the card is saved once that
 * check is paid. A refused address field asks for the address again, a card that is saved already
 * is saved again only once the user says so.
 */
public class ZeroAuthPresenter {

    public static final int REQUEST_THREE_D_SECURE = 1;

    private final ZeroAuthView view;
    private final Activity activity;
    private final Navigator navigator;
    private final ApiClient apiClient;
    private final BalanceStore balanceStore;
    private final ConfigLoader configLoader;

    private Contract contract;
    /**
     * Set by each save that has a card and never cleared here, so a later address can be resent
     * with it.
     */
    private CardPaymentData lastCard;
    /**
     * The last successful save answer; onThreeDSecureResult drops results while it is null.
     */
    private ZeroAuthResponse pending;

    @Inject
    public ZeroAuthPresenter(ZeroAuthView view, Activity activity, Navigator navigator, ApiClient apiClient,
                             BalanceStore balanceStore, ConfigLoader configLoader) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.apiClient = apiClient;
        this.balanceStore = balanceStore;
        this.configLoader = configLoader;
    }

    public void start(Contract contract) {
        this.contract = contract;
        if (contract == null) {
            view.showSaveMode();
        }
        // Config is loaded before the balance is refreshed; the forms are shown only once a
        // balance arrives, and a failure goes to showError instead.
        PaymentCalls.run(() -> {
            configLoader.load();
            return balanceStore.refresh().await();
        }, balance -> {
            view.showBalance(balance);
            view.showCardDetailsForm(contract);
            view.showBillingAddressForm(contract);
        }, view::showError);
    }

    public void submit() {
        if (contract == null) {
            view.requestCardData();
        } else {
            view.requestPaymentDetails();
        }
    }

    public void saveCard(CardPaymentData card, BillingAddress address) {
        save(card, address, false);
    }

    /**
     * Same as saveCard with the duplicate flag set, for resending after a 409.
     */
    public void saveCardAnyway(CardPaymentData card, BillingAddress address) {
        save(card, address, true);
    }

    /**
     * The address after a refused one (or a saved card's new address).
     */
    public void submitPaymentDetails(ErrorMessage error, BillingAddress address) {
        // After any card attempt, or without a contract, the address is resent with lastCard
        // through save(), which sends nothing while lastCard is null. Otherwise only the contract
        // id and the address go out.
        if (lastCard != null || contract == null) {
            save(lastCard, address, false);
        } else {
            view.showProcessing();
            send(new ZeroAuthRequest(null, address, contract.getContractId(), false), null, address);
        }
    }

    private void save(CardPaymentData card, BillingAddress address, boolean allowDuplicate) {
        if (card == null) {
            return;
        }
        // Kept before sending, so an address refusal can be answered with the same card.
        lastCard = card;
        view.showProcessing();
        send(new ZeroAuthRequest(card, address, null, allowDuplicate), card, address);
    }

    private void send(ZeroAuthRequest request, CardPaymentData card, BillingAddress address) {
        PaymentCalls.run(() -> ApiClient.execute(apiClient.api().saveCard(request)), response -> {
            pending = response;
            activity.startActivityForResult(navigator.paymentPageIntent(response.getRedirectUrl(), WalletScreen.ZERO_AUTH),
                    REQUEST_THREE_D_SECURE);
        }, (status, body) -> onRefused(status, body, card, address));
    }

    private void onRefused(int status, ResponseBody body, CardPaymentData card, BillingAddress address) {
        String text = readBody(body);
        JsonObject error = text != null ? parseError(text) : null;
        // Only a 400 whose JSON object has code "invalid_address" counts. A missing, unreadable or
        // non-object body gives a null error; for example, a 400 with an empty body falls to the
        // generic error branch.
        boolean addressRefused = status == 400 && error != null && error.has("code") && "invalid_address".equals(error.get("code").getAsString());
        // the error shown below takes the processing dialog's place (same tag): only the other outcomes close it
        if ((status == 409 || addressRefused) && activity instanceof com.galvador.wallet.ui.base.BaseWalletActivity) {
            ((com.galvador.wallet.ui.base.BaseWalletActivity) activity).removeFragment("dlg.status");
        }
        // 409 is checked first, so a duplicate card always gets the duplicate prompt with the card
        // and address.
        if (status == 409) {
            view.showCardAlreadyExists(card, address);
        } else if (addressRefused) {
            ErrorMessage message = new ErrorMessage();
            message.setField(error.get("field").getAsString());
            message.setMessage(error.has("message") ? error.get("message").getAsString() : null);
            view.collectBillingAddress(message);
        } else {
            view.resetCardDetails();
            // readBody consumed the original body, so its text is wrapped in a new JSON body for
            // the view; an unreadable body becomes null.
            view.showError(status, text != null ? ResponseBody.create(text, okhttp3.MediaType.get("application/json")) : null);
        }
    }

    private static JsonObject parseError(String text) {
        try {
            // Text that is not JSON throws JsonParseException, and JSON that is not an object,
            // such as "[]", throws IllegalStateException; both give null.
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    private static String readBody(ResponseBody body) {
        try {
            // string() reads and closes the body, so it can be read only once; an IOException
            // gives null, like a missing body.
            return body != null ? body.string() : null;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /**
     * The provider's page came back (null: the payer left it): the card is saved when its check
     * was paid.
     */
    public void onThreeDSecureResult(String url) {
        if (pending == null) {
            return;
        }
        if (url == null) {
            view.showError(0, null);
            return;
        }
        // The return URL's reference parameter wins over the saved one; for example, a URL with
        // reference=abc checks payment abc.
        String reference = Uri.parse(url).getQueryParameter("reference");
        String checked = reference != null ? reference : pending.getReference();
        PaymentCalls.run(() -> ApiClient.execute(apiClient.api().getPayment(checked)), payment -> {
            // Any status other than success clears the card form and shows error 402 with no body,
            // and pending stays set.
            if (payment.getTransactionStatus() == PaymentEvent.TRANSACTION_STATUS_SUCCESS) {
                view.finishWithContract(pending.getContract());
            } else {
                view.resetCardDetails();
                view.showError(402, null);
            }
        }, view::showError);
    }
}
