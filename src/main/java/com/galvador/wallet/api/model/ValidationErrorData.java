/*
 * Names one rejected field from a validation error response, read by Gson from the key field.
 * FIELD_PASSWORD and FIELD_EMAIL hold field names to compare with getField, for example through
 * ValidationError.hasInvalidErrorField, and equality rests on the field string alone.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

/**
 * Holds data related to invalid fields.
 */
public class ValidationErrorData {

  @SerializedName("field")
  private String field;

  ValidationErrorData(String field) {
    this.field = field;
  }

  public static final String FIELD_PASSWORD = "password";
  public static final String FIELD_EMAIL = "email";

  @SuppressWarnings({"SimplifiableIfStatement", "RedundantIfStatement"})
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ValidationErrorData that = (ValidationErrorData) o;

    // Two entries with null fields are equal, but a null field against a name is not.
    return getField() != null ? getField().equals(that.getField()) : that.getField() == null;
  }

  public String getField() {
    return field;
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder().append(getField()).toHashCode();
  }

  @Override
  public String toString() {
    return "ValidationErrorData{" + "field=" + field + '}';
  }
}
