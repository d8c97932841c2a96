/*
 * Shows countries in a sectioned list with sticky headers. Each row has a flag, a name and
 * optionally a dial code, and rows sit under headers taken from the superclass's sections. getView
 * and getHeaderView inflate a layout only when no view is recycled; otherwise they reuse the
 * holder stored in the view's tag. Header ids equal the section index, so rows in the same section
 * share one sticky header.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.wallet.R;
import com.galvador.android.utils.country.Country;

import shared.lib.core.ui.adapter.SectionedListAdapter;
import shared.lib.core.util.phone.PhoneUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CountryListAdapter extends SectionedListAdapter<Country> implements StickyListHeadersAdapter {

    /**
     * Fixed at construction; when false, each row's code text is blanked rather than the view
     * being hidden.
     */
    private final boolean showCountryCode;

    public CountryListAdapter(Context context, List<Country> items, boolean showCountryCode) {
        super(context);
        this.showCountryCode = showCountryCode;
        setItems(items);
    }

    @Override
    protected String getItemText(Country country) {
        return country.getName();
    }

    @Override
    public long getItemId(int i) {
        // Ids come from the hashCode of the country code, so they depend on the item and not its
        // position, which is what hasStableIds promises.
        return getItem(i).getCode().hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means nothing can be recycled, so a row is inflated and its new holder kept
        // in the tag. Otherwise the tag from an earlier call supplies the holder.
        if (view == null) {
            holder = new ViewHolder(view = getInflater().inflate(R.layout.item_country_selector, viewGroup, false));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Country item = getItem(i);
        String countryId = item.getCode();
        // Both branches set the text because a recycled row may still show the previous country's
        // dial code.
        if (showCountryCode) {
            String template = holder.countryCode.getResources().getString(R.string.select_country_country_code_template,
                    PhoneUtils.getDialCode(countryId));
            holder.countryCode.setText(template);
        } else {
            holder.countryCode.setText(null);
        }
        holder.countryName.setText(item.getName());
        holder.countryFlag.setImageResource(item.getFlagResId());
        return view;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder(view = getInflater().inflate(R.layout.item_country_selector_group_header, viewGroup, false));
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        // Maps the row position to its section index and shows that section's title, so every row
        // of a section yields the same header text.
        holder.headerTitle.setText(getSections()[getSectionForPosition(i)]);
        return view;
    }

    /**
     * Remember that these have to be static, postion=1 should always return
     * the same Id that is.
     */
    @Override
    public long getHeaderId(int i) {
        // headers are grouped by section, so the section index serves as the header id
        return getSectionForPosition(i);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    //region View Holder
    static class ViewHolder {
        @BindView(R.id.country_flag)
        ImageView countryFlag;

        @BindView(R.id.country_name)
        TextView countryName;

        @BindView(R.id.country_code)
        TextView countryCode;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    //endregion

    //region Header View Holder
    static class HeaderViewHolder {
        @BindView(R.id.title)
        TextView headerTitle;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    //endregion

}
