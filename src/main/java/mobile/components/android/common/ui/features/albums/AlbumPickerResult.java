// Stand-in for the mobile components common UI library: an album picker's result, known by the result code the picker returns.
package mobile.components.android.common.ui.features.albums;

public class AlbumPickerResult {
    private final int code;

    public AlbumPickerResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
