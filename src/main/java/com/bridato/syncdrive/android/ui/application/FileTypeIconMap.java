/*
 * Builds a fixed lookup from lowercase file extensions to drawable resource ids for file-type
 * icons, and fills it once in the constructor. Callers read it with ordinary HashMap methods. get
 * returns null both for extensions stored with a null value and for extensions never added, so
 * only containsKey tells the two apart. String keys are case-sensitive, so "PDF" does not match
 * the "pdf" entry.
 */
package com.bridato.syncdrive.android.ui.application;

import com.tracfone.simple.cloud.R;

import java.util.HashMap;

/* File extension to file-type icon; a null value means no dedicated icon. */
final class FileTypeIconMap extends HashMap<String, Integer> {
    /**
     * Every entry is put here. The class is still an ordinary mutable HashMap, so callers holding
     * it can add, replace or remove entries later.
     */
    FileTypeIconMap() {
        // Each drawable int is boxed into an Integer. A caller that unboxes the value of a null
        // entry such as rdf gets a NullPointerException instead of an icon id.
        put("pdf", Integer.valueOf(R.drawable.asset_filetype_pdf));
        put("rar", Integer.valueOf(R.drawable.asset_filetype_rar));
        // rdf and rss are stored with null, so containsKey reports them as known while get gives
        // no icon id.
        put("rdf", null);
        put("rss", null);
        put("zip", Integer.valueOf(R.drawable.asset_filetype_zip));
        put("doc", Integer.valueOf(R.drawable.asset_filetype_doc));
        put("dot", Integer.valueOf(R.drawable.asset_filetype_dot));
        put("docx", Integer.valueOf(R.drawable.asset_filetype_docx));
        // dotx reuses the doc drawable rather than the docx one, while dot has its own.
        put("dotx", Integer.valueOf(R.drawable.asset_filetype_doc));
        put("xls", Integer.valueOf(R.drawable.asset_filetype_xls));
        put("xlsx", Integer.valueOf(R.drawable.asset_filetype_xlsx));
        // Both xlt and xltx fall back to the xls drawable rather than having their own.
        put("xlt", Integer.valueOf(R.drawable.asset_filetype_xls));
        put("xltx", Integer.valueOf(R.drawable.asset_filetype_xls));
        put("pps", Integer.valueOf(R.drawable.asset_filetype_pps));
        put("ppt", Integer.valueOf(R.drawable.asset_filetype_ppt));
        put("pptx", Integer.valueOf(R.drawable.asset_filetype_pptx));
        // pot, potx and ppsx all share the pps drawable. Only ppt and pptx have separate ones.
        put("pot", Integer.valueOf(R.drawable.asset_filetype_pps));
        put("potx", Integer.valueOf(R.drawable.asset_filetype_pps));
        put("ppsx", Integer.valueOf(R.drawable.asset_filetype_pps));
        put("ps", Integer.valueOf(R.drawable.asset_filetype_ps));
        put("rtf", Integer.valueOf(R.drawable.asset_filetype_rtf));
        put("xhtml", null);
        put("xmf", null);
        put("mxmf", null);
        put("mpga", null);
        put("mpega", null);
        put("mp2", null);
        put("mp3", Integer.valueOf(R.drawable.asset_filetype_mp3));
        put("m4a", null);
        put("wav", null);
        put("bmp", Integer.valueOf(R.drawable.asset_filetype_bmp));
        // Each _sqr key maps to the same drawable as its base key. For example, png_sqr and png
        // both give asset_filetype_png.
        put("bmp_sqr", Integer.valueOf(R.drawable.asset_filetype_bmp));
        put("gif", Integer.valueOf(R.drawable.asset_filetype_gif));
        put("gif_sqr", Integer.valueOf(R.drawable.asset_filetype_gif));
        put("jpeg", Integer.valueOf(R.drawable.asset_filetype_jpeg));
        put("jpeg_sqr", Integer.valueOf(R.drawable.asset_filetype_jpeg));
        // jpg and jpeg point at different drawables, while jpe has none.
        put("jpg", Integer.valueOf(R.drawable.asset_filetype_jpg));
        put("jpg_sqr", Integer.valueOf(R.drawable.asset_filetype_jpg));
        put("jpe", null);
        put("png", Integer.valueOf(R.drawable.asset_filetype_png));
        put("png_sqr", Integer.valueOf(R.drawable.asset_filetype_png));
        put("csv", Integer.valueOf(R.drawable.asset_filetype_csv));
        put("css", Integer.valueOf(R.drawable.asset_filetype_css));
        put("htm", Integer.valueOf(R.drawable.asset_filetype_htm));
        put("html", Integer.valueOf(R.drawable.asset_filetype_html));
        put("323", null);
        put("uls", null);
        put("txt", Integer.valueOf(R.drawable.asset_filetype_txt));
        put("asc", null);
        // text shares the txt drawable, and rtx further down shares the rtf one.
        put("text", Integer.valueOf(R.drawable.asset_filetype_txt));
        put("diff", null);
        put("po", null);
        put("rtx", Integer.valueOf(R.drawable.asset_filetype_rtf));
        put("phps", null);
        put("tsv", null);
        put("xml", Integer.valueOf(R.drawable.asset_filetype_xml));
        put("cls", null);
        put("vcs", null);
        put("vcf", null);
        put("3g2", Integer.valueOf(R.drawable.asset_filetype_3g2));
        put("dv", null);
        put("m4v", null);
        put("mpeg", null);
        put("mpg", null);
        put("mpe", null);
        put("mp4", Integer.valueOf(R.drawable.asset_filetype_mp4));
        put("wm", null);
        put("wmv", null);
        put("wmx", null);
        put("wvx", null);
        put("avi", Integer.valueOf(R.drawable.asset_filetype_avi));
        put("wpd", Integer.valueOf(R.drawable.asset_filetype_wpd));
        put("wps", Integer.valueOf(R.drawable.asset_filetype_wps));
        put("wpt", Integer.valueOf(R.drawable.asset_filetype_wpt));
        put("odp", Integer.valueOf(R.drawable.asset_filetype_odp));
        put("ods", Integer.valueOf(R.drawable.asset_filetype_ods));
        put("odt", Integer.valueOf(R.drawable.asset_filetype_odt));
    }
}
