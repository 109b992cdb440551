/*
 * Dagger factory that makes a fresh TextComparer on each get call; getInstance returns one shared
 * factory, built on first use.
 */
package app.text;

import dagger.internal.Factory;

public final class TextComparerFactory implements Factory<TextComparer> {
  @Override
  public TextComparer get() {
    return new TextComparer();
  }

  public static TextComparerFactory getInstance() {
    return TextComparerFactoryHolder.INSTANCE;
  }

  private static final class TextComparerFactoryHolder {
    private static final TextComparerFactory INSTANCE = new TextComparerFactory();
  }
}
