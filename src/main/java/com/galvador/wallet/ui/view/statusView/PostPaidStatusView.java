/*
 * The post-paid variant of the status view inflates its binding into itself in the constructor and
 * then calls initViews. Its getters return the matching views from that binding for the base
 * class.
 */
package com.galvador.wallet.ui.view.statusView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import qb.PostPaidStatusViewBinding;

public class PostPaidStatusView<S extends StatusViewBase.StatusViewModel> extends StatusViewBase<S> {

    private PostPaidStatusViewBinding binding;

    public PostPaidStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostPaidStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
        // initViews is called here rather than inside inflateLayout, but still only after binding
        // is set, which every getter below depends on.
        initViews();
    }

    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this with attach set to true adds the inflated layout as a child of this view.
        binding = PostPaidStatusViewBinding.inflate(inflater, this, true);
    }


    @Override
    Button getButton() {
        return binding.button;
    }

    @Override
    View getContainer() {
        return binding.container;
    }

    @Override
    TextView getDescription() {
        return binding.description;
    }

    @Override
    ImageView getIcon() {
        return binding.icon;
    }

    @Override
    View getProgress() {
        return binding.progress;
    }


    @Override
    TextView getTitle() {
        return binding.title;
    }
}
