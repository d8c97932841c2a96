package vendor.assist.sdk.client.cobrowse.session;

import android.content.Context;

import com.dornetix.liveassist.ConnectionPolicy;

/**
 * Stand-in for the co-browse SDK's built session configuration (vendor library, not served here).
 */
public final class SessionConfig {
    private final Context context;
    private final String token;
    private final String cid;
    private final String server;
    private final int port;
    private final boolean secure;
    private final ConnectionPolicy connectionPolicy;
    private final SessionCallback callback;
    private final SessionListener listener;

    SessionConfig(Context context, String token, String cid, String server, int port, boolean secure,
                  ConnectionPolicy connectionPolicy, SessionCallback callback, SessionListener listener) {
        this.context = context;
        this.token = token;
        this.cid = cid;
        this.server = server;
        this.port = port;
        this.secure = secure;
        this.connectionPolicy = connectionPolicy;
        this.callback = callback;
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public String getToken() {
        return token;
    }

    public String getCid() {
        return cid;
    }

    public String getServer() {
        return server;
    }

    public int getPort() {
        return port;
    }

    public boolean isSecure() {
        return secure;
    }

    public ConnectionPolicy getConnectionPolicy() {
        return connectionPolicy;
    }

    public SessionCallback getCallback() {
        return callback;
    }

    public SessionListener getListener() {
        return listener;
    }
}
