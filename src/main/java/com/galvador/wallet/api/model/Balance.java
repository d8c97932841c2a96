/*
 * Holds an account's balance as mapped from JSON by Gson under the SerializedName keys, and
 * carries it between Android components as a Parcelable. Credit, SimOnly, MobileBundle and
 * Accumulator values and the nested FreeTransfer are written into the same parcel, so
 * writeToParcel and the private Parcel constructor must keep one field order. equals and hashCode
 * cover the same fourteen fields, including the sync timestamp, so two balances that differ only
 * in when they were synced are unequal. isFresh uses that timestamp to judge whether the data is
 * recent enough.
 */
package com.galvador.wallet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import config.TimeConstants;

public class Balance implements Parcelable {

	/**
	 * Rebuilds a Balance through the private Parcel constructor; newArray only allocates, leaving
	 * every slot null.
	 */
	public static final Creator<Balance> CREATOR = new Creator<Balance>() {
		@Override
		public Balance createFromParcel(Parcel in) {
			return new Balance(in);
		}

		@Override
		public Balance[] newArray(int size) {
			return new Balance[size];
		}
	};

	@SuppressWarnings("unused")
	@SerializedName("paid")
	private int paid;

	@SuppressWarnings("unused")
	@SerializedName("expires")
	private String expires;

	@SuppressWarnings("unused")
	@SerializedName("free")
	private Credit free;

	@SuppressWarnings("unused")
	@SerializedName("reward")
	private Credit reward;

	@SuppressWarnings("unused")
	@SerializedName("simOnly")
	private SimOnly simOnly;

	@SuppressWarnings("unused")
	@SerializedName("decimals")
	private int decimals;

	@SuppressWarnings("unused")
	@SerializedName("currency")
	private String currency;

	@SuppressWarnings("unused")
	@SerializedName("symbol")
	private String symbol;

	@SuppressWarnings("unused")
	@SerializedName("low")
	private boolean isLow;

	/**
	 * Sync time in milliseconds on the System.currentTimeMillis clock, as isFresh compares them
	 * directly; it is mapped by Gson under its own key like the other fields.
	 */
	@SerializedName("internal_last_synced")
	private long lastSynced;

	@SuppressWarnings("unused")
	@SerializedName("increase")
	private int increase;

	@SuppressWarnings("unused")
	@SerializedName("bundles")
	private ArrayList<MobileBundle> bundles;

	@SuppressWarnings("unused")
	@SerializedName("accumulators")
	private ArrayList<Accumulator> accumulators;

	@SuppressWarnings("unused")
	@SerializedName("transfers")
	private FreeTransfer freeTransfer;

