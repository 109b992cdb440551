/*
 * Builds a TrashCanPresenter whose view and model are dynamic proxies, so every callback happens
 * inside the call that caused it. The view proxy records the names passed to showItems and each
 * setSelectionMode flag. The model proxy answers fetchTrashCan by parsing PAGE with simple-xml and
 * calling onTrashLoaded, and it answers purgeItems by recording the repository-to-URI map and
 * calling onPurgeCompleted. The grouper is the real FileNodeGrouper and auto cleaning does
 * nothing. Because the answers are synchronous, an assertion right after refresh, purgeItems or
 * toggleSortOrder sees their effect.
 */
package com.minonia.android.trashcan.presenter;

import static org.junit.Assert.assertEquals;

import com.minonia.android.features.trashcan.view.TrashCanView;
import com.minonia.android.logging.Logger;
import com.minonia.android.startup2.FileNodeGrouper;
import com.minonia.android.trash.model.AutoTrashCleaningModel;
import com.minonia.android.trashcan.model.TrashCanModel;
import com.minonia.mobilecomponents.android.dvapi.model.trash.TrashCanResponse;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

/** The trash can list: a page from the server (read as the app's simple-xml converter reads it)
 *  shown by TrashCanPresenter. Only the network side of the model is replaced. */
public class TrashCanPresenterTest {
    /**
     * Three entries listed out of deletion order (Trip Mar 2, b.pdf Mar 3, a.jpg Mar 1) over two
     * repositories, so both sorting and grouping are visible.
     */
    private static final String PAGE = "<trash>"
            + "<folder><name>Trip</name><repository>r1</repository><deletionDate>2024-03-02T10:00:00</deletionDate></folder>"
            + "<file><name>b.pdf</name><repository>r2</repository><deletionDate>2024-03-03T10:00:00</deletionDate></file>"
            + "<file><name>a.jpg</name><repository>r1</repository><deletionDate>2024-03-01T10:00:00</deletionDate></file>"
            + "<totalCount>3</totalCount></trash>";

    /**
     * One list of names per showItems call.
     */
    private final List<List<String>> shown = new ArrayList<>();
    private final List<Boolean> selectionModes = new ArrayList<>();
    /**
     * One repository-to-URIs map per purge.
     */
    private final List<HashMap<String, List<String>>> purged = new ArrayList<>();

    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        // type.cast checks the proxy against the requested interface.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    private TrashCanPresenter presenter() {
        // Primitive return types get 0 or false, since a null return would fail on unboxing.
        Logger log = proxy(Logger.class, (p, m, a) -> m.getReturnType() == int.class ? 0
                : m.getReturnType() == boolean.class ? (Object) false : null);
        TrashCanView view = proxy(TrashCanView.class, (p, m, a) -> {
            if (m.getName().equals("showItems")) {
                List<String> names = new ArrayList<>();
                for (Object node : (List<?>) a[0]) {
                    names.add(((FileNode) node).getName());
                }
                shown.add(names);
            } else if (m.getName().equals("setSelectionMode")) {
                selectionModes.add((Boolean) a[0]);
            }
            return null;
        });
        TrashCanModel server = proxy(TrashCanModel.class, (p, m, a) -> {
            // The presentable is called before fetchTrashCan returns, so refresh has shown the
            // items by the time it returns.
            if (m.getName().equals("fetchTrashCan")) {
                ((TrashCanPresentable) a[0]).onTrashLoaded(new Persister().read(TrashCanResponse.class, PAGE));
            } else if (m.getName().equals("purgeItems")) {
                // The second argument is the presentable that is told the purge is done.
                purged.add((HashMap<String, List<String>>) a[0]);
                ((TrashCanPresentable) a[1]).onPurgeCompleted();
            }
            return null;
        });
        AutoTrashCleaningModel autoClean = proxy(AutoTrashCleaningModel.class, (p, m, a) -> null);
        return new TrashCanPresenter(view, server, log, new FileNodeGrouper(), autoClean);
    }

    @Test
    public void showsFoldersAndFilesOldestDeletionFirst() {
        presenter().refresh();
        // Oldest deletion first: a.jpg (Mar 1), Trip (Mar 2), b.pdf (Mar 3); folders are sorted in
        // with the files.
        assertEquals(Arrays.asList(Arrays.asList("a.jpg", "Trip", "b.pdf")), shown);
    }

    @Test
    public void purgeGroupsUrisByRepositoryReloadsInSelectionModeAndSortToggles() {
        TrashCanPresenter presenter = presenter();
        presenter.refresh();
        List<FileNode> items = new ArrayList<>(presenter.itemsList);
        for (FileNode node : items) {
            // Each URI is uri: plus the name, so the purge map shows which node went where.
            node.setUri("uri:" + node.getName());
        }
        presenter.purgeItems(items);
        HashMap<String, List<String>> expected = new HashMap<>();
        // r1 gets a.jpg then Trip, in the order of the shown list.
        expected.put("r1", Arrays.asList("uri:a.jpg", "uri:Trip"));
        expected.put("r2", Arrays.asList("uri:b.pdf"));
        assertEquals(Arrays.asList(expected), purged);
        // the reload after the purge keeps selection mode on; a plain refresh leaves it alone
        presenter.refresh();
        // The single true comes from the reload after the purge; the later refresh adds no flag.
        assertEquals(Arrays.asList(true), selectionModes);
        // a small trash can is sorted again locally, newest deletion first
        presenter.toggleSortOrder();
        // Toggling reverses to newest first: b.pdf, Trip, a.jpg.
        assertEquals(Arrays.asList("b.pdf", "Trip", "a.jpg"), shown.get(shown.size() - 1));
        // a reload keeps the chosen order
        presenter.refresh();
        assertEquals(Arrays.asList("b.pdf", "Trip", "a.jpg"), shown.get(shown.size() - 1));
    }
}
