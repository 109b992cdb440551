/*
 * Factory that returns the PrintOptionsPanelController from its provider, only after confirming a
 * module was supplied and checking the controller with CoreUtils.requireNonNullWith.
 */
package app.selvetro.di;

import app.selvetro.di.singletons.PrintOptionsPanelController;

import app.core.util.CoreUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory
    implements Factory
{
  private final SelveTroModule module;
  private final Provider<PrintOptionsPanelController> provider;

  public ServiceFactory(SelveTroModule module,
                        Provider<PrintOptionsPanelController> provider)
  {
      this.module = module;
      this.provider = provider;
  }

  @Override
  public Object get()
  {
    final PrintOptionsPanelController printOptionsPanelController = provider.get();
    // Throwing null raises a NullPointerException, and the provider has already been called by
    // then.
    if (module == null)
    {
      throw null;
    }
    CoreUtils.requireNonNullWith(printOptionsPanelController, "Cannot return null from a non-@Nullable @Provides method");
    return printOptionsPanelController;
  }

}
