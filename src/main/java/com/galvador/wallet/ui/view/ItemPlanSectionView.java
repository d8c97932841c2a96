/*
 * A plan section that combines a title, an optional icon, a price, a summary, an
 * ItemSelectorTabView of ConfiguratorPlan tabs and a RecyclerView of bolt-on switches, all from
 * one inflated binding. The view registers itself as the selector's TabActionListener: a selected
 * tab position indexes this view's own copy of the plans to fill in the price and summary, and a
 * reset puts nullPrice in the price. BoltonAdapter binds each Bolton row and reports switch
 * toggles through SwitcherSelectionListener with the bolt-on's id. setSectionEnabled, setLoading
 * and showEmpty switch the whole section between its enabled, loading and empty states.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.wallet.R;

import com.galvador.wallet.ui.planConfigurator.model.Bolton;
import com.galvador.wallet.ui.planConfigurator.model.ConfiguratorPlan;

import com.galvador.wallet.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

import databinding.BoltonItemBinding;
import databinding.ItemPlanSectionBinding;


/**
 * A section with a title, an optional icon, a price, a summary, a tab selector and a list of
 * bolt-on switches. Selecting a tab updates the price and summary from the matching ConfiguratorPlan.
 */
public class ItemPlanSectionView extends FrameLayout implements ItemSelectorTabView.TabActionListener {

  /**
   * Keeps the current bolt-on list, the switch listener and the section's enabled state.
   * updateBoltons rebinds every row.
   */
  protected static class BoltonAdapter extends RecyclerView.Adapter<BoltonAdapter.BoltonViewHolder> {

    protected static class BoltonViewHolder extends RecyclerView.ViewHolder {

      private final BoltonItemBinding binding;

      BoltonViewHolder(BoltonItemBinding itemBinding) {
        super(itemBinding.getRoot());
        binding = itemBinding;
      }

      /**
       * The switch listener is captured at bind time, so a row keeps the listener it was bound
       * with until it is bound again.
       */
      void bind(Bolton bolton, SwitcherSelectionListener switcherListener) {
        // A price with a non-empty suffix goes through PriceFormatter; otherwise the raw price is
        // shown.
        if (!TextUtils.isEmpty(bolton.getPriceSuffix())) {
          Context context = binding.getRoot().getContext();
          CharSequence formattedPrice = PriceFormatter.format(context, bolton.getPrice(), bolton.getPriceSuffix());
          binding.boltonPrice.setText(formattedPrice);
        } else {
          binding.boltonPrice.setText(bolton.getPrice());
        }
        binding.boltonName.setText(bolton.getName());
        binding.boltonDescription.setText(bolton.getDescription());
        // A disabled bolt-on is drawn at 60% opacity, and its switch is disabled below.
        binding.getRoot().setAlpha(bolton.isEnabled() ? 1.0f : 0.6f);
        // The listener is detached while a recycled row's checked state is restored, so the restore
        // doesn't call onSwitcherChanged.
        binding.boltonSwitch.setOnCheckedChangeListener(null);
        binding.boltonSwitch.setEnabled(bolton.isEnabled());
        binding.boltonSwitch.setChecked(bolton.isChecked());
        // The lambda captures this row's Bolton, so a toggle reports the id of the bolt-on
        // currently bound to the row.
        binding.boltonSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
          notifyCheckedChanged(switcherListener, bolton, buttonView, isChecked);
        });
      }

