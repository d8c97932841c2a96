package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Places SDK's place search box (AutocompleteSupportFragment), which Places 6 (the
 * only Places served here) no longer has. It offers the members the store locator calls: a tap on
 * the box opens Places 6's own search screen (BasicPlaceAutocomplete) and the place chosen there
 * goes to the listener; a failed search goes to its onError.
 */
public class AutocompleteSupportFragment extends Fragment {

    private static final int REQUEST_SEARCH = 1;

    private PlaceSelectionListener listener;
    private final List<Place.Field> placeFields = new ArrayList<>();

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    public void setPlaceFields(List<Place.Field> fields) {
        placeFields.clear();
        placeFields.addAll(fields);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView box = new TextView(inflater.getContext());
        box.setHint(android.R.string.search_go);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        box.setOnClickListener(v -> startActivityForResult(
                new BasicPlaceAutocomplete.IntentBuilder().build(requireContext()), REQUEST_SEARCH));
        return box;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SEARCH || listener == null || data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onPlaceSelected(BasicPlaceAutocomplete.getPlaceFromIntent(data));
        } else if (resultCode != Activity.RESULT_CANCELED) {
            listener.onError(BasicPlaceAutocomplete.getResultStatusFromIntent(data));
        }
    }
}
