/*
 * Adds the user's search text to the inherited list query key. Setting the text marks the cached
 * hash stale, getContents appends it after '@', and equals compares it, so the inherited hashCode
 * already covers it.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

/**
 * List query driven by text the user typed: the text is matched against the item type's fields.
 */
public class SearchQueryDto extends ListQueryDto {

    private static final long serialVersionUID = 1L;

    private String mQueryName;

    public SearchQueryDto() {
    }

    public SearchQueryDto(SearchQueryDto searchQueryDto) {
        super(searchQueryDto);
        setQueryName(searchQueryDto.mQueryName);
    }

    public String getQueryName() {
        return mQueryName;
    }

    public void setQueryName(String queryName) {
        needsRehash.set(true);
        mQueryName = queryName;
    }

    @Override
    protected StringBuilder getContents(int capacity) {
        // A null query name appends the text "null", so a query with no text and one whose text is
        // "null" share a key string while equals tells them apart.
        return super.getContents(capacity).append('@').append(mQueryName);
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof SearchQueryDto && super.equals(object)
                && android.text.TextUtils.equals(mQueryName, ((SearchQueryDto) object).mQueryName);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
