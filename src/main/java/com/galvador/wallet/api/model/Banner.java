/*
 * Holds four strings mapped from JSON by Gson, a title, a description and the title and target URL
 * of a button, and passes them between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor use the same order, and equals and hashCode cover all four fields,
 * each of which may be null.
 */
package com.galvador.wallet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public final class Banner implements Parcelable {

	public static final Creator<Banner> CREATOR = new Creator<Banner>() {
		@Override
		public Banner createFromParcel(Parcel in) {
			return new Banner(in);
		}

		@Override
		public Banner[] newArray(int size) {
			return new Banner[size];
		}
	};

	@SuppressWarnings("unused")
	@SerializedName("title")
	private String title;

	@SuppressWarnings("unused")
	@SerializedName("description")
	private String description;

	@SuppressWarnings("unused")
	@SerializedName("buttonTitle")
	private String buttonTitle;

	@SuppressWarnings("unused")
	@SerializedName("buttonUrl")
	private String buttonUrl;

	/**
	 * Compares each string null-safely, two nulls counting as equal, and returns false at the
	 * first mismatch.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Banner)) {
			return false;
		}
		Banner banner = (Banner) o;
		if (getTitle() != null ? !getTitle().equals(banner.getTitle()) : banner.getTitle() != null) {
			return false;
		}
		if (getDescription() != null ? !getDescription().equals(banner.getDescription()) : banner.getDescription() != null) {
			return false;
		}
		if (getButtonTitle() != null ? !getButtonTitle().equals(banner.getButtonTitle()) : banner.getButtonTitle() != null) {
			return false;
		}
		return !(getButtonUrl() != null ? !getButtonUrl().equals(banner.getButtonUrl()) : banner.getButtonUrl() != null);

	}

	public String getButtonTitle() {
		return this.buttonTitle;
	}

	public String getButtonUrl() {
		return this.buttonUrl;
	}

	public String getDescription() {
		return description;
	}

	public String getTitle() {
		return this.title;
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getTitle())
				.append(getDescription())
				.append(getButtonTitle())
				.append(getButtonUrl())
				.toHashCode();
	}

	@Override
	public String toString() {
		return "Banner{" +
				"title='" + title + '\'' +
				", description='" + description + '\'' +
				", buttonTitle='" + buttonTitle + '\'' +
				", buttonUrl='" + buttonUrl + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Order must match the private constructor below; parcel strings may be null, so unset fields
	 * come back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(buttonTitle);
		dest.writeString(buttonUrl);
	}

	/**
	 * Reachable only through CREATOR; reads the four strings in the order they were written.
	 */
	private Banner(Parcel in) {
		title = in.readString();
		description = in.readString();
		buttonTitle = in.readString();
		buttonUrl = in.readString();
	}

	/**
	 * Leaves all four fields null until Gson or the caller sets them.
	 */
	public Banner() {
	}
}
