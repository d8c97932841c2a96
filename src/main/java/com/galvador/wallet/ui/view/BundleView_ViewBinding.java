/*
 * Fills five fields of a BundleView with the image, name, expiry, units text and progress bar
 * found by id in the given source view. unbind nulls the same five fields. A missing view, or one
 * of the wrong type, makes construction throw; a second unbind throws IllegalStateException.
 */
package com.galvador.wallet.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class BundleView_ViewBinding implements Unbinder {
    private BundleView target;

    public BundleView_ViewBinding(BundleView target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.view_bundle_image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.view_bundle_name, "field 'name'", TextView.class);
        target.expiration = Utils.findRequiredViewAsType(source, R.id.view_bundle_expires, "field 'expiration'", TextView.class);
        target.units = Utils.findRequiredViewAsType(source, R.id.view_bundle_units, "field 'units'", TextView.class);
        // The 'amount' field is a ProgressBar rather than a text view, so the lookup checks for
        // that type.
        target.amount = Utils.findRequiredViewAsType(source, R.id.view_bundle_progress, "field 'amount'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BundleView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.image = null;
        target.name = null;
        target.expiration = null;
        target.units = null;
        target.amount = null;
    }
}
