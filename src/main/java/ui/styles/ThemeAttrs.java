/*
 * Publishes one shared, mutable array of four int ids.
 */
package ui.styles;

public abstract class ThemeAttrs {
    public static final int[] attributeIds = {16842976, 16843049, 16843685, 2130969059};
}
