/*
 * Holds the fixed WBXML token tables, one per code page, that map an int token used by the program
 * to the single-byte code used on the wire, plus two public id to starting page pairs.
 * getPageTable picks a page's table by number, and encodeToken and decodeToken search that table
 * linearly in opposite directions, returning 0 when the page or the entry is missing. Every code
 * in the tables lies from 0x05 to 0x3F. It fits the six bits WbXmlParser keeps when it masks a tag
 * byte with 0x3F, and it stays clear of 0x00 to 0x04, the range WBXML reserves for global tokens
 * such as SWITCH_PAGE, END and STR_I.
 */
package com.minonia.nab.vox.sync.engine.parser;

public final class CodePages
{
    /**
     * Numeric public id paired with code page 0; WbXmlParser starts on the paired page when the
     * header's numeric id equals the id of the mapping it was given. Both mappings are public
     * static and not final, so any code can reassign them.
     */
    public static PublicIdMapping syncMl12Id = new PublicIdMapping(0x0001201, 0);
    /**
     * Paired with code page 2, the same page WbXmlParser picks when the header names the DevInf
     * 1.2 DTD, just as page 0 is picked for the SyncML 1.2 name.
     */
    public static PublicIdMapping devInf12Id = new PublicIdMapping(0x0001203, 2);

    /**
     * Per-page tables and their lookups; pages 5 and 13 have no table, and neither does any
     * negative number or any number above 16.
     */
    public static class TokenMap
    {
        /**
         * Page 0 has 54 entries with codes from 0x05 to 0x3B. Code 0x30 is not used, so
         * decodeToken(0, 0x30) gives 0. From token 0x064 on, the entries are not in token order.
         */
        private static TokenEntry[] page0Tokens = new TokenEntry[] {
            new TokenEntry(0x001, (byte) 0x005),
            new TokenEntry(0x002, (byte) 0x006),
            new TokenEntry(0x003, (byte) 0x007),
            new TokenEntry(0x004, (byte) 0x008),
            new TokenEntry(0x006, (byte) 0x009),
            new TokenEntry(0x007, (byte) 0x00a),
            new TokenEntry(0x008, (byte) 0x00b),
            new TokenEntry(0x009, (byte) 0x00c),
            new TokenEntry(0x00A, (byte) 0x00d),
            new TokenEntry(0x00B, (byte) 0x00e),
            new TokenEntry(0x00C, (byte) 0x00f),
            new TokenEntry(0x00D, (byte) 0x010),
            new TokenEntry(0x00E, (byte) 0x011),
            new TokenEntry(0x00F, (byte) 0x012),
            new TokenEntry(0x010, (byte) 0x013),
            new TokenEntry(0x011, (byte) 0x014),
            new TokenEntry(0x012, (byte) 0x015),
            new TokenEntry(0x013, (byte) 0x016),
            new TokenEntry(0x014, (byte) 0x017),
            new TokenEntry(0x015, (byte) 0x018),
            new TokenEntry(0x016, (byte) 0x019),
            new TokenEntry(0x017, (byte) 0x01a),
            new TokenEntry(0x018, (byte) 0x01b),
            new TokenEntry(0x019, (byte) 0x01c),
            new TokenEntry(0x01A, (byte) 0x01d),
            new TokenEntry(0x01B, (byte) 0x01e),
            new TokenEntry(0x01C, (byte) 0x01f),
            new TokenEntry(0x01D, (byte) 0x020),
            new TokenEntry(0x01E, (byte) 0x021),
            new TokenEntry(0x01F, (byte) 0x022),
            new TokenEntry(0x020, (byte) 0x023),
            new TokenEntry(0x021, (byte) 0x024),
            new TokenEntry(0x023, (byte) 0x025),
            new TokenEntry(0x024, (byte) 0x026),
            new TokenEntry(0x025, (byte) 0x027),
            new TokenEntry(0x026, (byte) 0x028),
            new TokenEntry(0x027, (byte) 0x029),
            new TokenEntry(0x028, (byte) 0x02a),
            new TokenEntry(0x029, (byte) 0x02b),
            new TokenEntry(0x02A, (byte) 0x02c),
            new TokenEntry(0x02B, (byte) 0x02d),
            new TokenEntry(0x02D, (byte) 0x02e),
            new TokenEntry(0x02E, (byte) 0x02f),
            new TokenEntry(0x02F, (byte) 0x031),
            new TokenEntry(0x030, (byte) 0x032),
            new TokenEntry(0x064, (byte) 0x033),
            new TokenEntry(0x065, (byte) 0x034),
            new TokenEntry(0x07b, (byte) 0x035),
            new TokenEntry(0x06a, (byte) 0x036),
            new TokenEntry(0x06b, (byte) 0x037),
            new TokenEntry(0x07a, (byte) 0x038),
            new TokenEntry(0x077, (byte) 0x039),
            new TokenEntry(0x078, (byte) 0x03a),
            new TokenEntry(0x079, (byte) 0x03b),
            };

