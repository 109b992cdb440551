package app.compat;

/**
 * The looper helper the stories tasks take (RecentStoriesTask hands it to AsyncTask).
 */
public class StoriesTaskHelper extends app.platform.tools.android.compat.LooperUtils {
}
