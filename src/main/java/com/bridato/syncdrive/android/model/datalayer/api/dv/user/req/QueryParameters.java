package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.network.ConnectionWrapper;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the server request parameters: the paths (branches) the request is about, paging and
 * sort, the response transformation asked for and the connection to use.
 */
public class QueryParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    protected List<Path> mListOfBranches;
    protected SortInfoDto mSort;
    protected Integer mCount;
    protected Integer mPage;
    private String mHeaderXTrans;
    private transient ConnectionWrapper mConnectionWrapper;

    public QueryParameters() {
        mListOfBranches = new ArrayList<>();
    }

    /** The text of a value for keys and logs: "" for null. */
    public static String getStringValue(Object value) {
        return value == null ? "" : value.toString();
    }

    public List<Path> getListOfBranches() {
        return mListOfBranches;
    }

    public void setListOfBranches(List<Path> listOfBranches) {
        mListOfBranches = listOfBranches;
    }

    /** Value of the X-Vault-Response-Transformation header, or null to send none. */
    public String getHeaderXTrans() {
        return mHeaderXTrans;
    }

    public void setHeaderXTrans(String headerXTrans) {
        mHeaderXTrans = headerXTrans;
    }

    public ConnectionWrapper getConnectionWrapper() {
        return mConnectionWrapper;
    }

    public void setConnectionWrapper(ConnectionWrapper connectionWrapper) {
        mConnectionWrapper = connectionWrapper;
    }
}
