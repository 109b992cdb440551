// A stand-in server's codec (stubs/localserver, NabSyncArea): SyncML 1.2 documents in WBXML, read into elements and written back.
package localserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * WBXML 1.2 of the SyncML 1.2 public id (-//SYNCML//DTD SyncML 1.2//EN), UTF-8: code page 0 the
 * SyncML tags, page 1 the MetInf tags, as the SyncML representation protocol numbers them (from
 * 0x05); a tag of another page reads as "p{page}:{token}". Strings inline, opaque data as text.
 */
final class SyncMlWbxml {

    static final List<String> PAGE0 = Arrays.asList("Add", "Alert", "Archive", "Atomic", "Chal", "Cmd", "CmdID",
            "CmdRef", "Copy", "Cred", "Data", "Delete", "Exec", "Final", "Get", "Item", "Lang", "LocName", "LocURI",
            "Map", "MapItem", "Meta", "MsgID", "MsgRef", "NoResp", "NoResults", "Put", "Replace", "RespURI", "Results",
            "Search", "Sequence", "SessionID", "SftDel", "Source", "SourceRef", "Status", "Sync", "SyncBody", "SyncHdr",
            "SyncML", "Target", "TargetRef", "Reserved", "VerDTD", "VerProto", "NumberOfChanges", "MoreData", "Field",
            "Filter", "Record", "FilterType", "SourceParent", "TargetParent", "Move", "Correlator");
    static final List<String> PAGE1 = Arrays.asList("Anchor", "EMI", "Format", "FreeID", "FreeMem", "Last", "Mark",
            "MaxMsgSize", "Mem", "MetInf", "Next", "NextNonce", "SharedMem", "Size", "Type", "Version", "MaxObjSize",
            "FieldLevel");

    /** An element: its tag, its text (or opaque data) and the elements it holds. */
    static final class El {
        final String tag;
        String text;
        final List<El> kids = new ArrayList<>();

        El(String tag, String text) {
            this.tag = tag;
            this.text = text;
        }

        /** Adds an element holding the given text (or nothing, for null) and gives back this one. */
        El add(String tag, String text) {
            kids.add(new El(tag, text));
            return this;
        }

        El add(El kid) {
            kids.add(kid);
            return this;
        }

        /** The first element down the path of tags, or null. */
        El at(String... path) {
            El el = this;
            for (String tag : path) {
                El found = null;
                for (El kid : el.kids) {
                    if (kid.tag.equals(tag)) {
                        found = kid;
                        break;
                    }
                }
                if ((el = found) == null) {
                    return null;
                }
            }
            return el;
        }

        /** The text down the path, or null. */
        String text(String... path) {
            El el = at(path);
            return el == null ? null : el.text;
        }

        List<El> all(String tag) {
            List<El> found = new ArrayList<>();
            for (El kid : kids) {
                if (kid.tag.equals(tag)) {
                    found.add(kid);
                }
            }
            return found;
        }

        @Override
        public String toString() {
            StringBuilder out = new StringBuilder("<" + tag + ">" + (text == null ? "" : text));
            for (El kid : kids) {
                out.append(kid);
            }
            return out.append("</").append(tag).append(">").toString();
        }
    }

    private final byte[] in;
    private int at;
    private int page;

    private SyncMlWbxml(byte[] in) {
        this.in = in;
    }

    static El read(byte[] wbxml) throws IOException {
        SyncMlWbxml reader = new SyncMlWbxml(wbxml);
        reader.at = 1;
        if (reader.number() == 0) {
            reader.number();
        }
        reader.number();
        int table = reader.number();
        reader.at += table;
        El root = new El("", null);
        reader.content(root);
        return root.kids.get(0);
    }

    private int number() throws IOException {
        int value = 0;
        int b;
        do {
            if (at >= in.length) {
                throw new IOException("WBXML ends early");
            }
            b = in[at++] & 0xff;
            value = (value << 7) | (b & 0x7f);
        } while ((b & 0x80) != 0);
        return value;
    }

    /** Reads the content of el up to its END (or the document's end). */
    private void content(El el) throws IOException {
        while (at < in.length) {
            int token = in[at++] & 0xff;
            if (token == 0x00) {
                page = in[at++] & 0xff;
            } else if (token == 0x01) {
                return;
            } else if (token == 0x03) {
                int end = at;
                while (in[end] != 0) {
                    end++;
                }
                el.text = (el.text == null ? "" : el.text) + new String(in, at, end - at, StandardCharsets.UTF_8);
                at = end + 1;
            } else if (token == 0xC3) {
                int length = number();
                el.text = (el.text == null ? "" : el.text) + new String(in, at, length, StandardCharsets.UTF_8);
                at += length;
            } else {
                int id = token & 0x3f;
                List<String> names = page == 0 ? PAGE0 : page == 1 ? PAGE1 : null;
                El kid = new El(names != null && id - 5 < names.size() ? names.get(id - 5) : "p" + page + ":" + id, null);
                el.kids.add(kid);
                if ((token & 0x40) != 0) {
                    content(kid);
                }
            }
        }
    }

    /** The element as WBXML, its text as an inline string. */
    static byte[] write(El root) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x02);
        out.write(0xA4);
        out.write(0x01);
        out.write(0x6A);
        out.write(0x00);
        write(root, out, new int[] {0});
        return out.toByteArray();
    }

    private static void write(El el, ByteArrayOutputStream out, int[] page) {
        int tagPage = PAGE0.contains(el.tag) ? 0 : 1;
        if (tagPage != page[0]) {
            out.write(0x00);
            out.write(tagPage);
            page[0] = tagPage;
        }
        int id = (tagPage == 0 ? PAGE0 : PAGE1).indexOf(el.tag) + 5;
        boolean content = el.text != null || !el.kids.isEmpty();
        out.write(content ? id | 0x40 : id);
        if (el.text != null) {
            byte[] text = el.text.getBytes(StandardCharsets.UTF_8);
            out.write(0x03);
            out.write(text, 0, text.length);
            out.write(0x00);
        }
        for (El kid : el.kids) {
            write(kid, out, page);
        }
        if (content) {
            out.write(0x01);
        }
    }
}
