package lb;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.model.SavePushTokenRequest;

import javax.inject.Inject;

import hb.TokenRepository;
import ua.Logger2;

/**
 * Tells the backend the device's push token, which it keeps for the signed-in user; without a
 * session there is no one to keep it for. Runs on the calling thread (FCM calls onNewToken on a
 * worker thread).
 */
public class PushTokenRegistrar {

    private static final Logger2 log = Logger2.create(PushTokenRegistrar.class.getSimpleName(), false);

    private final ApiClient apiClient;
    private final TokenRepository tokenRepository;

    @Inject
    public PushTokenRegistrar(ApiClient apiClient, TokenRepository tokenRepository) {
        this.apiClient = apiClient;
        this.tokenRepository = tokenRepository;
    }

    public void register(String token) {
        if (!tokenRepository.isLoggedIn()) {
            log.info("push token not sent: no one is signed in");
            return;
        }
        try {
            ApiClient.execute(apiClient.api().savePushToken(new SavePushTokenRequest(token)));
        } catch (ApiException e) {
            log.warn("push token not sent: " + e.getCode());
        }
    }
}
