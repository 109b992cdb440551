/*
 * Adds the fields a shared-item request can carry to the item request settings: a folder name, a
 * file part to upload, a list of paths and a source repository location. All are plain fields with
 * no checks or defaults.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.util.List;

public class SharedItemRequestParameters extends ItemRequestParameters {

    private String folderName;
    /**
     * Holds the multipart file slice; the upload's name, parent and URI live in that object, not
     * here.
     */
    private MultipartFileParameters filePart;

    /**
     * Both the list and the source location are kept by reference and stay null until set.
     */
    private List<String> pathList;
    private RepositoryLocation source;

    public SharedItemRequestParameters() {
        // Default constructor
    }

    public String getFolderName() {
        return folderName;
    }

    public MultipartFileParameters getFilePart() {
        return filePart;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public RepositoryLocation getSource() {
        return source;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFilePart(MultipartFileParameters filePart) {
        this.filePart = filePart;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public void setSource(RepositoryLocation source) {
        this.source = source;
    }
}
