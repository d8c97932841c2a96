package oa;

import android.view.View;

import com.galvador.wallet.ui.base.BaseAnalyticsActivity;

/**
 * A screen that sets up its views in {@link #setupViews()}, called once its content is set.
 */
public abstract class CoreActivity extends BaseAnalyticsActivity {

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupViews();
    }

    protected void setupViews() {
    }
}
