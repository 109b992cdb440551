/*
 * Recursion splits the number by size, and each branch handles its range and spells the remainder
 * with toWords. For example, 1234 becomes "one thousand" plus "two hundred and" plus
 * "thirty-four".
 */
package com.bridato.syncdrive.android.model.flashbacks.o;

/**
 * Writes a whole number in English words, e.g. 21 as "twenty-one", for flashback titles such as
 * "Five years ago".
 */
public final class NumberToWordConverter {

    private static final String[] UNITS = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight",
            "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen",
            "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty",
            "ninety"};

    private NumberToWordConverter() {
    }

    public static String toWords(Integer number) {
        // Unboxing throws NullPointerException for a null number.
        int n = number;
        if (n < 0) {
            return "minus " + toWords(-n);
        }
        if (n < 20) {
            return UNITS[n];
        }
        if (n < 100) {
            return TENS[n / 10] + (n % 10 != 0 ? "-" + UNITS[n % 10] : "");
        }
        if (n < 1000) {
            return UNITS[n / 100] + " hundred" + (n % 100 != 0 ? " and " + toWords(n % 100) : "");
        }
        // Thousands are spelled recursively and there is no word for a million, so 1000000 reads
        // "one thousand thousand".
        return toWords(n / 1000) + " thousand" + (n % 1000 != 0 ? " " + toWords(n % 1000) : "");
    }
}
