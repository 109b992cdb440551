/*
 * Adds a folder path to the inherited list query key. Setting the path marks the cached hash
 * stale, getContents appends it after '@', and equals compares it, so the inherited hashCode
 * already covers the path without code of its own.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

/**
 * List query narrowed to the content of one folder, given by its path.
 */
public class PathListQueryDto extends ListQueryDto {

    private static final long serialVersionUID = 1L;

    private String mPath;

    public PathListQueryDto() {
    }

    public PathListQueryDto(PathListQueryDto pathListQueryDto) {
        super(pathListQueryDto);
        setPath(pathListQueryDto.mPath);
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        needsRehash.set(true);
        mPath = path;
    }

    @Override
    protected StringBuilder getContents(int capacity) {
        // A null path appends the text "null", so that path and the literal text "null" share a
        // key string while equals tells them apart.
        return super.getContents(capacity).append('@').append(mPath);
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof PathListQueryDto && super.equals(object)
                && android.text.TextUtils.equals(mPath, ((PathListQueryDto) object).mPath);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
