/*
 * Gson fills this from an error response: timestamp, status code, error label, message, request
 * path and a list of per-field entries. hasInvalidErrorField scans that list so callers can tell
 * whether the server rejected a given input field, for example one named by the constants on
 * ValidationErrorData. equals and hashCode cover all six fields, and the list is compared element
 * by element through List.equals.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Holds validation error response related data.
 */

public class ValidationError {

  @SerializedName("timestamp")
  private long timestamp;

  @SerializedName("status")
  private int status;

  @SerializedName("error")
  private String error;

  @SerializedName("message")
  private String errorMessage;

  @SerializedName("path")
  private String path;

  @SerializedName("errors")
  private List<ValidationErrorData> errors;

  /**
   * Package-private, so code outside this package cannot call it, while Gson can still create
   * instances reflectively.
   */
  ValidationError() {
  }

  @SuppressWarnings({"SimplifiableIfStatement", "RedundantIfStatement"})
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ValidationError that = (ValidationError) o;

    if (getTimestamp() != that.getTimestamp()) {
      return false;
    }
    if (getStatus() != that.getStatus()) {
      return false;
    }
    if (getError() != null ? !getError().equals(that.getError()) : that.getError() != null) {
      return false;
    }
    if (getErrorMessage() != null ? !getErrorMessage().equals(that.getErrorMessage())
        : that.getErrorMessage() != null) {
      return false;
    }
    if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
      return false;
    }
    return getErrors() != null ? getErrors().equals(that.getErrors()) : that.getErrors() == null;
  }

  public String getError() {
    return error;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public List<ValidationErrorData> getErrors() {
    return errors;
  }

  public String getPath() {
    return path;
  }

  public int getStatus() {
    return status;
  }

  public long getTimestamp() {
    return timestamp;
  }

  /**
   * Scans the list and returns true at the first entry whose field equals fieldName. A null or
   * empty list gives false. fieldName is the receiver of equals, so it must not be null once the
   * list has entries. For example, with entries [password, email], FIELD_EMAIL matches on the
   * second entry.
   */
  public boolean hasInvalidErrorField(String fieldName) {
    if (errors != null && errors.size() > 0) {
      for (ValidationErrorData errorData : errors) {
        if (fieldName.equals(errorData.getField())) {
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public int hashCode() {
    // Appends the same six fields that equals compares, in the same order.
    return new HashCodeBuilder()
        .append(getTimestamp())
        .append(getStatus())
        .append(getError())
        .append(getErrorMessage())
        .append(getPath())
        .append(getErrors())
        .toHashCode();
  }

  void setErrors(List<ValidationErrorData> errors) {
    this.errors = errors;
  }

  @Override
  public String toString() {
    return "ValidationError{"
        + "timestamp="
        + timestamp
        + ", status="
        + status
        + ", error="
        + error
        + ", errorMessage="
        + errorMessage
        + ", path="
        + path
        + ", errors="
        + errors
        + '}';
  }
}
