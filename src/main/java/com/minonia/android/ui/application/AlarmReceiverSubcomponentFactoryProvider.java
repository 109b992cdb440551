/*
 * Provides a new AlarmReceiverSubcomponentFactory, typed only as Object, each time get is called.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

class AlarmReceiverSubcomponentFactoryProvider implements Provider<Object> {
  final ApplicationComponentImpl component;

  AlarmReceiverSubcomponentFactoryProvider(ApplicationComponentImpl component) {
    this.component = component;
  }

  @Override 
  public Object get() {
    // A null component makes this inner-class creation throw NullPointerException.
    return component.new AlarmReceiverSubcomponentFactory();
  }
}
