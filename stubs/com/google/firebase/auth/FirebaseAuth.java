// Stand-in for com.google.firebase:firebase-auth (FirebaseAuth), which the registry does not serve. Sign-in is a
// Google service, so this one signs in anonymously with a local id: made once on this device and kept in the
// app's preferences (of the context that FirebaseApp holds), so the same anonymous user comes back each time.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInAnonymously() {
        try {
            SharedPreferences prefs = FirebaseApp.getInstance().getApplicationContext()
                    .getSharedPreferences("firebase-auth", Context.MODE_PRIVATE);
            String uid = prefs.getString("anonymous_uid", null);
            if (uid == null) {
                uid = UUID.randomUUID().toString();
                prefs.edit().putString("anonymous_uid", uid).apply();
            }
            return Tasks.forResult(new AuthResult(uid));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
