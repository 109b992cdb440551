/*
 * Holds the file nodes under a files XML element, filled by Simple XML when parsing or built up
 * through addFileNode.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.finalize;

import com.minonia.android.network.annotations.NetworkRuntimeQualifier;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@NetworkRuntimeQualifier
@Root(name = "files")
public class Files {

    public void addFileNode(FileNode file) {
        if (this.file == null) {
            this.file = new ArrayList<FileNode>();
        }
        this.file.add(file);
    }

    public List<FileNode> getFileList() {
        return file;
    }

    /**
     * inline places each FileNode directly under files with no wrapper element. With
     * required=false the list stays null when no entries appear, so getFileList can return null
     * until addFileNode creates it.
     */
    @ElementList(required = false, inline = true)
    List<FileNode> file;

}
