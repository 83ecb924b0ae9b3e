/*
 * Fetches the current Firebase messaging token, saves it in the default shared preferences and
 * announces it with a local broadcast. onHandleIntent first loads the preferences and then
 * requests the token. The request completes asynchronously in handleTokenTask. On success it calls
 * storeToken and sends a "registrationComplete" broadcast carrying the token. A failed task or any
 * thrown exception goes to onTokenFailure, which sets sentTokenToServer to false. Both storing
 * methods use the preferences field, so it must be assigned before they run.
 */
package in.drarovia.quickinsure.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Task;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RegistrationIntentService extends IntentService {
    private SharedPreferences preferences;

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    private void handleTokenTask(Task<String> task) {
        try {

            if (!task.isSuccessful()) {
                onTokenFailure(task.getException());
                return;
            }

            String token = task.getResult();
            // A successful task with a null result stores nothing and sends no broadcast, so the
            // saved flag and token keep their earlier values.
            if (token != null) {
                storeToken(token);
                Log.e("RegIntentService", "GCM Registration Token received");

                // Notify UI that registration has completed
                Intent registrationComplete = new Intent("registrationComplete");
                registrationComplete.putExtra("gcmToken", token);
                LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

            }
        } catch (Exception exception) {
            onTokenFailure(exception);
        }
    }

    protected void onTokenFailure(Exception exception) {
        Log.d("RegIntentService", "Failed to complete token refresh", exception);
        preferences.edit().putBoolean("sentTokenToServer", false).apply();
    }

    protected void storeToken(String gcmToken) {
        preferences.edit()
                .putBoolean("sentTokenToServer", true)
                .putString("gcmToken", gcmToken)
                .apply();
    }

    @Override
    protected void onHandleIntent(Intent intents) {
        // Assigned before the token request because the completion listener later writes through
        // this field.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        try {
            // getToken returns at once, and the outcome is handled only in the listener.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                handleTokenTask(task);
            });

        } catch (Exception exception) {
            onTokenFailure(exception);
        }
    }
}
