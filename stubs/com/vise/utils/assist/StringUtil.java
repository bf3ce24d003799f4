// Stand-in for ViseUtils' StringUtil (com.vise.utils.assist): formats a number with two decimals for display.
package com.vise.utils.assist;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StringUtil {
    public static String parseStr(double value) {
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String parseStr(String value) {
        return parseStr(Double.parseDouble(value));
    }
}
