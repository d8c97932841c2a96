/*
 * Vertical RecyclerView divider that swaps in the given drawable resource; if the resource
 * resolves to null, the androidx default divider from the theme stays in place.
 */
package com.galvador.wallet.ui.history.adapter.decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * A vertical list's divider drawn with a drawable resource.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int drawableRes) {
        super(context, VERTICAL);
        Drawable divider = ContextCompat.getDrawable(context, drawableRes);
        if (divider != null) {
            setDrawable(divider);
        }
    }
}
