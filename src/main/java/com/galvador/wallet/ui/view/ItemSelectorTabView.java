/*
 * Wraps a TabLayout with one custom-view tab per ConfiguratorPlan and forwards tab selections and
 * reselections as positions to its registered TabActionListeners. setItems copies the plans, then
 * either rebuilds every tab or restyles the existing ones in place; the in-place path falls back
 * to a rebuild when the tab count differs. Text colours depend on selection, on each plan's
 * highlighted and enabled flags, and on hasAvailableItems. When that is true, the view switches to
 * a reset look: a transparent indicator, a disabled-colour background, onTabsReset sent to
 * listeners and no tab reselected.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.galvador.wallet.R;

import com.galvador.wallet.ui.planConfigurator.model.ConfiguratorPlan;

import query.ListQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import databinding.ItemSelectorTabBinding;


public class ItemSelectorTabView extends FrameLayout implements TabLayout.OnTabSelectedListener {

  private ItemSelectorTabBinding binding;

  public interface TabActionListener {
    void onTabSelected(int position);

    void onTabsReset();
  }

  /**
   * Adding the same listener twice has no effect. The order in which listeners are called is not
   * defined.
   */
  private final Set<TabActionListener> selectionListeners = new HashSet<>();

  /**
   * Stays 0 when the view is created without attributes, so until setMaxVisibleItems is called any
   * non-empty list makes the tabs scrollable.
   */
  private int maxVisibleItems;
  /**
   * 0 means the tab layout's own text size is kept.
   */
  private float textSize;
  private final List<ConfiguratorPlan> items = new ArrayList<>();

  private int selectedIndex = -1;
  /**
   * A colour resource id, not a colour value; it is resolved in updateIndicatorColors.
   */
  private int itemsColor = R.color.primary;

  public ItemSelectorTabView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ItemSelectorTabView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(attrs, defStyle);
  }

  private void initAttributes(AttributeSet attrs, int defStyle) {

    if (attrs != null) {
      final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ItemSelectorTabView, defStyle, 0);
      maxVisibleItems = attributes.getInt(0, 5);
      attributes.recycle();
    }
    final LayoutInflater inflater = LayoutInflater.from(getContext());
    binding = ItemSelectorTabBinding.inflate(inflater, this, true);

    binding.tabs.setSmoothScrollingEnabled(true);

    binding.tabs.addOnTabSelectedListener(this);
  }

  /**
   * position is the requested selection and i is this tab's index; the tab gets the selected
   * colour only when they match. Tabs without a custom view are left as they are.
   */
  private void styleTab(int position, int i, ConfiguratorPlan item, TabLayout.Tab tab) {
    if (tab != null) {
      if (tab.getCustomView() != null) {
        final TextView tabView = (TextView) tab.getCustomView();
        // The tab takes the taps (a clickable label would swallow them); a locked one takes none.
        tab.view.setClickable(!item.isLocked());
        tabView.setEnabled(item.isEnabled());
        tabView.setTextColor(resolveTabTextColor(i == position, item));
        if (textSize != 0) {
          tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
      }
    }
  }

  /**
   * This is true only for a non-empty list in which every item is non-null and not enabled. For
   * [disabled, disabled] it is true; for [disabled, enabled] it is false.
   */
  private boolean hasAvailableItems() {
    return !items.isEmpty() && !ListQuery.of(items).anyMatch(item -> !isAvailable(item));
  }

  /**
   * This is true for a non-null item that is not enabled. When every item matches, every tab gets
   * white text, the indicator turns transparent, the background uses the disabled colour,
   * listeners get onTabsReset and no tab is reselected.
   */
  private static boolean isAvailable(ConfiguratorPlan item) {
    return item != null && !item.isEnabled();
  }

  private void updateIndicatorColors(boolean available) {
    // The two colour pairs are opposites: in the reset look the indicator turns transparent and
    // the background takes the disabled colour; otherwise the indicator uses itemsColor on a
    // transparent background.
    int tabIndicatorColor = available ? R.color.transparent : itemsColor;
    int tabBackgroundColor = available ? R.color.plan_configurator_disabled_tab_color : R.color.transparent;

    binding.tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), tabIndicatorColor));
    binding.tabs.setBackgroundColor(ContextCompat.getColor(getContext(), tabBackgroundColor));
  }

  private void notifyListenersReset(boolean available) {
    if (available) {
      for (TabActionListener tabSelectionListener : selectionListeners) {
        if (tabSelectionListener != null) {
          tabSelectionListener.onTabsReset();
        }
      }
    }
  }

  /**
   * Records the position so that setTextSize can restyle around it. Listeners get only the
   * position, which they must map to the plans themselves.
   */
  private void handleTabSelected(TabLayout.Tab tab) {
    final TextView tabView = (TextView) tab.getCustomView();
    selectedIndex = tab.getPosition();
    if (tabView != null) {
      tabView.setTextColor(resolveTabTextColor(true, items.get(tab.getPosition())));
    }

    for (TabActionListener tabActionListener : selectionListeners) {
      if (tabActionListener != null) {
        tabActionListener.onTabSelected(tab.getPosition());
      }
    }
  }

  /**
   * A tab is selected only when it is the selectable index and the reset look is off. Comparing
   * against index ensures the tab has already been added before getTabAt is called.
   */
  private void reselectTabIfNeeded(int index, int selectedIndex, boolean available) {
    if (!available && index == selectedIndex) {
      TabLayout.Tab tab = binding.tabs.getTabAt(selectedIndex);
      if (tab != null) {
        tab.select();
      }
    }
  }

  /**
   * For example, with maxVisibleItems 5, six tabs scroll, while five tabs are fixed on phones and
   * use auto mode on tablets.
   */
  private void updateTabMode(int itemCount) {
    if (itemCount > maxVisibleItems) {
      binding.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    } else {
      if (this.getContext().getResources().getBoolean(R.bool.isTablet)) {
        binding.tabs.setTabMode(TabLayout.MODE_AUTO);
      } else {
        binding.tabs.setTabMode(TabLayout.MODE_FIXED);
      }
    }
  }

  /**
   * An empty list leaves no tabs and skips the colour, reset and mode updates, so those keep their
   * previous state.
   */
  private void rebuildTabs(List<ConfiguratorPlan> items, int selectedIndex) {
    binding.tabs.removeAllTabs();

    if (items.isEmpty()) {
      return;
    }

    final boolean available = hasAvailableItems();

    for (int i = 0; i < items.size(); i++) {
      final ConfiguratorPlan item = items.get(i);
      final TabLayout.Tab tab = binding.tabs.newTab()
          .setCustomView(R.layout.view_item_selector_custom_tab)
          .setText(item.getTitle());
      styleTab(selectedIndex, i, item, tab);
      binding.tabs.addTab(tab, i);

      // Called for each tab, but the selection only happens on the pass that adds the selectable
      // tab. The index is computed over the full copied list in this.items.
      int safeSelectedIndex = findSelectableIndex(selectedIndex);
      reselectTabIfNeeded(i, safeSelectedIndex, available);
    }

    updateIndicatorColors(available);
    notifyListenersReset(available);
    updateTabMode(items.size());
  }

  /**
   * Falls back to the first enabled item, and returns -1 when no item is enabled. For [disabled,
   * enabled, enabled] with desiredIndex 0 the result is 1; the same result comes from a
   * desiredIndex of 7.
   */
  private int findSelectableIndex(int desiredIndex) {
    boolean isIndexValid = desiredIndex >= 0 && items.size() > desiredIndex;
    if (isIndexValid && items.get(desiredIndex) != null && items.get(desiredIndex).isEnabled()) {
      return desiredIndex;
    }

    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).isEnabled()) {
        return i;
      }
    }

    return -1;
  }

  /**
   * In the reset look every tab is white. Otherwise a highlighted tab is white when selected and
   * primary when not, an enabled one is white or text_primary, and a disabled one is
   * half-transparent white whether selected or not.
   */
  private int resolveTabTextColor(boolean isSelected, ConfiguratorPlan item) {
    Context context = getContext();
    int colorRes;
    if (!hasAvailableItems()) {
      if (item.isHighlighted()) {
        colorRes = isSelected ? android.R.color.white : R.color.primary;
      } else if (item.isEnabled()) {
        colorRes = isSelected ? android.R.color.white : R.color.text_primary;
      } else {
        colorRes = R.color.white_50;
      }
    } else {
      colorRes = android.R.color.white;
    }
    return ContextCompat.getColor(context, colorRes);
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    handleTabSelected(tab);
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
    // A reselected tab repeats the selection path, so listeners are notified even when the same
    // tab is tapped again.
    handleTabSelected(tab);
  }

  public void addSelectionListener(TabActionListener listener) {
    selectionListeners.add(listener);
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    final TextView tabView = (TextView) tab.getCustomView();
    if (tabView != null) {
      tabView.setTextColor(resolveTabTextColor(false, items.get(tab.getPosition())));
    }
  }

  public void setItems(List<ConfiguratorPlan> items, int selectedIndex, boolean inPlace) {
    // The plans are copied first, because the colour, availability and selectable-index lookups
    // all read this.items.
    this.items.clear();
    this.items.addAll(items);

    if (inPlace) {
      updateTabsInPlace(items, selectedIndex);
    } else {
      rebuildTabs(items, selectedIndex);
    }
  }

  public void updateTabsInPlace(List<ConfiguratorPlan> items, int selectedIndex) {
    // A different count cannot be restyled tab by tab, so the tabs are rebuilt from scratch.
    if (items.size() != binding.tabs.getTabCount()) {
      setItems(items, selectedIndex, false);
      return;
    }

    final boolean available = hasAvailableItems();

    for (int i = 0; i < items.size(); i++) {
      final ConfiguratorPlan item = items.get(i);
      final TabLayout.Tab tab = binding.tabs.getTabAt(i);
      styleTab(selectedIndex, i, item, tab);

      int selectableIndex = findSelectableIndex(selectedIndex);
      reselectTabIfNeeded(i, selectableIndex, available);
    }

    updateIndicatorColors(available);
    notifyListenersReset(available);
  }

  public void setItemsColor(int color) {
    this.itemsColor = color;
  }

  public void setMaxVisibleItems(int maxVisibleItems) {
    this.maxVisibleItems = maxVisibleItems;
    updateTabMode(items.size());
  }

  public void setTextSize(int textSize) {
    // Changing the size restyles the existing tabs in place with the last selected index, which
    // keeps the current selection.
    this.textSize = textSize;
    invalidate();
    requestLayout();
    if (!items.isEmpty()) {
      // A copy is passed because setItems clears this.items before adding the new ones.
      setItems(new ArrayList<>(items), selectedIndex, true);
    }
  }
}
