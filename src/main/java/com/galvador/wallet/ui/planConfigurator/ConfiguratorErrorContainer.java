/*
 * Builds an error panel inside a given container: construction wipes the container, inflates the
 * error layout into it, binds the title, message and button, and shows the container. Chained
 * setters then reveal and fill each part, and a listener set on the panel receives the button tap.
 * Each new instance replaces whatever an earlier one put in the same container.
 */
package com.galvador.wallet.ui.planConfigurator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvador.android.ui.views.TypefaceButton;
import com.galvador.wallet.R;

public class ConfiguratorErrorContainer {

    @BindView(R.id.configurator_error_button)
    TypefaceButton button;

    @BindView(R.id.configurator_error_message)
    TextView messageView;

    @BindView(R.id.configurator_error_title)
    TextView titleView;

    /**
     * Null until setListener is called, so a tap before that does nothing.
     */
    private ErrorActionListener listener;


    public ConfiguratorErrorContainer(ViewGroup container) {
        // Removing the old children first keeps repeated constructions from stacking several error
        // layouts in one container.
        container.removeAllViews();
        View.inflate(container.getContext(), R.layout.configurator_error_container, container);
        ButterKnife.bind(this, container);
        container.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.configurator_error_button)
    void onErrorButtonClick() {
        if (listener != null) {
            listener.onAction();
        }
    }

    public ConfiguratorErrorContainer setButtonText(CharSequence text) {
        // Each setter makes its view visible as well as filling it, so parts never set keep
        // whatever visibility the layout gives them.
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        return this;
    }

    public ConfiguratorErrorContainer setButtonRes(int textRes) {
        button.setVisibility(View.VISIBLE);
        button.setText(textRes);
        return this;
    }

    public ConfiguratorErrorContainer setMessageText(CharSequence text) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(text);
        return this;
    }

    public ConfiguratorErrorContainer setMessageRes(int textRes) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(textRes);
        return this;
    }

    public ConfiguratorErrorContainer setTitleRes(int titleRes) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(titleRes);
        return this;
    }

    public ConfiguratorErrorContainer setListener(ErrorActionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ErrorActionListener {
        void onAction();
    }
}