        /**
         * Page 1 has 18 entries on codes 0x05 to 0x16 in a row, with tokens 0x031 to 0x040
         * followed by 0x066 and 0x06c.
         */
        private static TokenEntry[] page1Tokens = new TokenEntry[] {
            new TokenEntry(0x031, (byte) 0x005),
            new TokenEntry(0x032, (byte) 0x006),
            new TokenEntry(0x033, (byte) 0x007),
            new TokenEntry(0x034, (byte) 0x008),
            new TokenEntry(0x035, (byte) 0x009),
            new TokenEntry(0x036, (byte) 0x00a),
            new TokenEntry(0x037, (byte) 0x00b),
            new TokenEntry(0x038, (byte) 0x00c),
            new TokenEntry(0x039, (byte) 0x00d),
            new TokenEntry(0x03A, (byte) 0x00e),
            new TokenEntry(0x03B, (byte) 0x00f),
            new TokenEntry(0x03C, (byte) 0x010),
            new TokenEntry(0x03D, (byte) 0x011),
            new TokenEntry(0x03E, (byte) 0x012),
            new TokenEntry(0x03F, (byte) 0x013),
            new TokenEntry(0x040, (byte) 0x014),
            new TokenEntry(0x066, (byte) 0x015),
            new TokenEntry(0x06c, (byte) 0x016),
            };

        /**
         * Page 2 codes run in order to 0x2E, skip 0x2F, continue from 0x30 to 0x34, then jump to
         * 0x3E and 0x3F for tokens 0x108 and 0x0F1.
         */
        private static TokenEntry[] page2Tokens = new TokenEntry[] {
            new TokenEntry(0x041, (byte) 0x005),
            new TokenEntry(0x042, (byte) 0x006),
            new TokenEntry(0x043, (byte) 0x007),
            new TokenEntry(0x044, (byte) 0x008),
            new TokenEntry(0x045, (byte) 0x009),
            new TokenEntry(0x046, (byte) 0x00a),
            new TokenEntry(0x047, (byte) 0x00b),
            new TokenEntry(0x048, (byte) 0x00c),
            new TokenEntry(0x049, (byte) 0x00d),
            new TokenEntry(0x04A, (byte) 0x00e),
            new TokenEntry(0x04B, (byte) 0x00f),
            new TokenEntry(0x04C, (byte) 0x010),
            new TokenEntry(0x04D, (byte) 0x011),
            new TokenEntry(0x04E, (byte) 0x012),
            new TokenEntry(0x04F, (byte) 0x013),
            new TokenEntry(0x050, (byte) 0x014),
            new TokenEntry(0x051, (byte) 0x015),
            new TokenEntry(0x052, (byte) 0x016),
            new TokenEntry(0x053, (byte) 0x017),
            new TokenEntry(0x054, (byte) 0x018),
            new TokenEntry(0x055, (byte) 0x019),
            new TokenEntry(0x056, (byte) 0x01a),
            new TokenEntry(0x057, (byte) 0x01b),
            new TokenEntry(0x058, (byte) 0x01c),
            new TokenEntry(0x059, (byte) 0x01d),
            new TokenEntry(0x05A, (byte) 0x01e),
            new TokenEntry(0x05B, (byte) 0x01f),
            new TokenEntry(0x05C, (byte) 0x020),
            new TokenEntry(0x05D, (byte) 0x021),
            new TokenEntry(0x05E, (byte) 0x022),
            new TokenEntry(0x05F, (byte) 0x023),
            new TokenEntry(0x060, (byte) 0x024),
            new TokenEntry(0x061, (byte) 0x025),
            new TokenEntry(0x062, (byte) 0x026),
            new TokenEntry(0x063, (byte) 0x027),
            new TokenEntry(0x067, (byte) 0x028),
            new TokenEntry(0x068, (byte) 0x029),
            new TokenEntry(0x069, (byte) 0x02a),
            new TokenEntry(0x06d, (byte) 0x02b),
            new TokenEntry(0x06e, (byte) 0x02c),
            new TokenEntry(0x06f, (byte) 0x02d),
            new TokenEntry(0x071, (byte) 0x02e),
            new TokenEntry(0x072, (byte) 0x030),
            new TokenEntry(0x073, (byte) 0x031),
            new TokenEntry(0x074, (byte) 0x032),
            new TokenEntry(0x075, (byte) 0x033),
            new TokenEntry(0x076, (byte) 0x034),
            new TokenEntry(0x108, (byte) 0x03e),
            new TokenEntry(0x0F1, (byte) 0x03f),
            };

