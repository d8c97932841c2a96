/*
 * Binds a StoreCardView to its child views. Two text views become its title and address fields. A
 * directions view, which has no field, forwards debounced clicks to onDirectionsClick. unbind
 * clears the fields and the listener, and throws if run a second time.
 */
package com.galvador.wallet.ui.storeLocator;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class StoreCardView_ViewBinding implements Unbinder {
    private StoreCardView target;

    /**
     * The target has no field for the directions view, so only this reference lets unbind reach it
     * to remove the listener.
     */
    private View viewDirections;

    public StoreCardView_ViewBinding(final StoreCardView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.store_locator_title, "field 'title'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.store_locator_address, "field 'address'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.store_locator_directions, "method 'onDirectionsClick'");
        viewDirections = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDirectionsClick();
            }
        });
    }

    @Override
    public void unbind() {
        StoreCardView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.address = null;

        // Clearing the listener releases the card view that the anonymous listener captured.
        viewDirections.setOnClickListener(null);
        viewDirections = null;
    }
}
