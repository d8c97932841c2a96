/*
 * Dark full-screen overlay that highlights one area of the screen with a title, a message and two
 * actions. The caller passes string resource ids plus the anchor's top offset and height.
 * onCreateDialog sets the content, binds the views, fills the text and sizes the hole container
 * around the anchor. Tapping activate or the hole area notifies a parent fragment that implements
 * HighlightListener and then dismisses; not now just dismisses.
 */
package com.galvador.wallet.ui.payment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvador.wallet.R;

public class AutoTopUpHighlightDialogFragment extends DialogFragment {

  private static final String ARG_TITLE_RES = "arg.title";
  private static final String ARG_MESSAGE_RES = "arg.message";
  private static final String ARG_ANCHOR_TOP = "arg.anchor.top";
  private static final String ARG_ANCHOR_HEIGHT = "arg.anchor.height";

  @BindView(R.id.title) TextView title;
  @BindView(R.id.message) TextView message;
  @BindView(R.id.hole_container) View holeContainer;

  public AutoTopUpHighlightDialogFragment() {
    setStyle(STYLE_NORMAL, R.style.StatusDialogTheme_FullScreen_Dark);
  }

  /**
   * Grows the hole by the default padding above and below the anchor, so the highlighted area has
   * a margin around it.
   */
  private void applyHoleLayout() {
    int padding = getResources().getDimensionPixelSize(R.dimen.default_padding);

    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holeContainer.getLayoutParams();
    // Example: with anchorTop 400, anchorHeight 120 and a padding of 16 px, the hole starts at 384
    // and is 120 + 32 = 152 tall.
    lp.topMargin = getArguments().getInt(ARG_ANCHOR_TOP) - padding;
    lp.height = getArguments().getInt(ARG_ANCHOR_HEIGHT) + (2 * padding);
    holeContainer.setLayoutParams(lp);
  }

  public static AutoTopUpHighlightDialogFragment newInstance(
      int titleRes, int messageRes, int anchorTop, int anchorHeight) {
    Bundle args = new Bundle();
    args.putInt(ARG_TITLE_RES, titleRes);
    args.putInt(ARG_MESSAGE_RES, messageRes);
    args.putInt(ARG_ANCHOR_TOP, anchorTop);
    args.putInt(ARG_ANCHOR_HEIGHT, anchorHeight);

    AutoTopUpHighlightDialogFragment f = new AutoTopUpHighlightDialogFragment();
    f.setArguments(args);
    return f;
  }

  @OnClick({R.id.activate, R.id.hole_active_area})
  public void onActivateClick() {
    // Only a parent fragment is checked, not the activity; without a listening parent the dialog
    // just closes.
    if (getParentFragment() instanceof HighlightListener) {
      ((HighlightListener) getParentFragment()).onActivateClick();
    }

    dismiss();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setContentView(R.layout.popup_auto_top_up_highlight);
    // Binding targets the dialog because the content was set on it directly, not returned as a
    // view; the fields are ready for the lines below.
    ButterKnife.bind(this, dialog);

    title.setText(getArguments().getInt(ARG_TITLE_RES));
    message.setText(getArguments().getInt(ARG_MESSAGE_RES));

    applyHoleLayout();

    return dialog;
  }

  @OnClick(R.id.not_now)
  public void onNotNowClick() {
    dismiss();
  }

  public interface HighlightListener {
    void onActivateClick();
  }
}
