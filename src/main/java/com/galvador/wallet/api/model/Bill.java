/*
 * Describes one bill, with id, period, status code, amount and a PDF link, mapped from JSON by
 * Gson and used as a HistoryItem. It is not Parcelable. equals and hashCode use all five fields,
 * and isCurrentBill treats a bill with no id and status 0 as the current one.
 */
package com.galvador.wallet.api.model;

import com.galvador.wallet.ui.history.adapter.item.HistoryItem;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class Bill implements HistoryItem {
	public static final int STATUS_CHARGED_BACK = 5;
	public static final int STATUS_SEPA_FAILED = 4;

	@SerializedName("id")
	private String id;

	@SerializedName("period")
	private String period;

	@SerializedName("status")
	private int status;

	@SerializedName("amount")
	private double amount;

	@SerializedName("pdfUrl")
	private String pdfUrl;


	public Bill() {
	}

	/**
	 * Sets all five fields directly; a null id together with status 0 makes isCurrentBill true.
	 */
	public Bill(String id, String period, int status, double amount, String pdfUrl) {
		this.id = id;
		this.period = period;
		this.status = status;
		this.amount = amount;
		this.pdfUrl = pdfUrl;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Bill)) {
			return false;
		}
		Bill bill = (Bill) o;
		if (getStatus() != bill.getStatus()) {
			return false;
		}
		// Double.compare rather than ==, so two NaN amounts count as equal and 0.0 differs from
		// -0.0; HashCodeBuilder hashes a double by its bit pattern, which agrees with this.
		if (Double.compare(bill.getAmount(), getAmount()) != 0) {
			return false;
		}
		if (getId() != null ? !getId().equals(bill.getId()) : bill.getId() != null) {
			return false;
		}
		if (getPeriod() != null ? !getPeriod().equals(bill.getPeriod()) : bill.getPeriod() != null) {
			return false;
		}
		return !(getPdfUrl() != null ? !getPdfUrl().equals(bill.getPdfUrl()) : bill.getPdfUrl() != null);

	}

	public double getAmount() {
		return this.amount;
	}

	public String getId() {
		return this.id;
	}

	public String getPdfUrl() {
		return this.pdfUrl;
	}

	public String getPeriod() {
		return this.period;
	}

	public int getStatus() {
		return this.status;
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getId())
				.append(getPeriod())
				.append(getStatus())
				.append(getAmount())
				.append(getPdfUrl())
				.toHashCode();
	}

	/**
	 * Example: new Bill(null, p, 0, 12.5, u) is current; the same with status 4, or with id "1",
	 * is not.
	 */
	public boolean isCurrentBill() {
		return this.id == null && this.status == 0;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "Bill{" +
				"id=" + id +
				", period=" + period +
				", status=" + status +
				", amount=" + amount +
				", pdfUrl=" + pdfUrl +
				'}';
	}
}
