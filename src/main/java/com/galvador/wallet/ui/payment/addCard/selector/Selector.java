/*
 * A searchable bottom-sheet picker. Its items are kept sorted case-insensitively by trimmed text,
 * shown in a vertical RecyclerView, narrowed by substring search, and passed to a listener when
 * tapped. A Builder supplies the host activity, items and listener, and bindTrigger makes a view
 * open the sheet on click. show creates a SelectorBottomSheet with this object as its callbacks,
 * so the sheet drives bindView, setupSearch and setupRecycler. bindView must come first, since the
 * other two use the binding it creates. The selector also observes the host's lifecycle and closes
 * the sheet when the host stops.
 */
package com.galvador.wallet.ui.payment.addCard.selector;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvador.android.ui.views.SimpleTextWatcher;

import fh.SelectorBottomSheet;
import fh.SelectorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qb.SelectorBinding;

import sa.ClickTracker;

import ua.Logger2;

public class Selector implements SelectorView, LifecycleObserver {
    static {
        Logger2.getLogger(Selector.class.getSimpleName(), false);
    }

    public interface OnItemSelectedListener {
        void onSelected(SelectorItem item);
    }

    private SelectorAdapter adapter;
    private AppCompatActivity host;
    /**
     * Master list, always kept sorted; filter reads from it and never changes it.
     */
    private List<SelectorItem> items = new ArrayList<>();
    /**
     * Created in setupRecycler and shared by reference with the adapter, so filter refills it in
     * place rather than replacing it, keeping the adapter's view current.
     */
    private List<SelectorItem> filteredItems;

    private SelectorBinding binding;
    private OnItemSelectedListener listener;
    private SelectorBottomSheet sheet;
    private String hint;
    private boolean searchEnabled = true;

    public void setItems(List<SelectorItem> data) {
        // Copying first keeps this correct when the argument is this selector's own list;
        // otherwise clear would empty the source before addAll.
        List<SelectorItem> copy = new ArrayList<>(data);
        items.clear();
        items.addAll(copy);
        sortItems(items);
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void bindTrigger(View trigger) {
        trigger.setOnClickListener(this::onTriggerClicked);
    }

    public void show(AppCompatActivity host) {
        // Refuses to open an empty picker with an IllegalArgumentException.
        if (items == null || items.isEmpty()) {
            throw new IllegalArgumentException("no data");
        }

        sheet = new SelectorBottomSheet();
        sheet.setCallbacks(this);
        // The tag is "dlg:selector" unless another was passed through the two-argument
        // constructor.
        sheet.show(host.getSupportFragmentManager(), dialogTag);

        // Observing the host makes onStopEvent dismiss the sheet once the host reaches ON_STOP.
        host.getLifecycle().addObserver(this);
    }

    @Override
    public void setupSearch() {
        // With search disabled the field is hidden instead, so the list stays unfiltered.
        if (searchEnabled) {
            binding.searchField.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    filter(s.toString());
                }
            });
            binding.searchField.setOnEditorActionListener(this::onSearchEditorAction);
        } else {
            binding.searchField.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindView(View view) {
        binding = SelectorBinding.bind(view);
        binding.searchField.setHint(hint);
    }

    @Override
    public void setupRecycler(View view) {
        filteredItems = new ArrayList<>();
        // A snapshot of items taken when the list is built; a later setItems doesn't show until
        // the sheet is set up again.
        filteredItems.addAll(items);
        adapter = new SelectorAdapter(filteredItems, this::onItemSelected);

        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStopEvent() {
        dismiss();
    }

    public void dismiss() {
        // The null check lets dismiss run before show or twice in a row; clearing the field drops
        // the closed sheet.
        if (sheet != null) {
            sheet.dismiss();
        }
        sheet = null;
    }

    private void filter(String query) {
        filteredItems.clear();
        for (SelectorItem item : items) {
            // Case-insensitive substring match: query "an" keeps "Banana" and "ANT". An empty
            // query matches every item and restores the full list.
            boolean matched = item.getText().toLowerCase().contains(query.toLowerCase());
            if (matched) {
                filteredItems.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    // sort by name
    private void sortItems(List<SelectorItem> items) {
        Collections.sort(items, Selector::compareByName);
    }

    private boolean onSearchEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        ClickTracker.track(binding.searchField);
        // Returning true tells the TextView the editor action was handled, so only the click is
        // tracked.
        return true;
    }

    private void onTriggerClicked(View v) {
        show(host);
    }

    private void onItemSelected(SelectorItem item) {
        // With no listener a tap does nothing and the sheet stays open.
        if (listener != null) {
            listener.onSelected(item);
            dismiss();
        }
    }

    private String dialogTag = "dlg:selector";

    private Selector() {}

    public Selector(Builder builder) {
        if (builder.listener != null) {
            listener = builder.listener;
        }

        host = builder.host;
        searchEnabled = builder.searchEnabled;
        // The builder's list is kept by reference and sorted in place, so the caller's list is
        // reordered too.
        items = builder.items;
        sortItems(items);
    }

    public Selector(Builder builder, String dialogTag) {
        this(builder);
        this.dialogTag = dialogTag;
    }

    private static int compareByName(SelectorItem item1, SelectorItem item2) {
        // Trimming before a case-insensitive compare lets " Beta" sort after "alpha", where the
        // leading space would otherwise put it first.
        return item1.getText().trim().compareToIgnoreCase(item2.getText().trim());
    }

    /**
     * build(dialogTag) is its only way to create a Selector, so every instance gets an explicit
     * dialog tag.
     */
    public static class Builder {
        private OnItemSelectedListener listener;
        private List<SelectorItem> items;
        private AppCompatActivity host;

        private boolean searchEnabled = true;

        public Selector build(String dialogTag) {
            return new Selector(this, dialogTag);
        }

        public Builder setListener(OnItemSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setItems(List<SelectorItem> data) {
            this.items = data;
            return this;
        }

        public Builder setHost(AppCompatActivity activity) {
            this.host = activity;
            return this;
        }
    }
}