	/**
	 * Compares the primitive fields first so a cheap mismatch returns early; the object fields are
	 * then compared null-safely, two nulls counting as equal, and the lists are compared element
	 * by element through their own equals.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Balance)) {
			return false;
		}
		Balance balance = (Balance) o;
		if (getPaid() != balance.getPaid()) {
			return false;
		}
		if (getDecimals() != balance.getDecimals()) {
			return false;
		}
		if (isLow() != balance.isLow()) {
			return false;
		}
		if (getIncrease() != balance.getIncrease()) {
			return false;
		}
		if (getLastSynced() != balance.getLastSynced()) {
			return false;
		}
        return !(getExpires() != null ? !getExpires().equals(balance.getExpires()) : balance.getExpires() != null) && !(getFree() != null ? !getFree().equals(balance.getFree()) : balance.getFree() != null) && !(getReward() != null ? !getReward().equals(balance.getReward()) : balance.getReward() != null) && !(getSimOnly() != null ? !getSimOnly().equals(balance.getSimOnly()) : balance.getSimOnly() != null) && !(getCurrency() != null ? !getCurrency().equals(balance.getCurrency()) : balance.getCurrency() != null) && !(getSymbol() != null ? !getSymbol().equals(balance.getSymbol()) : balance.getSymbol() != null) && !(getBundles() != null ? !getBundles().equals(balance.getBundles()) : balance.getBundles() != null) && !(getAccumulators() != null ? !getAccumulators().equals(balance.getAccumulators()) : balance.getAccumulators() != null) && !(getFreeTransfer() != null ? !getFreeTransfer().equals(balance.getFreeTransfer()) : balance.getFreeTransfer() != null);

	}

	public ArrayList<Accumulator> getAccumulators() {
		return this.accumulators;
	}

	public ArrayList<MobileBundle> getBundles() {
		return this.bundles;
	}

	public String getCurrency() {
		return this.currency;
	}

	public int getDecimals() {
		return this.decimals;
	}

	public String getExpires() {
		return this.expires;
	}

	public Credit getFree() {
		return this.free;
	}

	public FreeTransfer getFreeTransfer() {
		return this.freeTransfer;
	}

	public int getIncrease() {
		return increase;
	}

	public long getLastSynced() {
		return lastSynced;
	}

	public int getPaid() {
		return this.paid;
	}

	public Credit getReward() {
		return this.reward;
	}

	public SimOnly getSimOnly() {
		return this.simOnly;
	}

	public String getSymbol() {
		return symbol;
	}

	@Override
	public int hashCode() {
		// Appends exactly the fields equals compares, so equal balances get equal hashes; changing
		// one of the two methods without the other breaks use as a map key or set element.
		return new HashCodeBuilder()
				.append(getPaid())
				.append(getExpires())
				.append(getFree())
				.append(getReward())
				.append(getSimOnly())
				.append(getDecimals())
				.append(getCurrency())
				.append(getSymbol())
				.append(isLow())
				.append(getIncrease())
				.append(getBundles())
				.append(getAccumulators())
				.append(getFreeTransfer())
				.append(getLastSynced())
				.toHashCode();
	}

	/**
	 * Elapsed time since the last sync must not exceed the window. Example: lastSynced 1000 and
	 * now 61000 give 60000 ms, fresh only if FRESH_WINDOW_MS is at least 60000. With lastSynced
	 * still 0 the elapsed time equals the current epoch time, so the result is false for any
	 * shorter window.
	 */
	public boolean isFresh() {
		return System.currentTimeMillis() - lastSynced <= TimeConstants.FRESH_WINDOW_MS;
	}

	public boolean isLow() {
		return this.isLow;
	}

	public void setAccumulators(ArrayList<Accumulator> accumulators) {
		this.accumulators = accumulators;
	}

