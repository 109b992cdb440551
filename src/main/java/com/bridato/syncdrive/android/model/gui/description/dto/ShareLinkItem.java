package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.configuration.modules.HostConfig;
import com.minonia.salt.configuration.modules.ThumbnailConfigModule;
import com.minonia.salt.util.QueryParameters;

/**
 * Link to a shared resource, built against the host of the share location.
 */
public class ShareLinkItem extends LinkItem {

    /**
     * Location of the resource to which the URL points.
     */
    private final String href;

    private final ThumbnailConfigModule configurationModule;

    private static final long serialVersionUID = 1L;

    /**
     * @param href
     *            - location of the resource.
     * @param resourceId
     *            - id of the resource to which the link points.
     * @param width
     *            - width of the resource.
     * @param height
     *            - height of the resource.
     * @param type
     *            - media type.
     */
    public ShareLinkItem(String href, String resourceId,
            int width, int height, MediaType type, LinkBuilder linkBuilder) {
        super(resourceId, width, height, type, linkBuilder);
        this.href = href;
        // Thumbnail URLs are built against the host taken from href, so each item carries its own
        // config module.
        HostConfig hostConfig = new HostConfig(this.href);
        configurationModule = new ThumbnailConfigModule(hostConfig);
    }

    @Override
    public String getThumbnailLink() {
         // Uses the item's own width and height; see the overload below.
         return this.getThumbnailLink(width, height);
    }

    // The requested size is ignored; the item's own size is always used.
    @Override
    public String getThumbnailLink(int width, int height) {
        // This runs on every build, so the size is written into the item's parameters each time a
        // link is requested.
        QueryParameters.addSize(this.getParameters(), this.width, this.height);
        return this.linkBuilder.buildUrl(this, configurationModule);
    }

    /**
     * A share link has no separate original. Both overloads return the thumbnail link and ignore
     * filename and resourceType.
     */
    @Override
    public String getOriginalResourceLink(String filename) {
        return getThumbnailLink();
    }

    @Override
    public String getOriginalResourceLink(String filename, String resourceType) {
        return getThumbnailLink();
    }


    /**
     * A null or empty href makes the item invalid, whatever the base class reports.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && !isEmpty();
    }

    boolean isEmpty() {
        return TextUtils.isEmpty(this.href);
    }

    @Override
    public boolean equals(Object o) {
        return isEquals(o);
    }

    /**
     * The other object must be a ShareLinkItem with the same href, and the base fields must match
     * as well.
     */
    @Override
    boolean isEquals(Object o) {
        return (o instanceof ShareLinkItem) && isEquals(((ShareLinkItem)o).href, this.href)
                && super.isEquals(o);
    }

    /**
     * Width and height come from the item itself, and the config manager is not consulted.
     */
    @Override
    int getHeight(ApiConfigManager apiConfigManager) {
        return height;
    }

    @Override
    int getWidth(ApiConfigManager apiConfigManager) {
        return width;
    }

    @Override
    protected StringBuilder getContents() {
        return super.getContents()
                .append(this.href);
    }
}
