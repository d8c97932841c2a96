/*
 * Request body pairing a problem category, a free-text description and a phone number, which Gson
 * writes under the keys category, description and msisdn. All three values are set once in the
 * constructor and exposed only through getters, and equality and hashing cover all three.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class ReportProblemData {

  @SerializedName("category")
  private int category;

  @SerializedName("description")
  private String description;

  /**
   * The Java name differs from the JSON key; Gson uses the annotated msisdn. It is a boxed Long so
   * it can be null, and Gson leaves null fields out of its output by default.
   */
  @SerializedName("msisdn")
  private Long phoneNumber;

  public ReportProblemData(int category, String description, Long phoneNumber) {
    this.category = category;
    this.description = description;
    this.phoneNumber = phoneNumber;
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses instanceof rather than getClass, so a subclass instance with equal fields also compares
    // equal, and a null argument fails here.
    if (!(o instanceof ReportProblemData)) {
      return false;
    }

    ReportProblemData that = (ReportProblemData) o;

    if (getCategory() != that.getCategory()) {
      return false;
    }
    // Null-aware: two null descriptions count as equal, but a null against a non-null does not.
    if (getDescription() != null ? !getDescription().equals(that.getDescription())
        : that.getDescription() != null) {
      return false;
    }
    return getPhoneNumber() != null ? getPhoneNumber().equals(that.getPhoneNumber())
        : that.getPhoneNumber() == null;
  }

  public int getCategory() {
    return category;
  }

  public String getDescription() {
    return description;
  }

  public Long getPhoneNumber() {
    return phoneNumber;
  }

  @Override
  public int hashCode() {
    // Appends the same three fields that equals compares, so equal objects get equal hashes.
    return new HashCodeBuilder()
        .append(getCategory())
        .append(getDescription())
        .append(getPhoneNumber())
        .toHashCode();
  }

  @Override
  public String toString() {
    return "ReportProblemData{"
        + "category="
        + category
        + ", description="
        + description
        + ", phoneNumber="
        + phoneNumber
        + '}';
  }
}
