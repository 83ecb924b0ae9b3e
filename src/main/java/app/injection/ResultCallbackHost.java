/*
 * Declares one method, onResult, whose only parameter is a ReferralMilestonesSheet.
 */
package app.injection;

public interface ResultCallbackHost {
    void onResult(ReferralMilestonesSheet callback);
}
