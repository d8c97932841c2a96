/*
 * The payment variant of the status view inflates its binding into itself in the constructor and
 * then calls initViews. Its overridden getters return the binding's button, container,
 * description, icon, progress and title. It also exposes the layout root, which is a ScrollView,
 * so callers can scroll the content.
 */
package com.galvador.wallet.ui.view.statusView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import qb.PaymentStatusViewBinding;

public class PaymentStatusView<S extends StatusViewBase.StatusViewModel> extends StatusViewBase<S> {

    private PaymentStatusViewBinding binding;

    public PaymentStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The binding is assigned before initViews is called; the getters below all dereference it
        // and would fail while it is null.
        binding = PaymentStatusViewBinding.inflate(inflater, this, true);
        initViews();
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

    /**
     * The binding's root view is typed as a ScrollView, so it is returned without a cast.
     */
    public ScrollView getScrollView() {
        return binding.getRoot();
    }

    @Override
    TextView getTitle() {
        return binding.title;
    }
}
