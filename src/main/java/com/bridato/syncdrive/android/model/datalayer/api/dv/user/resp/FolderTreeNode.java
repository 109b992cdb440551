package com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp;

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Link;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.List;

/**
 * Folder node that holds its direct files and its subfolders. Subfolders are FolderTreeNode again, so
 * the type forms a tree of any depth.
 */
public class FolderTreeNode extends FolderNode {

    private List<FileNode> files;

    private List<FolderTreeNode> folders;

    /**
     * Stored on its own and never derived from the sizes of files or folders. The two can differ.
     */
    private int count;

    /**
     * @return the files
     */
    public List<FileNode> getFiles() {
        return files;
    }

    /**
     * @return the folders
     */
    public List<FolderTreeNode> getFolders() {
        return folders;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param files the files to set
     */
    public void setFiles(List<FileNode> files) {
        this.files = files;
    }

    /**
     * @param folders the folders to set
     */
    public void setFolders(List<FolderTreeNode> folders) {
        this.folders = folders;
    }

    /**
     * @param count the count to set
     */
    public void setCount(int count) {
        this.count = count;
    }
    
    /**
     * These overrides read and write the inherited FileNode fields directly. A change to those
     * fields in FileNode affects them.
     */
    @Override
    public List<Link> getLinks() {
        return mLinks;
    }
    
    @Override
    public String getName() {
        return mName;
    }
    
    @Override
    public Path getParentPath() {
        return mParentPath;
    }
    
    @Override
    public void setLinks(List<Link> links) {
        this.mLinks = links;
    }
    
    @Override
    public void setName(String name) {
        this.mName = name;
    }
    
    @Override
    public void setParentPath(Path parentPath) {
        this.mParentPath = parentPath;
    }

}
