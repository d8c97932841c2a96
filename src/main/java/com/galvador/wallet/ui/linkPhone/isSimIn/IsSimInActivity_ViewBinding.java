/*
 * Routes three answer buttons on the is-SIM-in screen to the activity's onYesClick, onNoClick and
 * onNoSimClick through debounced listeners, after the base class binds its part. No activity
 * fields are set. The binding only keeps the three views so that unbind can detach their
 * listeners, null them and then call the base unbind.
 */
package com.galvador.wallet.ui.linkPhone.isSimIn;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class IsSimInActivity_ViewBinding extends BaseFormActivity_ViewBinding {
    private IsSimInActivity target;
    private View yesView;
    private View noView;
    private View noSimView;

    public IsSimInActivity_ViewBinding(IsSimInActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.is_sim_in_yes, "method 'onYesClick'");
        yesView = view;
        // The debouncing listener ignores further taps until the main thread has handled the first
        // one, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.is_sim_in_no, "method 'onNoClick'");
        noView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.is_sim_in_no_sim, "method 'onNoSimClick'");
        noSimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoSimClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The field doubles as the guard: once it is nulled, any later unbind call throws instead
        // of touching the already cleared views.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            yesView.setOnClickListener(null);
            yesView = null;
            noView.setOnClickListener(null);
            noView = null;
            noSimView.setOnClickListener(null);
            noSimView = null;
            super.unbind();
            return;
        }
    }
}
