/*
 * Builds and sends playlist definition requests through a Retrofit DvExtApi and turns any non-2xx
 * status or IOException into a ModelException. Each write method first checks its arguments, then
 * forms the URL with buildUrl, which chains base URL, user path, the current access token and the
 * playlist definition path. It then serialises name, type, repository paths and attributes into an
 * XML body with buildPlaylistXmlBody and runs the call synchronously. getPlaylistElements takes an
 * older path: buildPlaylistUrl and buildQueryParams form the request, and the XML reply is parsed
 * into a ContentRequestList. That is why a Logger, escaper and parser factory are injected
 * alongside the API.
 */
package com.bridato.syncdrive.android.model.datalayer.api.playlist.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ContentRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ContentRequestList;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.transport.xml.PlaylistParserFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.DvExtApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import lombok.SneakyThrows;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Response;

public class PlaylistDefinitionRepositoryImpl implements PlaylistDefinitionRepository {

    /**
     * The log tag comes from the interface's simple name, not from this class.
     */
    private static final String TAG = PlaylistDefinitionRepository.class.getSimpleName();

    /**
     * Prologue and opening root element with its namespace declarations; buildPlaylistXmlBody
     * starts every body with it and adds the matching closing tag last.
     */
    private static final String BASE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><playlistDefinition xmlns=\"http://playlist.dv.vendor.example/ns/1.0\" xmlns:a=\"http://alternate.vendor.example/ns/1.0\">";
    private static final String NAME_BEGIN = "<name>";
    private static final String NAME_END = "</name>";
    private static final String TYPE_BEGIN = "<type>";
    private static final String TYPE_END = "</type>";
    private static final String REPO_PATH_BEGIN = "<repositoryPath>";
    private static final String REPO_PATH_END = "</repositoryPath>";

    private final ApiConfigManager apiConfigManager;

    private final AtpAuthService atpAuthService;

    private final Logger logger;

    /**
     * Escapes every name, type, path, attribute key and attribute value before it is placed in the
     * XML body.
     */
    private final ConverterUtil xmlEscaper;

    /**
     * Creates the parser that turns the raw getPlaylistElements response into a
     * ContentRequestList.
     */
    private final PlaylistParserFactory xmlParser;

    /**
     * Resolved again at the start of each request method, so no DvExtApi instance is held between
     * calls.
     */
    private final Provider<DvExtApi> dvExtApiProvider;
    /**
     * Supplies the keep-alive header map sent with every request, through getHeaders.
     */
    private final RequestHeaders networkHeaderProvider;

    public PlaylistDefinitionRepositoryImpl(
            ApiConfigManager configManager,
            AtpAuthService atpAuthService,
            Logger logger,
            ConverterUtil xmlEscaper,
            PlaylistParserFactory xmlParser,
            Provider<DvExtApi> dvApi,
            RequestHeaders networkHeaderProvider) {
        apiConfigManager = configManager;
        this.atpAuthService = atpAuthService;
        this.logger = logger;
        this.xmlEscaper = xmlEscaper;
        this.xmlParser = xmlParser;
        this.dvExtApiProvider = dvApi;
        this.networkHeaderProvider = networkHeaderProvider;
    }

