/*
 * Groups a list's items into runs by the upper-cased first character of each item's text and
 * answers the fast-scroll SectionIndexer queries from those runs. setItems copies the list and, in
 * one pass, builds the section names, each section's first position and each position's section,
 * then notifies observers. Subclasses supply the text through getItemText and build rows with
 * getInflater. Sections follow the order the items are given in, so a letter that comes back after
 * another letter starts a new section.
 */
package shared.lib.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A list adapter whose items fall into sections by the first letter of their text, for fast
 * scrolling and sticky headers. Items are shown in the order they are given.
 */
public abstract class SectionedListAdapter<T> extends BaseAdapter implements SectionIndexer {

    private final LayoutInflater inflater;
    private List<T> items = Collections.emptyList();
    private String[] sections = new String[0];
    /**
     * Holds the section index of each item position and always has the same length as items.
     */
    private int[] sectionOfPosition = new int[0];
    /**
     * Holds the first position of each section, indexed in step with sections.
     */
    private final List<Integer> sectionStarts = new ArrayList<>();

    protected SectionedListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected abstract String getItemText(T item);

    public void setItems(List<T> items) {
        // The copy keeps the section arrays in step with the items even if the caller's list
        // changes later; null gives an empty list.
        this.items = items != null ? new ArrayList<>(items) : Collections.emptyList();
        List<String> names = new ArrayList<>();
        sectionStarts.clear();
        sectionOfPosition = new int[this.items.size()];
        for (int i = 0; i < this.items.size(); i++) {
            String text = getItemText(this.items.get(i));
            // Null or empty text falls under "#". With an English default locale, for example,
            // "apple" gives "A".
            String section = text == null || text.isEmpty() ? "#" : text.substring(0, 1).toUpperCase(Locale.getDefault());
            // A new section starts only when the letter differs from the previous item's. For
            // example, the texts Ann, Bob, Amy give sections A, B, A with starts 0, 1, 2.
            if (names.isEmpty() || !names.get(names.size() - 1).equals(section)) {
                names.add(section);
                sectionStarts.add(i);
            }
            sectionOfPosition[i] = names.size() - 1;
        }
        sections = names.toArray(new String[0]);
        notifyDataSetChanged();
    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever setItems reorders the items.
        return position;
    }

    @Override
    public String[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        // With no items there are no sections, and every section maps to position 0.
        if (sectionStarts.isEmpty()) {
            return 0;
        }
        // Clamps out-of-range section indexes to the first or last section instead of throwing.
        return sectionStarts.get(Math.max(0, Math.min(section, sectionStarts.size() - 1)));
    }

    @Override
    public int getSectionForPosition(int position) {
        if (sectionOfPosition.length == 0) {
            return 0;
        }
        // Clamps the position the same way; for example, position 10 with 3 items reads item 2's
        // section.
        return sectionOfPosition[Math.max(0, Math.min(position, sectionOfPosition.length - 1))];
    }
}
