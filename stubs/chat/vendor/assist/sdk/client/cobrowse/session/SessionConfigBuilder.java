package vendor.assist.sdk.client.cobrowse.session;

import android.content.Context;

import com.dornetix.liveassist.ConnectionPolicy;

/**
 * Stand-in for the co-browse SDK's session configuration builder (vendor library, not served here).
 * Collects the settings of one co-browse session; build() returns them as a SessionConfig.
 */
public class SessionConfigBuilder {
    private final Context context;
    private String token;
    private String cid;
    private String server;
    private int port;
    private boolean secure;
    private ConnectionPolicy connectionPolicy;
    private SessionCallback callback;
    private SessionListener listener;

    public SessionConfigBuilder(Context context) {
        this.context = context;
    }

    public SessionConfigBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public SessionConfigBuilder setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public SessionConfigBuilder setServer(String server) {
        this.server = server;
        return this;
    }

    public SessionConfigBuilder setPort(int port) {
        this.port = port;
        return this;
    }

    public SessionConfigBuilder setSecure(boolean secure) {
        this.secure = secure;
        return this;
    }

    public SessionConfigBuilder setConnectionPolicy(ConnectionPolicy connectionPolicy) {
        this.connectionPolicy = connectionPolicy;
        return this;
    }

    public SessionConfigBuilder setCallback(SessionCallback callback) {
        this.callback = callback;
        return this;
    }

    public SessionConfigBuilder setListener(SessionListener listener) {
        this.listener = listener;
        return this;
    }

    public SessionConfig build() {
        return new SessionConfig(context, token, cid, server, port, secure, connectionPolicy, callback, listener);
    }
}