    /**
     * Count and start are only sent when positive, so 0 leaves the server default in place. A sort
     * field without a comma gives field+"+"+type, e.g. "name" and "asc" give "name+asc". A comma
     * list pairs fields with types by position: "name,date" and "asc,desc" give
     * "name+asc,date+desc". Fields beyond the last type get no suffix, so "name,date" with "asc"
     * gives "name+asc,date".
     */
    @Deprecated
    private Map<String, String> buildQueryParams(@NonNull PlaylistDefinitionParameters
            playlistParams) {
        Map<String, String> params = new HashMap<>();
        if (playlistParams.getCount() > 0) {
            params.put(apiConfigManager.getCountQueryParam(),
                    String.valueOf(playlistParams.getCount()));

        }
        if (playlistParams.getStart() > 0) {
            params.put(apiConfigManager.getStartQueryParam(),
                    String.valueOf(playlistParams.getStart()));
        }
        SortInfoDto sort = playlistParams.getSort();
        if (sort != null && sort.getField() != null) {
            String orderBy = sort.getField();
            // indexOf returns -1 when there is no comma and 0 for a leading comma; both cases go
            // to the single-field branch.
            if (orderBy.indexOf(",") < 1) {
                params.put(apiConfigManager.getSortQueryParam(), sort.getField() + "+" + sort.getSortType());
            } else {
                String[] orderBySplit = orderBy.split(",");
                String[] typeSplit = sort.getSortType().split(",");
                int i = 0;
                StringBuilder sb = new StringBuilder();
                for (String s : orderBySplit) {
                    sb.append(s);
                    if (i < typeSplit.length) {
                        sb.append("+");
                        sb.append(typeSplit[i]);
                    }
                    sb.append(",");
                    i++;
                }
                String orderByQry = sb.toString();
                // Each loop pass appends a comma, so the last one is trimmed here.
                orderByQry = orderByQry.substring(0, orderByQry.lastIndexOf(","));
                params.put(apiConfigManager.getSortQueryParam(), orderByQry);
            }
        }
        return params;
    }

    /**
     * Appends the specific playlist UID and "/list" right after the definition path, with none of
     * the slash handling that buildUrl does.
     */
    @Deprecated
    private String buildPlaylistUrl(@NonNull PlaylistDefinitionParameters params) {
        StringBuilder builder = new StringBuilder();
        builder.append(apiConfigManager.getBaseUrl());
        builder.append(apiConfigManager.getUserPath());
        builder.append(atpAuthService.getAccessToken());
        builder.append(apiConfigManager.getPlaylistDefinitionPath());
        builder.append(params.getSpecificPlaylistUID());
        builder.append("/list");
        return builder.toString();

    }

    /**
     * Only null and "" count as blank; whitespace such as " " passes.
     */
    private boolean isBlank(String param) {
        return null == param || param.isEmpty();
    }

