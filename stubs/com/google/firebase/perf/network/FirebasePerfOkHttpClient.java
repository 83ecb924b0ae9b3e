// Stand-in for com.google.firebase:firebase-perf (network.FirebasePerfOkHttpClient), which the registry does not
// serve. It runs the OkHttp call as asked and records a trace of it locally, in the log (tag FirebasePerf):
// method, URL, response code or failure, response size and time taken.
package com.google.firebase.perf.network;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        long start = SystemClock.elapsedRealtime();
        try {
            Response response = call.execute();
            record(call, start, response, null);
            return response;
        } catch (IOException e) {
            record(call, start, null, e);
            throw e;
        }
    }

    public static void enqueue(Call call, Callback callback) {
        long start = SystemClock.elapsedRealtime();
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) throws IOException {
                record(c, start, response, null);
                callback.onResponse(c, response);
            }

            @Override
            public void onFailure(Call c, IOException e) {
                record(c, start, null, e);
                callback.onFailure(c, e);
            }
        });
    }

    private static void record(Call call, long start, Response response, IOException failure) {
        String outcome = response != null
                ? response.code() + " " + (response.body() != null ? response.body().contentLength() : -1) + " bytes"
                : "failed: " + failure;
        Log.i("FirebasePerf", call.request().method() + " " + call.request().url() + " -> " + outcome + " in "
                + (SystemClock.elapsedRealtime() - start) + " ms");
    }
}
