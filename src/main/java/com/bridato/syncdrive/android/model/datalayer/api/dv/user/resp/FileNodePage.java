package com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp;

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.List;

/**
 * One page of file nodes. The files list is null until set.
 */
public class FileNodePage {

    private List<FileNode> files;

    /**
     * Stored apart from the files list and never checked against its size.
     */
    private int total;

    /**
     * @return the files
     */
    public List<FileNode> getFiles() {
        return files;
    }

    /**
     * @return the total
     */
    public int getTotal() {
        return total;
    }

    /**
     * @param files the files to set
     */
    public void setFiles(List<FileNode> files) {
        this.files = files;
    }

    /**
     * @param total the total to set
     */
    public void setTotal(int total) {
        this.total = total;
    }

    
}
