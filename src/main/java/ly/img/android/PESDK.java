// Stand-in for the photo editor SDK's PESDK: absent from the tree.
package ly.img.android;

/**
 * Entry point of the photo editor product; like {@link IMGLY} it reaches the application context
 * and resources through {@link AppContext}.
 */
public class PESDK extends IMGLY {
}
