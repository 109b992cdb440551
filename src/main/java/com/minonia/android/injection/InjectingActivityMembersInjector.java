package com.minonia.android.injection;

import dagger.android.DispatchingAndroidInjector;

import e.a;

public final class InjectingActivityMembersInjector
  implements a<InjectingActivity>
{
  /**
   * Writes the field directly. It must run before androidInjector() is used.
   */
  public static void injectDispatchingInjector(InjectingActivity activity, DispatchingAndroidInjector<Object> injector)
  {
    activity.dispatchingInjector = injector;
  }
}
