/*
 * Keeps one shared instance of this class and one shared a_2 factory, both wildcard-typed; a() and
 * the factory's a method hand them out cast to the caller's R.
 */
package com.bumptech.glide.request.j;

import com.bumptech.glide.load.DataSource;

public class a<R> implements b_2<R> {
  static final a<?> a_4 = new a<>();
  private static final c_2<?> b = new a_2<>();

  @SuppressWarnings("unchecked")
  public static <R> c_2<R> a() {
    return (c_2<R>) b;
  }

  /** Always hands out the single shared instance. */
  public static class a_2<R> implements c_2<R> {
    @SuppressWarnings("unchecked")
    public b_2<R> a(DataSource source, boolean z) {
      return (b_2<R>) a.a_4;
    }
  }
}
