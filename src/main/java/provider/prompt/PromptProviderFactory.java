/*
 * A single shared factory that creates a new NoOpMigrationPrompter on each get(). The JVM
 * initializes Holder, and with it INSTANCE, only on the first getInstance() call.
 */
package provider.prompt;

import dagger.internal.Factory;

public final class PromptProviderFactory implements Factory<NoOpMigrationPrompter> {

    private static final class Holder {
        private static final PromptProviderFactory INSTANCE = new PromptProviderFactory();

    }

    public static PromptProviderFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public NoOpMigrationPrompter get() {
        return new NoOpMigrationPrompter();
    }
}
