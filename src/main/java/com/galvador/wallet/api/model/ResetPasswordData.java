/*
 * Request body carrying a pin and a new password under the JSON keys pin and password. Both are
 * set once in the constructor, and equals and hashCode compare them null-safely.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordData {

  @SerializedName("pin")
  private String pin;

  @SerializedName("password")
  private String password;

  public ResetPasswordData(String pin, String password) {
    this.pin = pin;
    this.password = password;
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses instanceof, so a subclass instance with equal fields matches. A null argument is
    // rejected here, because instanceof is false for null.
    if (!(o instanceof ResetPasswordData)) {
      return false;
    }

    ResetPasswordData that = (ResetPasswordData) o;
    if (getPin() != null ? !getPin().equals(that.getPin()) : that.getPin() != null) {
      return false;
    }
    return getPassword() != null ? getPassword().equals(that.getPassword())
        : that.getPassword() == null;
  }

  public String getPassword() {
    return password;
  }

  public String getPin() {
    return pin;
  }

  @Override
  public int hashCode() {
    // Appends the same two fields in the same order that equals checks them, which keeps hashCode
    // consistent with equals.
    return new HashCodeBuilder()
        .append(getPin())
        .append(getPassword())
        .toHashCode();
  }

  @Override
  public String toString() {
    return "ResetPasswordData{"
        + "pin="
        + pin
        + ", password="
        + password
        + '}';
  }
}
