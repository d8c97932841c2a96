/*
 * Request body registering a push token under the key token, along with a platform code that the
 * constructor fixes at 1.
 */
package com.galvador.wallet.api.model;

import com.google.gson.annotations.SerializedName;

public class SavePushTokenRequest {

  @SerializedName("token")
  private String token;

  /**
   * Final and assigned only in the constructor, so every instance sends platform 1. Gson still
   * serializes final fields.
   */
  @SerializedName("platform")
  private final int platform;

  public SavePushTokenRequest(String fcmToken) {
    platform = 1; // send platform always as a fixed value
    this.token = fcmToken;
  }

  public String getToken() {
    return token;
  }

  @Override
  public String toString() {
    return "SavePushTokenRequest{" + "token=" + token + ", platform=" + platform + '}';
  }

  public int getPlatform() {
    return platform;
  }
}
