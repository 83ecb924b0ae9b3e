/*
 * Key names for stored preferences and tracked actions: one tier key per product line, then role,
 * lead-referral permission and user action keys.
 */
package support;

public abstract class PreferenceKeys {
    /**
     * The fields are not final, so assigning one changes the key that every reader uses from then
     * on.
     */
    public static String tierPrivateCar = "user_tier_private_car";
    public static String tierTwoWheeler = "user_tier_two_wheeler";
    public static String tierPcv = "user_tier_pcv";
    public static String tierGcv = "user_tier_gcv";
    public static String tierMcv = "user_tier_mcv";
    public static String tierTp = "user_tier_tp";
    public static String tierHealth = "user_tier_health";
    public static String tierTravel = "user_tier_travel";

    public static String actsAs = "acts_as";

    public static String canReferLead = "can_refer_lead";

    public static String createAlertClick = "create_alert_click";
    public static String alertCreated = "alert_created";
    public static String kCenterSlide = "k_center_slide";
    public static String downloadEndorsement = "download_endorsement";
    public static String completePayment = "complete_payment";
    public static String redeemRequest = "redeem_request";

}
