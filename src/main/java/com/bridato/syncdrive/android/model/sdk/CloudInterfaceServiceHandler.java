/*
 * Serves Messenger requests from an external SDK on a background looper, dispatching on each
 * message's what code. Most codes fill a reply Bundle straight away and send it, tagged with the
 * same what code, to the request's replyTo. The thumbnail and preview bitmap codes reply later
 * from an image-loader callback through sendBitmap. Those codes first try the local thumbnail
 * cache by checksum in tryLocalImage, and fall back to a remote link from ThumbnailLinkFactory
 * loaded by requestRemoteImage. The share code queries the vault file provider for the selected
 * content tokens and turns the rows into a private share.
 */
package com.bridato.syncdrive.android.model.sdk;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.FileDescription;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris.FileSelveTroUris;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris.VaultUris;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.android.share.api.ShareOperations;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.minonia.syncdrive.android.image.util.BitmapCallback;
import app.cloud.Customer;
import app.cloud.MediaProviderInformation;
import app.cloud.Share;
import app.compat.BundleFactory;
import app.text.TextComparer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CloudInterfaceServiceHandler extends Handler {

    /**
     * Held weakly so the handler does not keep the context alive; get() returns null once the
     * context has been collected.
     */
    WeakReference<Context> contextRef;

    /**
     * Overwritten with each incoming message's data at the start of handleMessage. Messages run
     * one at a time on the looper thread, so each case reads the bundle of its own request.
     */
    Bundle requestBundle;

    private final VaultUris vaultUris;

    private BundleFactory bundleFactory;
    private AtpAuthService atpAuthService;
    private ConverterUtil converterUtil;
    private TextComparer textComparer;
    private ThumbnailLinkFactory remoteUriBuilder;
    private Logger logger;
    private final ImageLoader imageLoader;
    private final ApiConfigManager apiConfig;
    private final FileContentMapper contentFormatter;
    private final FileSelveTroUris fileSelveTroUris;
    private final ShareOperations shareOperations;

    public CloudInterfaceServiceHandler(Context applicationContext,
                                        VaultUris vaultUris,
                                        BundleFactory bundleFactory,
                                        AtpAuthService atpAuthService,
                                        ConverterUtil converterUtil,
                                        HandlerThread handlerThread,
                                        TextComparer textComparer,
                                        ThumbnailLinkFactory remoteUriBuilder,
                                        Logger loggerService,
                                        ImageLoader imageCache,
                                        ApiConfigManager apiConfig,
                                        FileContentMapper contentMapper,
                                        FileSelveTroUris providerColumns,
                                        ShareOperations contentLinkFactory) {

        // Binding to this looper makes handleMessage run on the service's background thread rather
        // than the main thread. getLooper() returns null for a thread that is not alive, which is
        // why the service starts the thread first.
        super(handlerThread.getLooper());

        this.contextRef = new WeakReference<>(applicationContext);
        this.vaultUris = vaultUris;
        this.bundleFactory = bundleFactory;
        this.atpAuthService = atpAuthService;
        this.converterUtil = converterUtil;
        this.textComparer = textComparer;
        this.remoteUriBuilder = remoteUriBuilder;
        this.logger = loggerService;
        this.imageLoader = imageCache;
        this.apiConfig = apiConfig;
        this.contentFormatter = contentMapper;
        this.fileSelveTroUris = providerColumns;
        this.shareOperations = contentLinkFactory;
    }

    /**
     * Asks for a cached local path for the checksum. When the path is non-empty, the image loader
     * reads it and will call the callback, and true tells the caller not to fetch remotely. A
     * false return means nothing has been scheduled yet, so the caller must start a remote load.
     */
    private boolean tryLocalImage(String checkSum, BitmapCallback bCallback,
            int width, int height) {

        Path path = remoteUriBuilder.getCachedPath(checkSum,
                ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);

        if (!TextUtils.isEmpty(path.getPath())) {
            logger.d("CloudInterfaceServiceHandler", "get local image %s", path);
            Context context = contextRef.get();
            imageLoader.loadRemoteImage(context, path.getPath(), path.getUri(), bCallback, width, height);
            return true;
        }

        return false;
    }

    /**
     * Attaches the payload and sends it. A RemoteException, for example when the client process
     * has died, is only logged, so the handler keeps serving later requests.
     */
    private void sendReply(Messenger replyTo, Message outMsg, Bundle data) {
        outMsg.setData(data);
        try {
            replyTo.send(outMsg);
        } catch (RemoteException e) {
            logger.e("CloudInterfaceServiceHandler", "Exception on sending reply to third party", e);
        }
    }

    /**
     * Wraps the first argument and the URL in a FileDescription for the preloader. Both callers in
     * this class pass the checksum as the first argument, not the content token.
     */
    void requestRemoteImage(String token, String url, int width, int height,
            BitmapCallback bCallback) {

        Context context = contextRef.get();
        FileDescription favoriteItem = new FileDescription(token, url, contentFormatter);
        imageLoader.preloadImage(context, favoriteItem, bCallback, width, height);
    }

    /**
     * Maps the response type to the Bundle keys the client reads: 5000 uses the thumbnail keys and
     * 6000 the preview keys. Any other type is logged and dropped without a reply.
     */
    void sendBitmap(int messageType,
            Bitmap bitmap,
            String token,
            Messenger replyTo) {

        Bundle data = new Bundle();
        String bitmapKey, tokenKey;

        switch (messageType) {
            case 5000:
                bitmapKey = "thumbnail_bitmap_key";
                tokenKey = "thumbnail_token_key";
                break;

            case 6000:
                bitmapKey = "preview_bitmap_key";
                tokenKey = "preview_token_key";
                break;

            default:
                logger.d("CloudInterfaceServiceHandler", "Wrong bitmap response type : %d", messageType);
                return;
        }

        data.putParcelable(bitmapKey, bitmap);
        data.putString(tokenKey, token);

        Message outMsg = Message.obtain(null, messageType);

        if (outMsg != null) {
            sendReply(replyTo, outMsg, data);
        }
    }

    @Override
    public void handleMessage(Message msg) {

        // Captured up front because the asynchronous callbacks in cases 5000 and 6000 reply to it
        // after handleMessage has returned.
        Messenger replyTo = msg.replyTo;
        requestBundle = msg.getData();
        // Read for every message, but only the handshake case 0 uses it.
        String apiKey = requestBundle.getString("api_key");

        Message outMsg = null;
        // Shared reply payload. Synchronous cases fill it and set outMsg, and the common send at
        // the end delivers both.
        Bundle data = new Bundle();

        switch (msg.what) {
            case 1000: {

                logger.d("CloudInterfaceServiceHandler", "send MediaProviderInfo back to SDK");

                // Filled with fixed strings. Among them are column names that MediaProviderCursor
                // reads, such as _id, checksum and contentToken, and the square and aspect
                // thumbnail columns that it adds. The media id and print URL setters receive the
                // vault API URI and the print-folder URI as strings.
                MediaProviderInformation mediaProviderInfo = new MediaProviderInformation();

                mediaProviderInfo.setMediaName("_id");
                mediaProviderInfo.setProviderName("checksum");
                mediaProviderInfo.setProviderUrl("contentToken");
                mediaProviderInfo.setMediaUrl("extension");
                mediaProviderInfo.setAccountId("height");
                mediaProviderInfo.setMimeType("name");
                mediaProviderInfo.setStorageQuota("size");
                mediaProviderInfo.setExportCount("timelineDate");
                mediaProviderInfo.setShareCount("versionCreated");
                mediaProviderInfo.setUsedSpace("width");
                mediaProviderInfo.setFolderName("square_thumbnail");
                mediaProviderInfo.setPreviewUrl("aspect_thumbnail");
                mediaProviderInfo.setMediaId(vaultUris.getApiUri().toString());
                mediaProviderInfo.setPrintUrl(fileSelveTroUris.getFileSelveTroUri().toString());
                mediaProviderInfo.setDownloadUrl("print_folder_date");
                mediaProviderInfo.setChecksum("b");
                mediaProviderInfo.setThumbnailUrl("orientation");

                data.putParcelable("media_provider_information", mediaProviderInfo);

                outMsg = Message.obtain(null, 1000);
                break;
            }

            case 2000: {
                logger.d("CloudInterfaceServiceHandler", "send Share back to SDK");

                // The key must be present. Bundle returns null for a missing key, and the loop
                // below would then throw.
                List<String> selection = requestBundle
                        .getStringArrayList("selected_media_content_tokens");

                // One placeholder per token keeps the token values out of the SQL text. Three
                // tokens give contentToken in (?,?,?), bound to selectionArgs in the same order;
                // an empty list gives contentToken in ().
                List<String> qMarks = new ArrayList<>();

                for (String sel : selection) {
                    qMarks.add("?");
                }

                ContentResolver resolver = contextRef.get().getContentResolver();
                Uri uri = vaultUris.getFileUri();

                String[] columns = {
                        "name",
                        "contentToken",
                        "mimeType",
                        "size",
                        "repository",
                        "parentPath"
                };

                String select = new StringBuilder().append("contentToken")
                        .append(" in (")
                        .append(TextUtils.join(",", qMarks))
                        .append(")").toString();

                String[] selectionArgs = selection.toArray(new String[selection.size()]);

                Cursor c = resolver.query(uri, columns, select, selectionArgs, null);
                List content = new ArrayList<>();

                while (c.moveToNext()) {

                    PictureDescriptionItem cd = new PictureDescriptionItem();
                    // Each column index is looked up by name in the projection above, so
                    // reordering that array does not affect these reads.
                    long size = c.getLong(c.getColumnIndex("size"));

                    String name = c.getString(c.getColumnIndex("name"));
                    String uriString = String.format("%s%s:%s", "dv-file://",
                            atpAuthService.getAccessToken(),
                            converterUtil.encodeUrlComponent(String.format("%s%s/%s",
                            c.getString(c.getColumnIndex("repository")),
                            c.getString(c.getColumnIndex("parentPath")), name)));

                    cd.setFileName(name);
                    cd.setTitle(name);
                    cd.setContentToken(c.getString(c.getColumnIndex("contentToken")));
                    // The content type pairs the MIME type with the byte size read above, and that
                    // same size is also set on its own.
                    cd.setContentType(new ContentType(c.getString(c.getColumnIndex("mimeType")), size));
                    cd.setSize(size);
                    cd.setUri(uriString);
                    content.add(cd);
                }

                c.close();

                // The result is cast to Share so it can be placed in the reply as a Parcelable.
                Share share = (Share) shareOperations.createPrivateShare(content);
                data.putParcelable("share", share);
                outMsg = Message.obtain(null, 2000);
                break;
            }

            case 3000: {
                // The customer fields are fixed strings and are not read from any account.
                Customer customer = new Customer();
                customer.setCustomerId("dummy lcid");
                customer.setCustomerName("dummy mdn");

                data.putParcelable("customer", customer);
                outMsg = Message.obtain(null, 3000);
                break;
            }

            case 4000: {
                String token = requestBundle.getString("thumbnail_token_key");
                String checkSum = requestBundle.getString("thumbnail_checksum_key");
                boolean shouldSQ = requestBundle.getBoolean("thumbnail_square_key");

                logger.d("CloudInterfaceServiceHandler", "got Thumbnail request : %s", token);
                // Replies with a URL rather than a bitmap. The last argument is true for an
                // aspect-ratio thumbnail, so a square request passes false, the same way
                // MediaProviderCursor distinguishes its two thumbnail columns.
                String thumbnailUrl = remoteUriBuilder.getThumbnailUrl(checkSum,
                        token, 1, !shouldSQ);

                data.putString("thumbnail_uri_key", thumbnailUrl);
                data.putString("thumbnail_token_key", token);
                outMsg = Message.obtain(null, 4000);
                logger.d("CloudInterfaceServiceHandler", "send Thumbnail back to SDK : %s", token);
                break;
            }

            case 5000: {
                String token = requestBundle.getString("thumbnail_token_key");
                String checkSum = requestBundle.getString("thumbnail_checksum_key");
                logger.d("CloudInterfaceServiceHandler", "got thumbnail request : %s", token);

                // Runs when the loader finishes, usually after handleMessage has returned. It
                // forwards whatever bitmap it receives under the thumbnail keys.
                BitmapCallback bCallback = new BitmapCallback() {
                    @Override public void onComplete(Bitmap bitmap, Exception e) {
                        logger.d("CloudInterfaceServiceHandler", "send thumbnail back to SDK : %s", token);
                        sendBitmap(5000, bitmap, token, replyTo);
                    }
                };

                // The thumbnail size comes from configuration; previews below use a fixed 1080 by
                // 1080.
                int width = apiConfig.getCloudThumbnailWidth();
                int height = apiConfig.getCloudThumbnailHeight();

                // The local cache is tried first, and only a miss builds a remote link and starts
                // a download. In both cases the callback sends the reply, and outMsg stays null.
                if (!tryLocalImage(checkSum, bCallback, width, height)) {
                    String thumbnailUrl = remoteUriBuilder.getThumbnailLink(token, width, height);
                    logger.d("CloudInterfaceServiceHandler", "get remote thumbnail %s", thumbnailUrl);
                    requestRemoteImage(checkSum, thumbnailUrl, width, height, bCallback);
                }

                // The bitmap is sent back asynchronously by the callback
                return;
            }

            case 6000: {

                String token = requestBundle.getString("preview_token_key");
                String checkSum = requestBundle.getString("preview_checksum_key");
                logger.d("CloudInterfaceServiceHandler", "got preview image request : %s", token);

                BitmapCallback bCallback = new BitmapCallback() {
                    @Override public void onComplete(Bitmap bitmap, Exception e) {
                        logger.d("CloudInterfaceServiceHandler", "send preview image back to SDK : %s", token);
                        sendBitmap(6000, bitmap, token, replyTo);
                    }
                };

                // Follows the same local-then-remote order as thumbnails, but uses the preview
                // link and a fixed 1080 by 1080 bound.
                if (!tryLocalImage(checkSum, bCallback, 1080, 1080)) {
                    String thumbnailUrl = remoteUriBuilder.getPreviewLink(token, 1080, 1080);
                    logger.d("CloudInterfaceServiceHandler", "get remote preview %s", thumbnailUrl);
                    requestRemoteImage(checkSum, thumbnailUrl, 1080, 1080, bCallback);
                }

                return;
            }

            case 7000: {
                boolean isOffline = apiConfig.isOfflineMode();
                // The offline-mode flag is returned under the pin_mismatch_key entry.
                data.putBoolean("pin_mismatch_key", isOffline);
                outMsg = Message.obtain(null, 7000);
                break;
            }

            case 8000: {
                // Reports whether the print-folder feature is enabled in configuration.
                boolean availableForPrint = apiConfig.isSelveTroEnabled();
                data.putBoolean("print_folder_flag", availableForPrint);
                outMsg = Message.obtain(null, 8000);
                break;
            }

            case 0: {
                // getInt yields 0 when the key is absent, so a request without a version never
                // receives the token.
                int libVersion = requestBundle.getInt("library_version");

                // Only the development key on library version 4 gets a placeholder token
                if (apiKey != null && 4 == libVersion && "dev".equals(apiKey)) {
                    data.putString("third_party_token", "dummy third party token");
                }

                // The handshake reply is sent even when no token was added, in which case the
                // Bundle is empty.
                outMsg = Message.obtain(null, 0);
                break;
            }

            default:
                // Unknown codes throw on the looper thread instead of replying, so the client
                // receives no response.
                throw new UnsupportedOperationException("The message " + msg.what
                        + " is not supported");
        }

        // Only synchronous cases reach this point with outMsg set, because the bitmap cases have
        // already returned.
        if (outMsg != null) {
            sendReply(replyTo, outMsg, data);
        }
    }
}
