/*
 * Shows one kind of product list from the ProductStore catalog in a RecyclerView and hands taps to
 * the host activity. onActivityCreated reads the list type and the auto-renew flag from the
 * arguments, creates the adapter and calls loadProducts. loadProducts picks the products for that
 * type and pushes them into ProductsAdapter, together with highlighted offer ids for type 0. Bus
 * events re-run that load or refresh the rows, and the adapter chooses a rich or inline holder per
 * product, appending a voucher redeem row when the type-1 list has an enabled VoucherState.
 * Holders keep their bound Product and route buy, info, redeem and find-shop taps to the activity
 * only when it implements ProductActionListener or VoucherActionListener.
 */
package com.galvador.wallet.ui.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvador.wallet.R;
import com.galvador.wallet.ConfigurationUpdatedEvent;
import com.galvador.wallet.ConflictingBundlesEvent;
import com.galvador.wallet.ProductsSyncEvent;
import com.galvador.wallet.ProductsUpdatedEvent;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.auth.SessionStore;
import com.galvador.wallet.data.ProductStore;
import com.galvador.wallet.di.FragmentComponent;
import com.galvador.wallet.input.InputFormatter;
import com.galvador.wallet.locale.LocaleManager;
import com.galvador.wallet.ui.base.BaseFragment;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import com.galvador.wallet.util.MessageFormatter;
import com.galvador.wallet.util.PollingAction;
import com.galvador.wallet.util.PriceFormatter;
import gk.SpanUtils;

