/*
 * Card that shows a tapped map marker's title and snippet, with a directions button. setMarker
 * stores the marker's position, and the button passes it to the navigator of the hosting
 * BaseAnalyticsActivity, so the card must live in such an activity's context.
 */
package com.galvador.wallet.ui.storeLocator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.maps.model.LatLng;

import com.galvador.wallet.ui.base.BaseAnalyticsActivity;

import databinding.ViewStoreCardBinding;

import com.google.android.gms.maps.model.Marker;

public class StoreCardView extends CardView {

    private ViewStoreCardBinding binding;
    private LatLng position;

    public StoreCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout attached to this card, so its content becomes the card's children.
        binding = ViewStoreCardBinding.inflate(LayoutInflater.from(context), this, true);
        binding.directionsButton.setOnClickListener(this::onMapButtonClick);
    }

    private void onMapButtonClick(View view) {
        // Position is null until setMarker runs, so a tap before then does nothing.
        if (position != null) {
            ((BaseAnalyticsActivity) getContext()).getNavigator().openDirections(position.latitude, position.longitude);
        }
    }

    public void setMarker(Marker marker) {
        binding.storeName.setText(marker.getTitle());
        binding.storeAddress.setText(marker.getSnippet());
        position = marker.getPosition();
    }
}
