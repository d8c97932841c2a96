/*
 * Shows an optional description and an optional action button in a fragment, both driven by its
 * arguments. When the button is set up, a tap passes the URL from the arguments to the injected
 * action handler, wrapped in click tracking calls.
 */
package com.galvador.wallet.ui.payment.addCredit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galvador.android.ui.views.TypefaceButton;
import com.galvador.android.ui.views.TypefaceTextView;
import com.galvador.wallet.R;
import com.galvador.wallet.action.ActionUrlHandler;
import com.galvador.wallet.di.FragmentComponent;
import com.galvador.wallet.ui.base.BaseFragment;

import lib.monitoring.agent.callback.MonitoringCallback;

public class PlanActionFragment extends BaseFragment {

    @BindView(R.id.plan_action_description) TypefaceTextView actionDescription;
    @BindView(R.id.plan_action_button) TypefaceButton actionButton;
    /**
     * Filled by inject(FragmentComponent); submitAction needs it to be set before the first click.
     */
    @javax.inject.Inject
    ActionUrlHandler actionHandler;

    @Override
    protected void inject(FragmentComponent injector) {
        injector.inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, the fragment keeps the layout's own text and button state.
        if (getArguments() == null) {
            return;
        }

        // The check is on the key, so a description given as an empty string still replaces the
        // layout text.
        if (getArguments().containsKey("extra_description_text")) {
            actionDescription.setText(getArguments().getString("extra_description_text"));
        }

        String actionButtonText = getArguments().getString("extra_button_text");
        final String actionUrl = getArguments().getString("extra_action_url");
        // Both the text and the URL must be non-empty. If either is missing or empty, the button
        // is left as the layout defines it, with no text or listener set.
        if (!TextUtils.isEmpty(actionButtonText) && !TextUtils.isEmpty(actionUrl)) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(actionButtonText);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // click callback tracking: enter before, exit after the handler
                    MonitoringCallback.onClickEnter(view);
                    try {
                        submitAction(actionUrl, view);
                    } finally {
                        MonitoringCallback.onClickExit();
                    }
                }
            });
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_update_plan, container, false);
    }

    private void submitAction(String url, View view) {
        actionHandler.handleUrl(url);
    }
}
