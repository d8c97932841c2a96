/*
 * Builds a vertical menu inside a FrameLayout from a list of MenuItem descriptions. setItems
 * inserts a divider after each item that asks for one. It then creates one view holder per item,
 * chosen by the item's type string, and adds each inflated row to rootLayout in list order, so
 * items and itemViewHolders share indexes. Later calls by item id find an item, change its
 * visibility or content, and rebind the holder at the same index. showMenu and hideMenu reveal or
 * hide the visible rows, with or without animation, and a row click reports that row's id to the
 * MenuItemListener.
 */
package com.galvador.wallet.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.ui.animation.ViewAnimationHelper;
import com.galvador.wallet.ui.menu.items.ActionMenuItem;
import com.galvador.wallet.ui.menu.items.DividerMenuItem;
import com.galvador.wallet.ui.menu.items.GroupTitleMenuItem;
import com.galvador.wallet.ui.menu.items.PrimaryRowMenuItem;
import com.galvador.wallet.ui.menu.items.SecondRowMenuItem;
import com.galvador.wallet.ui.menu.items.VersionInfoMenuItem;
import com.galvador.wallet.ui.menu.items.base.MenuItem;
import gk.SpanUtils;

import ua.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class MenuViewImpl extends FrameLayout {

    private static final Logger2 logger = Logger2.create(MenuViewImpl.class.getSimpleName(), false);

    @BindView(R.id.root_menu)
    LinearLayout rootLayout;
    @BindView(R.id.scroll_menu)
    ScrollView menuScroll;
    ViewAnimationHelper animationHelper;
    private MenuItemListener       menuItemListener;
    /**
     * The list passed to setItems, with dividers inserted into it; null until setItems is called,
     * which the lookup helpers check for.
     */
    private List<MenuItem>         items;
    /**
     * One holder per row, kept in the same order as items, so a holder is found by its item's
     * index.
     */
    private List<BaseItemViewHolder> itemViewHolders;

    public MenuViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The caller's list itself is kept and changed: dividers are added into it, and the id lookups
     * later search that same list.
     */
    public void setItems(ArrayList<MenuItem> items) {
        this.items = items;
        insertDividers();
        rebuildViews();
    }

    private void insertDividers() {
        // iterator.add puts the divider just after the current item and before the cursor, so the
        // next call to next() returns the following original item, not the divider; for example,
        // [A (with divider), B] becomes [A, Divider, B].
        ListIterator<MenuItem> iterator = items.listIterator();
        while(iterator.hasNext()){
            MenuItem menuItem = iterator.next();
            if (menuItem.hasDivider()) {
                iterator.add(new DividerMenuItem());
            }
        }
    }

    private void rebuildViews() {
        // Old rows are dropped first, so the holder list starts empty and every item gets a fresh
        // holder at its own index.
        resetViews();
        for (int i = 0; i < items.size(); i++) {
            bindItem(i);
        }
    }

    private void resetViews() {
        itemViewHolders = new ArrayList<>();
        if (getChildCount() > 0) {
            rootLayout.removeAllViews();
        }
    }

    protected void initView(Context context) {
        // The layout is inflated into this view before binding, because ButterKnife looks up
        // root_menu and scroll_menu inside it.
        inflate(context, R.layout.view_menu, this);

        ButterKnife.bind(this);

        ((WalletApp) context.getApplicationContext()).getAppComponent().getViewComponent().inject(this);

        itemViewHolders = new ArrayList<>();

    }

    /**
     * Call this before setItems: each holder copies the listener when it is created, so a later
     * change does not reach rows that already exist.
     */
    public void setMenuItemListener(MenuItemListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    private int indexOfMenuItem(final MenuItem menuItem) {
        // Returns -1 when setItems has not been called or the item is not in the list; indexOf
        // compares with equals and returns the first match.
        return (items != null) ? items.indexOf(menuItem) : -1;
    }

    /**
     * Resolves an id to a position in two steps, first to the item and then to its index; -1
     * covers both an unknown id and a missing list.
     */
    private int indexOfItem(final String itemId) {
        final MenuItem menuItem   = findItemById(itemId);
        int            menuItemIndex = -1;
        if (items != null && menuItem != null) {
            menuItemIndex = items.indexOf(menuItem);
        }
        return menuItemIndex;
    }

    private MenuItem findItemById(String itemId) {
        MenuItem result = null;
        // The loop stops at the first item whose id matches and runs zero times while items is
        // null; itemId must not be null, because equals is called on it.
        for (int i = 0; items != null && i < items.size() && result == null; i++) {
            final MenuItem item = items.get(i);
            if (itemId.equals(item.getId())) {
                result = item;
            }
        }
        return result;
    }

    private void bindItem(int index) {
        // A -1 from a failed lookup is ignored, so refreshing or showing an unknown id changes
        // nothing.
        if (index != -1) {
            final MenuItem          menuItem = items.get(index);
            final BaseItemViewHolder holder   = getOrCreateViewHolder(menuItem, index);

            holder.bind(menuItem);
        }
    }


    private MenuItem getItemAt(int index) {
        // An index past the end gives null rather than an exception, which lets
        // setItemVisibilityAt probe index + 1 after the last item.
        return (items == null || items.size() <= index) ? null : items.get(index);
    }

    private BaseItemViewHolder getOrCreateViewHolder(final MenuItem menuItem, int index) {
        // An existing holder at this index is reused; otherwise a new one is created, which also
        // appends it to itemViewHolders. Indexes stay aligned because rebuildViews binds items
        // from 0 upward, so each new holder lands exactly at its item's index.
        BaseItemViewHolder holder = index < itemViewHolders.size() ? itemViewHolders.get(index) : null;
        if (holder == null) {
            holder = createViewHolder(menuItem);
            // The row is appended to the end of rootLayout, so row order follows binding order.
            rootLayout.addView(holder.getItemView());
            rootLayout.requestLayout();
            requestLayout();
        }
        return holder;
    }

    private View inflateItemLayout(int layoutId) {
        // Passing rootLayout with attachToRoot false gives the row that parent's layout params,
        // while leaving the actual adding to getOrCreateViewHolder.
        return LayoutInflater.from(getContext()).inflate(layoutId, rootLayout, false);
    }

    public void showMenu(Runnable onFinish, boolean animate) {
        // rootLayout is made visible before the rows appear, because hideMenu leaves it GONE.
        rootLayout.setVisibility(View.VISIBLE);
        if (animate) {
            // Only rows that are not GONE are revealed, so items hidden through setItemVisible
            // stay hidden.
            animationHelper.animateViews(getListOfInnerViews(), R.anim.move_up_and_reveal, View.VISIBLE, onFinish, -1L);
        } else {
            SpanUtils.setVisibility(getListOfInnerViews(), View.VISIBLE);
            if (onFinish != null) {
                onFinish.run();
            }
        }
    }

    public void scrollToTop() {
        // FOCUS_UP scrolls the ScrollView to its top edge.
        menuScroll.fullScroll(View.FOCUS_UP);
    }

    private List<View> getListOfInnerViews() {
        List<View> result = new ArrayList<>();
        for (BaseItemViewHolder holder : itemViewHolders) {
            // GONE rows are left out, so show and hide only touch rows whose items are currently
            // visible.
            if (holder.itemView.getVisibility() != GONE) {
                result.add(holder.itemView);
            }
        }
        return result;
    }

    public int getItemCount() {
        return 0;
    }

    private BaseItemViewHolder createViewHolder(MenuItem menuItem) {

        final View menuItemView = inflateItemLayout(menuItem.getLayoutId());
        // The item id is stored as the row's tag, and the click handlers read it back to tell the
        // listener which item was chosen.
        menuItemView.setTag(menuItem.getId()); // MenuItemId

        BaseItemViewHolder holder;
        // The type string picks the holder class while the item supplies the layout separately, so
        // the two must agree or the holder's view lookups throw.
        switch (menuItem.getType()) {
            case "primary":
                holder = new PrimaryRowMenuItemViewHolder(menuItemView, menuItemListener);
                break;
            case "secondary":
                holder = new SecondRowMenuItemViewHolder(menuItemView, menuItemListener);
                break;
            case "divider":
                holder = new DividerItemViewHolder(menuItemView);
                break;
            case "title_category":
                holder = new GroupTitleItemViewHolder(menuItemView);
                break;
            case "version":
                holder = new VersionInfoItemViewHolder(menuItemView);
                break;
            case "action":
                holder = new ActionItemViewHolder(menuItemView, menuItemListener);
                break;
            default:
                logger.warn("Galvador menu item type does not support. Please check available types MenuItemType. ");
                holder = null;
                break;

        }

        // Appending here, and not in getOrCreateViewHolder, is what places the holder at its
        // item's index during rebuildViews.
        this.itemViewHolders.add(holder);

        return holder;

    }

    /**
     * Use to control separators visibility
     */
    private void setItemVisibilityAt(final int index, boolean isVisible) {
        // Only a divider is changed here, so a non-divider item at that index is left alone.
        final MenuItem item = getItemAt(index);
        if (item instanceof DividerMenuItem) {
            item.setVisible(isVisible);
            bindItem(index);
        }
    }

    /**
     * Example: with items [A, Divider, B] where A has a divider, setItemVisible("A", false) hides
     * A at index 0 and then the divider at index 1, so no stray line is left behind.
     */
    public void setItemVisible(final String itemId, boolean isVisible) {
        final MenuItem item = findItemById(itemId);
        if (item != null) {
            item.setVisible(isVisible);
            final int index = indexOfMenuItem(item);
            bindItem(index);
            if (item.hasDivider()) {
                // The divider sits right after its item, because insertDividers put it there.
                setItemVisibilityAt(index + 1, isVisible);
            }
        }
    }

    public void refreshItem(final String itemId) {
        // Rebinding copies the item's current fields into its row; the item must already have been
        // changed in place, since the holder reads from that same object.
        bindItem(indexOfItem(itemId));
    }

    public void hideMenu(Runnable onFinish, boolean animate) {
        if (animate) {
            // The container is hidden only once the animation ends, so the rows stay on screen
            // while they move out.
            animationHelper.animateViews(getListOfInnerViews(), R.anim.move_up_and_disappear, INVISIBLE, () -> {
                rootLayout.setVisibility(GONE);
                onFinish.run();
            }, -1L);
        } else {
            // Rows are set INVISIBLE rather than GONE, so the GONE state that marks items hidden
            // by setItemVisible is kept, and the next showMenu reveals only the other rows.
            SpanUtils.setVisibility(getListOfInnerViews(), INVISIBLE);
            rootLayout.setVisibility(GONE);
            if (onFinish != null) {
                onFinish.run();
            }
        }
    }

    /**
     * Holds one row view and applies the item's visibility; subclasses call super.bind first and
     * then, except for the action row, fill their own views only while the item is visible.
     */
    private abstract static class BaseItemViewHolder<T extends MenuItem> {

        private View itemView;

        BaseItemViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void bind(final T groupItem) {
            // GONE rather than INVISIBLE takes the row out of the layout, so the menu closes the
            // gap.
            if (groupItem.isVisible()) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }

        public View getItemView() {
            return itemView;
        }

    }

    static final class PrimaryRowMenuItemViewHolder extends BaseItemViewHolder<PrimaryRowMenuItem> {

        @BindView(R.id.ic_primary_left)
        ImageView icLeft;
        @BindView(R.id.ic_primary_right)
        ImageView icRight;
        @BindView(R.id.primary_title)
        TextView  title;
        @BindView(R.id.primary_subtitle)
        TextView  subTitle;

        private MenuItemListener listener;

        PrimaryRowMenuItemViewHolder(View view, MenuItemListener menuItemListener) {
            super(view);

            this.listener = menuItemListener;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.primary_root)
        public void onPrimaryItemClicked() {
            if (listener != null) {
                // The id comes from the row tag set in createViewHolder; String.valueOf turns a
                // missing tag into the text "null" instead of failing.
                listener.onMenuItemSelected(String.valueOf(getItemView().getTag()));
            }
        }

        @Override
        public void bind(PrimaryRowMenuItem groupItem) {
            super.bind(groupItem);
            if (groupItem.isVisible()) {

                // A value of -1 means no icon, and the drawable already shown is then left in
                // place.
                if (groupItem.getLeftIconRes() != -1) {
                    icLeft.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(icLeft.getContext(), groupItem.getLeftIconRes()));
                }
                if (groupItem.getRightIconRes() != -1) {
                    icRight.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(icRight.getContext(), groupItem.getRightIconRes()));
                }

                title.setText(groupItem.getTitle());
                subTitle.setText(groupItem.getSubtitle());
            }
        }
    }

    static final class SecondRowMenuItemViewHolder extends BaseItemViewHolder<SecondRowMenuItem> {

        @BindView(R.id.secondary_title)
        TextView title;

        private MenuItemListener listener;

        SecondRowMenuItemViewHolder(View view, MenuItemListener menuItemListener) {
            super(view);

            this.listener = menuItemListener;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.secondary_title)
        public void onSecondaryItemClicked() {
            if (listener != null) {
                listener.onMenuItemSelected(String.valueOf(getItemView().getTag()));
            }
        }

        @Override
        public void bind(SecondRowMenuItem groupItem) {
            super.bind(groupItem);
            if (groupItem.isVisible()) {
                title.setText(groupItem.getTitle());
                // The item's icon resources go to the left and right compound drawables, where 0
                // means none; the top and bottom slots are always cleared.
                title.setCompoundDrawablesWithIntrinsicBounds(groupItem.getLeftIconRes(), 0, groupItem.getRightIconRes(), 0);
            }
        }
    }

    static final class GroupTitleItemViewHolder extends BaseItemViewHolder<GroupTitleMenuItem> {

        @BindView(R.id.nav_additional_group_header)
        TextView groupTitle;

        GroupTitleItemViewHolder(View groupHeader) {
            super(groupHeader);
            ButterKnife.bind(this, groupHeader);
        }

        @Override
        public void bind(GroupTitleMenuItem groupItem) {
            super.bind(groupItem);
            if (groupItem.isVisible()) {
                groupTitle.setText(groupItem.getTitle());
            }
        }
    }

    static final class VersionInfoItemViewHolder extends BaseItemViewHolder<VersionInfoMenuItem> {

        @BindView(R.id.nav_app_version)
        TextView version;

        VersionInfoItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(VersionInfoMenuItem groupItem) {
            super.bind(groupItem);
            if (groupItem.isVisible()) {
                // The version text is a string resource template filled with a fixed version
                // string.
                version.setText(version.getContext().getString(R.string.main_nav_app_version_template, "2.21.1"));
            }
        }
    }

    /**
     * Divider rows have no content, so the base bind, which only sets visibility, is all they use.
     */
    static final class DividerItemViewHolder extends BaseItemViewHolder<DividerMenuItem> {

        @BindView(R.id.separator)
        View divider;

        DividerItemViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    static final class ActionItemViewHolder extends BaseItemViewHolder<ActionMenuItem> {

        @BindView(R.id.menu_action)
        TextView textView;

        private MenuItemListener listener;

        ActionItemViewHolder(View view, MenuItemListener menuItemListener) {
            super(view);

            this.listener = menuItemListener;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.menu_action)
        public void onActionItemClicked() {
            if (listener != null) {
                listener.onMenuItemSelected(String.valueOf(getItemView().getTag()));
            }
        }

        @Override
        public void bind(ActionMenuItem groupItem) {
            super.bind(groupItem);
            // Unlike the other rows, the text is set even when the item is hidden.
            textView.setText(groupItem.getText());
        }
    }
}
