package ly.img.android;

/**
 * Entry point of the editor SDK; reaches the application context through {@link AppContext}.
 */
public class IMGLY extends AppContext {
}
