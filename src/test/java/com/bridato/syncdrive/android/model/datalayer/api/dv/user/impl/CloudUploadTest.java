/*
 * Assembles DvUserFileUploader from object-graph providers, replacing the account and the DV API
 * with ones that talk to a LocalCloud rule. A generated 600×400 JPEG is uploaded in 8 KB chunks;
 * the test checks the stored path and size, downloads the original byte for byte, and fetches a
 * 150-pixel thumbnail. A 60,000-byte video added after the photo is expected to pass the quota and
 * be refused with the app's ModelException code.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRequestParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DownloadUrlBuilder;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.manager.cache.CacheEntry;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilderFactory;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.inject.Provider;

import localserver.CloudClient;
import localserver.LocalCloud;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's uploader (DvUserFileUploader, as the object graph makes it, for a signed-in account)
 * sends a photo to the local cloud in chunks and finalizes it there; the app then downloads it
 * and its thumbnail; a file past the quota is refused with the app's own error.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudUploadTest {
    /**
     * The user id under which the repository is created and stored items are looked up; the
     * account is made for the same id.
     */
    private static final String UID = "0b7d-lcid";
    @Rule
    public LocalCloud cloud = new LocalCloud(80_000);
    private final AtpAuthService account = CloudClient.account(UID);

    /**
     * Each name array lists constructor parameters in order, because
     * getConstructors()[0].newInstance passes them by position; adding, removing or reordering a
     * name shifts every index replaced below.
     */
    private DvUserFileUploader uploader() throws Exception {
        String[] contentNames = {"contextProvider", "loggerProvider", "apiConfigManagerProvider", "atpAuthServiceProvider", "fileHasherProvider",
                "serviceUnavailableHandlerProvider", "requestBuilderProvider", "analyticsServiceProvider", "dvApiProvider", "requestHeadersProvider",
                "errorBodyParserProvider"};
        Object[] content = CloudClient.providers(contentNames);
        // Slot 3 is atpAuthServiceProvider; the local account replaces the graph's.
        content[3] = (Provider<AtpAuthService>) () -> account;
        // Slot 8 is dvApiProvider, replaced by CloudClient's API.
        content[8] = CloudClient.dvApi();
        Object[] requests = CloudClient.providers("loggerProvider", "requestHeadersProvider", "configPropertiesProvider", "textComparerProvider", "converterUtilProvider",
                "atpAuthServiceProvider");
        // Slot 5 of the request builder's list is its atpAuthServiceProvider, given the same
        // account.
        requests[5] = content[3];
        // Slot 6 of the content list, requestBuilderProvider, takes the hand-built
        // RequestBuilderFactory.
        content[6] = RequestBuilderFactory.class.getConstructors()[0].newInstance(requests);
        String[] names = {"contextProvider", "loggerProvider", "apiConfigManagerProvider", "atpAuthServiceProvider", "usageProviderProvider",
                "serviceUnavailableHandlerProvider", "contentManagerImplFactoryProvider", "converterUtilProvider",
                "xmlSearchResultsParserFactoryProvider", "wifiStatusProviderProvider", "trackedFileOpenerProvider", "repositoryProviderProvider",
                "preferencesStoreProvider", "metadataXmlWriterProvider", "dvUrlBuilderProvider", "threadUtilsProvider", "dvApiProvider",
                "errorBodyParserProvider", "httpApiProvider", "requestHeadersProvider", "mediaStoreHelperProvider", "stringProvider4"};
        Object[] providers = CloudClient.providers(names);
        providers[3] = content[3];
        // Slot 6, contentManagerImplFactoryProvider, takes a factory built from the content list
        // above.
        providers[6] = ContentManagerImplFactoryFactory.class.getConstructors()[0].newInstance(content);
        // Slot 16, dvApiProvider, gets the same API instance as the content manager.
        providers[16] = content[8];
        // Slot 21, stringProvider4, answers with the account's lcid.
        providers[21] = (Provider<String>) account::getLcid;
        DvUserApiFactory factory = (DvUserApiFactory) ((Provider<?>) DvUserApiFactoryProvider.class.getConstructors()[0].newInstance(providers)).get();
        // Progress callback whose every method does nothing and returns null.
        TransportCallback progress = (TransportCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TransportCallback.class}, (p, m, a) -> null);
        return factory.createUserApi(progress, true);
    }

    /** Uploads the file as the upload queue does, in chunks of 8 KB. */
    private List<FileNode> upload(File file) throws Exception {
        // Must name the repository created at 393, or the upload has nowhere to go.
        RepositoryLocation location = new RepositoryLocation();
        location.setRepositoryName("SyncDrive");
        ItemRequestParameters item = new ItemRequestParameters();
        item.setItemId(file.getAbsolutePath());
        item.setUri(android.net.Uri.fromFile(file));
        // The MIME type is chosen by the .jpg suffix, anything else counting as video/mp4, and the
        // file length is passed along with it.
        item.setContentType(new ContentType(file.getName().endsWith(".jpg") ? "image/jpeg" : "video/mp4", file.length()));
        item.setHeaders(new java.util.HashMap<>());
        // The first two UploadState values are the 8,192-byte chunk size the doc comment
        // describes; the last is the file length.
        return uploader().getFileNodes(location, item, new DvUserFileUploader.UploadState(8_192, 8_192, 1, "x", file.length()), null, null);
    }

    private byte[] download(FileDetailQueryParameters query) throws Exception {
        // try-with-resources closes the download stream after it has been read to its end.
        try (InputStream in = uploader().getFileContentInfo(query, new CacheEntry(), 0).getStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void anUploadedPhotoComesBackWithItsThumbnailAndAFilePastTheQuotaIsRefused() throws Exception {
        cloud.store().createRepository(UID, "SyncDrive", null);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_0001.jpg");
        // Fills a gradient so the JPEG has real content: red from x, green from y, blue from x*y
        // mod 256; for x = 300, y = 200 that is 127, 127 and 60000 % 256 = 96.
        BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 400; y++) {
                image.setRGB(x, y, (x * 255 / 600) << 16 | (y * 255 / 400) << 8 | (x * y) % 256);
            }
        }
        ImageIO.write(image, "jpg", photo);

        List<FileNode> nodes = upload(photo);
        // The upload placed the photo under /Robolectric with its file name unchanged.
        assertEquals("/Robolectric IMG_0001.jpg", nodes.get(0).getParentPath().getPath() + " " + nodes.get(0).getName());
        // The stored size equals the local file length, so every chunk arrived.
        assertEquals(photo.length(), cloud.store().item(UID, "SyncDrive", "/Robolectric/IMG_0001.jpg").size);

        FileDetailQueryParameters original = new FileDetailQueryParameters();
        // The download URL is built with the graph's ApiConfigManager, the same configuration the
        // uploader uses.
        original.setListOfBranches(List.of(new Path(new DownloadUrlBuilder(UID, "SyncDrive", "/Robolectric", "IMG_0001.jpg")
                .getDownloadUrl((ApiConfigManager) CloudClient.graph("apiConfigManagerProvider").get()))));
        // The original comes back byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), download(original));
        FileDetailQueryParameters thumbnail = new FileDetailQueryParameters();
        // Preview only, for a picture: it needs the content token returned by the upload and the
        // same branch as the original.
        thumbnail.setOnlyPreview(true);
        thumbnail.setTypeOfItem("PICTURE");
        thumbnail.setContentToken(nodes.get(0).getContentToken());
        thumbnail.setListOfBranches(original.getListOfBranches());
        thumbnail.setTw(150);
        thumbnail.setTh(150);
        BufferedImage small = ImageIO.read(new java.io.ByteArrayInputStream(download(thumbnail)));
        // 600×400 fitted into a 150×150 box keeps the aspect ratio: width 150, height 400 × 150 /
        // 600 = 100.
        assertEquals("150x100", small.getWidth() + "x" + small.getHeight());

        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "VID_0002.mp4");
        // 60,000 zero bytes; the .mp4 name makes the upload send video/mp4.
        Files.write(video.toPath(), new byte[60_000]);
        ModelException full = assertThrows(ModelException.class, () -> upload(video));
        assertEquals("err_user_quota_exceeded", full.getCode());
    }
}
