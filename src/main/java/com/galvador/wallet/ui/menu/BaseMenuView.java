package com.galvador.wallet.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.ScrollViewExt;

import java.util.ArrayList;

import animations.AnimationCallback;
import menuitems.MenuHeaderEntry;
import menumodel.MenuEntry;

/**
 * A side menu: a scrolling column of rows made from its entries. A tap on an enabled row reports
 * the row's tag; showing and hiding fade the menu in and out.
 */
public class BaseMenuView extends FrameLayout {

    private static final long FADE_MS = 250;

    /**
     * Whether a show or hide animation is running.
     */
    public static class Transition {
        private boolean running;

        public boolean isRunning() {
            return running;
        }
    }

    protected final Transition transition = new Transition();

    private final ScrollViewExt menuScroll;
    private final LinearLayout rootMenu;
    private final ArrayList<MenuEntry> items = new ArrayList<>();
    private MenuItemListener menuItemListener;

    public BaseMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuScroll = new ScrollViewExt(context, null);
        rootMenu = new LinearLayout(context);
        rootMenu.setOrientation(LinearLayout.VERTICAL);
        menuScroll.addView(rootMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menuScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void setMenuItemListener(MenuItemListener listener) {
        this.menuItemListener = listener;
    }

    public void setItems(ArrayList<MenuEntry> entries) {
        items.clear();
        items.addAll(entries);
        rootMenu.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (MenuEntry entry : items) {
            View row = inflater.inflate(entry.getLayout(), rootMenu, false);
            row.setTag(entry.getTag());
            entry.bind(row);
            if (entry.isEnabled()) {
                row.setOnClickListener(v -> {
                    if (menuItemListener != null) {
                        menuItemListener.onMenuItemSelected(entry.getTag());
                    }
                });
            }
            rootMenu.addView(row);
        }
    }

    /**
     * Redraws the row of the entry with the tag.
     */
    public void refreshItem(String tag) {
        for (int i = 0; i < items.size(); i++) {
            if (tag != null && tag.equals(items.get(i).getTag())) {
                items.get(i).bind(rootMenu.getChildAt(i));
            }
        }
    }

    public void setItemVisible(String tag, boolean visible) {
        View row = rootMenu.findViewWithTag(tag);
        if (row != null) {
            row.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Greets the user by first name in the menu's header.
     */
    public void updateFirstName(String firstName, boolean isFromCache) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof MenuHeaderEntry) {
                ((MenuHeaderEntry) items.get(i)).setTitle(firstName != null
                        ? getContext().getString(R.string.menu_greeting, firstName) : null);
                items.get(i).bind(rootMenu.getChildAt(i));
            }
        }
    }

    /**
     * Before showing: the menu starts scrolled to the top.
     */
    public void prepareShow() {
        menuScroll.scrollTo(0, 0);
    }

    /**
     * Shows the menu, faded in when animated; the callback runs at the end of the fade.
     */
    public void animateShow(AnimationCallback callback, boolean animated) {
        setVisibility(VISIBLE);
        if (!animated) {
            setAlpha(1f);
            return;
        }
        transition.running = true;
        setAlpha(0f);
        animate().alpha(1f).setDuration(FADE_MS).withEndAction(() -> {
            transition.running = false;
            if (callback != null) {
                callback.onAnimationEnd();
            }
        });
    }

    /**
     * Hides the menu, faded out when animated; the callback runs at the end of the fade.
     */
    public void animateHide(AnimationCallback callback, boolean animated) {
        if (!animated) {
            setVisibility(GONE);
            return;
        }
        transition.running = true;
        animate().alpha(0f).setDuration(FADE_MS).withEndAction(() -> {
            transition.running = false;
            setVisibility(GONE);
            if (callback != null) {
                callback.onAnimationEnd();
            }
        });
    }

    public boolean isAnimating() {
        return transition.isRunning();
    }

    public LinearLayout getRootMenu() {
        return rootMenu;
    }

    public ScrollViewExt getMenuScroll() {
        return menuScroll;
    }
}
