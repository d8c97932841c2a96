package livechat;

/**
 * The live chat screen as its presenter sees it.
 */
public interface LiveChatView {

    void loadUrl(String url);
}
