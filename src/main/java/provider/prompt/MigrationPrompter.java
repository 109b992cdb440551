/*
 * Contract for a migration prompt: whether to show it, its Intent, showing it, and handling accept
 * or dismiss. Only the OTT-profile check has a default body.
 */
package provider.prompt;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

public interface MigrationPrompter {

  boolean shouldPrompt(Context context);

  boolean isPromptEnabled();

  Intent createPromptIntent(Context context, boolean firstTime);

  void onPromptAccepted(Context context);

  void onPromptDismissed(Context context);

  void showPrompt(FragmentManager activity, int requestCode);

  /** The cloud-for-life (OTT) profile exists once its user id is stored in "ch_prefs". */
  default boolean isOttProfileCreated(Context context) {
    // A missing key reads as "", so an absent id and an empty id both mean not created.
    return !android.text.TextUtils.isEmpty(context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE)
        .getString("cloud_for_life_user_id", ""));
  }
}
