package com.bridato.syncdrive.android.ui.nab.model;

/**
 * One sync data class row (contacts, photos, ...) as DataClassUtils builds it: type is the
 * setting name such as "photos.sync", maxSize is in MB, time is an estimate in minutes and
 * count is the number of items. previousSelectedState starts equal to selected.
 */
public class DataClass {
    public int icon;
    public int title;
    public int position;
    public int maxSize;
    public boolean selected;
    public boolean previousSelectedState;
    public int instantUpload;
    public String type;
    public int time;
    public int count;
    public boolean enabled;

    public DataClass(int icon, int title, int position, int maxSize, boolean selected,
                     int instantUpload, String type, int time, int count, boolean enabled) {
        this.icon = icon;
        this.title = title;
        this.position = position;
        this.maxSize = maxSize;
        this.selected = selected;
        this.previousSelectedState = selected;
        this.instantUpload = instantUpload;
        this.type = type;
        this.time = time;
        this.count = count;
        this.enabled = enabled;
    }
}
