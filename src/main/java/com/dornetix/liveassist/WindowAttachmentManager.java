package com.dornetix.liveassist;

import java.lang.ref.WeakReference;

/**
 * Knows which chat web view is attached to a window at the moment, if any.
 */
public class WindowAttachmentManager {
    private static final WindowAttachmentManager INSTANCE = new WindowAttachmentManager();
    private WeakReference<LiveAssistWebView> attached = new WeakReference<LiveAssistWebView>(null);

    public static WindowAttachmentManager getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(LiveAssistWebView view) {
        attached = new WeakReference<LiveAssistWebView>(view);
    }

    public synchronized void detach() {
        attached = new WeakReference<LiveAssistWebView>(null);
    }

    synchronized LiveAssistWebView getAttachedView() {
        return attached.get();
    }
}
