/*
 * Gson-mapped value pairing an offer id with one of three status codes, serialized under the names
 * boltonOcsOfferId and status. The two factory methods build the active and pending-end forms; the
 * pending-start value is set only through the public constructor. equals and hashCode both use
 * just these two fields.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.gson.annotations.SerializedName;

public class BoltonStatusRequest {
	public final static int STATUS_PENDING_START = 0;
	public final static int STATUS_ACTIVE = 1;
	public final static int STATUS_PENDING_END = 2;

	/**
	 * Source-retention marker on the status field, parameter and getter; it is dropped at compile
	 * time and does not itself limit values to the three constants.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Status {
	}

	@SuppressWarnings("unused")
	@SerializedName("boltonOcsOfferId")
	private long boltonOcsOfferId;

	@SuppressWarnings("unused")
	@Status
	@SerializedName("status")
	private int status;

	public BoltonStatusRequest(long boltonOcsOfferId, @Status int status) {
		this.boltonOcsOfferId = boltonOcsOfferId;
		this.status = status;
	}

	/**
	 * Shorthand for the constructor with STATUS_ACTIVE, so callers need not name the constant.
	 */
	public static BoltonStatusRequest getActive(long boltonOcsOfferId) {
		return new BoltonStatusRequest(boltonOcsOfferId, STATUS_ACTIVE);
	}

	public static BoltonStatusRequest getPendingEnd(long boltonOcsOfferId) {
		return new BoltonStatusRequest(boltonOcsOfferId, STATUS_PENDING_END);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BoltonStatusRequest)) {
			return false;
		}
		BoltonStatusRequest that = (BoltonStatusRequest) o;
		// Both fields are primitives, so plain == comparison is enough; hashCode appends the same
		// two values.
		return getBoltonOcsOfferId() == that.getBoltonOcsOfferId() && getStatus() == that.getStatus();

	}

	public long getBoltonOcsOfferId() {
		return this.boltonOcsOfferId;
	}

	@Status
	public int getStatus() {
		return this.status;
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getBoltonOcsOfferId())
				.append(getStatus())
				.toHashCode();
	}

	@Override
	public String toString() {
		return "BoltonStatusRequest{" +
				"boltonOcsOfferId=" + boltonOcsOfferId +
				", status=" + status +
				'}';
	}
}
