package com.minonia.nab.vox.sync.pim;

import com.minonia.android.logging.Logger;

import java.util.Enumeration;

/**
 * Splits text on a delimiter string, with start and end bounding the current token.
 * hasMoreElements advances to the next token and nextElement only reads the current one, so they
 * must alternate.
 */
public class TokenEnumeration implements Enumeration {
    private int end;
    private boolean ignoreEscaped;
    private int start;
    private String delimiter;
    private String text;

    public TokenEnumeration(Logger logger, String str, String str2, boolean z) {
        this.text = str;
        this.delimiter = str2;
        this.start = 0;
        this.end = -1;
        this.ignoreEscaped = z;
    }

    /**
     * Consumes every token and then rewinds to the beginning, losing any earlier position.
     */
    public int countTokens() {
        int i = 0;
        while (hasMoreElements()) {
            i++;
        }
        this.start = 0;
        this.end = -1;
        return i;
    }

    /**
     * Advances and reads in one call. Returns null for the empty token between adjacent
     * delimiters, or when no tokens are left.
     */
    public String nextToken() {
        String str = null;
        if (hasMoreElements()) {
            String str2 = this.text;
            if (str2 != null) {
                int i = this.start;
                int i2 = this.end;
                if (i != i2) {
                    str = str2.substring(i, i2);
                }
            }
        }
        return str;
    }

    @Override
    public boolean hasMoreElements() {
        String str = this.text;
        if (str != null && this.end < str.length()) {
            int i = this.end;
            if (i != -1) {
                this.start = this.delimiter.length() + i;
            }
            int indexOf = this.text.indexOf(this.delimiter, this.start);
            while (indexOf > 0 && this.ignoreEscaped && this.text.charAt(indexOf - 1) == '\\') {
                indexOf = this.text.indexOf(this.delimiter, indexOf + this.delimiter.length());
            }
            this.end = indexOf;
            if (indexOf != -1) {
                return true;
            }
            // Text after the last delimiter forms a final token. Text ending in the delimiter
            // yields no empty trailing token, and empty text yields no tokens.
            if (this.start != this.text.length()) {
                this.end = this.text.length();
                return true;
            }
        }
        return false;
    }

    @Override
    public Object nextElement() {
        String str = null;
        String str2 = this.text;
        if (str2 != null) {
            int i = this.start;
            int i2 = this.end;
            if (i != i2) {
                str = str2.substring(i, i2);
            }
        }
        return str;
    }
}
