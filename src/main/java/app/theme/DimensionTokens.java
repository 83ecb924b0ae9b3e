package app.theme;

import Q1.i_2;

public abstract class DimensionTokens {

    /**
     * Both values are computed once at class load from 12 and 16, and the getters return the
     * stored floats.
     */
    private static final float spacingSmall = i_2.g(12);
    private static final float spacingLarge = i_2.g(16);

    public static float getSpacingSmall() {
        return spacingSmall;
    }

    public static float getSpacingLarge() {
        return spacingLarge;
    }
}
