package mobile.components.android.common.ui.features.albums;

/** An album picker's result, known by the result code the picker returns. */
public class AlbumPickerResult {
    private final int code;

    public AlbumPickerResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
