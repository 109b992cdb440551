/*
 * Checks how the playlist-definitions parser from PlaylistParserFactory turns XML into an
 * ItemListRequest. totalCount becomes the count, and each playlistDefinition becomes a
 * QueryOptions. In it, the uid, name, creation date, valid path count, repository paths, client
 * attributes and system attributes land in the sort field, filter, start date, page size, fields,
 * headers and extra params. The parser is assembled by hand around a silent Logger proxy and a
 * ConverterUtil, and a bad count or date falls back rather than failing.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ItemListRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.QueryOptions;
import com.bridato.syncdrive.android.model.util.ContextTaskFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.convert.ConfigCacheFactory;
import app.config.convert.SncConverter;

/** The playlist definitions list, read as PlaylistDefinitionServiceImpl asks the parser for it. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistXmlParserTest {
    /**
     * A Logger proxy that does nothing: calls returning int give 0, calls returning boolean give
     * false, and all others give null, so no primitive return is unboxed from null.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    /**
     * The converter is built from the Robolectric application, the silent logger and an
     * SncConverter made by ConfigCacheFactory.
     */
    private final ConverterUtil converter = (ConverterUtil) new ContextTaskFactory(RuntimeEnvironment::getApplication,
            () -> LOG, () -> (SncConverter) new ConfigCacheFactory(() -> LOG).get()).get();
    // the definitions list reads neither the server configuration nor the account: none given
    private final PlaylistParserFactory factory = new PlaylistParserFactory(() -> converter, () -> LOG, () -> null, () -> null);

    /**
     * Parses the text as UTF-8, passing null for the four remaining createParser arguments.
     */
    private ItemListRequest parse(String xml) throws Exception {
        return factory.createParser(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
                null, null, null, null).getItemListRequest();
    }

    @Test
    public void readsEachDefinitionWithItsOwnPathsAndAttributes() throws Exception {
        // The systemAttribute sits between the two definitions, outside both of them; the second
        // definition has only a uid and a name.
        ItemListRequest list = parse("<playlistDefinitions totalCount=\"2\">"
                + "<playlistDefinition><uid>p1</uid><name>Road trip</name>"
                + "<creationDate>2021-03-15T08:30:00.000Z</creationDate><validPathCount>2</validPathCount>"
                + "<repositoryPath>/Music/a.mp3</repositoryPath><repositoryPath>/Music/b.mp3</repositoryPath>"
                + "<clientAttribute name=\"cover\">a.jpg</clientAttribute></playlistDefinition>"
                + "<systemAttribute name=\"Type\">audio</systemAttribute>"
                + "<playlistDefinition><uid>p2</uid><name>Empty</name></playlistDefinition>"
                + "</playlistDefinitions>");

        assertEquals(2, list.getCount());
        List<QueryOptions> items = list.getItems();
        assertEquals(2, items.size());
        QueryOptions first = items.get(0);
        assertEquals("p1", first.getSortField());
        assertEquals("Road trip", first.getFilter());
        // The creation date string parses to 1615797000000 ms, so the milliseconds and the Z
        // offset are honoured.
        assertEquals(1615797000000L, first.getStartDate().getTime());
        // validPathCount of 2 becomes the page size, and the two repositoryPath values are kept in
        // document order.
        assertEquals(2, first.getPageSize());
        assertEquals(List.of("/Music/a.mp3", "/Music/b.mp3"), first.getFields());
        assertEquals(Map.of("cover", "a.jpg"), first.getHeaders());
        // The first definition gets no system attribute, because the one in the feed follows it.
        assertTrue(first.getExtraParams().isEmpty());
        // collections are not shared between definitions; a system attribute goes to the next one
        QueryOptions second = items.get(1);
        assertEquals("p2", second.getSortField());
        // A definition with no paths or client attributes gets empty collections, not null.
        assertTrue(second.getFields().isEmpty());
        assertTrue(second.getHeaders().isEmpty());
        assertEquals(Map.of("Type", "audio"), second.getExtraParams());
    }

    @Test
    public void badCountAndDatesFallBack() throws Exception {
        // Captured before parsing, so a date that fails to parse and is replaced by the current
        // time is at least this value.
        long before = System.currentTimeMillis();
        ItemListRequest list = parse("<playlistDefinitions totalCount=\"many\"><playlistDefinition>"
                + "<creationDate>someday</creationDate></playlistDefinition>"
                + "<playlistDefinition><creationDate>2021-03-15T08:30:00.000Z</creationDate>"
                + "<lastModifiedDate>later</lastModifiedDate></playlistDefinition></playlistDefinitions>");
        // A non-numeric totalCount gives 0.
        assertEquals(0, list.getCount());
        // The unparsable creation date of the first definition becomes the current time.
        assertTrue(list.getItems().get(0).getStartDate().getTime() >= before);
        // A bad modification date leaves the creation date as it was read.
        assertEquals(1615797000000L, list.getItems().get(1).getStartDate().getTime());
    }
}
