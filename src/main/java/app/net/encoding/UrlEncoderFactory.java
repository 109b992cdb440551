/*
 * Dagger factory that gives a new UrlEncoder on every get call; getInstance returns one shared
 * factory, built on first use.
 */
package app.net.encoding;

import dagger.internal.Factory;

public final class UrlEncoderFactory implements Factory<UrlEncoder> {
  @Override
  public UrlEncoder get() {
    return new UrlEncoder();
  }

  public static UrlEncoderFactory getInstance() {
    return UrlEncoderFactoryHolder.INSTANCE;
  }

  private static final class UrlEncoderFactoryHolder {
    private static final UrlEncoderFactory INSTANCE = new UrlEncoderFactory();
  }
}
