/*
 * Shows a full-screen dark dialog that draws a frame around one on-screen button, with optional
 * description, action and close texts, and reports the user's choice to a listener. Callers use
 * Builder, which packs the button type, its area and the texts into the fragment arguments.
 * onCreateDialog binds the layout's views, then applyArguments sizes and places the frame from
 * those arguments. Each event (show, frame tap, action, close, dismiss) looks the listener up
 * again and does nothing when none is found.
 */
package com.galvador.wallet.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvador.android.ui.views.TypefaceButton;
import com.galvador.wallet.R;
import com.galvador.wallet.util.ValueChecker;
import com.galvador.wallet.ui.view.RoundRectHoleView;

public class AddCreditHighlightDialogFragment extends DialogFragment {

    @BindView(R.id.highlight)
    RoundRectHoleView highlight;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.action)
    TypefaceButton action;
    @BindView(R.id.close)
    TypefaceButton close;

    /**
     * Style 0 is DialogFragment.STYLE_NORMAL. All settings travel in the arguments Bundle because
     * the framework recreates fragments through this no-argument constructor and keeps their
     * arguments.
     */
    public AddCreditHighlightDialogFragment() {
        setStyle(0, R.style.StatusDialogTheme_FullScreen_Dark);
    }

    /**
     * The parent fragment wins when both it and the activity implement HighlightDialogListener.
     * Returns null when neither does.
     */
    private HighlightDialogListener findListener() {
        // Let's try and find dialog listener
        HighlightDialogListener listener = null;
        if (getParentFragment() instanceof HighlightDialogListener) {
            listener = (HighlightDialogListener) getParentFragment();
        } else if (getActivity() instanceof HighlightDialogListener) {
            listener = (HighlightDialogListener) getActivity();
        }
        return listener;
    }

    /**
     * Must run after the views are bound, since it writes to them. An absent text key leaves its
     * view as the layout set it. A missing area, or no arguments at all, throws
     * IllegalArgumentException. A missing type reads as 0 from getInt.
     */
    private void applyArguments() {
        if (getArguments() == null) {
            throw new IllegalArgumentException("arguments must not be null");
        }
        if (getArguments().containsKey("arg.description")) {
            description.setText(getArguments().getCharSequence("arg.description"));
            description.setVisibility(View.VISIBLE);
        }
        if (getArguments().containsKey("arg.button.action")) {
            action.setText(getArguments().getCharSequence("arg.button.action"));
            action.setVisibility(View.VISIBLE);
        }
        if (getArguments().containsKey("arg.button.cancel")) {
            close.setText(getArguments().getCharSequence("arg.button.cancel"));
        }
        int type = ValueChecker.checkValue(getArguments().getInt("arg.button.type"), 0, new int[]{0, 1});
        RectF area = getArguments().getParcelable("arg.button.area");
        if (area == null) {
            throw new IllegalArgumentException("area must not be null");
        }
        // The cast needs the highlight's parent to supply margin layout params; the margins
        // position the frame from the area's left and top.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) highlight.getLayoutParams();
        if (type == 0) {
            float h = getResources().getDimensionPixelSize(R.dimen.round_button_highlight_padding);
            // Round case: a square whose side is the area's smaller side plus the padding, centred
            // on the area. For example, a 100x60 area at left 20, top 40 with padding 16 gives
            // size 76, thickness 8, top margin 40 - (76 - 60) / 2 = 32 and left margin 20 - (76 -
            // 100) / 2 = 32, with radius 38.
            float size = Math.min(area.width(), area.height()) + h;
            highlight.setFrameThickness(h / 2);
            layoutParams.topMargin = (int) (area.top - (size - area.height()) / 2);
            layoutParams.leftMargin = (int) (area.left - (size - area.width()) / 2);
            layoutParams.width = layoutParams.height = (int) size;
            highlight.setRadius(size / 2);
        } else {
            // Rectangular case: the frame grows the area by the padding on every side. With
            // padding 8 and the same 100x60 area at (20, 40), the margins become top 32 and left
            // 12, and the frame measures 116x76 with thickness 8.
            int h = getResources().getDimensionPixelSize(R.dimen.rect_button_highlight_padding);
            layoutParams.topMargin = (int) (area.top - h);
            layoutParams.leftMargin = (int) (area.left - h);
            layoutParams.height = (int) (area.height() + 2 * h);
            layoutParams.width = (int) (area.width() + 2 * h);
            highlight.setFrameThickness(h);
        }
        highlight.setLayoutParams(layoutParams);
    }

    /**
     * Confirms to the listener, then dismisses. The dismissal reaches onDismiss, so
     * onHighlightDismiss follows as well; the frame tap and the close button below do the same
     * with the neutral and cancel callbacks.
     */
    @OnClick(R.id.action)
    public void onAction() {
        // Let's try and find dialog listener
        HighlightDialogListener listener = findListener();
        if (listener != null) {
            listener.onHighlightConfirm(this);
        }
        dismiss();
    }

    @OnClick(R.id.highlight)
    public void onActivateClick() {
        // Let's try and find dialog listener
        HighlightDialogListener listener = findListener();
        if (listener != null) {
            listener.onHighlightNeutral(this);
        }
        dismiss();
    }

    @OnClick(R.id.close)
    public void onClose() {
        // Let's try and find dialog listener
        HighlightDialogListener listener = findListener();
        if (listener != null) {
            listener.onHighlightCancel(this);
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Content must be set before ButterKnife.bind looks the views up in the dialog. Binding
        // must precede applyArguments, whose view fields are null until then.
        dialog.setContentView(R.layout.popup_top_up_highlight);
        ButterKnife.bind(this, dialog);
        applyArguments();
        dialog.setOnShowListener(di -> {
            // Let's try and find dialog listener
            HighlightDialogListener listener = findListener();
            if (listener != null) {
                listener.onHighlightAltAction(this);
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Let's try and find dialog listener
        HighlightDialogListener listener = findListener();
        if (listener != null) {
            listener.onHighlightDismiss(this);
        }
    }

    /**
     * type and area are required by the constructor and are always written to the arguments. Null
     * texts are left out, so applyArguments skips them. A null area is stored as null, which makes
     * applyArguments throw.
     */
    public static class Builder {

        private CharSequence description;
        private CharSequence actionText;
        private CharSequence cancelText;
        private RectF area;
        private int type;

        public Builder(int type, RectF area) {
            this.type = type;
            this.area = area;
        }

        public AddCreditHighlightDialogFragment.Builder setActionText(CharSequence actionText) {
            this.actionText = actionText;
            return this;
        }

        public AddCreditHighlightDialogFragment.Builder setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public AddCreditHighlightDialogFragment.Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public AddCreditHighlightDialogFragment build() {
            Bundle args = new Bundle();
            args.putInt("arg.button.type", type);
            args.putParcelable("arg.button.area", area);
            if (description != null) {
                args.putCharSequence("arg.description", description);
            }
            if (actionText != null) {
                args.putCharSequence("arg.button.action", actionText);
            }
            if (cancelText != null) {
                args.putCharSequence("arg.button.cancel", cancelText);
            }
            AddCreditHighlightDialogFragment dialogFragment = new AddCreditHighlightDialogFragment();
            dialogFragment.setArguments(args);
            return dialogFragment;
        }
    }
}
