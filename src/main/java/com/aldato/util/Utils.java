package com.aldato.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Random;

/**
 * Small shared conversions. Temperatures of white lights are on the app's scale 0 (cold) to 100
 * (warm); both white channels at 255 are its middle, 50. Lamps that take Kelvin go from 6500 (cold)
 * to 2700 (warm).
 */
public class Utils {

    private static final int KELVIN_COLD = 6500;
    private static final int KELVIN_WARM = 2700;
    /** Code points of the icon font that random tile icons are drawn from. */
    public static final int FIRST_ICON = 0xe600;
    public static final int ICON_COUNT = 0x20;
    private static final Random RANDOM = new Random();

    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /** The text with its first letter in upper case. */
    public static String capitalizer(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** Every installed application, with or without a launch intent. */
    public static List<ApplicationInfo> fetchAppInfo(Context context) {
        return context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
    }

    /** The icon font's character for a hex code such as "e602". */
    public static String getHexForKitKat(String hex) {
        return String.valueOf((char) Integer.parseInt(hex.trim(), 16));
    }

    /** The hex code of a random icon of the icon font. */
    public static String getRandomKitKat() {
        return Integer.toHexString(FIRST_ICON + RANDOM.nextInt(ICON_COUNT));
    }

    /**
     * The app's white temperature from the cold ([0]) and warm ([1]) channels, 0..255 each: the
     * weaker channel against the stronger one, toward 0 when cold leads and toward 100 when warm
     * leads.
     */
    public static int convertToTemp(int[] coldWarm) {
        int cold = coldWarm[0];
        int warm = coldWarm[1];
        if (cold == 0 && warm == 0) {
            return 50;
        }
        return Math.round(cold >= warm ? 50f * warm / cold : 100 - 50f * cold / warm);
    }

    /** Fills cold ([0]) and warm ([1]) for a temperature on the app's scale; the inverse of convertToTemp. */
    public static void convertToWC(int temp, int[] outColdWarm) {
        int warm = Math.max(0, Math.min(100, temp));
        outColdWarm[0] = warm <= 50 ? 255 : Math.round(255f * (100 - warm) / 50);
        outColdWarm[1] = warm >= 50 ? 255 : Math.round(255f * warm / 50);
    }

    public static int convertOsRamTempToZipaTemp(int kelvin) {
        int clamped = Math.max(KELVIN_WARM, Math.min(KELVIN_COLD, kelvin));
        return Math.round(100f * (KELVIN_COLD - clamped) / (KELVIN_COLD - KELVIN_WARM));
    }

    public static int convertZipaTempToOsRamTemp(int temp) {
        int warm = Math.max(0, Math.min(100, temp));
        return Math.round(KELVIN_COLD - (KELVIN_COLD - KELVIN_WARM) * warm / 100f);
    }

    /** The colour as the number 0xRRGGBB, without alpha, as colour attributes take it. */
    public static int rgbToHex(int color) {
        return color & 0xFFFFFF;
    }
}
