// Stand-in for the space's string utilities: sizes such as "64k", "100m" or "2GB" in bytes.
package com.mileren.internal.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern SIZE = Pattern.compile("(\\d+)(?:([kmgKMG])[bB]?)?");

    public static long parseStringAsBytes(String size) {
        Matcher matcher = SIZE.matcher(size);
        if (!matcher.matches())
            throw new NumberFormatException("Not a size in bytes: " + size);
        long bytes = Long.parseLong(matcher.group(1));
        if (matcher.group(2) == null)
            return bytes;
        return bytes << (10 * ("kmg".indexOf(Character.toLowerCase(matcher.group(2).charAt(0))) + 1));
    }
}
