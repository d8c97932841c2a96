package aboutsimonly;

/**
 * The about-SIM-only page as its presenter drives it.
 */
public interface AboutSimOnlyView {

    void showUrl(String url);

    void close();
}
