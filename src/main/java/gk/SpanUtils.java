package gk;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * View, text-measuring and background helpers of the screens.
 */
public final class SpanUtils {

    /** Background colour pairs (top, bottom), one per theme index. */
    private static final int[][] THEMES = {
            {0xFF1E3A8A, 0xFF2F80ED},
            {0xFF14285F, 0xFF1E3A8A},
            {0xFF2F80ED, 0xFF56CCF2},
    };

    private SpanUtils() {
    }

    /**
     * Lines a text of the given width needs in the available width (at least one).
     */
    public static int countLines(int availableWidth, float textWidth) {
        if (availableWidth <= 0) {
            return 1;
        }
        return Math.max(1, (int) Math.ceil(textWidth / availableWidth));
    }

    public static float measureText(float textSizePx, Typeface typeface, String text) {
        Paint paint = new Paint();
        paint.setTextSize(textSizePx);
        paint.setTypeface(typeface);
        return paint.measureText(text);
    }

    /**
     * The icon beside the title of a section of banners, by the section's configured type; 0 (no
     * icon) for type 0.
     */
    public static int getIconForType(int type) {
        return type > 0 ? com.galvador.wallet.R.drawable.ic_section_promotions : 0;
    }

    /**
     * The view's frame in window coordinates; empty while it is not laid out.
     */
    public static RectF getScreenRect(Activity activity, View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * Runs the action once the view is laid out: at once when it already is, else after its next
     * layout pass.
     */
    public static void runOnLayout(View view, Runnable action) {
        if (view.isLaidOut() && !view.isLayoutRequested()) {
            action.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }

    /**
     * True while a dialog is shown over the activity.
     */
    public static boolean isUiBlocked(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The theme index of a background made by createBackground; 0 for any other drawable.
     */
    public static int getThemeIndex(Drawable background) {
        return background instanceof ThemeBackground ? ((ThemeBackground) background).theme : 0;
    }

    public static Drawable createBackground(Context context, int theme) {
        return new ThemeBackground(theme);
    }

    /**
     * Slowly shifts the background's colours while the screen is shown.
     */
    public static void startBackground(Drawable background) {
        if (background instanceof ThemeBackground) {
            ((ThemeBackground) background).start();
        }
    }

    public static void stopBackground(Drawable background) {
        if (background instanceof ThemeBackground) {
            ((ThemeBackground) background).stop();
        }
    }

    /**
     * Lets touches within `extra` pixels around the child reach it; the parent must contain it.
     */
    public static void expandTouchArea(View parent, View child, int extra) {
        parent.post(() -> {
            Rect rect = new Rect();
            child.getHitRect(rect);
            rect.inset(-extra, -extra);
            parent.setTouchDelegate(new TouchDelegate(rect, child));
        });
    }

    public static int extractBubbleState(Drawable background) {
        return getThemeIndex(background);
    }

    public static ValueAnimator getBubbleAnimation(View view) {
        Drawable background = view.getBackground();
        return background instanceof ThemeBackground ? ((ThemeBackground) background).animator : null;
    }

    public static void pauseBubbleAnimation(ValueAnimator animator) {
        if (animator != null) {
            animator.pause();
        }
    }

    public static void resumeBubbleAnimation(ValueAnimator animator) {
        if (animator != null) {
            animator.resume();
        }
    }

    public static Drawable createBubbleBackground(Activity activity, int state) {
        return createBackground(activity, state);
    }

    /**
     * A vertical gradient of a theme's colours whose angle swings while it runs.
     */
    static final class ThemeBackground extends GradientDrawable {
        final int theme;
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

        ThemeBackground(int theme) {
            super(Orientation.TOP_BOTTOM, THEMES[Math.floorMod(theme, THEMES.length)]);
            this.theme = theme;
            animator.setDuration(8000);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> setOrientation((Float) a.getAnimatedValue() < 0.5f
                    ? Orientation.TOP_BOTTOM : Orientation.TL_BR));
        }

        void start() {
            if (!animator.isStarted()) {
                animator.start();
            }
        }

        void stop() {
            animator.cancel();
        }
    }

    /**
     * Puts span on the first place where part occurs in text; nothing when part is absent.
     */
    public static void setSpan(android.text.SpannableStringBuilder text, String part, Object span) {
        int start = text.toString().indexOf(part);
        if (start >= 0) {
            text.setSpan(span, start, start + part.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * A tappable part of a text, drawn in the given colour without underline.
     */
    public static class LinkSpan extends android.text.style.ClickableSpan {

        private final int color;
        private Runnable action;
        private String url;

        public LinkSpan(int color) {
            this.color = color;
        }

        /** A link that runs the action when tapped. */
        public LinkSpan(Runnable action, int color) {
            this(color);
            this.action = action;
        }

        /** A link that opens the web page. */
        public LinkSpan(String url, int color) {
            this(color);
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (url != null) {
                widget.getContext().startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse(url)));
            }
            if (action != null) {
                action.run();
            }
        }

        @Override
        public void updateDrawState(android.text.TextPaint paint) {
            paint.setColor(color);
            paint.setUnderlineText(false);
        }
    }

    /**
     * A tappable part of a text in the given colour whose subclass says what a tap does, or that
     * opens the web page.
     */
    public static class ClickSpan extends LinkSpan {

        public ClickSpan(int color) {
            super(color);
        }

        public ClickSpan(String url, int color) {
            super(url, color);
        }

        // The German payment's links
        public ClickSpan(Runnable action, int color) {
            super(action, color);
        }
    }

    /** The SIM screens' names of setSpan. */
    public static void applySpan(android.text.SpannableStringBuilder text, String part, Object span) {
        setSpan(text, part, span);
    }

    public static void applyLink(android.text.SpannableStringBuilder text, String part, Object span) {
        setSpan(text, part, span);
    }

    /**
     * Shows or hides every view of the list.
     */
    public static void setVisibility(java.util.List<View> views, int visibility) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }
        }
    }

