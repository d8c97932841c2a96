/*
 * ButterKnife view binding shared by both image banner holders. It fills the root view, whose
 * visibility follows the image load result, and the ImageView that Picasso loads into. No click is
 * bound here, because ImageBannerHolder sets its own listener after a successful load.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment$ImageBannerHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.ImageBannerHolder target;

  public MobileTabFragment$ImageBannerHolder_ViewBinding(MobileTabFragment.ImageBannerHolder target,
      View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.item_image_banner_root_view, "field 'rootView'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_image_banner_image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MobileTabFragment.ImageBannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.imageView = null;
  }
}