import shared.mobile.core.api.helpers.ProductUtils;
import shared.mobile.core.api.model.Product;
import shared.mobile.core.api.model.ProductCatalog;
import core.android.lib.util.FieldTextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductsFragment extends BaseFragment {

    /**
     * Immutable snapshot of the settings the redeem row needs; equality covers all three fields,
     * and a null pinLength equals only another null.
     */
    @SuppressWarnings("WeakerAccess")
    static class VoucherState {

        private final boolean enabled;
        private final Integer pinLength;
        private final boolean storeFinderEnabled;

        VoucherState(boolean enabled, Integer pinLength, boolean storeFinderEnabled) {
            this.enabled = enabled;
            this.pinLength = pinLength;
            this.storeFinderEnabled = storeFinderEnabled;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            VoucherState that = (VoucherState) obj;
            if (this.enabled != that.enabled) return false;
            if (this.storeFinderEnabled != that.storeFinderEnabled) return false;
            return pinLength != null ? pinLength.equals(that.pinLength) : that.pinLength == null;
        }

        @Override
        public int hashCode() {
            // Appends the same three fields that equals compares, so equal states hash alike.
            HashCodeBuilder hashBuilder = new HashCodeBuilder();
            hashBuilder.append(enabled);
            hashBuilder.append(pinLength);
            hashBuilder.append(storeFinderEnabled);
            return hashBuilder.toHashCode();
        }

        static VoucherState fromConfiguration(Configuration configuration) {
            Configuration.VoucherTopUpConfig voucherTopUp = configuration != null ? configuration.getVoucherTopUpConfig() : null;
            // A missing configuration or voucher section counts as enabled, so the redeem row
            // shows with no PIN length; only an explicit disabled flag hides it. Example:
            // configuration null gives enabled true and pinLength null.
            boolean enabled = voucherTopUp == null || voucherTopUp.isEnabled();
            Integer pinLength = voucherTopUp != null ? voucherTopUp.getPinLength() : null;
            // The store finder lookup receives the configuration even when it is null, unlike the
            // voucher lookup above.
            boolean storeFinderEnabled = Configuration.getStoreFinder(configuration).isEnabled();
            return new VoucherState(enabled, pinLength, storeFinderEnabled);
        }
    }

    /**
     * Implemented by the host activity to act on product rows; holders check for it at tap or bind
     * time, and isBuyable feeds the shadow and banner look of promoted rows.
     */
    public interface ProductActionListener {

        void onBuy(Product product);

        void onInfo(Product product);

        boolean isBuyable(Product product);
    }

    /**
     * Implemented by the host activity for the voucher row; redeemVoucher gets the field's text as
     * typed.
     */
    public interface VoucherActionListener {

        void redeemVoucher(String voucherPin);

        void findShop();
    }

    @BindView(R.id.recycler_view)
    RecyclerView recycler;

    @Inject
    LocaleManager localeManager;

    @Inject
    SessionStore sessionStore;
    @Inject
    SessionManager configManager;
    @Inject
    ProductStore productStore;
    /**
     * Created in onActivityCreated before the first loadProducts; the event handlers use it as
     * well.
     */
    private ProductsAdapter adapter;
    /**
     * List type from the "ex.type" argument, 0 to 8; it selects the catalog slice in loadProducts
     * and decides whether highlights (type 0) and the voucher row (type 1) apply.
     */
    private int exType;
    private boolean showOnlyAutoRenew;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        return inflater.inflate(R.layout.fragment_product_list, container, false);
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The default is -1 when the argument is missing, which validateType rejects, so the
        // fragment can't start without a type in range.
        int exType = getArguments().getInt("ex.type", -1);
        validateType(exType);
        this.exType = exType;
        this.showOnlyAutoRenew = getArguments().getBoolean("ex.show.only.auto.renew", false);

        adapter = new ProductsAdapter();

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        // This is the first load; later loads come from the ProductsSyncEvent and
        // ProductsUpdatedEvent handlers.
        loadProducts();
    }

    /**
     * One of two handlers named onProductsUpdated; EventBus picks a handler by parameter type, so
     * both sync and update events reload the list.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductsUpdated(ProductsSyncEvent event) {
        loadProducts();
    }

    /**
     * Reads the current catalog on every call, so a reload reflects the store's latest state; a
     * null catalog leaves most types with a null list, which setData shows as empty.
     */
    private void loadProducts() {

        ProductCatalog catalog = productStore.getCatalog();
        List<Product> products;

        switch (exType) {
            case 1:
                products = catalog != null ? catalog.getTopUps() : null;
                break;

            case 5:
                products = ProductUtils.getOpenBundles(catalog);
                break;

            case 6:
                // Type 6 reads the bundle catalog, not the main catalog.
                products = collectProducts(productStore.getBundleCatalog());
                break;

            case 2:
                products = catalog != null ? catalog.getStickyBundles() : null;
                break;

            case 3:
                products = catalog != null ? catalog.getAutoRenewals() : null;
                break;

            case 0: {
                // in-app products first, followed by the sticky ones
                products = new ArrayList<>();
                List<Product> inAppProducts = ProductUtils.getInAppProducts(catalog);
                List<Product> stickyProducts = ProductUtils.getStickyProducts(catalog);

                // Example: in-app [A, B, C] and sticky [B, D] give [A, C, B, D]; contains relies
                // on Product.equals to spot the overlap.
                for (Product li : inAppProducts) {
                    if (!stickyProducts.contains(li)) {
                        products.add(li);
                    }
                }
                products.addAll(stickyProducts);
                break;
            }

            case 4:
                products = catalog != null ? catalog.getAllowances() : null;
                break;
            case 7:
                products = catalog != null ? catalog.getCapLimitTypes() : null;
                break;
            case 8:
                products = catalog != null ? catalog.getCapLimitTrNos() : null;
                break;
            default:
                products = null;
        }

        // The auto-renew filter runs after the type choice, so it narrows any list type; a null
        // list skips it and stays null.
        if (products != null && showOnlyAutoRenew) {
            products = ProductUtils.filterAutoRenew(products);
        }

        // Only type 0 marks offer ids, which makes matching rows show the offer banner text; every
        // other type passes an empty set, so no row is highlighted.
        adapter.setData(products, (exType == 0) ? getSelectedIds(catalog) : Collections.<String>emptySet());

        // only the top-up list offers the voucher redeem row
        if (exType == 1) {
            // Other types never set a voucher state, so voucherState stays null and no redeem row
            // appears.
            adapter.setVoucherState(VoucherState.fromConfiguration(configManager.getConfiguration()));
        }

    }

    /**
     * Uses allowances if there are any, else sticky bundles, else auto renewals; only the first
     * non-empty group is kept. It returns null only when the catalog is null and otherwise a
     * possibly empty list. Example: allowances empty, sticky [X], auto [Y] gives [X].
     */
    private List<Product> collectProducts(ProductCatalog catalog) {
        if (catalog == null) {
            return null;
        }
        List<Product> result = new ArrayList<>();

        if (catalog.getAllowances() != null) {
            result.addAll(catalog.getAllowances());
        }
        if (result.isEmpty() && catalog.getStickyBundles() != null) {
            result.addAll(catalog.getStickyBundles());
        }
        if (result.isEmpty() && catalog.getAutoRenewals() != null) {
            result.addAll(catalog.getAutoRenewals());
        }
        return result;
    }

    /**
     * Copies the offer ids into an ArraySet for the contains check in onBindViewHolder; null or
     * empty ids give the empty set.
     */
    private Set<String> getSelectedIds(ProductCatalog catalog) {
        if (catalog != null && catalog.getOfferIds() != null && !catalog.getOfferIds().isEmpty()) {
            return new ArraySet<>(catalog.getOfferIds());
        } else {
            return Collections.emptySet();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationUpdated(ConfigurationUpdatedEvent event) {
        // Mirrors the voucher step in loadProducts, so a changed configuration updates the redeem
        // row without reloading products.
        if (exType == 1) {
            adapter.setVoucherState(VoucherState.fromConfiguration(configManager.getConfiguration()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConflictingBundlesUpdated(ConflictingBundlesEvent event) {
        // Rebinding every row asks the host isBuyable again, which can change the shadow and
        // banner opacity of promoted products.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductsUpdated(ProductsUpdatedEvent event) {
        loadProducts();
    }

    private class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts empty, not null, so getItemCount and getItemViewType work before the first
         * setData.
         */
        private List<Product> products = Collections.emptyList();
        private Set<String> highlightedIds = Collections.emptySet();
        private VoucherState voucherState;

        void setData(List<Product> inProducts, Set<String> inHighlightedIds) {
            products = (inProducts != null) ? inProducts : Collections.<Product>emptyList();
            // Must be non-null, because onBindViewHolder calls contains on it.
            highlightedIds = inHighlightedIds;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Example: three products with an enabled voucher give 4 items, with positions 0 to 2
            // for products and 3 for the redeem row.
            return products.size() + (hasVoucher() ? 1 : 0);
        }

        // 0: rich product, 1: inline product, 2: voucher redeem row
        @Override
        public int getItemViewType(int position) {
            // The redeem row is always the last position, so product positions index products
            // directly.
            if (hasVoucher() && position == (getItemCount() - 1)) {
                return 2;
            }

            Product product = products.get(position);
            // A product with no description, no info and no banner info gets the compact inline
            // row; having any one of them selects the rich card.
            if (TextUtils.isEmpty(product.getDescription()) && TextUtils.isEmpty(product.getInfo())
                    && product.getBannerInfo() == null) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == 2) {
                // voucherState is read only while hasVoucher holds, so a null state is never
                // dereferenced here.
                if (hasVoucher()) {
                    ((RedeemVoucherHolder) holder).bind(voucherState.pinLength, voucherState.storeFinderEnabled);
                }
            } else {
                // isLast compares with getItemCount, which counts the redeem row, so when a
                // voucher row is present no product is last; for example, with 3 products plus a
                // voucher, product 2 is compared with last index 3 and gets false.
                Product product = products.get(position);
                ((BaseProductHolder) holder).bind(product, highlightedIds.contains(product.getId()), position == getItemCount() - 1);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Any view type other than the three that getItemViewType returns throws
            // IllegalArgumentException.
            switch (viewType) {
                case 1:
                    return new ProductBasicHolder(inflater.inflate(R.layout.item_product_inline, parent, false));
                case 2:
                    return new RedeemVoucherHolder(inflater.inflate(R.layout.item_add_credit_redeem_voucher, parent, false));
                case 0:
                    return new ProductRichHolder(inflater.inflate(R.layout.item_product, parent, false));
                default:
                    throw new IllegalArgumentException();
            }
        }

        void setVoucherState(VoucherState newState) {
            this.voucherState = newState;
            notifyDataSetChanged();
        }

        private boolean hasVoucher() {
            // A null state and a disabled state both hide the row.
            return this.voucherState != null && this.voucherState.enabled;
        }
    }

    /**
     * Shared base for both product rows: it binds the subclass's annotated views in the
     * constructor and keeps the last bound Product for the tap handlers. Because ButterKnife.bind
     * runs in this constructor, subclass view fields are set before the subclass constructor body
     * runs.
     */
    abstract class BaseProductHolder extends RecyclerView.ViewHolder {

        private Product product;

        BaseProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(Product inProduct, boolean isHighlighted, boolean isLast) {
            this.product = inProduct;
        }

        void onShowInfoClicked() {
            // Does nothing before the first bind, while product is null, or when the activity does
            // not implement ProductActionListener.
            if (getActivity() instanceof ProductActionListener && product != null) {
                ((ProductActionListener) getActivity()).onInfo(product);
            }
        }

        void buy(boolean animateBuyButton) {
            // Only the inline row passes true; it calls FieldTextUtils.disableFor on the whole
            // list with 1000 ms before the host is notified.
            if (animateBuyButton) {
                FieldTextUtils.disableFor(recycler, 1000L);
            }
            if (getActivity() instanceof ProductActionListener && product != null) {
                ((ProductActionListener) getActivity()).onBuy(product);
            }
        }

        boolean isBuyable() {
            // Returns false when the host is not a ProductActionListener, so such rows count as
            // not buyable.
            return getActivity() instanceof ProductActionListener && product != null
                    && ((ProductActionListener) getActivity()).isBuyable(product);
        }
    }

    /**
     * Card for products with a description, info or banner info: headline, description, price
     * button, optional info button, a banner with reserved space, and at most one image placed
     * according to the banner position.
     */
    class ProductRichHolder extends BaseProductHolder {

        @BindView(R.id.product_image_top)
        ImageView imageTop;

        @BindView(R.id.product_image_left)
        ImageView imageLeft;

        @BindView(R.id.product_image_right)
        ImageView imageRight;

        @BindView(R.id.product_headline)
        TextView headline;

        @BindView(R.id.product_description)
        TextView description;

        @BindView(R.id.product_buy_button)
        TextView buyButton;

        @BindView(R.id.product_info_button)
        View infoButton;

        @BindView(R.id.product_container_shadow)
        View shadow;

        @BindView(R.id.product_banner)
        TextView banner;

        @BindView(R.id.product_banner_container)
        View bannerContainer;

        @BindView(R.id.product_banner_space)
        View bannerSpace;

        /**
         * Bottom margin from the inflated layout, captured once so it can be restored on the last
         * row after a recycled bind set it to 0.
         */
        private final int bottomMargin;

        ProductRichHolder(View itemView) {
            super(itemView);
            // Reads itemView's layout params after super has bound the views; a row without margin
            // params yields 0.
            bottomMargin = getBottomMargin(itemView);
        }

        private int getBottomMargin(View v) {
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                return ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).bottomMargin;
            } else {
                return 0;
            }
        }

        @OnClick(R.id.product_buy_button)
        void onBuyClicked() {
            // The card's buy button passes false, so the list is not held.
            super.buy(false);
        }

        /**
         * Overridden only to carry the click annotation for the info button; the behavior is the
         * base method's.
         */
        @OnClick(R.id.product_info_button)
        @Override
        void onShowInfoClicked() {
            super.onShowInfoClicked();
        }

        private void setBottomMargin(View v, int bottomMargin) {
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                params.bottomMargin = bottomMargin;
                // The changed params are set back on itemView, which is the only view that bind
                // passes here.
                itemView.setLayoutParams(params);
            }
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void bind(Product inProduct, boolean isHighlighted, boolean isLast) {
            super.bind(inProduct, isHighlighted, isLast);

            headline.setText(MessageFormatter.format(inProduct.getHeadline()));
            description.setText(MessageFormatter.format(inProduct.getDescription()));
            buyButton.setText(getString(R.string.add_credit_buy_for_template, inProduct.getPrice()));
            infoButton.setVisibility(!TextUtils.isEmpty(inProduct.getInfo()) ? View.VISIBLE : View.GONE);

            Product.BannerInfo bannerInfo = inProduct.getBannerInfo();
            String bannerPosition = (bannerInfo != null) ? bannerInfo.getPosition() : null;
            // A highlighted product always shows the offer banner string instead of its own
            // banner; an unhighlighted product without banner text gets no banner.
            String bannerText = isHighlighted ? itemView.getContext().getString(R.string.add_credit_offer_banner) : inProduct.getBanner();
            boolean hasBanner = !TextUtils.isEmpty(bannerText);
            bannerContainer.setVisibility(hasBanner ? View.VISIBLE : View.GONE);
            // bannerSpace stays INVISIBLE, keeping its layout room, whenever a banner exists and
            // its position is not "top", including a null position; with no banner or a top banner
            // it collapses to GONE.
            final boolean spaceForBanner = hasBanner && !"top".equals(bannerPosition);
            bannerSpace.setVisibility(spaceForBanner ? View.INVISIBLE : View.GONE);
            if (hasBanner) {
                banner.setText(MessageFormatter.format(bannerText));
                if (spaceForBanner) {
                    // retries until the banner has been laid out, then reserves its height
                    final PollingAction pollingAction = new PollingAction(banner, 10, 50L) {
                        @Override
                        protected boolean attempt() {
                            int h = banner.getHeight();
                            if (h > 0) {
                                int currentMargin = getResources().getDimensionPixelOffset(R.dimen.default_margin);
                                SpanUtils.setBottomMargin(bannerSpace, currentMargin + banner.getHeight());
                                return true;
                            } else {
                                return false;
                            }
                        }
                    };
                    pollingAction.start();
                }
            }

            // bannerInfo is non-null in each matching branch, because a non-null position comes
            // only from it; the matching slot gets the image URL and the other two are hidden.
            // Example: position "left" shows only imageLeft.
            if ("top".equals(bannerPosition)) {
                bindImages(
                        bannerInfo.getImageUrl(),
                        null,
                        null
                );
            } else if ("left".equals(bannerPosition)) {
                bindImages(
                        null,
                        bannerInfo.getImageUrl(),
                        null
                );
            } else if ("right".equals(bannerPosition)) {
                bindImages(
                        null,
                        null,
                        bannerInfo.getImageUrl()
                );
            } else {
                bindImages(null, null, null);
            }

            // Only the last row keeps its original bottom margin, and every other row gets 0; this
            // is reset on each bind because holders are reused.
            setBottomMargin(itemView, isLast ? bottomMargin : 0);

            // A promoted product the host won't sell hides the shadow view and shows the banner
            // container at full opacity; every other row shows the shadow and a half-transparent
            // banner container.
            boolean shadowBanner = !isBuyable() && inProduct.isPromoted();
            shadow.setVisibility(shadowBanner ? View.GONE : View.VISIBLE);
            bannerContainer.setAlpha(shadowBanner ? 1 : 0.5f);
        }

        private void bindImages(String topUrl, String leftUrl, String rightUrl) {
            loadImage(imageTop, topUrl);
            loadImage(imageLeft, leftUrl);
            loadImage(imageRight, rightUrl);
        }

        private void loadImage(ImageView imageView, String imageUrl) {
            // An empty URL hides the view and drops its drawable, so a recycled holder doesn't
            // keep an earlier product's image.
            if (TextUtils.isEmpty(imageUrl)) {
                imageView.setVisibility(View.GONE);
                imageView.setImageDrawable(null);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // Glide loads the image asynchronously, fits it inside the view, skips the fade-in
                // and shows the border color until the image arrives.
                Glide.with(imageView.getContext())
                        .load(imageUrl)
                        .centerInside()
                        .dontAnimate()
                        .placeholder(R.color.border)
                        .into(imageView);

            }
        }
    }

    /**
     * Compact inline row with price and headline; tapping the whole container buys, using
     * buy(true).
     */
    class ProductBasicHolder extends BaseProductHolder {

        @BindView(R.id.product_amount)
        TextView price;

        @BindView(R.id.product_headline)
        TextView headline;

        @BindView(R.id.product_container_shadow)
        View shadow;

        @BindView(R.id.product_banner)
        TextView banner;

        ProductBasicHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.product_container)
        void onBuyClicked() {
            super.buy(true);
        }

        @Override
        public void bind(Product inProduct, boolean isHighlighted, boolean isLast) {
            super.bind(inProduct, isHighlighted, isLast);

            price.setText(inProduct.getPrice());
            headline.setText(MessageFormatter.format(inProduct.getHeadline()));

            // Applies the same promoted-and-not-buyable rule as the rich card, but to the banner
            // itself rather than its container.
            boolean shadowBanner = !isBuyable() && inProduct.isPromoted();
            shadow.setVisibility(shadowBanner ? View.GONE : View.VISIBLE);
            banner.setAlpha(shadowBanner ? 1f : 0.5f);

            // As in the rich card, highlighting swaps in the offer banner string, and empty text
            // hides the banner.
            final String bannerText = isHighlighted ? itemView.getContext().getString(R.string.add_credit_offer_banner) : inProduct.getBanner();
            if (TextUtils.isEmpty(bannerText)) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
                banner.setText(MessageFormatter.format(bannerText));
            }
        }
    }

    /**
     * Row for typing a voucher PIN, redeeming it and optionally opening the shop finder; it binds
     * its own views because it does not extend BaseProductHolder.
     */
    class RedeemVoucherHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.add_credit_voucher_code)
        EditText code;

        @BindView(R.id.add_credit_redeem_voucher)
        View button;

        @BindView(R.id.add_credit_find_shop)
        View storeLocator;

        RedeemVoucherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus disables the redeem button through SpanUtils, and losing focus
                    // hands the field to FieldTextUtils.handleFocusLost.
                    if (hasFocus) {
                        SpanUtils.setViewsEnabled(false, button);
                    } else {
                        FieldTextUtils.handleFocusLost(code);
                    }
                }
            });
        }

        @OnClick(R.id.add_credit_find_shop)
        void onFindShopClick() {
            if (getActivity() instanceof VoucherActionListener) {
                ((VoucherActionListener) getActivity()).findShop();
            }
        }

        @OnClick(R.id.add_credit_redeem_voucher)
        void onRedeemVoucherClick(View button) {
            // The keyboard is hidden before the host is asked to redeem; when the host is not a
            // VoucherActionListener, the tap only hides the keyboard.
            FieldTextUtils.hideKeyboard(button);
            if (getActivity() instanceof VoucherActionListener) {
                ((VoucherActionListener) getActivity()).redeemVoucher(code.getText().toString());
            }
        }

        public void bind(Integer pinLength, boolean storeLocatorEnabled) {
            // InputFormatter gets the field, its button, the configured PIN length (possibly null)
            // and a formatter for the current locale; this runs on every bind, so a new
            // VoucherState reaches the row.
            InputFormatter.bindInput(code, button, pinLength, PriceFormatter.format(code.getContext(), localeManager.getLocale()));
            storeLocator.setVisibility(storeLocatorEnabled ? View.VISIBLE : View.GONE);
        }
    }

    // valid list types are 0..8
    private int validateType(int exType) {
        // Example: -1 (argument missing) and 9 throw, while 0 and 8 pass.
        if (exType < 0 || 8 < exType) {
            throw new IllegalArgumentException("Illegal ex.type:" + exType);
        }
        return exType;
    }


    /**
     * A host that takes the listed products as the products a payment is made for (the
     * add-extra-data screen): tapping a product shows it, buying chooses it, and a blocked one
     * can't be bought.
     */
    public interface Listener extends ProductActionListener {

        void showProductDetails(com.galvador.android.payments.api.Product product);

        void onProductChosen(com.galvador.android.payments.api.Product product);

        boolean isProductBlocked(com.galvador.android.payments.api.Product product);

        /**
         * Each default converts the list Product with toProduct and forwards it, so an
         * implementing host supplies only the three payments-API methods.
         */
        @Override
        default void onBuy(Product product) {
            onProductChosen(toProduct(product));
        }

        @Override
        default void onInfo(Product product) {
            showProductDetails(toProduct(product));
        }

        @Override
        default boolean isBuyable(Product product) {
            // A blocked product counts as not buyable, which drives the shadow and banner look of
            // promoted rows.
            return !isProductBlocked(toProduct(product));
        }

        /**
         * Builds a new payments-API Product on each call from id, headline, price and amount;
         * other list fields such as description or banner are not carried over.
         */
        static com.galvador.android.payments.api.Product toProduct(Product product) {
            return new com.galvador.android.payments.api.Product(product.getId(), product.getHeadline(),
                    product.getPrice(), product.getAmount());
        }
    }
}
