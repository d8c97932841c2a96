package com.galvador.wallet.ui.history.activity.viewHolder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Holder for a section header's text view.
 */
public class SectionViewHolder extends RecyclerView.ViewHolder {
    @BindView
    TextView text;

    protected SectionViewHolder() {
        super(null);
    }
}