	public void setBundles(ArrayList<MobileBundle> bundles) {
		this.bundles = bundles;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDecimals(int decimals) {
		this.decimals = decimals;
	}

	public void setExpires(String expires) {
		this.expires = expires;
	}

	public void setFree(Credit free) {
		this.free = free;
	}

	public void setFreeTransfer(FreeTransfer freeTransfer) {
		this.freeTransfer = freeTransfer;
	}

	public void setIncrease(int increase) {
		this.increase = increase;
	}

	public void setLastSynced(long lastSynced) {
		this.lastSynced = lastSynced;
	}

	public void setLow(boolean isLow) {
		this.isLow = isLow;
	}

	public void setPaid(int paid) {
		this.paid = paid;
	}

	public void setReward(Credit reward) {
		this.reward = reward;
	}

	public void setSimOnly(SimOnly simOnly) {
		this.simOnly = simOnly;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	@Override
	public String toString() {
		return "Balance{" +
				"paid=" + paid +
				", expires='" + expires + '\'' +
				", free=" + free +
				", reward=" + reward +
				", simOnly=" + simOnly +
				", decimals=" + decimals +
				", currency='" + currency + '\'' +
				", symbol='" + symbol + '\'' +
				", isLow=" + isLow +
				", increase=" + increase +
				", bundles=" + bundles +
				", accumulators=" + accumulators +
				", freeTransfer=" + freeTransfer +
				", lastSynced=" + lastSynced +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes fields in a fixed order that the private constructor reads back in the same order;
	 * inserting or reordering a write here without doing the same there shifts every later read.
	 * The flags argument is not passed on: nested parcelables are written with flags 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(paid);
		dest.writeString(expires);
		dest.writeParcelable(free, 0);
		dest.writeParcelable(reward, 0);
		dest.writeParcelable(simOnly, 0);
		dest.writeInt(decimals);
		dest.writeString(currency);
		dest.writeString(symbol);
		// The flag travels as one byte, 1 for true and 0 for false; the reader treats any non-zero
		// byte as true.
		dest.writeByte((byte) (isLow ? 0x01 : 0x00));
		dest.writeLong(lastSynced);
		dest.writeInt(increase);
		dest.writeTypedList(bundles);
		dest.writeTypedList(accumulators);
		dest.writeParcelable(freeTransfer, 0);
	}

	/**
	 * Reads in writeToParcel's order. Each nested parcelable is read with its own class's loader
	 * so its CREATOR can be found.
	 */
	private Balance(Parcel in) {
		paid = in.readInt();
		expires = in.readString();
		free = in.readParcelable(Credit.class.getClassLoader());
		reward = in.readParcelable(Credit.class.getClassLoader());
		simOnly = in.readParcelable(SimOnly.class.getClassLoader());
		decimals = in.readInt();
		currency = in.readString();
		symbol = in.readString();
		isLow = in.readByte() != 0x00;
		lastSynced = in.readLong();
		increase = in.readInt();
		// The lists are created fresh before filling, so an unparcelled Balance always has
		// non-null bundles and accumulators lists.
		bundles = new ArrayList<>();
		in.readTypedList(bundles, MobileBundle.CREATOR);
		accumulators = new ArrayList<>();
		in.readTypedList(accumulators, Accumulator.CREATOR);
		freeTransfer = in.readParcelable(FreeTransfer.class.getClassLoader());
	}

	/**
	 * Leaves every reference null and every number at zero, so lastSynced stays 0 until
	 * setLastSynced or JSON mapping sets it.
	 */
	public Balance() {
	}

	/**
	 * Free transfer allowance mapped from the JSON key transfers: an amount and an expiry string.
	 * It has no Parcel constructor; its CREATOR builds an empty instance and fills it through the
	 * setters.
	 */
	public static class FreeTransfer implements Parcelable {

		public static final Creator<FreeTransfer> CREATOR = new Creator<FreeTransfer>() {
			@Override
			public FreeTransfer createFromParcel(Parcel in) {
				// The int is read before the string to match the order writeToParcel writes them.
				FreeTransfer freeTransfer = new FreeTransfer();
				freeTransfer.setAmount(in.readInt());
				freeTransfer.setExpires(in.readString());
				return freeTransfer;
			}

			@Override
			public FreeTransfer[] newArray(int size) {
				return new FreeTransfer[size];
			}
		};

		@SerializedName("amount")
		private int amount;

		@SerializedName("expires")
		private String expires;

		/**
		 * Equal when the amounts match and the expiries are both null or equal; hashCode appends
		 * the same two fields.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof FreeTransfer)) {
				return false;
			}
			FreeTransfer that = (FreeTransfer) o;
			if (getAmount() != that.getAmount()) {
				return false;
			}
			return !(getExpires() != null ? !getExpires().equals(that.getExpires()) : that.getExpires() != null);

		}

		public int getAmount() {
			return this.amount;
		}

		public String getExpires() {
			return this.expires;
		}

		@Override
		public int hashCode() {
			return new HashCodeBuilder()
					.append(getAmount())
					.append(getExpires())
					.toHashCode();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public void setExpires(String expires) {
			this.expires = expires;
		}

		@Override
		public String toString() {
			return "FreeTransfer{" +
					"amount=" + amount +
					", expires='" + expires + '\'' +
					'}';
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(amount);
			dest.writeString(expires);
		}
	}
}
