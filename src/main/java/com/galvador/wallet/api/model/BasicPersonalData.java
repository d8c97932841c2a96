/*
 * Holds a person's title, first and last name and date of birth for Gson mapping and Parcel
 * transport, implementing IBasicPersonalData. The date of birth is always kept as a string: the
 * DateTime setter formats it with the pattern yyyy-MM-dd through DateFormatter, while the String
 * setter stores whatever it is given. newInstance builds a filled object through those setters,
 * and isEmpty reports whether nothing at all was set.
 */
package com.galvador.wallet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvador.wallet.util.DateFormatter;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class BasicPersonalData implements Parcelable, IBasicPersonalData {

	public static final Creator<BasicPersonalData> CREATOR = new Creator<BasicPersonalData>() {
		@Override
		public BasicPersonalData createFromParcel(Parcel in) {
			return new BasicPersonalData(in);
		}

		@Override
		public BasicPersonalData[] newArray(int size) {
			return new BasicPersonalData[size];
		}
	};

	@SuppressWarnings("unused")
	@SerializedName("title")
	private String title;

	@SuppressWarnings("unused")
	@SerializedName("firstName")
	private String firstName;

	@SuppressWarnings("unused")
	@SerializedName("lastName")
	private String lastName;

	@SuppressWarnings("unused")
	@SerializedName("dob")
	private String dateOfBirth;

	/**
	 * Package-private so CREATOR and code in this package can rebuild an instance; reads the four
	 * strings in writeToParcel's order.
	 */
	BasicPersonalData(Parcel in) {
		title = in.readString();
		firstName = in.readString();
		lastName = in.readString();
		dateOfBirth = in.readString();
	}

	/**
	 * The DateTime argument selects the formatting overload of setDateOfBirth, so a null date
	 * leaves the field null rather than reaching the formatter.
	 */
	public static BasicPersonalData newInstance(String title, String firstName, String lastName, DateTime dateOfBirth) {
		final BasicPersonalData person = new BasicPersonalData();
		person.setTitle(title);
		person.setFirstName(firstName);
		person.setLastName(lastName);
		person.setDateOfBirth(dateOfBirth);
		return person;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BasicPersonalData)) {
			return false;
		}
		BasicPersonalData that = (BasicPersonalData) o;
		// Each field is compared null-safely, two nulls counting as equal; the date is compared as
		// its stored text, so differently formatted strings for the same day are unequal.
		if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
			return false;
		}
		if (getFirstName() != null ? !getFirstName().equals(that.getFirstName()) : that.getFirstName() != null) {
			return false;
		}
		if (getLastName() != null ? !getLastName().equals(that.getLastName()) : that.getLastName() != null) {
			return false;
		}
		return !(getDateOfBirth() != null ? !getDateOfBirth().equals(that.getDateOfBirth()) : that.getDateOfBirth() != null);

	}

	public String getDateOfBirth() {
		return this.dateOfBirth;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public String getLastName() {
		return this.lastName;
	}

	public String getTitle() {
		return this.title;
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getTitle())
				.append(getFirstName())
				.append(getLastName())
				.append(getDateOfBirth())
				.toHashCode();
	}

	/**
	 * True only when all four fields are null; an empty string counts as set, so an object filled
	 * with blanks is not empty.
	 */
	public boolean isEmpty() {
		return this.title == null && this.firstName == null && this.lastName == null && this.dateOfBirth == null;
	}

	/**
	 * The pattern gives a four-digit year, two-digit month and two-digit day joined by hyphens; a
	 * null argument clears the field instead of being passed to the formatter.
	 */
	public void setDateOfBirth(DateTime dateOfBirth) {
		this.dateOfBirth = (dateOfBirth != null) ? DateFormatter.format(dateOfBirth, "yyyy-MM-dd") : null;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "BasicPersonalData{" +
				"title=" + title +
				", firstName=" + firstName +
				", lastName=" + lastName +
				", dateOfBirth=" + dateOfBirth +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeString(dateOfBirth);
	}

	/**
	 * Stores the text as given, so its format is whatever the caller supplies. A call with a bare
	 * null literal matches both overloads and does not compile without a cast.
	 */
	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public BasicPersonalData() {
	}
}
