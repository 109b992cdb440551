/*
 * Wraps creation of RestoreSetDefaultSmsAppQuestionActivitySubcomponentFactory in a javax.inject
 * Provider backed by the stored component. Because get is typed Object, the caller must cast the
 * factory it receives.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

class RestoreSetDefaultSmsAppQuestionActivitySubcomponentFactoryProvider implements Provider<Object> {
  final ApplicationComponentImpl component;

  RestoreSetDefaultSmsAppQuestionActivitySubcomponentFactoryProvider(ApplicationComponentImpl component) {
    this.component = component;
  }

  /**
   * Every call returns a new inner instance owned by component.
   */
  @Override 
  public Object get() {
    return component.new RestoreSetDefaultSmsAppQuestionActivitySubcomponentFactory();
  }
}
