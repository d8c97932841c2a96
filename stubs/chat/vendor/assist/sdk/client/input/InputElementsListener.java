package vendor.assist.sdk.client.input;

/**
 * Stand-in for the co-browse SDK's listener of a web page's input elements (vendor library, not
 * served here).
 */
public interface InputElementsListener {
    void onInputElementChanged(String message);

    void onInputElementClicked(String id, int x, int y);

    void onNewInputElements(String message);

    void onNoInputElements();

    void onPageUnloaded();
}
