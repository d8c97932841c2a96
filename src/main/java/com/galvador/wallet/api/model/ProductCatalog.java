/*
 * Models a product catalog received as JSON, whose keys are bound by Gson's SerializedName
 * annotations, and makes its nested plans, boltons, promotions and summaries Parcelable so they
 * can move between Android components. A catalog holds a list of Plan; each Plan can carry its own
 * Promotion list, a list of Bolton that in turn carry promotions, and one Summary of display
 * labels. Each Parcelable type writes its fields in writeToParcel and reads them back in its
 * Parcel constructor in the same order, so the two must change together. Equality and hashing are
 * value-based across nested objects, with a null field equal only to null.
 */
package com.galvador.wallet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import fc.Priceable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import n6.Criteria;

import query.ListQuery;

/**
 * Top-level container whose only state is the plans list, stored and returned as the same
 * reference with no null check.
 */
public class ProductCatalog {
	@SerializedName("plans")
	private List<Plan> plans;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ProductCatalog)) return false;

		ProductCatalog that = (ProductCatalog) o;

		// Two catalogs are equal when both plan lists are null or the lists are equal element by
		// element, which delegates to Plan.equals.
		return getPlans() != null ? getPlans().equals(that.getPlans()) : that.getPlans() == null;
	}

	public List<Plan> getPlans() {
		return plans;
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPlans())
			.toHashCode();
	}

	public void setPlans(List<Plan> plans) {
		this.plans = plans;
	}

	@Override
	public String toString() {
		return "ProductCatalog{" +
			"plans=" + plans +
			'}';
	}

	/**
	 * An add-on attached to a plan, with an int price, a type string and an optional list of
	 * promotions.
	 */
	public static class Bolton implements Parcelable {
		/**
		 * Android rebuilds boltons from a parcel through this creator, which calls the Parcel
		 * constructor; newArray only allocates the array.
		 */
		public static final Creator<Bolton> CREATOR = new Creator<Bolton>() {
			@Override
			public Bolton createFromParcel(Parcel source) {
				return new Bolton(source);
			}

			@Override
			public Bolton[] newArray(int size) {
				return new Bolton[size];
			}
		};
		public static final String TYPE_CALLS = "Calls";
		public static final String TYPE_DATA = "DATA";
		public static final String TYPE_VOICE_SMS = "VoiceSMS";

		/**
		 * Retained only in source, so it marks values meant to be one of the TYPE_ constants
		 * above, but nothing checks them at runtime.
		 */
		@Retention(RetentionPolicy.SOURCE)
		public @interface BoltonType {
		}

		@SerializedName("boltonId")
		private long id;

		@SerializedName("title")
		private String title;

		@SerializedName("description")
		private String description;

		@SerializedName("price")
		private int price;

		@SerializedName("boltonType")
		private String boltonType;

		@SerializedName("promotions")
		private List<Promotion> promotions;

		/**
		 * Reads fields in the exact order writeToParcel writes them: id, title, description,
		 * price, type, promotions. Promotions come back as an ArrayList whose elements are rebuilt
		 * with Promotion's class loader.
		 */
		protected Bolton(Parcel in) {
			id = in.readLong();
			title = in.readString();
			description = in.readString();
			price = in.readInt();
			boltonType = in.readString();
			promotions = in.readArrayList(Promotion.class.getClassLoader());
		}

		public Bolton() {
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			// Uses instanceof, so an instance of a Bolton subclass can compare equal to a Bolton.
			if (!(o instanceof Bolton)) return false;

			Bolton bolton = (Bolton) o;

			// Primitive fields are compared first; the string and list fields then follow the rule
			// that null equals only null.
			if (getId() != bolton.getId()) return false;
			if (getPrice() != bolton.getPrice()) return false;
			if (getTitle() != null ? !getTitle().equals(bolton.getTitle()) : bolton.getTitle() != null)
				return false;
			if (getDescription() != null ? !getDescription().equals(bolton.getDescription()) : bolton.getDescription() != null)
				return false;
			if (getPromotions() != null ? !getPromotions().equals(bolton.getPromotions()) : bolton.getPromotions() != null)
				return false;
			return getBoltonType() != null ? getBoltonType().equals(bolton.getBoltonType()) : bolton.getBoltonType() == null;
		}

		@BoltonType
		public String getBoltonType() {
			return boltonType;
		}

		public String getDescription() {
			return description;
		}

		public long getId() {
			return id;
		}

		public int getPrice() {
			return price;
		}

		/**
		 * Collects the promo id of each promotion in list order, keeping duplicates and any null
		 * ids; with no promotions it returns an empty list, never null.
		 */
		public List<String> getPromoIds() {
			List<String> promoIds = new ArrayList<>();
			if (promotions != null) {
				for (Promotion promotion : promotions) {
					promoIds.add(promotion.getPromoId());
				}
			}
			return promoIds;
		}

		/**
		 * @return the promotions associated with this bolton.
		 */
		public List<Promotion> getPromotions() {
			return promotions;
		}

		public String getTitle() {
			return title;
		}

		@Override
		public int hashCode() {
			// Hashes the same six fields that equals compares, so equal boltons always hash equal.
			return new HashCodeBuilder()
				.append(getId())
				.append(getTitle())
				.append(getDescription())
				.append(getPrice())
				.append(getBoltonType())
				.append(getPromotions())
				.toHashCode();
		}

		public void setBoltonType(@BoltonType String boltonType) {
			this.boltonType = boltonType;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setId(long id) {
			this.id = id;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		@Override
		public String toString() {
			return "Bolton{" +
				"id=" + id +
				", title='" + title + '\'' +
				", description='" + description + '\'' +
				", price=" + price +
				", boltonType='" + boltonType + '\'' +
				", promotions='" + promotions + '\'' +
				'}';
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// This order is the format the Parcel constructor expects; adding or reordering a
			// write without the matching read shifts every later field.
			dest.writeLong(id);
			dest.writeString(title);
			dest.writeString(description);
			dest.writeInt(price);
			dest.writeString(boltonType);
			dest.writeList(promotions);
		}

		/**
		 * Flattens the promo ids of all given boltons in order: boltons with [p1, p2] and [p1]
		 * give [p1, p2, p1]. A null list yields an empty result, while a null element in the list
		 * would throw when its getPromoIds is called.
		 */
		public static List<String> getPromoIds(List<Bolton> boltons) {
			List<String> promoIds = new ArrayList<>();
			if (boltons != null) {
				for (Bolton bolton : boltons) {
					promoIds.addAll(bolton.getPromoIds());
				}
			}
			return promoIds;
		}
	}

	/**
	 * A discount offer whose discountType is meant to hold one of the TYPE_ constants; the JSON
	 * key "name" fills promoId.
	 */
	public static class Promotion implements Parcelable {
		public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
			@Override
			public Promotion createFromParcel(Parcel source) {
				return new Promotion(source);
			}

			@Override
			public Promotion[] newArray(int size) {
				return new Promotion[size];
			}
		};
		public static final String TYPE_MONTHLY_PRICE = "monthlyPrice";
		public static final String TYPE_ACTIVATION_FEE = "activationFee";

		@Retention(RetentionPolicy.SOURCE)
		public @interface PromotionType {
		}

		@SerializedName("name")
		private String promoId;

		@SerializedName("discount")
		private int discount;

		@SerializedName("amount")
		private int amount;

		@SerializedName("monthDuration")
		private int monthDuration;

		@SerializedName("discountType")
		private String discountType;

		/**
		 * Matches the write order in writeToParcel: promoId, discount, amount, monthDuration,
		 * discountType.
		 */
		protected Promotion(Parcel in) {
			promoId = in.readString();
			discount = in.readInt();
			amount = in.readInt();
			monthDuration = in.readInt();
			discountType = in.readString();
		}

		public Promotion() {
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			// Unlike Bolton and Summary, requires the exact same runtime class, so a subclass
			// instance never equals a plain Promotion.
			if (o == null || getClass() != o.getClass()) return false;

			Promotion promotion = (Promotion) o;

			if (getDiscount() != promotion.getDiscount()) return false;
			if (getAmount() != promotion.getAmount()) return false;
			if (getMonthDuration() != promotion.getMonthDuration()) return false;
			if (getPromoId() != null ? !getPromoId().equals(promotion.getPromoId()) : promotion.getPromoId() != null)
				return false;
			return getDiscountType() != null ? getDiscountType().equals(promotion.getDiscountType()) : promotion.getDiscountType() == null;
		}

		public int getAmount() {
			return amount;
		}

		public int getDiscount() {
			return discount;
		}

		@PromotionType
		public String getDiscountType() {
			return discountType;
		}

		public int getMonthDuration() {
			return monthDuration;
		}

		public String getPromoId() {
			return promoId;
		}

		@Override
		public int hashCode() {
			// Hashes the same five fields that equals compares.
			return new HashCodeBuilder()
				.append(getPromoId())
				.append(getDiscount())
				.append(getAmount())
				.append(getMonthDuration())
				.append(getDiscountType())
				.toHashCode();
		}

		@Override
		public String toString() {
			return "Bolton{" +
				"promoId=" + promoId +
				", discount='" + discount + '\'' +
				", amount='" + amount + '\'' +
				", monthDuration='" + monthDuration + '\'' +
				", discountType=" + discountType +
				'}';
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(promoId);
			dest.writeInt(discount);
			dest.writeInt(amount);
			dest.writeInt(monthDuration);
			dest.writeString(discountType);
		}
	}

	/**
	 * Holds three display labels for a plan; the JSON key "callsAbroadLabel" fills intCallsLabel.
	 */
	public static class Summary implements Parcelable {
		public static final Creator<Summary> CREATOR = new Creator<Summary>() {
			@Override
			public Summary createFromParcel(Parcel source) {
				return new Summary(source);
			}

			@Override
			public Summary[] newArray(int size) {
				return new Summary[size];
			}
		};

		@SerializedName("durationLabel")
		private String durationLabel;
		@SerializedName("amountLabel")
		private String amountLabel;
		@SerializedName("callsAbroadLabel")
		private String intCallsLabel;

		/**
		 * Reads the labels in the same order writeToParcel writes them.
		 */
		protected Summary(Parcel in) {
			this.durationLabel = in.readString();
			this.amountLabel = in.readString();
			this.intCallsLabel = in.readString();
		}

		public Summary() {
		}

		public String getAmountLabel() {
			return amountLabel;
		}

		public String getDurationLabel() {
			return durationLabel;
		}

		public String getIntCallsLabel() {
			return intCallsLabel;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof Summary)) return false;

			Summary summary = (Summary) o;

			// Each of the three labels must match, with a null label equal only to another null
			// label.
			if (getDurationLabel() != null ? !getDurationLabel().equals(summary.getDurationLabel()) : summary.getDurationLabel() != null)
				return false;
			if (getAmountLabel() != null ? !getAmountLabel().equals(summary.getAmountLabel()) : summary.getAmountLabel() != null)
				return false;
			return getIntCallsLabel() != null ? getIntCallsLabel().equals(summary.getIntCallsLabel()) : summary.getIntCallsLabel() == null;
		}

		@Override
		public int hashCode() {
			return new HashCodeBuilder()
				.append(getDurationLabel())
				.append(getAmountLabel())
				.append(getIntCallsLabel())
				.toHashCode();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.durationLabel);
			dest.writeString(this.amountLabel);
			dest.writeString(this.intCallsLabel);
		}
	}

	/**
	 * A purchasable plan whose int price is exposed to Priceable through getRawPrice and whose
	 * duration drives onPriceEquals.
	 */
	public static class Plan implements Parcelable, Priceable {
		public static final Creator<Plan> CREATOR = new Creator<Plan>() {
			@Override
			public Plan createFromParcel(Parcel source) {
				return new Plan(source);
			}

			@Override
			public Plan[] newArray(int size) {
				return new Plan[size];
			}
		};

		/**
		 * The JSON key "productId" fills this field.
		 */
		@SerializedName("productId")
		private long id;

		@SerializedName("amount")
		private String amount;

		@SerializedName("measureUnit")
		private String measureUnit;

		@SerializedName("description")
		private String description;

		@SerializedName("productDetailsUrl")
		private String productDetailsUrl;

		@SerializedName("price")
		private int price;

		@SerializedName("duration")
		private int duration;

		/**
		 * Nullable wrappers such as activationFee, isChangeAllowed, intCalls and retentionAllowed
		 * keep absent JSON values as null; the parcel code encodes that absence with sentinel
		 * values.
		 */
		@SerializedName("activationFee")
		private Integer activationFee;

		@SerializedName("promotions")
		private List<Promotion> promotions;

		@SerializedName("boltons")
		private List<Bolton> boltons;

		@SerializedName("changeAllowed")
		private Boolean isChangeAllowed;

		@SerializedName("intCalls")
		private Integer intCalls;

		@SerializedName("intCallsUnit")
		private String intCallsUnit;

		@SerializedName("summary")
		private Summary summary;

		@SerializedName("retentionAllowed")
		private Boolean retentionAllowed;

		/**
		 * Field order mirrors writeToParcel exactly, and each nullable wrapper is decoded from the
		 * sentinel scheme used there.
		 */
		protected Plan(Parcel in) {
			id = in.readLong();
			amount = in.readString();
			measureUnit = in.readString();
			description = in.readString();
			productDetailsUrl = in.readString();
			price = in.readInt();
			duration = in.readInt();
			int activationFee = in.readInt();
			// Integer.MIN_VALUE marks a missing fee, so a real fee equal to that value would read
			// back as null.
			this.activationFee = activationFee == Integer.MIN_VALUE ? null : activationFee; // Integer can be null
			int isChangeAllowed = in.readInt();
			// Three-state decoding: -1 means null, 1 means true, and any other value, which
			// writeToParcel writes as 0, means false.
			switch (isChangeAllowed) {
				case -1:
					this.isChangeAllowed = null; // Boolean can be null
					break;
				case 1:
					this.isChangeAllowed = Boolean.TRUE;
					break;
				default:
					this.isChangeAllowed = Boolean.FALSE;
			}
			promotions = in.readArrayList(Promotion.class.getClassLoader());
			boltons = in.readArrayList(Bolton.class.getClassLoader());
			// readValue restores the type tag that writeValue wrote, so a null intCalls comes back
			// as null.
			intCalls = (Integer) in.readValue(Integer.class.getClassLoader());
			intCallsUnit = in.readString();
			summary = in.readParcelable(Summary.class.getClassLoader());
			// Only 1 reads as true, so a plan written with a null or false retentionAllowed reads
			// back as Boolean.FALSE, never null.
			retentionAllowed = in.readInt() == 1;
		}

		public Plan() {
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof Plan)) return false;
			Plan plan = (Plan) o;
			// Compares all fifteen fields: primitives first, then each nullable field under the
			// rule that null equals only null.
			if (getId() != plan.getId()) return false;
			if (getPrice() != plan.getPrice()) return false;
			if (getDuration() != plan.getDuration()) return false;
			if (getAmount() != null ? !getAmount().equals(plan.getAmount()) : plan.getAmount() != null)
				return false;
			if (getMeasureUnit() != null ? !getMeasureUnit().equals(plan.getMeasureUnit()) : plan.getMeasureUnit() != null)
				return false;
			if (getDescription() != null ? !getDescription().equals(plan.getDescription()) : plan.getDescription() != null)
				return false;
			if (getProductDetailsUrl() != null ? !getProductDetailsUrl().equals(plan.getProductDetailsUrl()) : plan.getProductDetailsUrl() != null)
				return false;
			if (getChangeAllowed() != null ? !getChangeAllowed().equals(plan.getChangeAllowed()) : plan.getChangeAllowed() != null)
				return false;
			if (getActivationFee() != null ? !getActivationFee().equals(plan.getActivationFee()) : plan.getActivationFee() != null)
				return false;
			if (getBoltons() != null ? !getBoltons().equals(plan.getBoltons()) : plan.getBoltons() != null)
				return false;
			if (getPromotions() != null ? !getPromotions().equals(plan.getPromotions()) : plan.getPromotions() != null)
				return false;
			if (getIntCalls() != null ? !getIntCalls().equals(plan.getIntCalls()) : plan.getIntCalls() != null)
				return false;
			if (getIntCallsUnit() != null ? !getIntCallsUnit().equals(plan.getIntCallsUnit()) : plan.getIntCallsUnit() != null)
				return false;
			if (getRetentionAllowed() != null ? !getRetentionAllowed().equals(plan.getRetentionAllowed()) : plan.getRetentionAllowed() != null)
				return false;
			// Summary compares its three labels, so this passes when both plans hold summaries
			// with equal labels or both hold none.
			return getSummary() != null ? getSummary().equals(plan.getSummary()) : plan.getSummary() == null;
		}

		public Integer getActivationFee() {
			return activationFee;
		}

		public String getAmount() {
			return amount;
		}

		/**
		 * Returns null when the plan has no bolton list; otherwise runs the criteria through
		 * ListQuery's where and returns whatever first gives back.
		 */
		public Bolton getBolton(Criteria<Bolton> criteria) {
			if (getBoltons() == null) {
				return null;
			} else {
				return ListQuery.of(getBoltons()).where(criteria).first();
			}
		}

		public List<Bolton> getBoltons() {
			return boltons;
		}

		public Boolean getChangeAllowed() {
			return isChangeAllowed;
		}

		public String getDescription() {
			return description;
		}

		public int getDuration() {
			return duration;
		}

		public long getId() {
			return id;
		}

		public Integer getIntCalls() {
			return intCalls;
		}

		public String getIntCallsUnit() {
			return intCallsUnit;
		}

		public String getMeasureUnit() {
			return measureUnit;
		}

		public int getPrice() {
			return price;
		}

		public String getProductDetailsUrl() {
			return productDetailsUrl;
		}

		/**
		 * Works like Bolton.getPromoIds, but only over the plan's own promotions; promotions held
		 * by its boltons are not included.
		 */
		public List<String> getPromoIds() {
			List<String> promoIds = new ArrayList<>();
			if (promotions != null) {
				for (Promotion promotion : promotions) {
					promoIds.add(promotion.getPromoId());
				}
			}
			return promoIds;
		}

		/**
		 * @return the promotions associated with this plan.
		 */
		public List<Promotion> getPromotions() {
			return promotions;
		}

		/**
		 * Returns the same int as getPrice.
		 */
		@Override
		public int getRawPrice() {
			return price;
		}

		public Boolean getRetentionAllowed() {
			return retentionAllowed;
		}

		public Summary getSummary() {
			return summary;
		}

		@Override
		public int hashCode() {
			// Covers thirteen fields and leaves out intCalls and intCallsUnit, which equals also
			// compares; equal plans still always hash equal.
			return new HashCodeBuilder()
				.append(getId())
				.append(getAmount())
				.append(getMeasureUnit())
				.append(getDescription())
				.append(getProductDetailsUrl())
				.append(getPrice())
				.append(getDuration())
				.append(getChangeAllowed())
				.append(getActivationFee())
				.append(getPromotions())
				.append(getBoltons())
				.append(getSummary())
				.append(getRetentionAllowed())
				.toHashCode();
		}

		/**
		 * Against another Plan, returns the sign of comparing durations: 12 against 24 gives a
		 * negative value, and equal durations give 0. Any non-Plan, including null, gives -1.
		 * Price is not read here.
		 */
		@Override
		public int onPriceEquals(Object o) {
			if (!(o instanceof Plan)) {
				return -1;
			}
			Plan that = (Plan) o;
			return Integer.compare(this.duration, that.duration);
		}

		public void setActivationFee(Integer activationFee) {
			this.activationFee = activationFee;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setBoltons(List<Bolton> boltons) {
			this.boltons = boltons;
		}

		public void setChangeAllowed(Boolean changeAllowed) {
			isChangeAllowed = changeAllowed;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setDuration(int duration) {
			this.duration = duration;
		}

		public void setId(long id) {
			this.id = id;
		}

		public void setIntCalls(Integer intCalls) {
			this.intCalls = intCalls;
		}

		public void setIntCallsUnit(String intCallsUnit) {
			this.intCallsUnit = intCallsUnit;
		}

		public void setMeasureUnit(String measureUnit) {
			this.measureUnit = measureUnit;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public void setProductDetailsUrl(String productDetailsUrl) {
			this.productDetailsUrl = productDetailsUrl;
		}

		public void setSummary(Summary summary) {
			this.summary = summary;
		}

		@Override
		public String toString() {
			return "Plan{" +
				"id=" + id +
				", amount='" + amount + '\'' +
				", measureUnit='" + measureUnit + '\'' +
				", description='" + description + '\'' +
				", productDetailsUrl='" + productDetailsUrl + '\'' +
				", price=" + price +
				", duration=" + duration +
				", activationFee=" + activationFee +
				", isChangeAllowed=" + isChangeAllowed +
				", promotions=" + promotions +
				", boltons=" + boltons +
				", summary=" + summary +
				", retentionAllowed" + retentionAllowed +
				'}';
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(this.id);
			dest.writeString(this.amount);
			dest.writeString(this.measureUnit);
			dest.writeString(this.description);
			dest.writeString(this.productDetailsUrl);
			dest.writeInt(this.price);
			dest.writeInt(this.duration);
			// Encodes null as Integer.MIN_VALUE, because writeInt cannot carry null.
			dest.writeInt(this.activationFee != null ? this.activationFee : Integer.MIN_VALUE);
			// Writes 1, 0 or -1 for true, false and null, matching the switch in the constructor.
			dest.writeInt(this.isChangeAllowed != null ? (this.isChangeAllowed ? 1 : 0) : -1);
			dest.writeList(this.promotions);
			dest.writeList(this.boltons);
			// writeValue records a type tag, so a null intCalls survives the round trip.
			dest.writeValue(this.intCalls);
			dest.writeString(this.intCallsUnit);
			// Writes the summary with flags 0; readParcelable in the constructor restores it,
			// including a null summary.
			dest.writeParcelable(this.summary, 0);
			// Both null and false are written as 0.
			dest.writeInt(this.retentionAllowed != null && this.retentionAllowed ? 1 : 0);
		}

		/**
		 * Like getBolton, but returns the filtered ListQuery instead of a single element, and null
		 * when the plan has no bolton list.
		 */
		public ListQuery<Bolton> getBoltons(Criteria<Bolton> criteria) {
			if (getBoltons() == null) {
				return null;
			} else {
				return ListQuery.of(getBoltons()).filter(criteria);
			}
		}
	}
}
