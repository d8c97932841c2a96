package hg;

import android.os.Handler;
import android.text.TextUtils;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.PhoneNumberData;
import com.galvador.wallet.data.Pending;
import com.galvador.wallet.ui.linkPhone.verifyPhoneRequest.VerifyPhoneRequestActivity;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import yb.ConfigStore;
import zb.Navigator;

/**
 * Asks the backend to text a code to the number, then hands over to the code screen (which
 * returns its result to whoever opened this one). A refusal is shown as an error, which ends it.
 */
public class VerifyPhonePresenter {

    private final VerifyPhoneRequestActivity activity;
    private final WalletApi api;
    private final Navigator navigator;
    private final ConfigStore configStore;
    private final Handler mainHandler;

    @Inject
    public VerifyPhonePresenter(VerifyPhoneRequestActivity activity, WalletApi api, Navigator navigator,
                                ConfigStore configStore, Handler mainHandler) {
        this.activity = activity;
        this.api = api;
        this.navigator = navigator;
        this.configStore = configStore;
        this.mainHandler = mainHandler;
    }

    /**
     * Without a number (the main screen's "verify" alert) the selected SIM's is verified.
     */
    public void start(String number) {
        String phoneNumber = !TextUtils.isEmpty(number) ? number
                : configStore.getSelectedMsisdn() != null ? configStore.getSelectedMsisdn().asStringWithPlus() : null;
        if (TextUtils.isEmpty(phoneNumber)) {
            activity.showErrorDialog(R.string.verify_phone_error_title, activity.getString(R.string.verify_phone_no_number));
            return;
        }
        Pending.start(() -> {
            try {
                ApiClient.execute(api.linkSim(new PhoneNumberData(phoneNumber)));
                mainHandler.post(() -> {
                    navigator.openVerifyPinForwardingResult(activity, phoneNumber);
                    activity.close();
                });
            } catch (ApiException e) {
                mainHandler.post(() -> activity.showHttpError(e.getCode(), e.getErrorBody() != null
                        ? ResponseBody.create(e.getErrorBody(), MediaType.get("application/json")) : null));
            }
            return null;
        });
    }
}
