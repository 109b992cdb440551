/*
 * Reads and deletes playlist definitions through a Retrofit DvExtApi, while
 * PlaylistDefinitionRepositoryImpl handles the write operations. Each method resolves the API from
 * its provider, builds a URL from base URL, user path and current access token plus a list, item
 * or definition path, and runs the call synchronously. A non-2xx status becomes a ModelException
 * with the code, and an IOException becomes err_io. fetchPlaylistElements also parses the XML
 * reply into an ItemListRequest through the parser factory.
 */
package com.bridato.syncdrive.android.model.datalayer.api.playlist.impl;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ItemListRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionService;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.transport.xml.PlaylistParserFactory;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.DvExtApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import lombok.SneakyThrows;

import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Response;

public class PlaylistDefinitionServiceImpl implements PlaylistDefinitionService {

    private final ApiConfigManager apiConfigManager;
    private final AtpAuthService atpAuthService;
    private final PlaylistParserFactory playlistParserFactory;
    private final RequestHeaders networkHeaderProvider;
    /**
     * Package-private and not final, unlike the other fields; it is resolved anew at the start of
     * each method.
     */
    Provider<DvExtApi> dvExtApiProvider;

    public PlaylistDefinitionServiceImpl(ApiConfigManager configManager,
            AtpAuthService hmsAuthService,
            Provider<DvExtApi> dvApi,
            PlaylistParserFactory playlistParserFactory,
            RequestHeaders requestHeaders,
            Logger logger) {
        apiConfigManager = configManager;
        this.atpAuthService = hmsAuthService;
        this.dvExtApiProvider = dvApi;
        this.playlistParserFactory = playlistParserFactory;
        this.networkHeaderProvider = requestHeaders;
    }

    @Override
    @SneakyThrows
    public ItemListRequest fetchPlaylistElements(PlaylistDefinitionParameters params) {
        DvExtApi api = dvExtApiProvider.get();

        // The requested type is always sent. "image-video", in any letter case, also adds "image"
        // and "video", so the server receives three type values, e.g.
        // ["image-video","image","video"].
        ArrayList<String> types = new ArrayList<>();
        types.add(params.getType());
        if ("image-video".equalsIgnoreCase(params.getType())) {
            types.add("image");
            types.add("video");
        }

        // buildPlaylistPath(null) picks the playlist list path, so this call pages across all of
        // the user's playlists, not one of them.
        Call<ResponseBody> call = api.getPlayListDefinitions(
                buildPlaylistPath(null),
                getHeaders(),
                types,
                buildQueryParams(params));
        try {
            Response<ResponseBody> response = call.execute();

            if (response.isSuccessful()) {
                // The parser gets null for every share and server argument, because an
                // ItemListRequest is built without them.
                return playlistParserFactory.createParser(response.body().byteStream(),
                        null, null, null, null).getItemListRequest();
            } else {
                throw new ModelException(response.code());
            }
        } catch (IOException e) {
            throw new ModelException("err_io", e.getMessage(), e);
        } catch (XmlPullParserException e) {
            throw new ModelException("err_xml", e.getMessage());
        }
    }

    /**
     * Unlike the repository's builder, start and count are always sent, so start=0 and count=0
     * appear in the query. The sort value is field+"+"+type with no comma splitting, e.g. "name"
     * and "asc" give "name+asc".
     */
    private Map<String, String> buildQueryParams(PlaylistDefinitionParameters params) {
        Map<String, String> map = new HashMap<>();

        SortInfoDto sort = params.getSort();
        if (sort != null && sort.getField() != null) {
            map.put(apiConfigManager.getSortQueryParam(), sort.getField() + "+" + sort.getSortType());
        }

        map.put(apiConfigManager.getStartQueryParam(), String.valueOf(params.getStart()));
        map.put(apiConfigManager.getCountQueryParam(), String.valueOf(params.getCount()));

        return map;
    }

    /**
     * A null params gives the list path; otherwise the item path is followed directly by the
     * playlist UID, with no slash handling between them.
     */
    public String buildPlaylistPath(PlaylistDefinitionParameters params) {
        StringBuilder sb = new StringBuilder();
        sb.append(apiConfigManager.getBaseUrl());
        sb.append(apiConfigManager.getUserPath());
        sb.append(atpAuthService.getAccessToken());
        if (params == null) {
            sb.append(apiConfigManager.getPlaylistListPath());
        } else {
            sb.append(apiConfigManager.getPlaylistItemPath());
            sb.append(params.getSpecificPlaylistUID());
        }

        return sb.toString();
    }

    Map<String, String> getHeaders() {
        return networkHeaderProvider.keepAliveHeaders();
    }

    @Override
    public void deletePlaylist(PlaylistDefinitionParameters params) throws ModelException {
        DvExtApi api = dvExtApiProvider.get();

        // The target depends on params: with params the delete goes to the item path for that UID,
        // and a null params would send it to the list path instead.
        Call<Void> call = api.delete(buildPlaylistPath(params), getHeaders());
        try {
            Response<Void> response = call.execute();

            if (!response.isSuccessful()) {
                throw new ModelException(response.code());
            }
        } catch (IOException e) {
            throw new ModelException("err_io", e.getMessage(), e);
        }
    }

    /**
     * A null url targets the bare definition path, with any trailing slash removed. Otherwise url
     * is joined with exactly one slash, e.g. "defs/" or "defs" plus "abc" both give
     * ".../defs/abc", the same rule as the repository's buildUrl.
     */
    @Override
    public PlaylistDefinition get(String url) throws ModelException {
        DvExtApi api = dvExtApiProvider.get();

        StringBuilder playlistUrl = new StringBuilder();
        playlistUrl.append(apiConfigManager.getBaseUrl());
        playlistUrl.append(apiConfigManager.getUserPath());
        playlistUrl.append(atpAuthService.getAccessToken());
        playlistUrl.append(apiConfigManager.getPlaylistDefinitionPath());
        if (url != null) {
            if ('/' != playlistUrl.charAt(playlistUrl.length() - 1)) {
                playlistUrl.append("/");
            }
            playlistUrl.append(url);
        } else if ('/' == playlistUrl.charAt(playlistUrl.length() - 1)) {
            playlistUrl.deleteCharAt(playlistUrl.length() - 1);
        }
        Call<PlaylistDefinition> call = api.getPlayListDefinition(playlistUrl.toString(), getHeaders());
        try {
            Response<PlaylistDefinition> response = call.execute();

            if (response.isSuccessful()) {
                return response.body();
            } else {
                throw new ModelException(response.code());
            }
        } catch (IOException e) {
            throw new ModelException("err_io", e.getMessage(), e);
        }
    }
}
