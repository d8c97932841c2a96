package nh;

import okhttp3.ResponseBody;

/**
 * What the auto top-up pickers and the presenter report to the screen.
 */
public interface AutoTopUpListener {

    void onItemChecked(int itemIndex, boolean checked);

    void onChangePaymentMethod();

    void onReload();

    /**
     * A backend call failed with its HTTP status (0: not reached) and error body.
     */
    void onError(int code, ResponseBody body);

    void onErrorAction(int action);
}
