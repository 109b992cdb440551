/*
 * Splits a string on a delimiter of any length, optionally skipping delimiters preceded by a
 * backslash. start and end bound the current token. hasMoreElements moves them forward, so
 * nextElement only reads the token last found, while nextToken finds and reads in one call.
 */
package com.minonia.nab.vox.sync.pim;

import com.minonia.android.logging.Logger;

import java.util.Enumeration;

public class TokenEnumeration implements Enumeration {
    private int end;
    private boolean ignoreEscaped;
    private int start;
    private String delimiter;
    private String text;

    public TokenEnumeration(Logger logger, String text, String delimiter, boolean ignoreEscaped) {
        this.text = text;
        this.delimiter = delimiter;
        this.start = 0;
        this.end = -1;
        this.ignoreEscaped = ignoreEscaped;
    }

    /**
     * Counts by advancing through every token and then rewinding start and end, which also
     * restarts any enumeration in progress.
     */
    public int countTokens() {
        int count = 0;
        while (hasMoreElements()) {
            count++;
        }
        this.start = 0;
        this.end = -1;
        return count;
    }

    public String nextToken() {
        String token = null;
        if (hasMoreElements()) {
            if (this.text != null) {
                if (this.start != this.end) {
                    token = this.text.substring(this.start, this.end);
                }
            }
        }
        return token;
    }

    @Override
    public boolean hasMoreElements() {
        if (this.text != null && this.end < this.text.length()) {
            if (this.end != -1) {
                this.start = this.delimiter.length() + this.end;
            }
            int indexOf = this.text.indexOf(this.delimiter, this.start);
            // With ignoreEscaped, a delimiter preceded by '\' is passed over; a delimiter at index
            // 0 is never treated as escaped.
            while (indexOf > 0 && this.ignoreEscaped && this.text.charAt(indexOf - 1) == '\\') {
                indexOf = this.text.indexOf(this.delimiter, indexOf + this.delimiter.length());
            }
            this.end = indexOf;
            if (indexOf != -1) {
                return true;
            }
            // Text after the last delimiter becomes the final token. "a,b" split on "," yields "a"
            // then "b", while "a,,b" yields "a", null, "b", because adjacent delimiters leave
            // start equal to end.
            if (this.start != this.text.length()) {
                this.end = this.text.length();
                return true;
            }
        }
        return false;
    }

    @Override
    public Object nextElement() {
        String token = null;
        if (this.text != null) {
            if (this.start != this.end) {
                token = this.text.substring(this.start, this.end);
            }
        }
        return token;
    }
}
