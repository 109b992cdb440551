package com.bridato.syncdrive.android.model.transport.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.bridato.syncdrive.android.model.transport.xml.XmlFullSyncParser.ProcessCommandsCallback.Result;
import com.bridato.syncdrive.android.model.util.ContextTaskFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFile;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFolder;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.convert.ConfigCacheFactory;

/** The vault's full-sync feed read into commands, as VaultSyncAdapterHelper runs it. */
@RunWith(RobolectricTestRunner.class)
public class XmlFullSyncParserTest {
    /**
     * The same silent Logger proxy: 0 for int, false for boolean, null otherwise.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    /**
     * The converter comes from the Robolectric application, the silent logger and
     * ConfigCacheFactory's SncConverter.
     */
    private final ConverterUtil converter = (ConverterUtil) new ContextTaskFactory(RuntimeEnvironment::getApplication,
            () -> LOG, () -> (app.config.convert.SncConverter) new ConfigCacheFactory(() -> LOG).get()).get();

    /**
     * Builds a parser over the UTF-8 bytes with the given batch size and callback, then runs it
     * once.
     */
    private Commands parse(String xml, int batchSize, XmlFullSyncParser.ProcessCommandsCallback callback) {
        return new XmlFullSyncParser(converter, LOG,
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), batchSize, callback).parseCommands();
    }

    @Test
    public void readsFoldersFilesAndDeletes() {
        // The feed writes DELETE in upper case here and delete in lower case in the next test, and
        // both end up in the delete list. With a batch size of 100, all four commands come back in
        // the returned Commands.
        Commands commands = parse("<commands>"
                + "<storeFolder path=\"/Photos\"><versionCreated>2021-03-15T08:30:00Z</versionCreated>"
                + "<author><firstName>Ann</firstName><email>ann@example.org</email></author>"
                + "<clientAttribute name=\"color\">blue</clientAttribute></storeFolder>"
                + "<storeFile path=\"/Photos/a.jpg\"><size>2048</size><checksum>abc</checksum>"
                + "<contentToken>tok</contentToken><version>3</version><commentCount>2</commentCount>"
                + "<systemAttribute name=\"Mime-Type\">image/jpeg</systemAttribute></storeFile>"
                + "<storeFile path=\"/Photos/b.jpg\"><size>big</size></storeFile>"
                + "<DELETE path=\"/Old\"/>"
                + "</commands>", 100, null);

        StoreFolder folder = commands.getStoreFolderList().get(0);
        assertEquals("/Photos", folder.getPath());
        // versionCreated is kept as its raw string, not parsed.
        assertEquals("2021-03-15T08:30:00Z", folder.getVersionCreatedString());
        assertEquals("Ann", folder.getAuthor().getFirstName());
        assertEquals("ann@example.org", folder.getAuthor().getEmail());
        assertEquals("blue", folder.getStoreClientAttrMap().get("color"));

        StoreFile file = commands.getStoreFileList().get(0);
        assertEquals("/Photos/a.jpg", file.getPath());
        // size, version and commentCount are parsed to numbers. The Mime-Type system attribute
        // goes into its own map, separate from client attributes.
        assertEquals(2048L, file.getSize());
        assertEquals("abc", file.getChecksum());
        assertEquals("tok", file.getContentToken());
        assertEquals(3, file.getVersion());
        assertEquals(2, file.getCommentCount());
        assertEquals("image/jpeg", file.getStoreSysAttrMap().get("Mime-Type"));
        // a size that is not a number is left unset and the feed is read on
        assertEquals(0L, commands.getStoreFileList().get(1).getSize());
        // The delete path is read from the element's path attribute.
        assertEquals("/Old", commands.getDeleteList().get(0).getPath());
    }

    @Test
    public void handsFullBatchesToTheCallbackAndStopsOnCancel() {
        String feed = "<commands><delete path=\"/1\"/><delete path=\"/2\"/><storeFolder path=\"/3\"></storeFolder>"
                + "<delete path=\"/4\"/><delete path=\"/5\"/></commands>";
        List<Integer> seen = new ArrayList<>();

        // PROCESSED batches are cleared; the remainder below the batch size is returned
        Commands rest = parse(feed, 2, c -> {
            // Counts the deletes and folders in each batch handed over.
            seen.add(c.getDeleteList().size() + c.getStoreFolderList().size());
            return Result.PROCESSED;
        });
        // With five commands and a batch size of 2, /1 and /2 form the first batch and folder /3
        // with /4 the second, leaving /5 to be returned. Folders and deletes therefore count
        // toward the same batch size.
        assertEquals(List.of(2, 2), seen);
        assertEquals(1, rest.getDeleteList().size());
        assertEquals("/5", rest.getDeleteList().get(0).getPath());

        // CANCELED stops reading: later commands never arrive
        Commands cancelled = parse(feed, 2, c -> Result.CANCELED);
        // The first full batch is refused, so parsing stops with /1 and /2 still in the returned
        // Commands and folder /3 never read.
        assertEquals(2, cancelled.getDeleteList().size());
        assertTrue(cancelled.getStoreFolderList().isEmpty());
    }
}
