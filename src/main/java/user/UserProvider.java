package user;

import android.content.SharedPreferences;

import in.drarovia.quickinsure.model.user.AccountDetails;
import in.drarovia.quickinsure.model.user.Data;
import in.drarovia.quickinsure.model.user.User;

/**
 * The logged-in user and the tokens that the requests need. GlobalData holds them (the saved user
 * and tokens in its encrypted preferences); the default methods give the same values under the
 * other names that callers use.
 */
public interface UserProvider {

    String getUserId();

    void setUserId(String value);

    String getAuthToken();

    void setAuthToken(String value);

    String getRefreshToken();

    void setRefreshToken(String token);

    String getApiKey();

    void setApiKey(String value);

    String getDeviceId();

    String getDeviceIdentifier();

    SharedPreferences getPreferences();

    /**
     * The user held in memory only; loadUser reads the saved one when none is held.
     */
    User getUser();

    User loadUser();

    boolean isLoggedIn();

    /**
     * Whether one of the app's screens is started.
     */
    boolean isForeground();

    String getName();

    String getMobile();

    String getAlternateMobile();

    String getEmail();

    String getPosCode();

    String getStateId();

    String getActsAs();

    AccountDetails getAccountDetail();

    void setAccountDetail(AccountDetails details);

    void updateFromData(Data data);

    void logout(boolean notifyServer);

    // The request paths take the user id where these names are used.

    default String userId() {
        return getUserId();
    }

    default String userToken() {
        return getUserId();
    }

    default String getToken() {
        return getUserId();
    }

    default String getUser_id() {
        return getUserId();
    }

    default String savedUserId() {
        return getUserId();
    }

    default String getPartnerId() {
        return getUserId();
    }

    default String authToken() {
        return getAuthToken();
    }

    // Sent as the device_id of the user in requests.

    default String getIdentifier() {
        return getDeviceIdentifier();
    }

    default String getUserToken() {
        return getDeviceIdentifier();
    }

    default String loginCredential() {
        return getDeviceIdentifier();
    }

    default String getPhoneNumber() {
        return getMobile();
    }

    default String phoneNumber() {
        return getMobile();
    }

    default String mobileNumber() {
        return getMobile();
    }

    default String getMobileNumber() {
        return getMobile();
    }

    default String getContactNumber() {
        return getAlternateMobile();
    }

    default String email() {
        return getEmail();
    }

    default String userEmail() {
        return getEmail();
    }

    default String fullName() {
        return getName();
    }

    default String getUsername() {
        User user = loadUser();
        return user == null ? null : user.getUsername();
    }

    default String getUserRole() {
        User user = loadUser();
        return user == null ? null : user.getUserRole();
    }

    default String getUserType() {
        return getActsAs();
    }

    default String getPartnerCode() {
        return getPosCode();
    }

    default User user() {
        return loadUser();
    }

    default User getCurrentUser() {
        return loadUser();
    }

    default AccountDetails getAccountDetails() {
        return getAccountDetail();
    }

    default void saveAccountDetails(AccountDetails details) {
        setAccountDetail(details);
    }

    // A login, sign-up or profile response: its tokens and user are saved.

    default void saveUserData(Data data) {
        updateFromData(data);
    }

    default void saveLoginData(Data data) {
        updateFromData(data);
    }

    default void setLoginData(Data data) {
        updateFromData(data);
    }

    default void saveData(Data data) {
        updateFromData(data);
    }

    default void saveUser(Data data) {
        updateFromData(data);
    }

    default void setLoggedOut(boolean loggedOut) {
        if (loggedOut) {
            logout(true);
        }
    }
}
