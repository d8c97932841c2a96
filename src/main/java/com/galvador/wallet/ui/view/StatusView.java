/*
 * Renders a status screen (progress indicator, icon, title, description and one button) from a
 * StateBuilder value. The layout is inflated into this LinearLayout and its children are bound by
 * id. showState either applies a state at once or fades the container out, applies the state when
 * the fade ends, then fades it back in. applyState stores the state, updates every child and then
 * notifies the StateChangeListener. Button taps are reported with the id of the state last
 * applied. StateBuilder is a fluent, Parcelable description of one state.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.animation.SimpleAnimationListener;
import com.galvador.wallet.ui.payment.addCredit.AddCreditState;
import com.galvador.wallet.util.PaymentOption;

/**
 * S fixes the one state type that showState, applyState and StateChangeListener all agree on, so a
 * listener receives the same subclass the caller passed in.
 */
public class StatusView<S extends StatusView.StateBuilder> extends LinearLayout {
    @BindView(R.id.status_container) View container;
    @BindView(R.id.status_progress) View progress;
    @BindView(R.id.status_icon) ImageView icon;
    @BindView(R.id.status_title) TextView title;
    @BindView(R.id.status_description) TextView description;
    @BindView(R.id.status_button) Button button;

    private ButtonClickListener buttonClickListener;
    private StateChangeListener<S> stateChangeListener;
    /**
     * Last applied state, null until applyState first runs; onButtonClick reads its id.
     */
    private S state;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * Index 0 of the StatusView styleable is read as a layout resource, defaulting to view_status,
     * so a caller can swap the layout from XML. Any layout used must contain all six bound ids,
     * because the binding looks each one up as required. The TypedArray is recycled before
     * inflating, and ButterKnife.bind must follow the inflate call or the lookups find nothing.
     */
    protected void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatusView);
        int layoutId = a.getResourceId(0, R.layout.view_status);
        a.recycle();

        // Inflating with this as parent attaches the layout's views directly under the StatusView.
        LayoutInflater.from(getContext()).inflate(layoutId, this);
        ButterKnife.bind(this);
    }

    /**
     * Reports -1 when no state has been applied yet, so listeners cannot tell that case from a
     * state whose id is -1.
     */
    @OnClick(R.id.status_button) public void onButtonClick() {
        if(buttonClickListener!=null)
            buttonClickListener.onButtonClick(state!=null ? state.getId() : -1);
    }

    public void setButtonClickListener(ButtonClickListener callback) {
        this.buttonClickListener = callback;
    }

    public void setOnStateChangeListener(StateChangeListener<S> stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * With animated set, the new state is not stored until fade_out ends, so onButtonClick during
     * the fade still reports the old state's id. The parameter is final so the anonymous listener
     * can capture it.
     */
    public void showState(final S state, boolean animated) {
        if(animated) {
            Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            fadeOut.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    applyState(state);
                    container.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
                }
            });

            container.startAnimation(fadeOut);
        } else {
            applyState(state);
        }
    }

    /**
     * state must not be null, because its getters are called without a check. An icon id of 0 or
     * less hides the icon with INVISIBLE rather than GONE, so the layout keeps its space. For
     * example, a state built only withTitleRes shows the title, hides the icon and hides the
     * progress indicator.
     */
    protected void applyState(S state) {
        this.state = state;

        if(state.getIconResId()>0) {
            icon.setVisibility(VISIBLE);
            icon.setImageResource(state.getIconResId());
        } else {
            icon.setVisibility(INVISIBLE);
        }

        progress.setVisibility(state.isProgressVisible() ? VISIBLE : INVISIBLE);

        // Title and description pass false, so they stay visible even with no text; only the
        // button disappears when its state gives nothing to show.
        bindText(title, state.getTitleResId(), state.getTitleText(), state.getTitleSpan(), false);
        bindText(description, state.getDescriptionResId(), state.getDescriptionText(), state.getDescriptionSpan(), false);
        bindText(button, state.getButtonResId(), state.getButtonText(), state.getButtonSpan(), true);

        // The listener runs after every child is updated, so it observes the view already showing
        // the new state.
        if(stateChangeListener!=null)
            stateChangeListener.onStateChanged(state);
    }

    // Resource id wins over span, span over plain text; the view is only hidden when asked to.
    private static void bindText(TextView view, int resId, String text, PaymentOption span, boolean hideWhenEmpty) {
        // Visibility is reset first because an earlier state may have hidden the button. With
        // nothing to show and hideWhenEmpty false, the view keeps the text it already had.
        view.setVisibility(VISIBLE);
        if(resId>0) {
            view.setText(resId);
        } else if(span!=null) {
            view.setText(span.getDisplayText());
        } else if (text!=null) {
            view.setText(text);
        } else if(hideWhenEmpty) {
            view.setText(null);
            view.setVisibility(INVISIBLE);
        }
    }

    public interface ButtonClickListener {
        void onButtonClick(int stateId);
    }

    public interface StateChangeListener<S extends StateBuilder> {
        void onStateChanged(S state);
    }

    /**
     * Each text slot (title, description, button) has three alternative sources: a resource id, a
     * PaymentOption span and a plain String. The private setters assign all three together, so
     * every with... call leaves exactly one source set and clears the other two. T lets a
     * subclass's with... calls return that subclass.
     */
    public static class StateBuilder<T extends StateBuilder> implements Parcelable {
        /**
         * Fixed at construction and passed back through ButtonClickListener when the button is
         * tapped.
         */
        private final int id;

        private int iconResId;
        private boolean progressVisible;

        private int titleResId;
        private String titleText;
        private PaymentOption titleSpan;

        private int descriptionResId;
        private String descriptionText;
        private PaymentOption descriptionSpan;

        private int buttonResId;
        private String buttonText;
        private PaymentOption buttonSpan;

        public StateBuilder(int id) {
            this.id = id;
        }

        /**
         * Copies every field of the AddCreditState as-is, including the case where several sources
         * for one slot are set; bindText then picks one by its precedence.
         */
        public StateBuilder(AddCreditState source) {
            id = source.getId();

            setTitle(source.getTitleResId(), source.getTitleText(), source.getTitleSpan());
            setDescription(source.getDescriptionResId(), source.getDescriptionText(), source.getDescriptionSpan());
            setButton(source.getButtonResId(), source.getButtonText(), source.getButtonSpan());

            setProgress(source.isProgressVisible());
            setIconRes(source.getIconResId());
        }

        public int getId() {
            return id;
        }

        /**
         * Writing res, text and span in one call is what makes a later with... call override any
         * earlier choice for the same slot.
         */
        private void setTitle(int res, String text, PaymentOption span) {
            titleResId = res;
            titleText = text;
            titleSpan = span;
        }

        private void setDescription(int res, String text, PaymentOption span) {
            descriptionResId = res;
            descriptionText = text;
            descriptionSpan = span;
        }

        private void setButton(int res, String text, PaymentOption span) {
            buttonResId = res;
            buttonText = text;
            buttonSpan = span;
        }

        private void setIconRes(int res) {
            iconResId = res;
        }

        private void setProgress(boolean visible) {
            progressVisible = visible;
        }

        /**
         * A resource id of 0 makes bindText skip the resource branch and, with the span null, fall
         * through to this text.
         */
        public T withTitle(String text) {
            setTitle(0, text, null);
            return self();
        }

        public T withTitleRes(int res) {
            setTitle(res, null, null);
            return self();
        }

        /**
         * A value of 0 or less makes applyState hide the icon.
         */
        public T withIconRes(int res) {
            iconResId = res;
            return self();
        }

        public T withDescriptionRes(int res) {
            setDescription(res, null, null);
            return self();
        }

        public T withDescription(String string) {
            setDescription(0, string, null);
            return self();
        }

        public T withDescriptionSpan(PaymentOption string) {
            setDescription(0, null, string);
            return self();
        }

        public T withButtonRes(int res) {
            setButton(res, null, null);
            return self();
        }

        /**
         * The fluent API only turns the progress indicator on; it stays false unless this method
         * is called.
         */
        public T withProgress() {
            progressVisible = true;
            return self();
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them, and the boolean travels
         * as an int (1 for true, 0 for false). Any new field must be added at the same position in
         * both methods.
         */
        protected StateBuilder(Parcel in) {
            this(in.readInt());

            iconResId = in.readInt();
            progressVisible = in.readInt()!=0;

            titleResId = in.readInt();
            titleText = in.readString();
            titleSpan = in.readParcelable(PaymentOption.class.getClassLoader());

            descriptionResId = in.readInt();
            descriptionText = in.readString();
            descriptionSpan = in.readParcelable(PaymentOption.class.getClassLoader());

            buttonResId = in.readInt();
            buttonText = in.readString();
            buttonSpan = in.readParcelable(PaymentOption.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);

            dest.writeInt(iconResId);
            dest.writeInt(progressVisible ? 1 : 0);

            dest.writeInt(titleResId);
            dest.writeString(titleText);
            dest.writeParcelable(titleSpan, flags);

            dest.writeInt(descriptionResId);
            dest.writeString(descriptionText);
            dest.writeParcelable(descriptionSpan, flags);

            dest.writeInt(buttonResId);
            dest.writeString(buttonText);
            dest.writeParcelable(buttonSpan, flags);
        }

        /**
         * createFromParcel always builds a plain StateBuilder, so an instance of a subclass comes
         * back from a Parcel as the base type.
         */
        public static final Creator<StateBuilder> CREATOR = new Creator<StateBuilder>() {
            @Override
            public StateBuilder createFromParcel(Parcel in) {
                return new StateBuilder(in);
            }

            @Override
            public StateBuilder[] newArray(int size) {
                return new StateBuilder[size];
            }
        };

        public int getDescriptionResId() {
            return descriptionResId;
        }

        public PaymentOption getDescriptionSpan() {
            return descriptionSpan;
        }

        public int getIconResId() {
            return iconResId;
        }

        public String getTitleText() {
            return titleText;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public PaymentOption getTitleSpan() {
            return titleSpan;
        }

        public boolean isProgressVisible() {
            return progressVisible;
        }

        public String getDescriptionText() {
            return descriptionText;
        }

        public PaymentOption getButtonSpan() {
            return buttonSpan;
        }

        public int getButtonResId() {
            return buttonResId;
        }

        public String getButtonText() {
            return buttonText;
        }

        /**
         * Unchecked cast; it holds when T names the runtime class of this, as in a subclass
         * declared as X extends StateBuilder<X>.
         */
        private T self() {
            return (T)this;
        }
    }

}
