/*
 * Supplies, typed only as Object, a new SearchGalleryViewActivitySubcomponentFactory for each get
 * call, created as an inner object of the stored component.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

class SearchGalleryViewActivitySubcomponentFactoryProvider implements Provider<Object> {
  final ApplicationComponentImpl component;

  SearchGalleryViewActivitySubcomponentFactoryProvider(ApplicationComponentImpl component) {
    this.component = component;
  }

  @Override 
  public Object get() {
    return component.new SearchGalleryViewActivitySubcomponentFactory();
  }
}
