/*
 * Turns transport-level Request objects into OkHttp requests and builds the URLs and multipart
 * bodies used for chunked file upload. createRequest appends the sorted query string to the URL
 * and, unless told to skip, hands off to setRequestHeaders. That method layers the defaults from
 * RequestHeaders, an optional gzip accept header, the request's own headers and finally the
 * request's header removals. The URL helpers join ApiConfigManager values with the user uid from
 * AtpAuthService, and all fields are set once in the constructor.
 */
package com.bridato.syncdrive.android.model.transport.http;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileChannelRequestParameters;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.transport.request.Header;
import com.bridato.syncdrive.android.model.transport.request.Request;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;

import app.text.TextComparer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public class RequestBuilder
{
	private static final String TAG = "RequestBuilder";

	private final Logger logger;
	private final RequestHeaders requestHeaders;
	private final ConfigProperties config;
	private final ConverterUtil utils;
	private final AtpAuthService atpAuthService;

	public RequestBuilder(Logger logger, RequestHeaders requestHeaders, ConfigProperties config, TextComparer textComparer, ConverterUtil utils, AtpAuthService atpAuthService)
	{
		this.logger = logger;
		this.requestHeaders = requestHeaders;
		this.config = config;
		this.utils = utils;
		this.atpAuthService = atpAuthService;
	}

	/**
	 * No method or body is set, so OkHttp's default GET is used; skipHeaders leaves the request
	 * with no headers at all.
	 */
	public okhttp3.Request createRequest(Request request, boolean skipHeaders)
            throws ModelException
    {
		try
        {
			String url = request.getUrl();
			// getQueryString sorts the parameters by name and ends every pair with '&', so params
			// b=2 and a=1 on /files give /files?a=1&b=2&. The condition calls getQueryString
			// twice, sorting the list twice.
			if (request.getQueryString() != null && !request.getQueryString().isEmpty())
	        {
				url += "?" + request.getQueryString();
			}

            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            builder.url(url);
			if (!skipHeaders)
            {
			    setRequestHeaders(builder, request);
			}
			return builder.build();
		}
        catch (IllegalArgumentException e)
        {
			// Any IllegalArgumentException in the block, such as OkHttp rejecting the URL or a
			// header name or value, becomes the err_url ModelException, and the cause is not
			// passed on.
			throw new ModelException("err_url");
		}
	}
	
	public Map<String, String> getHeaders() {
		Map<String, String> headerMap = new HashMap<String, String>();
		// The map is new on each call and holds only what addAuthHeaders puts into it.
		requestHeaders.addAuthHeaders(headerMap, false, requestHeaders.buildAuthorization());
		return headerMap;
	}

	public MultipartBody buildMultipartBody(FileChannelRequestParameters params, int chunkPos, ApiConfigManager apiConfig)
    {
        String type = "";
		String filename = params.getFileName();
		int dotPos = filename.lastIndexOf('.');
		// An extension is taken only if the dot is not the first character and at least two
		// characters follow it: "a.xml" gives "xml", "a.js" gives "js", "a.c" and ".xml" give "".
		if (0 < dotPos && dotPos < filename.length() - 2)
        {
			type = filename.substring(dotPos + 1);
		}
        logger.debug(TAG, "FileBody created");

		String contentType;
		// The comparison is case-sensitive, so "a.XML" gets the general part content type.
		if (type.contentEquals("xml"))
        {
			contentType = apiConfig.getXmlPartContentType();
		}
        else
        {
			contentType = apiConfig.getPartContentType();
		}

        String chunkBase = String.valueOf(chunkPos);
        MultipartBody.Builder body = new MultipartBody.Builder();
        // The chunk position is sent as its decimal string, e.g. 3 becomes "3".
        body.addFormDataPart(apiConfig.getChunkFieldName(), chunkBase);
		body.addFormDataPart("chunk", "true");
		logger.debug(TAG, "add part to entity");
        // In OkHttp's three-argument addFormDataPart the first argument is the form field name, so
        // the configured content type string is sent as the part's name.
        body.addFormDataPart(contentType, utils.encodeFileName(params.getFileName()), params.getRequestBody());
		return body.build();
	}

	/**
	 * The six config values are joined with no separator added, so any slashes must already be
	 * part of the configured strings.
	 */
	public String getSystemAttrUrl(ApiConfigManager apiConfig)
    {
		String baseUrl = apiConfig.getServerUrl();
		String apiPath = apiConfig.getApiPath();
		String userContext = getUserContext(apiConfig);
		String systemAttrPath = apiConfig.getSystemAttrPath();
		String value = apiConfig.getSystemAttrValue();
		String suffix = apiConfig.getSystemAttrSuffix();
		StringBuilder builder = new StringBuilder();
		builder.append(baseUrl);
		builder.append(apiPath);
		builder.append(userContext);
		builder.append(systemAttrPath);
		builder.append(value);
		builder.append(suffix);
		String systemAttrUrl = builder.toString();
		logger.debug(TAG, "getSystmAttrUrl(): %s", systemAttrUrl);

		return systemAttrUrl;
	}

	/**
	 * The user's path segment: the user path segment followed by the user uid, as in DvUrlBuilder.
	 */
	private String getUserContext(ApiConfigManager apiConfig)
	{
		return apiConfig.getUserPathSegment() + atpAuthService.getUserUid();
	}

	/**
	 * Unlike getSystemAttrUrl, a single "/" is inserted, between the user context and the endpoint
	 * path only.
	 */
	public String getBaseUrl(ApiConfigManager apiConfig)
    {
		String serverUrl = apiConfig.getServerUrl();
		String apiPath = apiConfig.getApiPath();
		String userContext = getUserContext(apiConfig);
		String endpoint = apiConfig.getEndpointPath();

		StringBuilder builder = new StringBuilder();
		builder.append(serverUrl);
		builder.append(apiPath);
		builder.append(userContext);
		builder.append("/");
		builder.append(endpoint);
		return builder.toString();
	}

    /**
     * Order matters: removals run last, so a name listed in getRemovedHeaders drops every header
     * of that name, including defaults and the gzip header added above.
     */
    void setRequestHeaders(okhttp3.Request.Builder httpRequest, Request request)
    {
		logger.debug(TAG, "setRequestHeaders(HttpGet)");
        
		logger.debug(TAG, "addDefaultRequestHeaders(httpRequest)");
		// hasToken is false for a null or empty token, and then applyHeaders receives null.
		if (request.hasToken())
        {
			String token = request.getToken();
			requestHeaders.applyHeaders(httpRequest, token);
		}
        else
        {
			requestHeaders.applyHeaders(httpRequest, null);
		}

        // Either the global disable.gzip property (default false) or the per-request flag
        // suppresses the header.
        if (config.getBoolean("disable.gzip", false) || request.getDisableGzip())
        {
            logger.verbose(TAG, "Using DISABLE_GZIP or request.getDisableGzip(): no gzip header added");
		}
        else
        {
			logger.verbose(TAG, "adding GZIP");
            httpRequest.addHeader("Accept-encoding", "gzip, deflate");
		}
        
		for (Header h : request.getHeaders())
        {
			String name = h.getName();
			// Headers whose value is null are skipped; other values are sent via toString, and
			// addHeader appends, so a repeated name yields several headers.
			if (h.getValue() == null)
            {
				continue;
			}
            httpRequest.addHeader(name, h.getValue().toString());
		}
        
		for (String key : request.getRemovedHeaders())
        {
            httpRequest.removeHeader(key);
		}
	}
}