        /**
         * Page 3 leaves codes 0x0B, 0x1A and 0x1B unused, and token 0x082 has no entry, so
         * encodeToken(3, 0x082) gives 0.
         */
        private static TokenEntry[] page3Tokens = new TokenEntry[] {
            new TokenEntry(0x07c, (byte) 0x005),
            new TokenEntry(0x07d, (byte) 0x006),
            new TokenEntry(0x07e, (byte) 0x007),
            new TokenEntry(0x07f, (byte) 0x008),
            new TokenEntry(0x080, (byte) 0x009),
            new TokenEntry(0x081, (byte) 0x00a),
            new TokenEntry(0x083, (byte) 0x00c),
            new TokenEntry(0x084, (byte) 0x00d),
            new TokenEntry(0x085, (byte) 0x00e),
            new TokenEntry(0x086, (byte) 0x00f),
            new TokenEntry(0x087, (byte) 0x010),
            new TokenEntry(0x088, (byte) 0x011),
            new TokenEntry(0x089, (byte) 0x012),
            new TokenEntry(0x08A, (byte) 0x013),
            new TokenEntry(0x08B, (byte) 0x014),
            new TokenEntry(0x08C, (byte) 0x015),
            new TokenEntry(0x08D, (byte) 0x016),
            new TokenEntry(0x08E, (byte) 0x017),
            new TokenEntry(0x08F, (byte) 0x018),
            new TokenEntry(0x090, (byte) 0x019),
            new TokenEntry(0x091, (byte) 0x01c),
            };

        /**
         * Page 4 codes skip 0x11, 0x12, 0x14 and 0x15, so decoding any of them on this page gives
         * 0.
         */
        private static TokenEntry[] page4Tokens = new TokenEntry[] {
            new TokenEntry(0x096, (byte) 0x005),
            new TokenEntry(0x097, (byte) 0x006),
            new TokenEntry(0x098, (byte) 0x007),
            new TokenEntry(0x099, (byte) 0x008),
            new TokenEntry(0x09A, (byte) 0x009),
            new TokenEntry(0x09B, (byte) 0x00a),
            new TokenEntry(0x09C, (byte) 0x00b),
            new TokenEntry(0x09D, (byte) 0x00c),
            new TokenEntry(0x09E, (byte) 0x00d),
            new TokenEntry(0x09F, (byte) 0x00e),
            new TokenEntry(0x0A0, (byte) 0x00f),
            new TokenEntry(0x0A1, (byte) 0x010),
            new TokenEntry(0x0A2, (byte) 0x013),
            new TokenEntry(0x0A3, (byte) 0x016),
            new TokenEntry(0x0A4, (byte) 0x017),
            new TokenEntry(0x0A5, (byte) 0x018),
            new TokenEntry(0x0A6, (byte) 0x019),
            };

        /**
         * Token 0x096 also appears on page 4 with a different code, so callers must pass the page
         * the token belongs to: encodeToken(4, 0x096) is 0x05 while encodeToken(6, 0x096) is 0x06.
         */
        private static TokenEntry[] page6Tokens = new TokenEntry[] {
            new TokenEntry(0x0D4, (byte) 0x005),
            new TokenEntry(0x096, (byte) 0x006),
            new TokenEntry(0x0D5, (byte) 0x007),
            new TokenEntry(0x0D6, (byte) 0x008),
            new TokenEntry(0x0D7, (byte) 0x009),
            new TokenEntry(0x0D8, (byte) 0x00a),
            new TokenEntry(0x0D9, (byte) 0x00b),
            new TokenEntry(0x0DA, (byte) 0x00c),
            new TokenEntry(0x0DB, (byte) 0x00d),
            new TokenEntry(0x0DC, (byte) 0x00e),
            new TokenEntry(0x0DD, (byte) 0x00f),
            new TokenEntry(0x0DE, (byte) 0x010),
            new TokenEntry(0x0DF, (byte) 0x011),
            new TokenEntry(0x0E0, (byte) 0x012),
            };

