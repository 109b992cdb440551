package com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp;

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

/**
 * A node that is a folder rather than a file; its child count tells how many items it holds.
 */
public class FolderNode extends FileNode {

    private static final long serialVersionUID = 1L;
}
