package fh;

import android.view.View;

/**
 * What fills a selector sheet once its view exists: the bindings, the search field and the list.
 */
public interface SelectorView {

    void bindView(View view);

    void setupSearch();

    void setupRecycler(View view);
}
