package ui;

import java.util.List;

import ci.SimInfo;
import okhttp3.ResponseBody;

/**
 * Choosing the number a payment is for, as its presenter drives it.
 */
public interface SelectSimView {

    void close();

    void showContent();

    void showLoading();

    void showSims(List<SimInfo> items);

    void handleApiError(int status, ResponseBody error);
}
