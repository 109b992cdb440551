/*
 * Tracks where an image came from as a two-bit set: LOCAL and PRETAG are single bits and MULTIPLE
 * is both. addSource and removeSource compute a new bit value and map it back to a constant
 * through getImageSource.
 */
package com.example.ffimagepicker.models;

public enum ImageSource {

    UNDEFINED(0),
    LOCAL(0b01),
    PRETAG(0b10),
    MULTIPLE(0b11);

    private int value;

    ImageSource(int value ) {
        this.value = value;
    }

    /**
     * Any value outside 1 to 3, such as 4 or a negative number, maps to UNDEFINED.
     */
    static ImageSource getImageSource(int value) {
        switch ( value ) {
            case 0b01 :
                return LOCAL;
            case 0b10 :
                return PRETAG;
            case 0b11 :
                return MULTIPLE;
            default:
                return UNDEFINED;
        }
    }

    /**
     * Adding UNDEFINED leaves a source unchanged, since the last branch ORs in 0:
     * LOCAL.addSource(UNDEFINED) gives 1 | 0, which is LOCAL.
     */
    public ImageSource addSource(ImageSource source) {
        int newSourceValue ;

        if ( source == LOCAL && this == PRETAG ) {
            newSourceValue = MULTIPLE.value;
        }
        else if ( source == PRETAG && this == LOCAL ) {
            newSourceValue = MULTIPLE.value;
        }
        else if ( this == UNDEFINED ) {
            newSourceValue = source.value;
        }
        else if ( this == MULTIPLE ) {
            newSourceValue = MULTIPLE.value;
        }
        else if ( this == source ) {
            newSourceValue = source.value;
        }
        else {
            newSourceValue = this.value | source.value;
        }

        return getImageSource(newSourceValue);
    }

    /**
     * Only the listed pairs keep a source, and every other case yields UNDEFINED. So
     * LOCAL.removeSource(LOCAL) and MULTIPLE.removeSource(MULTIPLE) both return UNDEFINED, as does
     * removing UNDEFINED from LOCAL.
     */
    public ImageSource removeSource(ImageSource source) {
        int newSourceValue ;

        if ( source == LOCAL && this == MULTIPLE ) {
            newSourceValue = PRETAG.value;
        }
        else if ( source == PRETAG && this == MULTIPLE ) {
            newSourceValue = LOCAL.value;
        }
        else if ( (source == PRETAG && this == LOCAL) || (source == LOCAL && this == PRETAG) ) {
            newSourceValue = this.value;
        }
        else {
            newSourceValue = UNDEFINED.value;
        }

        return getImageSource(newSourceValue);
    }

    @Override
    public String toString() {
        switch ( getImageSource(value) ) {
            case LOCAL:
                return "LOCAL";
            case PRETAG:
                return "PRETAG";
            case MULTIPLE:
                return "MULTIPLE";
            default:
                return "UNDEFINED";
        }
    }

}