      /**
       * With no listener set, the switch still toggles on screen but nothing is reported.
       */
      private static void notifyCheckedChanged(SwitcherSelectionListener switcherListener, Bolton bolton, CompoundButton buttonView, boolean isChecked) {
        if (switcherListener != null) {
          switcherListener.onSwitcherChanged(bolton.getId(), isChecked);
        }
      }
    }

    private SwitcherSelectionListener switcherListener = null;

    private List<Bolton> boltons = new ArrayList<>();

    /**
     * Read only when a row is bound; changing it does not rebind any rows.
     */
    private boolean sectionEnabled = true;

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull BoltonViewHolder holder, int position) {
      holder.bind(boltons.get(position), switcherListener);
      // This runs after bind, which enables the switch from the bolt-on's own flag, so a disabled
      // section overrides an enabled bolt-on.
      if (!sectionEnabled) {
        holder.binding.boltonSwitch.setEnabled(false);
      }
    }

    @androidx.annotation.NonNull
    @Override
    public BoltonViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      BoltonItemBinding binding = BoltonItemBinding.inflate(inflater, parent, false);
      return new BoltonViewHolder(binding);
    }

    public void updateBoltons(List<Bolton> boltons) {
      // The caller's list is stored without a copy; later changes to it appear on the next bind.
      this.boltons = boltons;
      notifyDataSetChanged();
    }

    public void setSwitcherListener(SwitcherSelectionListener listener) {
      this.switcherListener = listener;
    }

    @Override
    public int getItemCount() {
      return boltons.size();
    }
  }

  public interface SwitcherSelectionListener {
    void onSwitcherChanged(long bundleToken, boolean isChecked);
  }

  public interface TabSelectionListener {
    void onTabSelected(int position);
  }

  private ItemPlanSectionBinding binding;

  /**
   * The tab positions reported by the selector index into this list, so it must match the plans
   * the selector was given.
   */
  private final List<ConfiguratorPlan> items = new ArrayList<>();
  private final BoltonAdapter adapter = new BoltonAdapter();

  private TabSelectionListener tabSelectionListener = null;

  /**
   * Shown in the price when the tabs reset and in the empty state.
   */
  private CharSequence nullPrice = "";

  public ItemPlanSectionView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ItemPlanSectionView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(attrs, defStyle);
  }

  /**
   * The binding, adapter and selector listener are set up before the attribute check, so a view
   * created without attributes is still fully usable through its setters.
   */
  private void initAttributes(AttributeSet attrs, int defStyle) {
    final LayoutInflater inflater = LayoutInflater.from(getContext());
    binding = ItemPlanSectionBinding.inflate(inflater, this, true);
    binding.boltonList.setAdapter(adapter);
    binding.boltonList.addItemDecoration(new DelimiterDecoration(getContext(), true));
    binding.boltonList.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.itemSelector.addSelectionListener(this);

    if (attrs == null) {
      return;
    }

    final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ItemPlanSectionView, defStyle, 0);

    final String sectionText = attributes.getString(5);
    final Drawable sectionIconDrawable = attributes.getDrawable(1);
    // -1 means "no tint". As an ARGB int -1 is opaque white, so that colour is never applied as a
    // tint from attributes.
    final int sectionIconTint = attributes.getColor(2, -1);
    final int iconVisibility = attributes.getInt(3, 0);
    final int selectorItemTextSize = attributes.getInteger(4, -1);
    final int maxVisibleItems = attributes.getInteger(0, 5);

    binding.itemSelector.setMaxVisibleItems(maxVisibleItems);

    if (!StringUtils.isEmpty(sectionText)) {
      setSectionTitleText(sectionText);
    }

    if (sectionIconDrawable != null) {
      setSectionIconDrawable(sectionIconDrawable);
    }

    // The tint is applied only when the attributes also supply a drawable.
    if (sectionIconDrawable != null && sectionIconTint != -1) {
      setIconTintColor(sectionIconTint);
    }

    // This runs even when a drawable was set just above. The default of 0 hides the icon again, so
    // with attributes the icon shows only when the visibility value is 1.
    setIconVisibility(iconVisibility);

    // -1 means unset, which leaves the selector's default text size.
    if (selectorItemTextSize != -1) {
      setSelectorItemTextSize(selectorItemTextSize);
    }

    attributes.recycle();
  }

  private void setIconTintColor(int color) {
    ImageViewCompat.setImageTintList(binding.sectionIcon, ColorStateList.valueOf(color));
  }

  /**
   * The external listener is told first, then the price and summary are filled from the plan at
   * that position. For a plan with price "10" and a non-empty suffix, the price text is the
   * PriceFormatter result for both.
   */
  @Override
  public void onTabSelected(int position) {
    if (tabSelectionListener != null) {
      tabSelectionListener.onTabSelected(position);
    }
    final ConfiguratorPlan selectedItem = items.get(position);
    if (TextUtils.isEmpty(selectedItem.getPriceSuffix())) {
      setSectionPriceText(selectedItem.getPrice());
    } else {
      Context context = binding.getRoot().getContext();
      CharSequence formattedPrice = PriceFormatter.format(context, selectedItem.getPrice(), selectedItem.getPriceSuffix());
      setSectionPriceText(formattedPrice);
    }
    setSectionSummaryText(selectedItem.getSummary());
  }

  @Override
  public void onTabsReset() {
    setSectionPriceText(nullPrice);
  }

  public void setTitleIconEnabled(boolean isEnabled) {
    // A resource id of 0 puts no end drawable on the title, and an untapable title shows no info
    // icon.
    @DrawableRes int icon = isEnabled ? R.drawable.ic_info : 0;
    binding.sectionTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
    binding.sectionTitle.setClickable(isEnabled);
  }

  public void hideItems() {
    binding.itemSelector.setVisibility(View.GONE);
  }

  /**
   * This view's items are updated before the selector's, because rebuilding the tabs can select
   * one and call back into onTabSelected, which reads items.get(position).
   */
  public void setItems(List<ConfiguratorPlan> items, int selectedIndex, boolean inPlace) {
    this.items.clear();
    this.items.addAll(items);
    showItems();
    binding.itemSelector.setItems(items, selectedIndex, inPlace);
  }

  public void showItems() {
    binding.itemSelector.setVisibility(View.VISIBLE);
  }

  public void setBoltons(List<Bolton> boltons) {
    adapter.updateBoltons(boltons);
  }

  /**
   * While loading, the tabs and the price give way to the summary line saying so; the next
   * setItems shows the tabs again.
   */
  public void setLoading(boolean loading) {
    // Ending loading hides the summary (null) but leaves the price empty until a tab is selected
    // again.
    binding.itemSelector.setVisibility(loading ? View.GONE : View.VISIBLE);
    if (loading) {
      setSectionPriceText("");
    }
    setSectionSummaryText(loading ? getContext().getString(R.string.plan_section_loading) : null);
  }

  /**
   * Nothing to choose: no tabs and no bolt-ons, the null price in the price's place.
   */
  public void showEmpty() {
    hideItems();
    // The selector is hidden before the list is cleared. The adapter gets a fresh empty list
    // rather than the one it already holds.
    items.clear();
    adapter.updateBoltons(new ArrayList<>());
    setSectionPriceText(nullPrice);
    setSectionSummaryText(null);
  }

  /**
   * A disabled section is dimmed and takes no taps on its tabs or bolt-ons.
   */
  public void setSectionEnabled(boolean enabled) {
    // sectionEnabled covers rows bound later; the recursive call covers the tabs and rows that
    // already exist.
    setAlpha(enabled ? 1.0f : 0.5f);
    adapter.sectionEnabled = enabled;
    binding.itemSelector.setEnabled(enabled);
    setDescendantsEnabled(binding.itemSelector, enabled);
    setDescendantsEnabled(binding.boltonList, enabled);
  }

  /**
   * Sets the view and every descendant, depth first, to the same enabled state.
   */
  private static void setDescendantsEnabled(View view, boolean enabled) {
    view.setEnabled(enabled);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        setDescendantsEnabled(group.getChildAt(i), enabled);
      }
    }
  }

  // An attribute value of 1 shows the icon; any other value hides it.
  public void setIconVisibility(int iconVisibility) {
    // The title's layout params must be MarginLayoutParams for this cast to work.
    ViewGroup.MarginLayoutParams iconLayoutParams = (ViewGroup.MarginLayoutParams) binding.sectionTitle.getLayoutParams();

    if (iconVisibility == 1) {
      binding.sectionIcon.setVisibility(View.VISIBLE);
      iconLayoutParams.leftMargin = 0;
    } else {
      binding.sectionIcon.setVisibility(View.GONE);
      // With no icon, the title gets the list item padding as its left margin so its text does not
      // sit against the edge.
      iconLayoutParams.leftMargin = this.getResources().getDimensionPixelSize(R.dimen.list_item_padding);
    }
    binding.sectionTitle.setLayoutParams(iconLayoutParams);
  }

  public void setNullPrice(CharSequence nullPrice) {
    this.nullPrice = nullPrice;
  }

  public void setOnTitleClickListener(View.OnClickListener listener) {
    binding.sectionTitle.setOnClickListener(listener);
  }

  public void setSectionIconDrawable(@DrawableRes int drawable) {
    setSectionIconDrawable(ContextCompat.getDrawable(getContext(), drawable));
  }

  public void setSectionIconDrawable(Drawable drawable) {
    binding.sectionIcon.setImageDrawable(drawable);
    // Setting a drawable always shows the icon, whatever an earlier setIconVisibility call chose.
    if (binding.sectionIcon.getVisibility() != View.VISIBLE) {
      binding.sectionIcon.setVisibility(View.VISIBLE);
    }
  }

  public void setSectionPriceText(CharSequence price) {
    binding.sectionPrice.setText(price);
  }

  public void setSectionPriceVisibility(int visibility) {
    binding.sectionPrice.setVisibility(visibility);
  }

  public void setSectionSummaryText(CharSequence summary) {

    // Null or empty text hides the summary line altogether rather than leaving a blank row.
    if (TextUtils.isEmpty(summary)) {
      binding.sectionSummary.setVisibility(View.GONE);
    } else {
      binding.sectionSummary.setVisibility(View.VISIBLE);
      binding.sectionSummary.setText(summary);
    }
  }

  public void setSectionTitleText(CharSequence title) {
    binding.sectionTitle.setText(title);
  }

  public void setSelectorItemTextSize(int textSizeId) {
    // The selector stores the number and applies it to each tab as a size in sp.
    binding.itemSelector.setTextSize(textSizeId);
  }

  public void setSelectorItemsColor(int color) {
    // The selector passes this value to ContextCompat.getColor, so it must be a colour resource
    // id; it takes effect on the next tab rebuild or in-place update.
    binding.itemSelector.setItemsColor(color);
  }

  public void setSwitcherSelectionListener(SwitcherSelectionListener listener) {
    // Rows that are already bound keep their previous listener until they are bound again.
    this.adapter.setSwitcherListener(listener);
  }

  public void setTabSelectionListener(TabSelectionListener listener) {
    this.tabSelectionListener = listener;
  }
}
