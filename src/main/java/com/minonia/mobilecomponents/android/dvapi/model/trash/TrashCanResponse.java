package com.minonia.mobilecomponents.android.dvapi.model.trash;

import com.minonia.android.network.annotations.NetworkRuntimeQualifier;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One page of the trash can: its folders and files, and how many items the trash can holds in
 * all. Either list is null when the page has none of that kind.
 */
@NetworkRuntimeQualifier
@Root(name = "trash", strict = false)
public class TrashCanResponse {

    @ElementList(entry = "folder", inline = true, required = false)
    private List<FileNode> folderList;

    @ElementList(entry = "file", inline = true, required = false)
    private List<FileNode> fileList;

    @Element(name = "totalCount", required = false)
    private int totalCount;

    public List<FileNode> getFolderList() {
        return folderList;
    }

    public List<FileNode> getFileList() {
        return fileList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
