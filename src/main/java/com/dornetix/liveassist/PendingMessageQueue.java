package com.dornetix.liveassist;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Chat events waiting to be handled in order; while it holds any, a new file transfer waits behind
 * them.
 */
public class PendingMessageQueue {
    private static final PendingMessageQueue INSTANCE = new PendingMessageQueue();
    private final Queue<String> pending = new ConcurrentLinkedQueue<String>();

    public static PendingMessageQueue getInstance() {
        return INSTANCE;
    }

    public int size() {
        return pending.size();
    }

    public void handleFileTransfer(String token) {
        pending.add(token);
    }
}
