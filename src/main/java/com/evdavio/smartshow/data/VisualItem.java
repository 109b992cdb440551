package com.evdavio.smartshow.data;

/** One picture or video of a smartshow; sdIndex picks the source shown among several sizes. */
public class VisualItem {
    private String id;
    private String[] sources;
    private int sdIndex;
    private String assetType;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String[] getSources() { return sources; }
    public void setSources(String[] sources) { this.sources = sources; }
    public int getSdIndex() { return sdIndex; }
    public void setSdIndex(int sdIndex) { this.sdIndex = sdIndex; }
    public String getAssetType() { return assetType; }
    public void setAssetType(String assetType) { this.assetType = assetType; }
}
