/*
 * Models one server file as a mutable bean that Simple XML partly fills from a "file" element.
 * Only annotated fields are read from XML, and every other field keeps its default until a setter
 * runs. Two values are kept raw and turned into richer types by getters: parentPathText becomes a
 * cached Path on the first getParentPath call, and deletionDate is parsed into a Date on each
 * getDeletionDateObject call. Client attributes arrive as a list, and getClientAttribute returns
 * them as a fresh name-to-content map. The class is Serializable, and the selection flag is
 * transient, so it does not survive Java serialization.
 */
package com.minonia.mobilecomponents.android.dvapi.repo;

import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.UserDetails;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * A file on the server as listed by a folder, search or job: its name, repository and parent
 * path, content token and checksum, size and dates, and the media attributes the server keeps
 * (mime type, favorite, album, artist, dimensions, ...). Share nodes carry the server and media
 * server they come from and their links. Simple XML fills the plain elements of a "file".
 */
@Root(name = "file", strict = false)
public class FileNode implements Serializable {

    /**
     * Fixed so that streams written by Java serialization stay readable; changing it makes
     * previously serialized nodes fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @Element(name = "name", required = false)
    protected String mName;
    /**
     * Not mapped by Simple XML; it is set through setParentPath or built lazily from
     * parentPathText by getParentPath.
     */
    protected Path mParentPath;
    /**
     * Raw parentPath text from XML, read only by getParentPath and only while mParentPath is null.
     */
    @Element(name = "parentPath", required = false)
    private String parentPathText;
    /**
     * Not mapped from XML, so it stays null until setLinks is called.
     */
    protected List<Link> mLinks;
    private String mSmartAlbumIdentifier;
    @Element(name = "repository", required = false)
    private String repository;
    /**
     * Primitive, so a file element without a size leaves it at 0 rather than null.
     */
    @Element(name = "size", required = false)
    private long size;
    /**
     * This and the other fields without an annotation are ignored by Simple XML and keep their
     * defaults (null, false or 0) until their setters run.
     */
    private Date lastModified;
    private Date timelineDate;
    private Date captureDate;
    private String mimeType;
    private boolean favorite;
    private String album;
    private String artist;
    private String duration;
    private String genre;
    private String width;
    private String height;
    private String title;
    private String track;
    private String contentPermissions;
    private String contentPermissionsDetail;
    @Element(name = "checksum", required = false)
    private String checksum;
    @Element(name = "contentToken", required = false)
    private String contentToken;
    @Element(name = "extension", required = false)
    private String extension;
    private int orientation;
    private UserDetails userDetails;
    private String id;
    @Element(name = "uri", required = false)
    private String uri;
    private String server;
    private String mediaServer;
    private String cid;
    private String screenshotState;
    private int childCount;
    private boolean share;
    /** When a trashed node was deleted, as the server writes it (ISO-8601, UTC). */
    @Element(name = "deletionDate", required = false)
    private String deletionDate;
    /**
     * Read from a clientAttributes wrapper element holding clientAttribute entries; null when the
     * wrapper is absent, and exposed as a map by getClientAttribute.
     */
    @ElementList(name = "clientAttributes", entry = "clientAttribute", required = false)
    private List<ClientAttribute> clientAttributes;
    /** Whether the node is selected in a list screen; not part of the server's data. */
    private transient boolean selected;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /** The parent folder; a parsed node builds it from its parentPath element on first use. */
    public Path getParentPath() {
        // Both checks matter: a Path already set wins, and no Path is built without text. The
        // built Path is cached, so later calls return the same instance until setParentPath
        // replaces it.
        if (mParentPath == null && parentPathText != null) {
            mParentPath = new Path(parentPathText);
        }
        return mParentPath;
    }

    /**
     * Setting null clears the cached Path, so the next getParentPath call rebuilds it from
     * parentPathText when that text exists.
     */
    public void setParentPath(Path parentPath) {
        mParentPath = parentPath;
    }

    public List<Link> getLinks() {
        return mLinks;
    }

    public void setLinks(List<Link> links) {
        mLinks = links;
    }

    /** The story (smart album) this file was saved from, if any. */
    public String getmSmartAlbumIdentifier() {
        return mSmartAlbumIdentifier;
    }

    /**
     * The only place this private field is assigned; Simple XML does not map it.
     */
    public void setmSmartAlbumIdentifier(String smartAlbumIdentifier) {
        mSmartAlbumIdentifier = smartAlbumIdentifier;
    }

    public String getRepository() {
        return repository;
    }

    public void setRepository(String repository) {
        this.repository = repository;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public Date getTimelineDate() {
        return timelineDate;
    }

    public void setTimelineDate(Date timelineDate) {
        this.timelineDate = timelineDate;
    }

    public Date getCaptureDate() {
        return captureDate;
    }

    public void setCaptureDate(Date captureDate) {
        this.captureDate = captureDate;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public String getContentPermissions() {
        return contentPermissions;
    }

    public void setContentPermissions(String contentPermissions) {
        this.contentPermissions = contentPermissions;
    }

    public String getContentPermissionsDetail() {
        return contentPermissionsDetail;
    }

    public void setContentPermissionsDetail(String contentPermissionsDetail) {
        this.contentPermissionsDetail = contentPermissionsDetail;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getMediaServer() {
        return mediaServer;
    }

    public void setMediaServer(String mediaServer) {
        this.mediaServer = mediaServer;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getScreenshotState() {
        return screenshotState;
    }

    public void setScreenshotState(String screenshotState) {
        this.screenshotState = screenshotState;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public String getDeletionDate() {
        return deletionDate;
    }

    public void setDeletionDate(String deletionDate) {
        this.deletionDate = deletionDate;
    }

    /** deletionDate read as a UTC time to the second, or null when it is absent or unreadable. */
    public Date getDeletionDateObject() {
        if (deletionDate == null) {
            return null;
        }
        // A new formatter per call keeps instances unshared, as SimpleDateFormat is not
        // thread-safe. The pattern has no zone or fraction, and parse(String) stops after the
        // seconds and ignores any trailing text such as fractional seconds or a 'Z'.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Without this the text would be read in the device's default zone, and the resulting
        // instant would shift by that zone's offset.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // The formatter is lenient by default, so out-of-range fields roll over instead of
            // failing: an hour of 25 reads as 01:00 on the following day.
            return format.parse(deletionDate);
        } catch (ParseException e) {
            // Unreadable text yields null, the same as an absent value, so callers cannot tell the
            // two apart.
            return null;
        }
    }

    /** The client attributes by name, or null when the node has none. */
    public Map<String, String> getClientAttribute() {
        // No list means null, while an empty list yields an empty map, so callers see null and
        // empty as different cases.
        if (clientAttributes == null) {
            return null;
        }
        // A LinkedHashMap keeps the list order. A repeated name keeps its first position but its
        // last content: a=1, b=2, a=3 gives {a=3, b=2}. The map is new on each call, so editing it
        // does not change the node.
        Map<String, String> map = new LinkedHashMap<>();
        for (ClientAttribute attribute : clientAttributes) {
            map.put(attribute.getName(), attribute.getContent());
        }
        return map;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The field is transient, so a node restored by Java serialization comes back unselected.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