    /**
     * Shows a text whose link spans take taps.
     */
    public static void setText(android.widget.TextView view, CharSequence text) {
        view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        view.setText(text);
    }

    /**
     * Applies a text style resource to the view.
     */
    public static void setTextAppearance(Context context, android.widget.TextView view, int style) {
        androidx.core.widget.TextViewCompat.setTextAppearance(view, style);
    }

    /**
     * Puts the span on the first place the link text stands in the text; nothing when it is absent.
     */
    public static void setLinkSpan(android.text.SpannableStringBuilder text, String link, Object span) {
        setSpan(text, link, span);
    }

    /**
     * Shows the text followed by a link that runs the action when tapped.
     */
    public static void setLinkText(android.widget.TextView view, int textRes, int linkRes, Runnable action) {
        Context context = view.getContext();
        String link = context.getString(linkRes);
        android.text.SpannableStringBuilder text =
                new android.text.SpannableStringBuilder(context.getString(textRes)).append(' ').append(link);
        setSpan(text, link, new LinkSpan(action, view.getCurrentTextColor()));
        view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        view.setText(text);
    }

    /**
     * The text with the part from start to end in bold.
     */
    public static CharSequence highlight(String text, int start, int end) {
        android.text.SpannableString span = new android.text.SpannableString(text);
        span.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Clears the error shown on a field (on its TextInputLayout when it has one) as soon as the
     * user types into it.
     */
    public static class FieldListener extends com.galvador.android.ui.views.SimpleTextWatcher {
        private android.widget.EditText field;

        public void attach(android.widget.EditText field) {
            this.field = field;
            field.addTextChangedListener(this);
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            setFieldError(field, null);
        }
    }

    /**
     * The watcher of the legacy sign-up's password field (see FieldTextUtils.addWatcher).
     */
    public static class InputWatcher extends FieldListener {
    }

    /**
     * Shows the error on the field (on its TextInputLayout when it has one) and scrolls the form
     * to it.
     */
    public static void showFieldError(com.galvador.android.ui.form.FormView formView, android.widget.EditText field, int messageRes) {
        setFieldError(field, field.getContext().getString(messageRes));
        field.requestFocus();
        if (formView != null) {
            core.android.lib.util.FieldTextUtils.scrollToView(formView.getScrollView(), field);
        }
    }

    private static void setFieldError(android.widget.EditText field, String message) {
        for (android.view.ViewParent parent = field.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof com.google.android.material.textfield.TextInputLayout) {
                ((com.google.android.material.textfield.TextInputLayout) parent).setError(message);
                return;
            }
        }
        field.setError(message);
    }

