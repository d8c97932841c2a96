package shared.mobile.core.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A top-up or bundle of the product catalogue as the add-credit lists show it; price is the text
 * shown on the buy button (e.g. "€10").
 */
public class Product {

    @SerializedName("id")
    private String id;

    @SerializedName("headline")
    private String headline;

    @SerializedName("description")
    private String description;

    @SerializedName("price")
    private String price;

    @SerializedName("info")
    private String info;

    @SerializedName("banner")
    private String banner;

    @SerializedName("promoted")
    private boolean promoted;

    @SerializedName("bannerInfo")
    private BannerInfo bannerInfo;

    /** The price in minor units (cents), for the payment. */
    @SerializedName("amount")
    private int amount;

    /** Whether the product can renew itself each period. */
    @SerializedName("autoRenew")
    private boolean autoRenew;

    public String getId() {
        return id;
    }

    public String getHeadline() {
        return headline;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getInfo() {
        return info;
    }

    public String getBanner() {
        return banner;
    }

    public boolean isPromoted() {
        return promoted;
    }

    public BannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    /**
     * An image banner of a product and where it goes ("top", "bottom" ...).
     */
    public static class BannerInfo {

        @SerializedName("position")
        private String position;

        @SerializedName("imageUrl")
        private String imageUrl;

        public String getPosition() {
            return position;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
