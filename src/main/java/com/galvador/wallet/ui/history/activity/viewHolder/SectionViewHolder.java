/*
 * Holds a section header row: the constructor binds the header TextView from the item view and
 * bind sets its title.
 */
package com.galvador.wallet.ui.history.activity.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.wallet.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.user_activity_header)
    TextView text;

    /**
     * Passes null to the base constructor and binds no views, so text is not set for instances
     * made this way.
     */
    protected SectionViewHolder() {
        super(null);
    }

    public SectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(String title) {
        text.setText(title);
    }
}