    @Override
    @NonNull
    @SneakyThrows
    public PlaylistDefinition updatePlaylistMetadata(
            @NonNull String newName,
            @NonNull String uuid,
            @Nullable Map<String, String> clientAttributes,
            @Nullable Map<String, String> systemAttributes,
            @Nullable String type) {
        if (isBlank(uuid)) {
            logger.debug(TAG, " should not be null Uid[%s]", uuid);
            throw new ModelException("err_illegalargument");
        }
        DvExtApi api = dvExtApiProvider.get();
        String url = new StringBuilder(buildUrl(uuid)).append("/metadata").toString();
        Call<PlaylistDefinition> res = api.updatePlayList(url, getHeaders(),
                buildPlaylistXmlBody(newName, type, null, clientAttributes, systemAttributes));
        try {
            // Runs the call synchronously on the calling thread. A non-2xx reply becomes a
            // ModelException carrying the HTTP status code; a transport failure becomes err_io
            // with the cause kept.
            Response<PlaylistDefinition> response = res.execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                throw new ModelException(response.code());
            }
        } catch (IOException e) {
            throw new ModelException("err_io", e.getMessage(), e);

        }
    }

    @Override
    @NonNull
    @SneakyThrows
    public PlaylistDefinition createPlaylist(
            @NonNull String name,
            @NonNull String type,
            @Nullable String[] repoPaths,
            boolean pathOptional,
            @Nullable Map<String, String> clientAttributes,
            @Nullable Map<String, String> systemAttributes) {

        // Repository paths are required unless pathOptional is true. For example,
        // pathOptional=false with repoPaths={} is rejected, while pathOptional=true with
        // repoPaths=null goes through and creates an empty playlist.
        if (isBlank(name) || isBlank(type)
                || (!pathOptional && (repoPaths == null || repoPaths.length == 0))) {
            logger.debug(TAG, "[create] name or type is empty: name[%s], type[%s]", name, type);
            throw new ModelException("err_illegalargument");
        }

        DvExtApi api = dvExtApiProvider.get();
        // buildUrl(null) removes a trailing slash from the definition path, so the create call
        // targets the collection itself.
        Call<PlaylistDefinition> res = api.create(buildUrl(null), getHeaders(),
                buildPlaylistXmlBody(name, type, repoPaths, clientAttributes, systemAttributes));
        try {
            Response<PlaylistDefinition> response = res.execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                throw new ModelException(response.code());
            }
        } catch (IOException e) {
            throw new ModelException("err_io", e.getMessage(), e);
        }
    }

    /**
     * Gets elements of an existing playlist.
     *
     * @param params requestParams
     * @param append not used
     * @return ContentRequestList
     */
    @Override
    @Deprecated
    @SneakyThrows
    public ContentRequestList getPlaylistElements(@NonNull PlaylistDefinitionParameters params,
            boolean append) {

        // Both the URL and the query map come from the deprecated builders, so zero start or count
        // values are left out of the query.
        DvExtApi api = dvExtApiProvider.get();
        Call<ResponseBody> res = api.getPlayListElements(buildPlaylistUrl(params), getHeaders(),
                buildQueryParams(params));
        ContentRequestList contentRequestList;
        try {
            Response<ResponseBody> response = res.execute();
            // try-with-resources closes the response body on every exit from this block, including
            // the cancel and status exceptions thrown inside it.
            try (ResponseBody body = response.body()) {
                // Cancellation is checked only after the response has arrived and before its
                // status is looked at, so a cancelled caller gets err_callback_cancelled even when
                // the server succeeded.
                if (params.getCallback() != null && params.getCallback().isCancelled()) {
                    logger.debug(TAG, "callback has been cancelled so break operation");
                    throw new ModelException("err_callback_cancelled");
                }
                if (!response.isSuccessful()) {
                    throw new ModelException(response.code());
                }
                contentRequestList = xmlParser.createParser(body.byteStream(),
                        params.getShareUid(), params.getServer(),
                        params.getMediaServer(), params.getDvServer()).getContentRequestList();
            }
        } catch (IOException e) {
            throw new ModelException("err_io", e.getMessage(), e);
        } catch (XmlPullParserException e) {
            // XML parse failures are wrapped with the message only; the original exception is not
            // attached as the cause.
            throw new ModelException("err_xml", e.getMessage());
        }
        //noinspection ConstantConditions
        String playlistUid = params.getSpecificPlaylistUID();
        // Tags every parsed request with the playlist UID as its category, so the caller can tell
        // which playlist each item came from.
        for (ContentRequest r : contentRequestList.getRequests()) {
            r.setCategory(playlistUid);
        }
        return contentRequestList;
    }

    /**
     * Sends a body with only name and type, with no paths or attributes, to the playlist's own URL
     * through the emptyPlayList call. No arguments are checked here.
     */
    @Override
    public void emptyPlaylist(
            @NonNull String name,
            @NonNull String uuid,
            @NonNull String type) throws ModelException {
        DvExtApi api = dvExtApiProvider.get();
        Call<PlaylistDefinition> res = api.emptyPlayList(buildUrl(uuid), getHeaders(),
                buildPlaylistXmlBody(name, type, null, null, null));
        try {
            Response<PlaylistDefinition> response = res.execute();
            if (!response.isSuccessful()) {
                throw new ModelException(response.code());
            }
        } catch (IOException e) {
            throw new ModelException("err_io", e.getMessage(), e);
        }
    }

    /**
     * At least one repository path is required. Unlike updatePlaylistMetadata, this call goes to
     * the bare playlist URL without "/metadata" and carries the paths in the body, with empty
     * paths dropped by buildPlaylistXmlBody.
     */
    @Override
    public void addToPlaylist(
            @NonNull String name,
            @NonNull String uuid,
            @NonNull String type,
            @Nullable String[] repoPaths,
            @Nullable Map<String, String> clientAttributes,
            @Nullable Map<String, String> systemAttributes) throws ModelException {
        if (repoPaths == null || repoPaths.length == 0) {
            logger.debug(TAG, "[add] repopaths is empty");
            throw new ModelException("err_illegalargument");
        }

        Call<PlaylistDefinition> res = dvExtApiProvider.get()
                .updatePlayList(buildUrl(uuid), getHeaders(),
                        buildPlaylistXmlBody(name, type, repoPaths, clientAttributes,
                                systemAttributes));
        try {
            Response<PlaylistDefinition> response = res.execute();
            if (!response.isSuccessful()) {
                throw new ModelException(response.code());
            }
        } catch (IOException e) {
            throw new ModelException("err_io", e.getMessage(), e);
        }
    }

    /**
     * A null map adds nothing, and entries whose value is null or empty are skipped. Each
     * remaining entry becomes one element with an escaped name attribute: {"color":"red"} with tag
     * "clientAttribute" gives <clientAttribute name="color">red</clientAttribute>. Element order
     * follows the map's iteration order.
     */
    protected void appendAttributes(
            Map<String, String> attrMap, StringBuilder modifiers, String tag) {
        if (attrMap == null) {
            return;
        }
        String value;
        for (Map.Entry<String, String> e : attrMap.entrySet()) {
            value = e.getValue();
            if (!TextUtils.isEmpty(value)) {
                modifiers.append("<");
                modifiers.append(tag);
                modifiers.append(" name=\"");
                modifiers.append(xmlEscaper.escapeHtml(e.getKey()));
                modifiers.append("\">");
                modifiers.append(xmlEscaper.escapeHtml(value));
                modifiers.append("</");
                modifiers.append(tag);
                modifiers.append(">");
            }
        }
    }

    /**
     * Makes sure exactly one slash separates the definition path from the uuid when the path is
     * appended. If the path ends in "defs/", uuid "abc" gives ".../defs/abc", and "defs" also
     * gives ".../defs/abc". With a null uuid, a trailing slash is removed, so "defs/" gives
     * ".../defs". The access token is part of the path, so the URL has to be rebuilt for each
     * request.
     */
    String buildUrl(String uuid) {
        StringBuilder aUrl = new StringBuilder();
        aUrl.append(apiConfigManager.getBaseUrl());
        aUrl.append(apiConfigManager.getUserPath());
        aUrl.append(atpAuthService.getAccessToken());
        aUrl.append(apiConfigManager.getPlaylistDefinitionPath());
        if (uuid != null) {
            if ('/' != aUrl.charAt(aUrl.length() - 1)) {
                aUrl.append("/");
            }
            aUrl.append(uuid);
        } else if ('/' == aUrl.charAt(aUrl.length() - 1)) {
            aUrl.deleteCharAt(aUrl.length() - 1);
        }
        return aUrl.toString();
    }

    /**
     * Child elements always appear in this order: name, type, one repositoryPath per non-empty
     * path, system attributes, then client attributes. Any null argument leaves its element out,
     * which lets one builder serve create, add, empty and metadata updates.
     */
    RequestBody buildPlaylistXmlBody(
            String name,
            String type,
            String[] repoPaths,
            Map<String, String> clientAttributes,
            Map<String, String> systemAttributes) {

        StringBuilder builder = new StringBuilder(BASE);
        if (name != null) {
            builder.append(NAME_BEGIN);
            builder.append(xmlEscaper.escapeHtml(name));
            builder.append(NAME_END);
        }

        if (type != null) {
            builder.append(TYPE_BEGIN);
            builder.append(xmlEscaper.escapeHtml(type));
            builder.append(TYPE_END);
        }

        if (repoPaths != null) {
            for (String path : repoPaths) {
                if (!TextUtils.isEmpty(path)) {
                    builder.append(REPO_PATH_BEGIN);
                    builder.append(xmlEscaper.escapeHtml(path));
                    builder.append(REPO_PATH_END);
                }
            }
        }

        appendAttributes(systemAttributes, builder, "systemAttribute");
        appendAttributes(clientAttributes, builder, "clientAttribute");

        // Closes the root element opened by BASE; anything appended after this line would fall
        // outside the document.
        builder.append("</playlistDefinition>");

        // Sends the body with the application/xml media type.
        return RequestBody.create(
                MediaType.get("application/xml"),
                builder.toString());
    }

    /**
     * Both the repository and the service take their headers from RequestHeaders.keepAliveHeaders.
     */
    Map<String, String> getHeaders() {
        return networkHeaderProvider.keepAliveHeaders();
    }
}
