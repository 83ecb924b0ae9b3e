/*
 * Chooses the platform random source for Kotlin by Android SDK level, which is read once by
 * reflection.
 */
package app.compat;

import kotlin.internal.jdk7.JDK7PlatformImplementations;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public class VersionAwareProvider extends JDK7PlatformImplementations {
    /**
     * An unknown SDK counts as new enough, so off Android, or when reflection fails, the newer
     * path is taken.
     */
    private final boolean isAtLeastSdk(int sdk) {
        Integer deviceSdk = SdkVersion.sdkInt;
        return deviceSdk == null || deviceSdk.intValue() >= sdk;
    }

    @Override
    public Random defaultPlatformRandom() {
        // For example, SDK 33 gives the inherited source, while SDK 34 or higher gives
        // PlatformThreadLocalRandom.
        return isAtLeastSdk(34)
            ? new PlatformThreadLocalRandom()
            : super.defaultPlatformRandom();
    }

    private static final class SdkVersion {
        public static final SdkVersion instance = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Integer parsed = null;
            try {
                Object sdk = Class
                    .forName("android.os.Build$VERSION")
                    .getField("SDK_INT")
                    .get(null);

                if (sdk instanceof Integer) {
                    parsed = (Integer) sdk;
                }
            } catch (Throwable ignored) {
                // SDK version cannot be read; it stays unknown (null).
            }

            // A missing, non-Integer or non-positive value becomes null.
            sdkInt = (parsed != null && parsed.intValue() > 0) ? parsed : null;
        }
    }
}
