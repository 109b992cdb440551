/*
 * Supplies the MigrationPrompter binding. It takes a NoOpMigrationPrompter from its provider,
 * passes it through CoreUtils.checkNotNull, and returns it as the interface type.
 */
package provider.prompt;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NonNullPromptProvider implements Factory<MigrationPrompter> {
  private final MigrationPromptModule module;

  private final Provider<NoOpMigrationPrompter> provider;

  public NonNullPromptProvider(MigrationPromptModule module, Provider<NoOpMigrationPrompter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MigrationPrompter get() {
    NoOpMigrationPrompter prompter = provider.get();
    CoreUtils.checkNotNull(prompter, "Cannot return null from a non-@Nullable @Provides method");
    return prompter;
  }
}
