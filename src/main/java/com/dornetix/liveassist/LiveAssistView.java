/*
 * Hosts the chat web view and connects it to the shared LiveAssistEventListener. Construction
 * inflates the live_assist layout, registers the activity tracker when given an Activity context,
 * initialises the listener with this view, and then reads the XML attributes; when both an account
 * id and sections are set, a session is built and loaded at once. setChatSession does the same for
 * a session given in code and drops the default notification handler if the session opts out. As
 * the Showable, show() asks the user whether to continue or end co-browsing.
 */
package com.dornetix.liveassist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.Arrays;

import com.mivotor.assist.sdk.core.f_2;
import com.galvador.wallet.R;

public class LiveAssistView extends FrameLayout implements LiveAssistEventListener.Showable {
    LiveAssistWebView webView;
    LiveAssistEventListener eventListener;
    static String TAG = "LiveAssistView";
    private AlertDialog dialog;
    private ChatSession chatSession;

    public LiveAssistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initialize must come first, since applyChatSession uses the webView and eventListener it
        // sets.
        initialize(context);
        readAttributes(attrs, 0);
    }

    protected void initialize(Context context) {
        ActivityTracker tracker = ActivityTracker.getInstance();

        if (context instanceof Activity) {
            Log.d(TAG, "Registering Activity Lifecycle Listener using Activity/Context");
            // Only an Activity context gives the Application used for registration; other contexts
            // skip it.
            tracker.register(((Activity) context).getApplication());
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent and then added as a child, so the layout's root sits inside
        // this view.
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.live_assist, null);
        this.webView = (LiveAssistWebView) view.findViewById(R.id.lp_web_view);
        this.eventListener = LiveAssistEventListener.getInstance();
        // This view is passed both as the view and as the Showable.
        eventListener.init(this, context, tracker, this);
        this.addView(view);
    }

    public LiveAssistWebView getLiveAssistWebview() {
        return webView;
    }

    /**
     * Set the Engagement Attributes on the web view
     */
    public void setEngagementAttributes(String engagementAttributes) {
        webView.setEngagementAttributes2(engagementAttributes);
    }

    public void setSections(String[] sections) {
        Log.d(TAG, "Setting Sections: " + Arrays.toString(sections));

        ChatSession chatSession = webView.getConfig();
        // Without a config there is nothing to update, so a warning is logged and the sections are
        // dropped.
        if (chatSession == null) {
            Log.d(TAG,getContext().getString(R.string.sections_invalid_warning));
            return;
        }
        chatSession.setSections(sections);
        webView.setSection2();
        webView.reloadView();
    }

    @Override public void show() {
        // The dialog is built once against the activity current at the first show and reused after
        // that.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityTracker.getInstance().getCurrentActivity());
            // Continue has no listener, so it only closes the dialog.
            builder.setMessage(R.string.dialog_continue_cobrowse)
                    .setPositiveButton(R.string.button_continue_cobrowse, null)
                    .setNegativeButton(R.string.button_end_cobrowse, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            f_2.a();
                        }
                    });

            dialog = builder.create();
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        Context context = getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LiveAssistView, defStyle, 0);
        int accountId = a.getInt(R.styleable.LiveAssistView_accountId, 0);
        String sections = a.getString(R.styleable.LiveAssistView_sections);
        int index = a.getInt(R.styleable.LiveAssistView_chatStyle,  0);
        // The chatStyle integer indexes ChatStyle.values() in declaration order; 0 picks the first
        // constant and a value past the last throws.
        ChatStyle chatStyle = ChatStyle.values()[index];
        a.recycle();

        // Example: sections "a,b" with accountId 12 builds a session for sections a and b; if
        // either attribute is missing there is no session until setChatSession.
        if (sections != null && accountId != 0) {
            chatSession = new ChatSession( accountId, TextUtils.split(sections, ","), chatStyle);
            applyChatSession();
        }
    }

    private void applyChatSession() {
        // The cache is cleared and the listener set before init loads the session.
        webView.clearCache(true);
        webView.setListener(eventListener);

        LiveAssistCookieManager cookieManager = new LiveAssistCookieManager(getContext());
        chatSession.cookieManager = cookieManager;

        webView.init(chatSession);
    }

    public void setChatSession(ChatSession session) {
        this.chatSession = session;
        applyChatSession();

        // Removal is one-way; a later session that wants default notifications gets none until
        // init installs a new handler.
        if (!chatSession.usesDefaultNotifications()) {
            eventListener.removeNotificationHandler();
        }
    }
}
