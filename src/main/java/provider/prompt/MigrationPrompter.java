package provider.prompt;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

/**
 * Contract for deciding whether a migration prompt applies, and for building, showing and
 * resolving it.
 */
public interface MigrationPrompter {

  boolean shouldPrompt(Context context);

  boolean isPromptEnabled();

  Intent createPromptIntent(Context context, boolean firstTime);

  void onPromptAccepted(Context context);

  void onPromptDismissed(Context context);

  void showPrompt(FragmentManager activity, int requestCode);
}
