/*
 * Binds the bundle extras container, the bolton list and the title to the fragment on top of the
 * base form binding, and sends debounced title clicks to onTitleClicked. The title view is stored
 * only so unbind can detach its listener. unbind clears this fragment's fields first and then
 * releases the base binding.
 */
package com.galvador.wallet.ui.payment.bundleExtras;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormWalletFragment_ViewBinding;

public class BundleExtrasFragment_ViewBinding extends BaseFormWalletFragment_ViewBinding {

    private BundleExtrasFragment target;

    private View titleView;

    public BundleExtrasFragment_ViewBinding(final BundleExtrasFragment target, View source) {
        super(target, source);

        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.bundle_extras_container, "field 'container'", ViewGroup.class);
        target.boltonsRecyclerView = Utils.findRequiredViewAsType(source, R.id.bundle_extras_boltons, "field 'boltonsRecyclerView'", RecyclerView.class);

        // The title is bound for its click handler only; the fragment has no field for it.
        View view = Utils.findRequiredView(source, R.id.bundle_extras_title, "method 'onTitleClicked'");
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BundleExtrasFragment f = this.target;
        // Unbinding twice throws, because target is already null.
        if (f == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        f.container = null;
        f.boltonsRecyclerView = null;

        this.titleView.setOnClickListener(null);
        this.titleView = null;

        // The base binding is released last, after this class's own fields and listener.
        super.unbind();
    }
}
