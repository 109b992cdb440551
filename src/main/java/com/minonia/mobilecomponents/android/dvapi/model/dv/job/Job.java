/*
 * Models a job parsed from XML: an id, a link element, a status string, and optional result and
 * error parts. Callers compare getStatus() against the constants below, and getFileNodes takes the
 * file list out of the result on demand.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.job;

import com.minonia.android.network.annotations.NetworkRuntimeQualifier;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;

@NetworkRuntimeQualifier
public class Job implements Serializable{
    /**
     * Status values as they appear in the status element text; the canceled value is spelled
     * cancelled.
     */
    public static final String STATUS_SCHEDULED = "scheduled";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_ERROR = "error";
    public static final String STATUS_RUNNING = "running";
    public static final String STATUS_CANCELED = "cancelled";
    private static final long serialVersionUID = 1L;

    public String getLink() {
        return link;
    }

    public String getUid() {
        return uid;
    }

    public String getStatus() {
        return status;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Fills fileNodes from result.getFiles() the first time a list is found. While the field is
     * still null, every call checks the result again. Once the field is set, the same list object
     * held by Files is returned, so changes made through either one are shared. A list given to
     * setFileNodes takes the place of the parsed one.
     */
    public List<FileNode> getFileNodes() {
        if(fileNodes == null) {
            if(result != null) {
                Files files = result.getFiles();
                if(files != null) {
                    this.fileNodes = files.getFileList();
                }
            }
        }
        return fileNodes;
    }

    public void setFileNodes(List<FileNode> fileNodes) {
        this.fileNodes = fileNodes;
    }

    /**
     * uid, link and status are required elements, so parsing fails if any is missing. result and
     * error may be absent and then stay null.
     */
    @Element(name = "uid")
    private String uid;

    @Element(name = "link")
    private LinkType linktype;

    @Element(name = "status")
    private String status;

    @Element(name = "result", required = false)
    public Result result;

    @Element(name= "error", required = false)
    public Error error;

    private String link;

    private List<FileNode> fileNodes;

}
