package support;

public abstract class FormOptions {
    /**
     * Boxed Integer flags, so compare them with equals or unbox them first.
     */
    public static final Integer ENABLED = 1;
    public static final Integer DISABLED = 0;

    /**
     * How a submit asks for its result (the request's response_type): by push message, or over
     * the web socket that the screen has open.
     */
    public static final Integer RECEIVE_FCM = 0;
    public static final Integer RECEIVE_SOCKET = 1;

    /**
     * The arrays are final but their elements are not, so every caller shares and can change them.
     */
    public static final String[] ineligibilityReasons = new String[]{
            "Do not hold a valid Driving Licence",
            "Driver has existing cover of 15 Lakhs",
            "Own multiple vehicle and have opted for PA to " +
                    "Owner Driver Cover in another vehicle insurance policy"};

    public static final String[] inspectionTypes = new String[]{
            "Break-in Inspection",
            "Add-On Inspection",
            "Owner transfer case",
            "CNG inspection"};

    public static final String[] languages = new String[]{"English", "Hindi", "Marathi", "Bengali", "Malayalam", "Kannada", "Tamil", "Gujarati"};
}
