/*
 * RecyclerView adapter that shows each partial address in the platform's one-line list item.
 * setItems replaces the whole list and redraws it, and each bound row reports its own item to
 * whatever listener is set when the row is tapped.
 */
package addresslookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.wallet.api.model.address.AddressPartial;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The partial addresses of a look-up, one line each; a tap hands the address to the listener.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {

    private final List<AddressPartial> items = new ArrayList<>();
    private Function1<AddressPartial, Unit> listener;

    public void setOnAddressClickListener(Function1<AddressPartial, Unit> listener) {
        this.listener = listener;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list only
     * show after another setItems; a null list throws.
     */
    public void setItems(List<AddressPartial> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AddressPartial item = items.get(position);
        holder.text.setText(item.getPartialAddress());
        // The listener is read at tap time, so one set after binding still receives taps; with
        // none set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.invoke(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            // text1 is the TextView inside simple_list_item_1.
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
