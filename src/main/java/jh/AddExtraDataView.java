package jh;

/**
 * The add-extra-data screen as its presenter drives it.
 */
public interface AddExtraDataView {

    void showLoading();

    void hideLoading();

    /**
     * The extra data on offer can be listed (the catalogue is loaded).
     */
    void showExtraDataForm();

    /**
     * The catalogue could not be loaded (status 0: the backend was not reached).
     */
    void onHttpError(int status, okhttp3.ResponseBody error);
}
