/*
 * Sets the one injected member of AbsSettingsDialogFragment, mInputMethodManager. The injector
 * keeps a Provider and calls get() on every injectMembers call, so each injection receives
 * whatever the provider returns at that moment. The static setter lets callers assign the field
 * directly, and create builds an injector for any activity type A.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.view.inputmethod.InputMethodManager;

import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsSettingsDialogFragment_MembersInjector<A extends BaseActivity> implements MembersInjector<AbsSettingsDialogFragment<A>> {
  private final Provider<InputMethodManager> mInputMethodManagerProvider;

  public AbsSettingsDialogFragment_MembersInjector(Provider<InputMethodManager> mInputMethodManagerProvider) {
    this.mInputMethodManagerProvider = mInputMethodManagerProvider;
  }

  public static <A extends BaseActivity> MembersInjector<AbsSettingsDialogFragment<A>> create(Provider<InputMethodManager> mInputMethodManagerProvider) {
    return new AbsSettingsDialogFragment_MembersInjector<A>(mInputMethodManagerProvider);
  }

  public static <A extends BaseActivity> void injectMInputMethodManager(AbsSettingsDialogFragment<A> instance, InputMethodManager mInputMethodManager) {
    instance.mInputMethodManager = mInputMethodManager;
  }

  @Override
  public void injectMembers(AbsSettingsDialogFragment<A> instance) {
    injectMInputMethodManager(instance, mInputMethodManagerProvider.get());
  }
}