    /**
     * Sets the view's bottom margin (when its layout has margins).
     */
    public static void setBottomMargin(View view, int bottomMargin) {
        if (view.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = bottomMargin;
            view.requestLayout();
        }
    }

    /**
     * Enables or disables each of the views.
     */
    public static void setViewsEnabled(boolean enabled, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    // The account screens' names.

    public static void setClickableText(android.widget.TextView view, int textRes, int linkRes, Runnable action) {
        setLinkText(view, textRes, linkRes, action);
    }

    public static void setClickableSpan(android.widget.TextView view, int textRes, int linkRes, Runnable action) {
        setLinkText(view, textRes, linkRes, action);
    }

    public static void applyLinkSpan(android.text.SpannableStringBuilder text, String part, Object span) {
        setSpan(text, part, span);
    }

    public static void setLink(android.text.SpannableStringBuilder text, String part, Object span) {
        setSpan(text, part, span);
    }

    /**
     * A link that runs the action.
     */
    public static class ClickableLinkSpan extends LinkSpan {
        public ClickableLinkSpan(Runnable action, int color) {
            super(action, color);
        }
    }

    /**
     * Keeps spaces out of a password as it is typed.
     */
    public static class PasswordInputFilter implements android.text.InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (!Character.isWhitespace(source.charAt(i))) {
                    kept.append(source.charAt(i));
                }
            }
            return kept.length() == end - start ? null : kept;
        }
    }

    /**
     * Shows the text, or hides the view when there is none.
     */
    public static void setTextOrGone(android.widget.TextView view, CharSequence text) {
        if (android.text.TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Runs the action once the view has been laid out (at once when it already is).
     */
    public static void whenLaidOut(View view, Runnable action) {
        if (view.isLaidOut() && view.getHeight() > 0) {
            action.run();
        } else {
            runOnLayout(view, action);
        }
    }

    /**
     * The height of the status bar in pixels (0 when the system has none).
     */
    public static int statusBarHeight(Activity activity) {
        int res = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return res > 0 ? activity.getResources().getDimensionPixelSize(res) : 0;
    }

    /**
     * Hides the first view and shows the second in its place.
     */
    public static void switchViews(View hidden, View shown) {
        hide(hidden);
        show(shown);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Scrolls the scroll view so that the offset is at its top.
     */
    public static void scrollTo(android.widget.ScrollView scrollView, int offset) {
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, Math.max(0, offset));
        }
    }

    // Report a problem

    /**
     * Puts the label on the field's text input layout (the hint while it is empty) and the hint
     * as its placeholder; a field outside such a layout shows the hint.
     */
    public static void setLabelAndHint(android.widget.EditText input, int label, int hint) {
        for (android.view.ViewParent p = input.getParent(); p != null; p = p.getParent()) {
            if (p instanceof com.google.android.material.textfield.TextInputLayout) {
                ((com.google.android.material.textfield.TextInputLayout) p).setHint(label);
                ((com.google.android.material.textfield.TextInputLayout) p).setPlaceholderText(input.getContext().getString(hint));
                return;
            }
        }
        input.setHint(hint);
    }

    /**
     * The string resource with the value filled in, the value in the colour given.
     */
    public static CharSequence highlight(Context context, int textRes, String value, int colorRes) {
        String text = context.getString(textRes, value);
        android.text.SpannableString span = new android.text.SpannableString(text);
        int start = text.indexOf(value);
        if (start >= 0) {
            span.setSpan(new android.text.style.ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, colorRes)),
                    start, start + value.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
