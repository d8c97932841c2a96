/*
 * Passes input-element events from a web page's JavaScript bridge on to every registered
 * InputElementsListener, logging each event first. The listener set is static, so all instances
 * share it, and it is a CopyOnWriteArraySet, so adding the same listener twice keeps one entry and
 * listeners may be added or cleared while an event is being passed on.
 */
package com.mivotor.assist.sdk.web.impl;

import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import vendor.assist.sdk.client.input.InputElementsListener;

public class WebViewInputElementsListenerStore implements InputElementsListener {
    private static final String TAG = WebViewInputElementsListenerStore.class.getSimpleName();

    /**
     * Shared by all instances; clearListeners on any instance empties it for all of them.
     */
    private static final Set<InputElementsListener> listeners = new CopyOnWriteArraySet<InputElementsListener>();

    public WebViewInputElementsListenerStore() {
        Log.d(TAG, "creating: " + this);
    }

    public void addListener(InputElementsListener listener) {
        listeners.add(listener);
    }

    @Override
    @JavascriptInterface
    public void onInputElementChanged(String message) {
        Log.d(TAG, "onInputElementChanged: " + message);
        // The loop reads a snapshot, so a listener added during it is first called on the next
        // event.
        for(InputElementsListener listener : listeners) {
            listener.onInputElementChanged(message);
        }
    }

    @Override
    @JavascriptInterface
    public void onInputElementClicked(String id, int x, int y) {
        Log.d(TAG, "onInputElementClicked: " + id);
        for(InputElementsListener listener : listeners) {
            listener.onInputElementClicked(id, x, y);
        }
    }

    @Override
    @JavascriptInterface
    public void onNewInputElements(String message) {
        Log.d(TAG, "onNewInputElements: " + message);
        for(InputElementsListener listener : listeners) {
            listener.onNewInputElements(message);
        }
    }

    @Override
    @JavascriptInterface
    public void onNoInputElements() {
        Log.d(TAG, "onNoInputElements()");
        for(InputElementsListener listener : listeners) {
            listener.onNoInputElements();
        }
    }

    @Override
    @JavascriptInterface
    public void onPageUnloaded() {
        Log.d(TAG, "onPageUnloaded()");
        for(InputElementsListener listener : listeners) {
            Log.v(TAG, "listener: " + listener);
            listener.onPageUnloaded();
        }
    }

    public void clearListeners(){
        Log.d(TAG, "removeAllListeners():");
        listeners.clear();
    }
}
