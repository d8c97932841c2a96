/*
 * ButterKnife view binding for ExtrasHolder. It fills the nested RecyclerView that lists boltons
 * and makes the section title clickable, calling onTitleClicked, which opens the extras screen
 * through the presenter. unbind clears the list field and the title listener.
 */
package com.galvador.wallet.ui.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment$ExtrasHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.ExtrasHolder target;

  /**
   * The title is not a holder field, so this reference exists only to let unbind remove its
   * listener.
   */
  private View sectionTitleView;

  public MobileTabFragment$ExtrasHolder_ViewBinding(final MobileTabFragment.ExtrasHolder target,
      View source) {
    this.target = target;

    View view;
    target.boltons = Utils.findRequiredViewAsType(source, R.id.mobile_extras_boltons, "field 'boltons'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mobile_extras_section_title, "method 'onTitleClicked'");
    sectionTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTitleClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MobileTabFragment.ExtrasHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boltons = null;

    sectionTitleView.setOnClickListener(null);
    sectionTitleView = null;
  }
}