        /**
         * Page 7 maps tokens 0x0AE to 0x0B7 onto codes 0x05 to 0x0E in order.
         */
        private static TokenEntry[] page7Tokens = new TokenEntry[] {
            new TokenEntry(0x0AE, (byte) 0x005),
            new TokenEntry(0x0AF, (byte) 0x006),
            new TokenEntry(0x0B0, (byte) 0x007),
            new TokenEntry(0x0B1, (byte) 0x008),
            new TokenEntry(0x0B2, (byte) 0x009),
            new TokenEntry(0x0B3, (byte) 0x00a),
            new TokenEntry(0x0B4, (byte) 0x00b),
            new TokenEntry(0x0B5, (byte) 0x00c),
            new TokenEntry(0x0B6, (byte) 0x00d),
            new TokenEntry(0x0B7, (byte) 0x00e),
            };

        /**
         * Page 8 maps tokens 0x0BA to 0x0C9 onto codes 0x05 to 0x14 in order.
         */
        private static TokenEntry[] page8Tokens = new TokenEntry[] {
            new TokenEntry(0x0BA, (byte) 0x005),
            new TokenEntry(0x0BB, (byte) 0x006),
            new TokenEntry(0x0BC, (byte) 0x007),
            new TokenEntry(0x0BD, (byte) 0x008),
            new TokenEntry(0x0BE, (byte) 0x009),
            new TokenEntry(0x0BF, (byte) 0x00a),
            new TokenEntry(0x0C0, (byte) 0x00b),
            new TokenEntry(0x0C1, (byte) 0x00c),
            new TokenEntry(0x0C2, (byte) 0x00d),
            new TokenEntry(0x0C3, (byte) 0x00e),
            new TokenEntry(0x0C4, (byte) 0x00f),
            new TokenEntry(0x0C5, (byte) 0x010),
            new TokenEntry(0x0C6, (byte) 0x011),
            new TokenEntry(0x0C7, (byte) 0x012),
            new TokenEntry(0x0C8, (byte) 0x013),
            new TokenEntry(0x0C9, (byte) 0x014),
            };

        /**
         * Page 9 repeats page 10's ten entries and adds token 0x0E5 on code 0x0F, so
         * encodeToken(9, 0x0E5) gives 0x0F while encodeToken(10, 0x0E5) gives 0.
         */
        private static TokenEntry[] page9Tokens = new TokenEntry[] {
            new TokenEntry(0x0CA, (byte) 0x005),
            new TokenEntry(0x0CB, (byte) 0x006),
            new TokenEntry(0x0CC, (byte) 0x007),
            new TokenEntry(0x0CD, (byte) 0x008),
            new TokenEntry(0x0CE, (byte) 0x009),
            new TokenEntry(0x0CF, (byte) 0x00a),
            new TokenEntry(0x0D0, (byte) 0x00b),
            new TokenEntry(0x0D1, (byte) 0x00c),
            new TokenEntry(0x0D2, (byte) 0x00d),
            new TokenEntry(0x0D3, (byte) 0x00e),
            new TokenEntry(0x0E5, (byte) 0x00f),
            };

        /**
         * Page 10 encodes the same tokens to the same codes as page 9, so the two pages differ
         * only in whether 0x0E5 is found.
         */
        private static TokenEntry[] page10Tokens = new TokenEntry[] {
            new TokenEntry(0x0CA, (byte) 0x005),
            new TokenEntry(0x0CB, (byte) 0x006),
            new TokenEntry(0x0CC, (byte) 0x007),
            new TokenEntry(0x0CD, (byte) 0x008),
            new TokenEntry(0x0CE, (byte) 0x009),
            new TokenEntry(0x0CF, (byte) 0x00a),
            new TokenEntry(0x0D0, (byte) 0x00b),
            new TokenEntry(0x0D1, (byte) 0x00c),
            new TokenEntry(0x0D2, (byte) 0x00d),
            new TokenEntry(0x0D3, (byte) 0x00e),
            };

        /**
         * Tokens 0x0DE to 0x0E0 are also on page 6 with other codes. For example, encodeToken(11,
         * 0x0DE) is 0x05 but encodeToken(6, 0x0DE) is 0x10.
         */
        private static TokenEntry[] page11Tokens = new TokenEntry[] {
            new TokenEntry(0x0DE, (byte) 0x005),
            new TokenEntry(0x0DF, (byte) 0x006),
            new TokenEntry(0x0E0, (byte) 0x007),
            new TokenEntry(0x0E1, (byte) 0x008),
            new TokenEntry(0x0E2, (byte) 0x009),
            new TokenEntry(0x0E3, (byte) 0x00a),
            new TokenEntry(0x0E4, (byte) 0x00b),
            };

