/*
 * Fills the package-private dispatchingInjector field of an InjectingActivity. injectMembers takes
 * a fresh value from the stored provider on each call and writes it through the static helper,
 * which other code can also call directly with an injector it already holds.
 */
package com.minonia.android.injection;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

public final class InjectingActivityMembersInjector
  implements MembersInjector<InjectingActivity>
{
  public static void injectDispatchingInjector(InjectingActivity activity, DispatchingAndroidInjector<Object> injector)
  {
    activity.dispatchingInjector = injector;
  }

  private final javax.inject.Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public InjectingActivityMembersInjector(javax.inject.Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider)
  {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
  }

  @Override
  public void injectMembers(InjectingActivity instance)
  {
    injectDispatchingInjector(instance, dispatchingInjectorProvider.get());
  }
}
