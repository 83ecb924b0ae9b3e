/*
 * Defines a fixed palette of Compose colors as static final long fields, each built once during
 * class initialization by passing a long literal to ColorKt.Color, and exposes them through static
 * getters that return the stored value. No method takes input or changes state, so every read
 * gives the same result and no call order matters. Several fields are built from the same literal,
 * so different getter names can return equal colors, and the getters are listed in no numeric
 * order.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Abstract and holding only static members, the class acts as a namespace for the palette, and
 * callers never need an instance.
 */
public abstract class ColorPalette {


 /**
  * ColorKt.Color turns the long literal into a Compose color whose value is kept as a long here;
  * the fields are final, so a color changes only by editing its literal and rebuilding.
  */
 private static final long color1 = ColorKt.Color(4294934528L);
 private static final long color2 = ColorKt.Color(4294111986L);
 private static final long color3 = ColorKt.Color(4287664272L);
 private static final long color4 = ColorKt.Color(4284319923L);
 /**
  * Built from the same literal as color65, so both fields hold the same color.
  */
 private static final long color5 = ColorKt.Color(4279258766L);
 /**
  * color6, color10, color14, color19 and color23 share this literal; each is its own field, so
  * changing one leaves the other four as they are.
  */
 private static final long color6 = ColorKt.Color(4294967295L);
 /**
  * Shares its literal with color38, so getColor7 and getColor38 return equal values.
  */
 private static final long color7 = ColorKt.Color(4292207615L);
 private static final long color8 = ColorKt.Color(4278197307L);
 private static final long color9 = ColorKt.Color(4278724423L);
 private static final long color10 = ColorKt.Color(4294967295L);
 /**
  * Shares its literal with color42, so getColor11 and getColor42 return equal values.
  */
 private static final long color11 = ColorKt.Color(4292076543L);
 private static final long color12 = ColorKt.Color(4278197305L);
 /**
  * Shares its literal with color43, so both getters return the same color.
  */
 private static final long color13 = ColorKt.Color(4280994645L);
 private static final long color14 = ColorKt.Color(4294967295L);
 /**
  * Shares its literal with color46, so getColor15 equals getColor46.
  */
 private static final long color15 = ColorKt.Color(4285333379L);
 private static final long color16 = ColorKt.Color(4278198534L);
 private static final long color17 = ColorKt.Color(4290386458L);
 /**
  * Shares its literal with color50, so getColor18 equals getColor50.
  */
 private static final long color18 = ColorKt.Color(4294957782L);
 private static final long color19 = ColorKt.Color(4294967295L);
 private static final long color20 = ColorKt.Color(4282449922L);
 private static final long color21 = ColorKt.Color(4294508031L);
 /**
  * color22, color24, color51, color53 and color58 all use this literal, while the nearby color8
  * and color12 use different literals, so check which one an edit is meant for.
  */
 private static final long color22 = ColorKt.Color(4278198053L);
 private static final long color23 = ColorKt.Color(4294967295L);
 private static final long color24 = ColorKt.Color(4278198053L);
 private static final long color25 = ColorKt.Color(4293128957L);
 /**
  * color26, color29, color55 and color63 share this literal, so their four getters return one
  * color.
  */
 private static final long color26 = ColorKt.Color(4282599246L);
 private static final long color27 = ColorKt.Color(4290164404L);
 private static final long color28 = ColorKt.Color(4292278015L);
 private static final long color29 = ColorKt.Color(4282599246L);
 /**
  * color30, color35 and color62 share this literal; a change meant for all three must be made on
  * each line.
  */
 private static final long color30 = ColorKt.Color(4289120511L);
 /**
  * color31, color34, color61 and color64 share this literal.
  */
 private static final long color31 = ColorKt.Color(4278190080L);
 /**
  * Shares its literal with color60.
  */
 private static final long color32 = ColorKt.Color(4280311718L);
 /**
  * Shares its literal with color56.
  */
 private static final long color33 = ColorKt.Color(4291086031L);
 private static final long color34 = ColorKt.Color(4278190080L);
 private static final long color35 = ColorKt.Color(4289120511L);
 private static final long color36 = ColorKt.Color(4278202719L);
 private static final long color37 = ColorKt.Color(4278208390L);
 private static final long color38 = ColorKt.Color(4292207615L);
 private static final long color39 = ColorKt.Color(4288924159L);
 private static final long color40 = ColorKt.Color(4278202717L);
 private static final long color41 = ColorKt.Color(4278208643L);
 private static final long color42 = ColorKt.Color(4292076543L);
 private static final long color43 = ColorKt.Color(4280994645L);
 private static final long color44 = ColorKt.Color(4278204688L);
 private static final long color45 = ColorKt.Color(4278211355L);
 private static final long color46 = ColorKt.Color(4285333379L);
 private static final long color47 = ColorKt.Color(4294948011L);
 private static final long color48 = ColorKt.Color(4287823882L);
 private static final long color49 = ColorKt.Color(4285071365L);
 private static final long color50 = ColorKt.Color(4294957782L);
 private static final long color51 = ColorKt.Color(4278198053L);
 /**
  * color52, color54 and color59 share this literal.
  */
 private static final long color52 = ColorKt.Color(4289130239L);
 private static final long color53 = ColorKt.Color(4278198053L);
 private static final long color54 = ColorKt.Color(4289130239L);
 private static final long color55 = ColorKt.Color(4282599246L);
 private static final long color56 = ColorKt.Color(4291086031L);
 private static final long color57 = ColorKt.Color(4287467929L);
 private static final long color58 = ColorKt.Color(4278198053L);
 private static final long color59 = ColorKt.Color(4289130239L);
 private static final long color60 = ColorKt.Color(4280311718L);
 private static final long color61 = ColorKt.Color(4278190080L);
 private static final long color62 = ColorKt.Color(4289120511L);
 private static final long color63 = ColorKt.Color(4282599246L);
 private static final long color64 = ColorKt.Color(4278190080L);
 private static final long color65 = ColorKt.Color(4279258766L);

