package com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp;

import com.minonia.mobilecomponents.android.dvapi.repo.SummaryResult;

import java.util.List;

/**
 * Summary list with a separately stored count. The list is null until set.
 */
public class SummaryListResponse {

    private List<SummaryResult> summaries;
    
    /**
     * Protected, so subclasses may write it directly without going through setCount.
     */
    protected int count;

    /**
     * @return the summaries
     */
    public List<SummaryResult> getSummaries() {
        return summaries;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param summaries the summaries to set
     */
    public void setSummaries(List<SummaryResult> summaries) {
        this.summaries = summaries;
    }

    /**
     * @param count the count to set
     */
    public void setCount(int count) {
        this.count = count;
    }
}
