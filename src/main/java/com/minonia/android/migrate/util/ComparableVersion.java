/*
 * Trims and lowercases a version, splits it on dots, hyphens and underscores, then compares the
 * pieces pairwise, padding the shorter list with "0". equals and hashCode follow compareTo, so
 * versions that compare equal also hash alike.
 */
package com.minonia.android.migrate.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A version string such as "10.2.1" or "3.1-beta" that compares part by part: numeric parts by
 * value, text parts alphabetically, a number after text. Missing trailing parts count as 0, so
 * "1.0" equals "1". compareTo returns -1, 0 or 1.
 */
public class ComparableVersion implements Comparable<ComparableVersion> {

    private final List<String> parts = new ArrayList<>();

    public ComparableVersion(String version) {
        // Empty pieces become "0", so "1..2" reads as 1.0.2.
        for (String part : version.trim().toLowerCase().split("[.\\-_]")) {
            parts.add(part.isEmpty() ? "0" : part);
        }
    }

    private static boolean isNumber(String part) {
        return part.matches("\\d+");
    }

    private static int compareParts(String a, String b) {
        if (isNumber(a) && isNumber(b)) {
            // BigInteger handles parts too long for a long and ignores leading zeros, so "007"
            // equals "7".
            return new java.math.BigInteger(a).compareTo(new java.math.BigInteger(b));
        }
        if (isNumber(a) != isNumber(b)) {
            return isNumber(a) ? 1 : -1;
        }
        return a.compareTo(b);
    }

    @Override
    public int compareTo(ComparableVersion other) {
        int count = Math.max(parts.size(), other.parts.size());
        for (int i = 0; i < count; i++) {
            // Because the pad is numeric and beats text, "3.1" compares greater than "3.1-beta".
            String a = i < parts.size() ? parts.get(i) : "0";
            String b = i < other.parts.size() ? other.parts.get(i) : "0";
            int result = compareParts(a, b);
            if (result != 0) {
                // String compareTo can return any magnitude, such as -2 for "a" against "c";
                // signum reduces it to -1.
                return Integer.signum(result);
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ComparableVersion && compareTo((ComparableVersion) other) == 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        int end = parts.size();
        // Trailing zero parts are dropped before hashing, so "1.0.0" and "1" hash the same, as
        // equals requires.
        while (end > 0 && isNumber(parts.get(end - 1)) && new java.math.BigInteger(parts.get(end - 1)).signum() == 0) {
            end--;
        }
        for (String part : parts.subList(0, end)) {
            hash = 31 * hash + (isNumber(part) ? new java.math.BigInteger(part).hashCode() : part.hashCode());
        }
        return hash;
    }

    @Override
    public String toString() {
        return String.join(".", parts);
    }
}
