package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Option holder for a query. Only fields starts as an empty list. Headers, extra params, dates and
 * filter stay null until set, and pageSize stays 0.
 */
public class QueryOptions {

    private String sortField;

    private String filter;

    private int pageSize;

    /**
     * Starts empty so getFields can be appended to at once. setFields replaces the list reference,
     * and null is accepted.
     */
    private List<String> fields = new ArrayList<String>();

    private Date startDate;

    private Date endDate;

    /**
     * Null until set. Callers must check before iterating.
     */
    private Map<String, String> extraParams;

    private Map<String, String> headers;

    /**
     * @return the headers
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * @return the startDate
     */
    public Date getStartDate() {
        return startDate;
    }

    public String getFilter() {
        return filter;
    }

    public List<String> getFields() {
        return fields;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public String getSortField() {
        return sortField;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * @param headers the headers to set
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * @param endDate the endDate to set
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * @param filter the filter to set
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * @param fields the fields to set
     */
    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    /**
     * @param extraParams the extraParams to set
     */
    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * @param sortField the sortField to set
     */
    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    /**
     * @param pageSize the pageSize to set
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    /* A playlist definition is held here with uid, name, creation date, element count, paths and
       attributes in the fields below; these read them under the definition's names. */

    public String getUid() {
        return sortField;
    }

    public String getName() {
        return filter;
    }

    public Date getCreationDate() {
        return startDate;
    }

    public int getElementCount() {
        return pageSize;
    }

    public List<String> getReposPath() {
        return fields;
    }

    public Map<String, String> getClientAttributes() {
        return headers;
    }

    public Map<String, String> getSystemAttributes() {
        return extraParams;
    }
}
