/*
 * Pairs a date with an int count for a description entry, and on accept passes itself to the
 * marker's fillFromFolder. It extends the raw DescriptionDto type, so its item carries no LinkItem
 * type argument.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.detail;

import com.bridato.syncdrive.android.model.localcache.LocalCacheMarker;
import com.bridato.syncdrive.android.model.util.ConverterUtil;

import app.details.ItemDetails;

import java.util.Date;

public class DateCountDto extends DescriptionDto {

    private Date date;
    private int count;

    public void setDate(Date date) {
        this.date = date;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public DateCountDto() {
        super();
    }

    public Date getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    /**
     * The cast requires an ItemDetails marker; a null marker ends in NullPointerException.
     */
    @Override
    public void accept(ConverterUtil converter, LocalCacheMarker marker) {
        ((ItemDetails) marker).fillFromFolder(converter, this);
    }

}
