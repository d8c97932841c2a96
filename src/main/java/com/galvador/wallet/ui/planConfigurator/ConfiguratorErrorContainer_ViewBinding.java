/*
 * Binds the error panel's title, message and button views into a ConfiguratorErrorContainer and
 * forwards debounced button taps to its onErrorButtonClick. That method in turn calls the panel's
 * listener if one is set. This is a standalone Unbinder with no base binding, so unbind only nulls
 * the three fields, removes the button listener, and throws if it has already run.
 */
package com.galvador.wallet.ui.planConfigurator;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.TypefaceButton;
import com.galvador.wallet.R;

public class ConfiguratorErrorContainer_ViewBinding implements Unbinder {
    private ConfiguratorErrorContainer target;

    private View buttonView;

    public ConfiguratorErrorContainer_ViewBinding(final ConfiguratorErrorContainer target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.configurator_error_title, "field 'titleView'", TextView.class);
        target.messageView = Utils.findRequiredViewAsType(source, R.id.configurator_error_message, "field 'messageView'", TextView.class);
        View view;
        // The button is fetched once as a plain view, then cast for the field and reused for the
        // listener, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.configurator_error_button, "field 'button' and method 'onErrorButtonClick'");
        target.button = Utils.castView(view, R.id.configurator_error_button, "field 'button'", TypefaceButton.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onErrorButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        ConfiguratorErrorContainer target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.titleView = null;
        target.messageView = null;
        target.button = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
