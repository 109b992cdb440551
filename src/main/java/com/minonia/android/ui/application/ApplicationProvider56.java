package com.minonia.android.ui.application;

import javax.inject.Provider;

class ApplicationProvider56 implements Provider<Object> {
  final ApplicationComponentImpl component;

  ApplicationProvider56(ApplicationComponentImpl component) {
    this.component = component;
  }

  /**
   * Every call returns a new inner instance owned by component.
   */
  @Override 
  public Object get() {
    return component.new InnerProvider56();
  }
}
