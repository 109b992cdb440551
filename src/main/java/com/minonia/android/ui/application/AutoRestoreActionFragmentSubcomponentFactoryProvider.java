/*
 * Hands out a new AutoRestoreActionFragmentSubcomponentFactory, typed only as Object, on every
 * single get call.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

class AutoRestoreActionFragmentSubcomponentFactoryProvider implements Provider<Object> {
  final ApplicationComponentImpl component;

  AutoRestoreActionFragmentSubcomponentFactoryProvider(ApplicationComponentImpl component) {
    this.component = component;
  }

  @Override 
  public Object get() {
    // A null component makes this inner-class creation throw NullPointerException.
    return component.new AutoRestoreActionFragmentSubcomponentFactory();
  }
}
