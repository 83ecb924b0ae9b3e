// Stand-in for the payment kit's constants (constants.PweConstants of the gateway's checkout kit), which can't be
// had here: the texts of its error dialogs and the address of its checkout pages.
package constants;

public class PweConstants {
    public static final String DEFAULT_BASE_URL = "https://pay.example";
    public static final String TEST_BASE_URL = "https://testpay.example";
    public static final String ERROR_TITLE = "Error";
    public static final String DEFAULT_ERROR_MESSAGE = "Something went wrong, please try again.";
    public static final String ERROR_UNSUPPORTED_MESSAGE = "Please check your internet connection and try again.";
}
