package com.galvador.wallet.auth;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.Token;

import config.ConfigurationManager;
import hb.TokenRepository;

/**
 * Log-in, token refresh and log-out against the backend; the session itself is kept by
 * TokenRepository. The calls run on the calling thread (never the main thread on a device).
 */
@Singleton
public class SessionManager {

    /**
     * Told whether a refresh gave a new token.
     */
    public interface Callback {
        void onRefreshed(boolean success);
    }

    private final ApiClient apiClient;
    private final TokenRepository tokenRepository;
    private final ConfigurationManager configurationManager;

    @Inject
    public SessionManager(ApiClient apiClient, TokenRepository tokenRepository,
                          ConfigurationManager configurationManager) {
        this.apiClient = apiClient;
        this.tokenRepository = tokenRepository;
        this.configurationManager = configurationManager;
    }

    /**
     * Signs in and loads the profile. A 403 carries a LoginActivatePlanError or a
     * LoginVerifyDeviceError (ApiException.errorAs); 401 means wrong e-mail or password.
     */
    public Profile logIn(String email, String password) throws ApiException {
        Token token = ApiClient.execute(apiClient.api().logIn("password", email, password));
        tokenRepository.setToken(token);
        return loadProfile();
    }

    /**
     * Takes the token of a verified device as the session's (VerifyDeviceRequest answers with one).
     */
    public Profile startSession(Token token) throws ApiException {
        tokenRepository.setToken(token);
        return loadProfile();
    }

    public Profile loadProfile() throws ApiException {
        Profile profile = ApiClient.execute(apiClient.api().getProfile());
        tokenRepository.setProfile(profile);
        return profile;
    }

    /**
     * Trades the refresh token for a new pair and reloads the profile; runs synchronously, so the
     * new token is stored when it returns. A refused refresh (400/401) ends the session; a
     * network failure keeps it. The callback may be null.
     */
    public void refresh(Callback callback) {
        boolean success = false;
        Token token = tokenRepository.getToken();
        if (token != null && token.getRefreshToken() != null) {
            try {
                Token newToken = ApiClient.execute(apiClient.api().refresh("refresh_token", token.getRefreshToken()));
                tokenRepository.setToken(newToken);
                loadProfile();
                success = true;
            } catch (ApiException e) {
                if (e.getCode() == 400 || e.getCode() == 401) {
                    tokenRepository.clear();
                }
            }
        }
        if (callback != null) {
            callback.onRefreshed(success);
        }
    }

    /**
     * Ends the session here even when the backend can't be told.
     */
    public void logOut() {
        try {
            if (tokenRepository.isLoggedIn()) {
                ApiClient.execute(apiClient.api().logOut());
            }
        } catch (ApiException ignored) {
            // the local session ends all the same
        } finally {
            tokenRepository.clear();
        }
    }

    public Configuration getConfiguration() {
        return configurationManager.getConfiguration();
    }
}
