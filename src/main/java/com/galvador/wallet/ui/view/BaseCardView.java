/*
 * Card that inflates one of two layouts into itself and exposes setters for an icon, title,
 * right-side text, icon tint and a blue delimiter. The constructor reads the BaseCardView styled
 * attributes, picks the layout, looks up the inner views and then feeds the attributes through the
 * same public setters callers use. The addView overloads depend on descriptionContainer being null
 * during inflation and set afterwards. Layouts without that container fall back to plain
 * FrameLayout adds.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.galvador.android.ui.views.TypefaceTextView;
import com.galvador.wallet.R;


/**
 * Универсальная карточка c иконкой, заголовком, текстом справа и местом для разметки
 * <p>
 * Дочерние вьюхи, добавляемые в карточку, попадают в LinearLayout с id
 * view_base_card_description_container, если он есть в лейауте
 */
public class BaseCardView extends FrameLayout {

    private ImageView iconView;
    private TypefaceTextView titleView;
    private TypefaceTextView rightTextView;
    private LinearLayout descriptionContainer;
    private View blueDelimiter;
    private boolean blueDelimiterEnabled;

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(attrs, 0);
    }

    private void initViews(AttributeSet attrs, int defStyleAttr) {
        // The plain card layout unless the styled attributes ask for the content variant.
        // Attribute indices below are positions in R.styleable.BaseCardView.
        @LayoutRes int layoutRes = R.layout.view_base_card;
        TypedArray a = null;
        if (attrs != null) {
            a = getContext().obtainStyledAttributes(
                    attrs,
                    R.styleable.BaseCardView,
                    defStyleAttr,
                    0
            );
            boolean isContent = a.getBoolean(5, false);
            if (isContent) {
                layoutRes = R.layout.view_base_card_content;
            }
        }

        // Inflating with this as root attaches through addView while descriptionContainer is still
        // null, so the inflated layout goes to the FrameLayout itself. Only after the lookups
        // below are later adds, including children declared inside the card in XML, redirected.
        View.inflate(getContext(), layoutRes, this);

        iconView = findViewById(R.id.view_base_card_icon);
        titleView = findViewById(R.id.view_base_card_title);
        blueDelimiter = findViewById(R.id.blue_delimiter);
        rightTextView = findViewById(R.id.view_base_card_right_text);
        descriptionContainer = findViewById(R.id.view_base_card_description_container);

        // Runs after the lookups because the setters write into the found views.
        applyAttributes(a);
    }

    private void applyAttributes(@Nullable TypedArray a) {
        // With no AttributeSet there is no array. The delimiter then keeps its layout visibility
        // and the flag stays false.
        if (a == null) {
            return;
        }

        String title = a.getString(4);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        String rightText = a.getString(3);
        if (!TextUtils.isEmpty(rightText)) {
            setRightText(rightText);
        }

        Drawable drawable = a.getDrawable(1);
        if (drawable != null) {
            setIconDrawable(drawable);
        }

        // -1 marks an absent color, so an opaque white tint, whose int value is also -1, is
        // treated as absent and not applied.
        int color = a.getColor(2, -1);
        if (color != -1) {
            setIconTintColor(color);
        }

        boolean blueDelimiterEnabled = a.getBoolean(0, false);
        this.blueDelimiterEnabled = blueDelimiterEnabled;
        setBlueDelimiterEnabled(blueDelimiterEnabled);
        // Recycled last, so the array must not be read after this point.
        a.recycle();
    }

    public void setBlueDelimiterEnabled(boolean show) {
        blueDelimiterEnabled = show;
        blueDelimiter.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightTextClickListener(OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    /**
     * All five overloads follow the same rule: the container is shown when the first child is
     * added and stays visible afterwards.
     */
    @Override
    public void addView(View child) {
        if (descriptionContainer == null) {
            super.addView(child);
        } else {
            if (descriptionContainer.getVisibility() != VISIBLE) {
                descriptionContainer.setVisibility(VISIBLE);
            }
            descriptionContainer.addView(child);
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (descriptionContainer == null) {
            super.addView(child, params);
        } else {
            if (descriptionContainer.getVisibility() != VISIBLE) {
                descriptionContainer.setVisibility(VISIBLE);
            }
            descriptionContainer.addView(child, params);
        }
    }

    @Override
    public void addView(View child, int index) {
        if (descriptionContainer == null) {
            super.addView(child, index);
        } else {
            if (descriptionContainer.getVisibility() != VISIBLE) {
                descriptionContainer.setVisibility(VISIBLE);
            }
            descriptionContainer.addView(child, index);
        }
    }

    @Override
    public void addView(View child, int width, int height) {
        if (descriptionContainer == null) {
            super.addView(child, width, height);
        } else {
            if (descriptionContainer.getVisibility() != VISIBLE) {
                descriptionContainer.setVisibility(VISIBLE);
            }
            descriptionContainer.addView(child, width, height);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (descriptionContainer == null) {
            super.addView(child, index, params);
        } else {
            if (descriptionContainer.getVisibility() != VISIBLE) {
                descriptionContainer.setVisibility(VISIBLE);
            }
            descriptionContainer.addView(child, index, params);
        }
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setRightText(@StringRes int textRes) {
        rightTextView.setText(textRes);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setRightTextColor(@ColorInt int textColor) {
        rightTextView.setTextColor(textColor);
    }

    /**
     * Any call, even with a null drawable, makes the icon view visible.
     */
    public void setIconDrawable(Drawable d) {
        iconView.setImageDrawable(d);
        if (iconView.getVisibility() != VISIBLE) {
            iconView.setVisibility(VISIBLE);
        }
    }

    public void setIconDrawable(@DrawableRes int iconRes) {
        setIconDrawable(ContextCompat.getDrawable(getContext(), iconRes));
    }

    /**
     * One color for every state of the icon.
     */
    public void setIconTintColor(@ColorInt int color) {
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(color));
    }

    public void setIconTintColorRes(@ColorRes int colorRes) {
        setIconTintColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
