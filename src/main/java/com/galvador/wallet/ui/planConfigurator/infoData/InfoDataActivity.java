/*
 * Shows an HTML text and an optional toolbar title passed in the launch intent, with each link in
 * the text opened through the injected UrlOpener. Views are inflated in onCreate and filled in
 * setupViews, and a launch without extras closes the screen.
 */
package com.galvador.wallet.ui.planConfigurator.infoData;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;

import com.galvador.wallet.R;

import gk.SpanUtils;

import qb.InfoDataBinding;

import zb.UrlOpener;

public class InfoDataActivity extends oa.CoreActivity {
    private InfoDataBinding binding;
    @javax.inject.Inject
    UrlOpener presenter;

    @Override
    protected void inject(com.galvador.wallet.di.ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Parses the HTML, then lays a click span in the link color over the range of each URL span,
     * so a tap hands that span's URL to presenter.open. Text without links comes back with no
     * spans added.
     */
    private CharSequence linkify(String textStr) {
        int linkColor = androidx.core.content.ContextCompat.getColor(this, R.color.text_link);
        Spannable ss = (Spannable) Html.fromHtml(textStr);
        URLSpan[] urls = ss.getSpans(0, ss.length(), URLSpan.class);
        for(final URLSpan span : urls) {
            SpanUtils.ClickSpan clickable = new SpanUtils.ClickSpan(linkColor) {
                @Override
                public void onClick(View widget) {
                    presenter.open(span.getURL());
                }
            };
            int start = ss.getSpanStart(span);
            int end = ss.getSpanEnd(span);
            ss.setSpan(clickable, start, end, 0);
        }
        return ss;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Needed so that taps on the click spans reach their onClick.
        binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Clears only the underline paint flag and keeps every other flag.
        binding.contentText.setPaintFlags(binding.contentText.getPaintFlags() & ~ Paint.UNDERLINE_TEXT_FLAG);

        // Missing extras close the screen. Extras that lack the title key or the HTML key leave
        // that part unchanged.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("info.data.content.title")) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(getIntent().getExtras().getString("info.data.content.title"));
                }
            }
            if (getIntent().getExtras().containsKey("info.data.content.html")) {
                binding.contentText.setText(linkify(getIntent().getExtras().getString("info.data.content.html")));
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfoDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
