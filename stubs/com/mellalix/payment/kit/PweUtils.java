// Stand-in for the payment kit's helper (com.mellalix.payment.kit.PweUtils of the gateway's checkout kit), which
// can't be had here: text and network checks, the platform name sent to the checkout page, and the checkout
// address for the pay mode (the test pages for "test" and "dev", the live ones otherwise; this machine's address when
// the app's local-address setting names one).
package com.mellalix.payment.kit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import constants.PweConstants;

public class PweUtils {
    public PweUtils(Context context) {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static String platformIdentifier() {
        return "android";
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String resolveBaseUrl(String payMode) {
        String local = in.drarovia.quickinsure.global.GlobalData.getInstance().getLocalIp();
        if (!isEmpty(local)) return local;
        return "test".equals(payMode) || "dev".equals(payMode) ? PweConstants.TEST_BASE_URL : PweConstants.DEFAULT_BASE_URL;
    }
}
