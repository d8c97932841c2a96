package com.galvador.wallet.auth;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.galvador.wallet.api.model.Profile;

import hb.TokenRepository;

/**
 * Read-only view of the current session for screens: signed in or guest, and who.
 */
@Singleton
public class SessionStore {

    private final TokenRepository tokenRepository;

    @Inject
    public SessionStore(TokenRepository tokenRepository) {
        this.tokenRepository = tokenRepository;
    }

    public boolean isGuest() {
        return !tokenRepository.isLoggedIn();
    }

    public String getEmail() {
        Profile profile = tokenRepository.getProfile();
        return profile != null ? profile.getEmail() : null;
    }
}
