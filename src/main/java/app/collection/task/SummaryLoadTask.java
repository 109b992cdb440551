/*
 * Builds the section layout for a date-grouped media grid. doInBackground chooses the date field
 * from the query's sort field and the MIME filters from its item type, then asks VaultCache for
 * per-section summaries. It turns them into a SparseArray keyed by each section's start position
 * in a flat list, where each section takes one header slot plus its entries. onPostExecute hands
 * the result, which is null when no summary came back, to the callback.
 */
package app.collection.task;

import android.util.SparseArray;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.SummaryListResponse;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.bridato.syncdrive.android.ui.adapters.SectionedGridAdapter;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.SummaryResult;

import app.platform.tools.android.compat.LooperUtils;

import java.util.ArrayList;
import java.util.List;

public class SummaryLoadTask extends AsyncTask<Void, Void, SparseArray<SectionedGridAdapter.Section>> {


    protected TaskResultCallback<SparseArray<SectionedGridAdapter.Section>> listener;
    Logger log;
    VaultCache vaultCache;
    ListQueryDto queryDto;

    public SummaryLoadTask(Logger log, LooperUtils compat, VaultCache vaultCache,
                           ListQueryDto dto,
                           TaskResultCallback<SparseArray<SectionedGridAdapter.Section>> listener){
        super(log, compat);
        this.log = log;
        this.vaultCache = vaultCache;
        this.listener = listener;
        this.queryDto = dto;
    }

    /**
     * Maps versionCreated to 1, timelineDate to 0 and any other field to -1. Only 1 changes the
     * outcome below, so 0 and -1 both lead to timelineDate.
     */
    private static int sortIndexForField(String field) {
        int timeIndex = -1;
        if("versionCreated".equals(field)) {
            // sort field is version created
            timeIndex = 1;
        } else if ("timelineDate".equals(field)) {
            // sort field is timeline date
            timeIndex = 0;
        }
        return timeIndex;
    }


    @Override
    protected SparseArray<SectionedGridAdapter.Section> doInBackground(Void... params){
        String cat = "d.e.c.a.a.i.a.a.a.i";
        // Needs a sorting on the query; its field picks the date used for headings.
        int timeIndex = sortIndexForField(queryDto.getSorting().getField());

        // use versionCreated for section headings if sorted on it,
        // else use timelineDate
        String dateType = 1 == timeIndex ? "versionCreated"
                : "timelineDate";

        ArrayList<String> mimeTypeFilters = new ArrayList<>();
        // MOVIE keeps videos only, PICTURE images only, and any other type both.
        switch (queryDto.getTypeOfItem()) {
            case "MOVIE":
                mimeTypeFilters.add("video/*");
                break;
            case "PICTURE":
                mimeTypeFilters.add("image/*");
                break;
            default:
                mimeTypeFilters.add("image/*");
                mimeTypeFilters.add("video/*");
                break;

        }
        SparseArray<SectionedGridAdapter.Section> sectionData = null;
        boolean isSaved = (queryDto.isSavedStoriesFilter());
        SummaryListResponse sectionResponse = vaultCache.getSectionsSummary(queryDto, dateType,
                                                                            mimeTypeFilters, isSaved);

        // A null response leaves sectionData null, so the callback then receives null rather than
        // an empty array.
        if (sectionResponse != null) {
            List<SummaryResult> summaries = sectionResponse.getSummaries();

            int count = sectionResponse.getCount();

            sectionData = new SparseArray<SectionedGridAdapter.Section>();

            int startPosition = 0;
            // Iterates the response's count rather than the list size, so summaries must hold at
            // least that many entries.
            for (int i = 0; i < count; i++) {
                SummaryResult section = summaries.get(i);
                String name = section.getValue();
                int entries = section.getCount();
                log.debug(cat, "Section name %s -> " +
                                                    " Count: %d ", name, entries);

                // Create a new Section object with its name and entry count
                SectionedGridAdapter.Section newSection = new SectionedGridAdapter.Section(name, entries);
                newSection.setStart(startPosition);

                // Add the section to the sections array
                sectionData.put(startPosition, newSection);

                // Each section takes a header slot plus its entries: sections of 3 and 5 entries
                // get keys 0 and 4, and a third would start at 10.
                startPosition += 1 + section.getCount();

            }
        }
        return sectionData;
    }

    @Override
        protected void onPostExecute(SparseArray<SectionedGridAdapter.Section> sectionData){
        // With no callback the result is dropped.
        if (listener != null) {
            listener.onSuccess(sectionData);
        }
    }
}
