package provider.prompt;

import dagger.Module;
import dagger.Provides;

/** Binds MigrationPrompter to the no-op implementation; NonNullPromptProvider is its factory. */
@Module
public class MigrationPromptModule {

  @Provides
  MigrationPrompter provideMigrationPrompter(NoOpMigrationPrompter prompter) {
    return prompter;
  }
}
