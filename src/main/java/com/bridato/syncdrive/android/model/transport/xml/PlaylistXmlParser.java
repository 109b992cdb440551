/*
 * Turns one XML input stream, read with Android's pull parser, into either a ContentRequestList
 * with one ContentRequest per playlistElement or an ItemListRequest with one QueryOptions per
 * playlistDefinition. Both methods walk the event stream in a single loop: the element's start tag
 * opens a new target object, and the text of child tags, read with nextText, fills it. The
 * matching end tag appends it to a list, which is attached to the result at END_DOCUMENT. The
 * repository, user, device and session ids from the constructor are copied into every
 * ContentRequest. Each method ends by passing the stream to IoUtils.closeQuietly, so one parser
 * serves a single read.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import android.text.TextUtils;
import android.util.Xml;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Link;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ContentRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ContentRequestList;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ItemListRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.QueryOptions;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PlaylistXmlParser extends BaseXmlParser {

    /**
     * Besides being copied into each ContentRequest, repositoryId decides through
     * isRepositoryIdEmpty whether link tags are read at all.
     */
    private final String repositoryId;
    private final String userId;
    private final String deviceId;
    private final String sessionId;

    /**
     * configManager supplies the thumbnail size that marks a link as a thumbnail and the parts of
     * the repository file URL; atpAuthService supplies the access token embedded in that URL.
     */
    private final AtpAuthService atpAuthService;
    private final ApiConfigManager configManager;

    public PlaylistXmlParser(ConverterUtil utils, final Logger log, ApiConfigManager configManager,
            AtpAuthService atpAuthService, InputStream stream, String repoId, String uid, String did, String sid) {
        super(utils, log, stream);
        this.configManager = configManager;
        this.atpAuthService = atpAuthService;
        this.repositoryId = repoId;
        this.userId = uid;
        this.deviceId = did;
        this.sessionId = sid;
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, and either one disables link
     * parsing and the per-element reset of totalLinks.
     */
    boolean isRepositoryIdEmpty() {
        return TextUtils.isEmpty(repositoryId);
    }

    /**
     * Reads the whole stream once into a Playlist, with one ContentRequest per playlistElement
     * tag in document order. Checked exceptions can still leave this method through sneakyThrow.
     */
    public ContentRequestList getContentRequestList() throws IOException, XmlPullParserException {
        ContentRequestList json = new ContentRequestList();
        // Created at the START_DOCUMENT event, which getEventType reports first after setInput, so
        // it exists before any tag is handled.
        List<ContentRequest> requests = null;
        // Never cleared at an end tag, so after the first playlistElement it keeps pointing at the
        // last added request, and the link branch below that needs it null no longer runs.
        ContentRequest request = null;
        // links receives only links seen before the first playlistElement, while totalLinks
        // gathers the links inside the current element and is replaced at its end tag.
        List<Link> links = new ArrayList<>();
        List<Link> totalLinks = new ArrayList<>();
        String link_rel = "";
        String link_href = "";
        String link_mimeType = "";
        // Holds the current element's fileAttribute entries that have no dedicated setter; at the
        // end tag it becomes that request's headers and a new map starts.
        Map<String, String> fileAttributes = new HashMap<>();

        try {
            XmlPullParser xpp = Xml.newPullParser();
            // A null encoding lets the parser detect the encoding from the document itself.
            xpp.setInput(stream, null);

            int eventType = xpp.getEventType();
            while (XmlPullParser.END_DOCUMENT != eventType) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        requests = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        String startTag = xpp.getName();
                        /*****************************************************************
                         * Getting Link from first child of playlist
                         ***************************************************************/
                        if (request == null && startTag.equalsIgnoreCase("link")) {
                            // Here the type comes from the plain type attribute and the width from
                            // the alternate namespace; when href is absent the tag's text is used
                            // instead.
                            if (!isRepositoryIdEmpty()) {
                                link_mimeType = xpp.getAttributeValue(null, "type");
                                link_rel = xpp.getAttributeValue(null, "rel");
                                link_href = xpp.getAttributeValue(null, "href");
                                String width = xpp.getAttributeValue("http://alternate.bridato.com/ns/1.0", "width");
                                if (link_href == null) {

                                    // nextText leaves the parser on this tag's END_TAG, so the
                                    // next() at the bottom of the loop steps past it and the
                                    // END_TAG case never sees it.
                                    link_href = xpp.nextText();
                                }
                                links.add(new Link(link_href, link_rel, link_mimeType, width));
                            }
                        }

                        /** if playlist, get totalCount **/
                        if (startTag.equalsIgnoreCase("playlist")) {
                            // The count comes from this attribute alone and is not checked against
                            // how many requests are actually parsed.
                            String strTotalCount = xpp.getAttributeValue(null, "totalCount");
                            try {
                                json.setCount(valueParser.stringToLong(strTotalCount));
                            } catch (ParseException e) {
                                /** Invalid count value, setting count as 0 **/
                                json.setCount(0);
                            }
                        }

                        /** if playlistElement found,initialize request object calling */
                        if (startTag.equalsIgnoreCase("playlistElement")) {
                            // If the previous element's end tag was seen, that request is already
                            // in requests; the constructor ids are copied into every new request.
                            request = new ContentRequest();
                            request.setShareId(repositoryId);
                            request.setClientVersion(deviceId);
                            request.setLocale(userId);
                            request.setQueryFilter(sessionId);
                        } else if (request != null) {
                            if (startTag.equalsIgnoreCase("link") && !isRepositoryIdEmpty()) {
                                // Inside an element the type is read from the alternate-namespace
                                // mimeType attribute, not from the plain type attribute used
                                // before the first element.
                                link_mimeType = xpp.getAttributeValue("http://alternate.bridato.com/ns/1.0", "mimeType");
                                link_rel = xpp.getAttributeValue(null, "rel");
                                String width = xpp.getAttributeValue("http://alternate.bridato.com/ns/1.0", "width");
                                if (link_mimeType != null && link_mimeType.equalsIgnoreCase("image/jpeg")) {
                                    String height = xpp.getAttributeValue("http://alternate.bridato.com/ns/1.0", "height");
                                    // Sizes are compared as decimal strings: with a configured
                                    // thumbnail of 200 by 200, width and height must each be
                                    // exactly "200", so "200.0" or a missing height means the link
                                    // is read as an ordinary one.
                                    if (width != null && height != null && width.equals(Integer.toString(configManager.getCloudThumbnailWidth()))
                                            && height.equals(Integer.toString(configManager.getCloudThumbnailHeight()))) {
                                        link_href = xpp.nextText();
                                        // Everything after the four-character cid: prefix becomes
                                        // the sort-by value, e.g. cid:img42 gives img42; a
                                        // thumbnail without that prefix sets nothing.
                                        if (link_href.startsWith("cid:")) {
                                            int len = link_href.length();
                                            request.setSortBy(link_href.substring(4, len));
                                        }
                                        /** a thumbnail of the configured size is not kept as a link **/
                                        link_href = "";
                                    } else {

                                        link_href = xpp.nextText();
                                    }
                                } else {

                                    // Non-JPEG links keep their text as href; an empty element
                                    // gives an empty string.
                                    link_href = xpp.nextText();
                                }
                                /**********************play list ********************************
                                 * createing link from first element of playlist
                                 ***************************************************************/
                                if (!(link_href == null) && !link_href.isEmpty()) {
                                    Link link = new Link(link_href, link_rel, link_mimeType, width);
                                    totalLinks.add(link);
                                }
                            }
                            /** if filename found, calling setUserId should pass filename **/
                            if (startTag.equalsIgnoreCase("filename")) {

                                request.setUserId(xpp.nextText());
                            }

                            /** if mimetype found, calling setDeviceId should pass mimeType **/
                            if (startTag.equalsIgnoreCase("mimeType")) {

                                request.setDeviceId(xpp.nextText());
                            }

                            /** if fileAttribute found, other data captured and setting **/
                            if (startTag.equalsIgnoreCase("fileAttribute")) {
                                // contentPermissions, contentPermissionsDetail and CI_COMPLETE
                                // each go to their own setter, compared ignoring case; any other
                                // name goes into fileAttributes, where a repeated name keeps only
                                // the last text.
                                if (xpp.getAttributeValue(null, "name").equalsIgnoreCase("contentPermissions")) {
                                    request.setFolderId(xpp.nextText());
                                } else if (xpp.getAttributeValue(null, "name")
                                        .equalsIgnoreCase("contentPermissionsDetail")) {
                                    request.setFilterType(xpp.nextText());
                                } else if (xpp.getAttributeValue(null, "name").equalsIgnoreCase("CI_COMPLETE")) {

                                    request.setSearchQuery(xpp.nextText());
                                } else {
                                    fileAttributes.put(xpp.getAttributeValue(null, "name"), xpp.nextText());
                                }
                            }

                            /** if contentToken found, calling setScope should pass contentToken **/
                            if (startTag.equalsIgnoreCase("contentToken")) {

                                request.setScope(xpp.nextText());
                            }

                            /** if uri found, calling setTargetId should pass uri **/
                            if ("uri".equalsIgnoreCase(startTag)) {
                                String text = xpp.nextText();

                                request.setTargetId(text);
                            }

                            /** if checksum found, calling setKeyword should pass checksum **/
                            if ("checksum".equals(startTag)) {

                                // checksum is the one tag here matched case-sensitively, so a tag
                                // spelled Checksum leaves the keyword unset.
                                request.setKeyword(xpp.nextText());
                            }

                            /**
                             * if repositoryPath found, calling setNodeId
                             * should pass repositoryPath
                             */
                            if (startTag.equalsIgnoreCase("repositoryPath")) {
                                String repositoryPath = xpp.nextText();
                                // The path is split at its first ":/": for photos:/a/b.jpg,
                                // startIndex is 6, prefix is photos and suffix is a/b.jpg.
                                int startIndex = repositoryPath.indexOf(":/");
                                String prefix = "";
                                String url_;
                                // A missing separator (-1) or one at index 0 leaves prefix empty
                                // and uses the path text unchanged as the URL.
                                if (startIndex > 0) {
                                    /** "<storage>:/<path>" is turned into a repository file url **/
                                    prefix = repositoryPath.substring(0, startIndex);
                                    String suffix = repositoryPath.substring(startIndex + 2);
                                    // A suffix already starting with a slash or its encoded form
                                    // %2F is left as is; otherwise one slash is added, so a/b.jpg
                                    // becomes /a/b.jpg before it is URL-encoded into the path
                                    // query parameter.
                                    if (!suffix.startsWith("/") && !suffix.startsWith("%2F")) {
                                        suffix = "/" + suffix;
                                    }
                                    // The URL is built by plain concatenation of the configured
                                    // prefix, host, current access token, context path, storage
                                    // prefix, repository prefix and path parameter, so separators
                                    // must come from the configured values.
                                    url_ = configManager.getUrlPrefix() + configManager.getHostName()
                                            + atpAuthService.getAccessToken() + configManager.getContextPath()
                                            + prefix + configManager.getRepositoryPrefix() + configManager
                                            .getPathParameter() + "?path=" + valueParser.encodeUrl(suffix);
                                } else {
                                    url_ = repositoryPath;
                                }
                                // The node id runs from just after the colon to the last slash:
                                // for photos:/a/b.jpg, start is 7 and idx is 9, giving /a. For
                                // photos:/b.jpg, idx equals start, so it falls back to /. Without
                                // a separator start is 0, so a/b gives a.
                                int idx = repositoryPath.lastIndexOf('/');
                                int start = ++startIndex;
                                if (idx > 0 && idx > start) {
                                    String contentId = repositoryPath.substring(start, idx);
                                    request.setNodeId(contentId);
                                } else {
                                    request.setNodeId("/");
                                }
                                request.setStorageName(prefix);
                                request.setParentPath(new Path(url_));
                                // The first link gathered in this element is replaced by one
                                // pointing at url_, with its rel, type and width kept, so this
                                // only takes effect when a link tag comes before repositoryPath.
                                if (!totalLinks.isEmpty()) {
                                    Link linok = totalLinks.get(0);
                                    String path = linok.getPath();
                                    // url_ is empty only when the path had no usable separator and
                                    // was itself empty; the link path is then rewritten by
                                    // replacing playlist/<word>/content with
                                    // repository/<prefix>/file and /dv/ext/user/ with
                                    // /dv/api/user/.
                                    if (url_.isEmpty()) {
                                        url_ = path.replaceAll("(playlist/\\w+/content)", "repository/" + prefix + "/file");
                                        url_ = url_.replace("/dv/ext/user/", "/dv/api/user/");

                                    }
                                    Link rewrittenLink = new Link(url_, linok.getRel(), linok.getContentType(),
                                            linok.getWidth());
                                    totalLinks.set(0, rewrittenLink);
                                }
                            }

                            /** if size found, calling setRevision should pass size **/
                            if (startTag.equalsIgnoreCase("size")) {

                                // Long.parseLong throws NumberFormatException on empty or
                                // non-numeric text; nothing here catches it, so it ends the whole
                                // parse through the outer catch.
                                request.setRevision(Long.parseLong(xpp.nextText()));
                            }

                            /** if order found, the value is parsed but not used **/
                            if (startTag.equalsIgnoreCase("order")) {

                                valueParser.stringToInt(xpp.nextText());
                            }

                            /** if extension found, calling setParentId should pass extension **/
                            if (startTag.equalsIgnoreCase("extension")) {

                                request.setParentId(xpp.nextText());
                            }

                            /** if title found, calling setTitle should pass title **/
                            if (startTag.equalsIgnoreCase("title")) {
                                request.setTitle(xpp.nextText());
                            }

                            /** if artist found, calling setSourceUri should pass artist **/
                            if (startTag.equalsIgnoreCase("artist")) {

                                request.setSourceUri(xpp.nextText());
                            }
                        }

                        break;
                    case XmlPullParser.END_TAG:

                        String endTag = xpp.getName();

                        /** if end_tag playlistElement then add request to list */
                        if (endTag.equalsIgnoreCase("playlistElement")) {

                            if (request != null) {
                                if (!isRepositoryIdEmpty()) {
                                    // totalLinks is replaced only while link parsing is active;
                                    // with an empty repository id it stays empty anyway.
                                    totalLinks = new ArrayList<>();
                                }
                                // The request takes the current map and a fresh one is started, so
                                // no two requests share headers.
                                request.setHeaders(fileAttributes);
                                fileAttributes = new HashMap<>();
                                requests.add(request);
                            }
                        }
                        break;
                }

                /** Step to next event **/
                eventType = xpp.next();
                // The list is attached when next() reports END_DOCUMENT, which also ends the loop;
                // a document with no playlistElement yields an empty list because START_DOCUMENT
                // already created it.
                if (XmlPullParser.END_DOCUMENT == eventType) {
                    isRepositoryIdEmpty();
                    json.setRequests(requests);
                }
            }
            return json;
        } catch (Throwable t) {
            // Every throwable, checked or not, including a NumberFormatException from size, is
            // rethrown unchanged; the throw keyword is there for the compiler, since sneakyThrow
            // itself never returns.
            throw sneakyThrow(t);
        } finally {
            // The stream is closed whether the parse completes or an exception is thrown.
            IoUtils.closeQuietly(stream);
        }
    }

    /**
     * Reads the stream into ItemListRequest, one per playlistDefinition tag. Checked
     * exceptions are declared here, and the stream is closed even if one is thrown.
     */
    public ItemListRequest getItemListRequest() throws IOException,
            XmlPullParserException {
        ItemListRequest json = new ItemListRequest();
        List<QueryOptions> items = null;
        QueryOptions item = null;
        // pathList and clientAttributes hold the current definition's repositoryPath texts and
        // clientAttribute entries and are replaced after each definition, so items never share a
        // list or map.
        List<String> pathList = new ArrayList<>();
        Map<String, String> clientAttributes = new HashMap<>();
        // Created at START_DOCUMENT and filled by systemAttribute tags anywhere in the document.
        // At each definition's end tag the map goes to that item and a new one starts, so tags
        // between two definitions go to the later one and those after the last definition are
        // dropped.
        Map<String, String> systemAttributes = null;

        try {
        XmlPullParser xpp = Xml.newPullParser();
        xpp.setInput(stream, null);

        int eventType = xpp.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    items = new ArrayList<>();
                    systemAttributes = new HashMap<>();
                    break;
                case XmlPullParser.START_TAG:
                    String startTag = xpp.getName();
                    /** if playlistDefinitions found, get totalCount **/
                    if (startTag
                            .equalsIgnoreCase("playlistDefinitions")) {

                        String strTotalCount = xpp.getAttributeValue(null,
                                "totalCount");
                        try {
                            // As in getContentRequestList, the count is the attribute's value, not
                            // the number of definitions read.
                            json.setCount(valueParser.stringToLong(strTotalCount));
                        } catch (ParseException e) {
                            /** Invalid count value, setting count as 0 **/
                            json.setCount(0);
                        }
                    } else if (startTag.equalsIgnoreCase("systemAttribute")) {
                        // The systemAttribute check sits in the same chain as playlistDefinitions,
                        // so it runs whether or not a definition is open.
                        systemAttributes.put(
                                xpp.getAttributeValue(null, "name"),
                                xpp.nextText());
                    }
                    if (startTag
                            .equalsIgnoreCase("playlistDefinition")) {

                        // item is not cleared after its end tag, so it keeps pointing at the last
                        // added definition.
                        item = new QueryOptions();
                    } else if (item != null) {
                        if (startTag.equalsIgnoreCase("uid")) {

                            item.setSortField(xpp.nextText());
                        }

                        if (startTag.equalsIgnoreCase("name")) {

                            item.setFilter(xpp.nextText());
                        }

                        if (startTag.equalsIgnoreCase("repositoryPath")) {

                            // Each repositoryPath text is appended, so a definition with several
                            // paths passes them all to setFields in document order.
                            pathList.add(xpp.nextText());
                        }

                        if (startTag.equalsIgnoreCase("creationDate")) {
                            try {
                                // An unparseable creationDate falls back to the current time
                                // instead of failing the read; lastModifiedDate below does the
                                // same.
                                item.setStartDate(valueParser.stringToDate(xpp.nextText()));
                            } catch (ParseException e) {

                                item.setStartDate(new Date());
                            }
                        }

                        if (startTag.equalsIgnoreCase("lastModifiedDate")) {
                            try {
                                item.setEndDate(valueParser.stringToDate(xpp.nextText()));
                            } catch (ParseException e) {
                                item.setEndDate(new Date());
                            }
                        }
                        if (startTag.equalsIgnoreCase("validPathCount")) {
                            // The page size is the validPathCount text, independent of how many
                            // repositoryPath tags were actually collected.
                            item.setPageSize(valueParser.stringToInt(xpp.nextText()));
                        }

                        /** if clientAttribute found, adding it to the client attributes map **/
                        if (startTag.equalsIgnoreCase("clientAttribute")) {
                            // A repeated clientAttribute name keeps only the last text, since the
                            // map's put overwrites it.
                            clientAttributes.put(xpp.getAttributeValue(null, "name"), xpp.nextText());
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String endTag = xpp.getName();

                    /** if end_tag playlistDefinition then add item to list */
                    if (endTag
                            .equalsIgnoreCase("playlistDefinition")) {
                        if (item != null) {
                            item.setFields(pathList);
                            item.setHeaders(clientAttributes);
                            if (systemAttributes != null) {
                                item.setExtraParams(systemAttributes);
                                systemAttributes = new HashMap<>();
                            }
                            pathList = new ArrayList<>();
                            clientAttributes = new HashMap<>();
                            items.add(item);
                        }
                    }
                    break;
            }

            eventType = xpp.next();
            if (XmlPullParser.END_DOCUMENT == eventType) {

                // items is attached only when END_DOCUMENT is reached; with no definitions it is
                // the empty list made at START_DOCUMENT.
                json.setItems(items);
            }
        }
        return json;
        } finally {
            IoUtils.closeQuietly(stream);
        }
    }

    /** rethrows checked parser exceptions without declaring them **/
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
