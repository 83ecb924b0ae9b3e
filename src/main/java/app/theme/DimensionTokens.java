/*
 * Two fixed spacing values held as static float constants and read through getters.
 */
package app.theme;

public abstract class DimensionTokens {

    private static final float spacingSmall = 12f;
    private static final float spacingLarge = 16f;

    public static float getSpacingSmall() {
        return spacingSmall;
    }

    public static float getSpacingLarge() {
        return spacingLarge;
    }
}
