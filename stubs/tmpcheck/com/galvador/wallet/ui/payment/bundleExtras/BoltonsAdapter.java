package com.galvador.wallet.ui.payment.bundleExtras;
// TEMPORARY compile check only (not committed)
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.galvador.wallet.ui.planConfigurator.model.Bolton;
import java.util.List;
public class BoltonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public void setItems(List<Bolton> items) {}
    public void setListener(BundleExtrasFragment.BoltonToggleListener l) {}
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) { return new RecyclerView.ViewHolder(new View(p.getContext())) {}; }
    public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {}
    public int getItemCount() { return 0; }
}
