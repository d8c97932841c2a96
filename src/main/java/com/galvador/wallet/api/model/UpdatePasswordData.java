/*
 * Request body for changing a password, carrying the old and new password under the keys
 * oldPassword and newPassword. Both are set once in the constructor and compared null-safely in
 * equals and hashCode.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class UpdatePasswordData {

  @SerializedName("oldPassword")
  private String oldPassword;

  @SerializedName("newPassword")
  private String newPassword;

  public UpdatePasswordData(String oldPassword, String newPassword) {
    this.oldPassword = oldPassword;
    this.newPassword = newPassword;
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass() rather than instanceof, so only objects of exactly this class can be equal
    // and a subclass instance never matches. A null argument is rejected here too.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    UpdatePasswordData that = (UpdatePasswordData) o;
    if (getOldPassword() != null ? !getOldPassword().equals(that.getOldPassword())
        : that.getOldPassword() != null) {
      return false;
    }
    return getNewPassword() != null ? getNewPassword().equals(that.getNewPassword())
        : that.getNewPassword() == null;
  }

  public String getNewPassword() {
    return newPassword;
  }

  public String getOldPassword() {
    return oldPassword;
  }

  @Override
  public int hashCode() {
    // Appends the same two fields, in the same order, that equals compares.
    return new HashCodeBuilder()
        .append(getOldPassword())
        .append(getNewPassword())
        .toHashCode();
  }

  @Override
  public String toString() {
    return "UpdatePasswordData{"
        + "oldPassword="
        + oldPassword
        + ", newPassword="
        + newPassword
        + '}';
  }
}