    /**
     * Each getter returns the primitive field computed at class initialization, with no lookup, so
     * calls are cheap and always give the same value.
     */
    public static long getColor41() {
        return color41;
    }

    /**
     * Returns the same value as getColor22, getColor24, getColor51 and getColor58.
     */
    public static long getColor53() {
        return color53;
    }

    /**
     * Equal to getColor30 and getColor35.
     */
    public static long getColor62() {
        return color62;
    }

    /**
     * Equal to getColor26, getColor29 and getColor63.
     */
    public static long getColor55() {
        return color55;
    }

    public static long getColor43() {
        return color43;
    }

    public static long getColor45() {
        return color45;
    }

    public static long getColor21() {
        return color21;
    }

    public static long getColor17() {
        return color17;
    }

    public static long getColor18() {
        return color18;
    }

    public static long getColor28() {
        return color28;
    }

    public static long getColor30() {
        return color30;
    }

    public static long getColor29() {
        return color29;
    }

    public static long getColor22() {
        return color22;
    }

    public static long getColor19() {
        return color19;
    }

    public static long getColor20() {
        return color20;
    }

    public static long getColor6() {
        return color6;
    }

    public static long getColor8() {
        return color8;
    }

    public static long getColor10() {
        return color10;
    }

    public static long getColor12() {
        return color12;
    }

    public static long getColor24() {
        return color24;
    }

    public static long getColor26() {
        return color26;
    }

    public static long getColor14() {
        return color14;
    }

    public static long getColor16() {
        return color16;
    }

    public static long getColor27() {
        return color27;
    }

    public static long getColor33() {
        return color33;
    }

    public static long getColor5() {
        return color5;
    }

    public static long getColor3() {
        return color3;
    }

    public static long getColor7() {
        return color7;
    }

    public static long getColor2() {
        return color2;
    }

    /**
     * Equal to getColor64, since both fields share one literal.
     */
    public static long getColor34() {
        return color34;
    }

    public static long getColor4() {
        return color4;
    }

    public static long getColor9() {
        return color9;
    }

    public static long getColor51() {
        return color51;
    }

    public static long getColor11() {
        return color11;
    }

    public static long getColor47() {
        return color47;
    }

    public static long getColor23() {
        return color23;
    }

    public static long getColor48() {
        return color48;
    }

    public static long getColor32() {
        return color32;
    }

    public static long getColor58() {
        return color58;
    }

    public static long getColor25() {
        return color25;
    }

    /**
     * Equal to getColor32.
     */
    public static long getColor60() {
        return color60;
    }

    public static long getColor13() {
        return color13;
    }

    public static long getColor59() {
        return color59;
    }

    public static long getColor15() {
        return color15;
    }

    /**
     * Equal to getColor54 and getColor59.
     */
    public static long getColor52() {
        return color52;
    }

    public static long getColor1() {
        return color1;
    }

    public static long getColor49() {
        return color49;
    }

    public static long getColor50() {
        return color50;
    }

    public static long getColor36() {
        return color36;
    }

    public static long getColor38() {
        return color38;
    }

    public static long getColor40() {
        return color40;
    }

    public static long getColor42() {
        return color42;
    }

    public static long getColor54() {
        return color54;
    }

    public static long getColor56() {
        return color56;
    }

    public static long getColor44() {
        return color44;
    }

    public static long getColor46() {
        return color46;
    }

    public static long getColor57() {
        return color57;
    }

    public static long getColor63() {
        return color63;
    }

    public static long getColor35() {
        return color35;
    }

    public static long getColor37() {
        return color37;
    }

    public static long getColor64() {
        return color64;
    }

    public static long getColor39() {
        return color39;
    }
}
