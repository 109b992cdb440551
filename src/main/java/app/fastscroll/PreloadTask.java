/*
 * Task that fills the section helper's offset cache in doInBackground. It locks the host scroller
 * in onPreExecute and unlocks it in onPostExecute.
 */
package app.fastscroll;

import app.compat.TaskExecutor;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;

public class PreloadTask extends AsyncTask {

    FastScroller host;

    public PreloadTask(Logger logger, TaskExecutor spec, FastScroller host) {
        super(logger, spec);
        this.host = host;
    }


    @Override
    protected Object doInBackground(Object[] voids) {
        ScrollOffsetController sectionHelper = host.sectionHelper;
        // With no section helper the task fills nothing, but the host is still locked and
        // unlocked.
        if(sectionHelper != null) {
            sectionHelper.updateOffsetCache();
        }
        return null;
    }


    @Override
    protected void onPreExecute() {
        host.setLocked(true);
    }

    @Override
    protected void onPostExecute(Object o) {
        host.setLocked(false);
    }
}
