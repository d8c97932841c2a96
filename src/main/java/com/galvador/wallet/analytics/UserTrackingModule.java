package com.galvador.wallet.analytics;

import properties.UserProperty;

/**
 * Tracks who the user is: whether signed in and the user's properties. The token itself is never
 * written.
 */
public class UserTrackingModule extends TrackingModule {

    @Override
    public void setUserId(String accessToken) {
        log.info(accessToken != null ? "user signed in" : "user signed out");
    }

    @Override
    public void setUserProperty(UserProperty property) {
        log.info("user property " + property.getName() + "=" + property.getValue());
    }
}
