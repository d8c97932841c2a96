package vd;

import java.io.Serializable;

/**
 * What a failed backend call means for the user: the string resources of the title and message
 * of the error shown.
 */
public class ApiError implements Serializable {

    private final int titleRes;
    private final int messageRes;

    public ApiError(int titleRes, int messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getMessageRes() {
        return messageRes;
    }
}
