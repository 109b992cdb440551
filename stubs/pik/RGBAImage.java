// Stand-in for the Pik smart-selection library: an image of width x height pixels, 3 bytes each.
package pik;

public class RGBAImage {
    private final int width;
    private final int height;
    private byte[] pixels;

    RGBAImage(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new byte[width * height * 3];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Row-major R, G, B bytes; the array must hold width * height * 3 bytes. */
    public void setPixels(byte[] pixels) {
        if (pixels.length != width * height * 3) {
            throw new IllegalArgumentException("expected " + (width * height * 3) + " bytes");
        }
        this.pixels = pixels;
    }

    public byte[] getPixels() {
        return pixels;
    }
}