        /**
         * Page 12 maps tokens 0x0E6 to 0x0ED onto codes 0x05 to 0x0C.
         */
        private static TokenEntry[] page12Tokens = new TokenEntry[] {
            new TokenEntry(0x0E6, (byte) 0x005),
            new TokenEntry(0x0E7, (byte) 0x006),
            new TokenEntry(0x0E8, (byte) 0x007),
            new TokenEntry(0x0E9, (byte) 0x008),
            new TokenEntry(0x0EA, (byte) 0x009),
            new TokenEntry(0x0EB, (byte) 0x00a),
            new TokenEntry(0x0EC, (byte) 0x00b),
            new TokenEntry(0x0ED, (byte) 0x00c),
            };

        /**
         * Page 14 has only two entries, on codes 0x05 and 0x06.
         */
        private static TokenEntry[] page14Tokens = new TokenEntry[] {
            new TokenEntry(0x0EE, (byte) 0x005),
            new TokenEntry(0x0EF, (byte) 0x006),
            };

        /**
         * Page 15 maps tokens 0x0FA to 0x100 onto codes 0x05 to 0x0B.
         */
        private static TokenEntry[] page15Tokens = new TokenEntry[] {
            new TokenEntry(0x0FA, (byte) 0x005),
            new TokenEntry(0x0FB, (byte) 0x006),
            new TokenEntry(0x0FC, (byte) 0x007),
            new TokenEntry(0x0FD, (byte) 0x008),
            new TokenEntry(0x0FE, (byte) 0x009),
            new TokenEntry(0x0FF, (byte) 0x00a),
            new TokenEntry(0x100, (byte) 0x00b),
            };

        /**
         * Token 0x106 is listed before 0x105, so codes follow list order rather than token order:
         * encodeToken(16, 0x105) is 0x07 and decodeToken(16, 0x06) is 0x106.
         */
        private static TokenEntry[] page16Tokens = new TokenEntry[] {
            new TokenEntry(0x104, (byte) 0x005),
            new TokenEntry(0x106, (byte) 0x006),
            new TokenEntry(0x105, (byte) 0x007),
            new TokenEntry(0x107, (byte) 0x008),
            };

        /**
         * Returns the shared static array itself, so a caller that writes into it changes every
         * later lookup. For a page number with no case, the result is null.
         */
        public static TokenEntry[] getPageTable(int codePage)
        {
            switch (codePage)
            {
                case 0:
                    return page0Tokens;
                case 1:
                    return page1Tokens;
                case 2:
                    return page2Tokens;
                case 3:
                    return page3Tokens;
                case 4:
                    return page4Tokens;
                case 6:
                    return page6Tokens;
                case 7:
                    return page7Tokens;
                case 8:
                    return page8Tokens;
                case 9:
                    return page9Tokens;
                case 10:
                    return page10Tokens;
                case 11:
                    return page11Tokens;
                case 12:
                    return page12Tokens;
                case 14:
                    return page14Tokens;
                case 15:
                    return page15Tokens;
                case 16:
                    return page16Tokens;
                default:
                    return null;
            }
        }

        /**
         * Scans the page in list order and returns the code of the first entry with a matching
         * token, widened from byte to int. Every code is below 0x80, so the widening keeps its
         * value. A token absent from the page, or a page with no table, gives 0. No entry uses 0
         * as a code, so 0 always means not found. Example: encodeToken(0, 0x001) returns 0x05.
         */
        public static int encodeToken(int codePage, int token)
        {
            TokenEntry[] pageTokens = getPageTable(codePage);
            if (pageTokens != null)
            {
                // Entries are not sorted by token on every page, so this search cannot become a
                // binary search unless the tables are sorted first.
                for (int i = 0; i < pageTokens.length; i++)
                {
                    if (pageTokens[i].token == token)
                    {
                        return pageTokens[i].code;
                    }
                }
            }
            return 0;
        }

        /**
         * Reverse of encodeToken: returns the token of the first entry whose code equals the given
         * int. The stored byte is widened before the comparison, which matches because every code
         * is below 0x80. No entry has token 0, so a 0 result means the code is unused on that page
         * or the page has no table. Example: decodeToken(2, 0x3F) returns 0x0F1.
         */
        public static int decodeToken(int codePage, int code)
        {
            TokenEntry[] pageTokens = getPageTable(codePage);
            if (pageTokens != null)
            {
                for (int i = 0; i < pageTokens.length; i++)
                {
                    // Within each page no two entries share a code or a token, so taking the first
                    // match does not depend on entry order.
                    if (pageTokens[i].code == code)
                    {
                        return pageTokens[i].token;
                    }
                }
            }

            return 0;
        }
    }
}
