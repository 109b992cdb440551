/*
 * Implements the prompt contract as inert: it never prompts, reports the prompt as disabled, and
 * ignores accept, dismiss and show calls.
 */
package provider.prompt;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

public class NoOpMigrationPrompter implements MigrationPrompter {

  @Override
  public boolean shouldPrompt(final Context context) {
    return false;
  }

  @Override
  public boolean isPromptEnabled() {
    return false;
  }

  @Override
  public Intent createPromptIntent(final Context context, final boolean firstTime) {
    return null;
  }

  @Override
  public void onPromptAccepted(final Context context) {
  }

  @Override
  public void onPromptDismissed(final Context context) {
  }

  @Override
  public void showPrompt(final FragmentManager activity, final int requestCode) {

  }
}
