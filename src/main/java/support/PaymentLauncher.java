/*
 * Builds the Intent that opens PaymentActivity with a KYC title, pointed at a URL made from the
 * API base address, the remote-configured CKYC route, and the resource id and kind as query
 * parameters. IdWrapper is a small int value type with value-based equality.
 */
package support;

import android.content.Context;
import android.content.Intent;

import in.drarovia.quickinsure.activity.PaymentActivity;

import api.ApiClient;
import app.util.Logger;
import app.util.RemoteConfig;

public abstract class PaymentLauncher {

    public static Intent createKycIntent(Context context, String resourceId, String resourceKind) {
        // Returns null instead of an Intent when context is null or when building the URL or
        // extras throws, so callers must check the result.
        if (context == null) {
            return null;
        }

        try {
            Intent intent = new Intent(context, PaymentActivity.class);
            intent.putExtra("title", "KYC PROCESS");
            intent.putExtra("payment_url", buildPaymentUrl(resourceId, resourceKind));
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    public static String buildPaymentUrl(String resourceId, String resourceKind) {
        // For example, id "42" with kind "lead" gives a URL ending in
        // ?resource_id=42&resource_type=lead.
        String paymentUrl = ApiClient.Companion.getBaseUrl() + RemoteConfig.getCkycRoute() + "?resource_id=" + resourceId + "&resource_type=" + resourceKind;
        // The full URL is written to the log at error level on every call.
        Logger.error(paymentUrl);
        return paymentUrl;
    }

    public static class IdWrapper {

        private final int value;

        public IdWrapper(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object obj) {
            // Requires an exact class match, so a subclass instance never equals an IdWrapper.
            if (obj == null || obj.getClass() != IdWrapper.class) {
                return false;
            }
            try {
                IdWrapper wrapper = (IdWrapper) obj;
                if (wrapper.value == value) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Equal values give equal hashes; for example, 5 gives 36.
            return value + 31;
        }
    }
}
