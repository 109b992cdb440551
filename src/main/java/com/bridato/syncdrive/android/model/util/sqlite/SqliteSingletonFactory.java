/*
 * Hands out one shared factory through a holder class loaded on first getInstance() call; its
 * get() still builds a new MaxArgsSqliteBatcher each time.
 */
package com.bridato.syncdrive.android.model.util.sqlite;

import dagger.internal.Factory;

public final class SqliteSingletonFactory implements Factory {

  public SqliteSingletonFactory() {

  }

  public static SqliteSingletonFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  @Override
  public Object get() {
    return new MaxArgsSqliteBatcher();
  }

  private static final class SingletonHolder {

    private static final SqliteSingletonFactory INSTANCE = new SqliteSingletonFactory();
  }
}
