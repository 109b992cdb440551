// Stand-in for the Pik smart-selection library: the reader interface the app implements.
package pik;

/**
 * Reads the image at url, scaled to about size pixels on its longer side, or returns null when
 * it cannot be read.
 */
public interface PlateformeSpecificImageReader {
    RGBAImage read(long size, String url);
}
