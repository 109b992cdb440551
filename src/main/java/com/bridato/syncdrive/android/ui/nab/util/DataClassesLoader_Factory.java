/*
 * Dagger factory that builds a new DataClassesLoader on each get(). It resolves the Context,
 * NabContactsUtil, DataClassUtils and PermissionManager providers and passes them in constructor
 * order. create() wraps the four providers. newInstance takes ready values and calls the
 * constructor directly.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.NabContactsUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataClassesLoader_Factory implements Factory<DataClassesLoader> {
  private final Provider<Context> ctxProvider;

  private final Provider<NabContactsUtil> nabContactsUtilProvider;

  private final Provider<DataClassUtils> dataClassUtilsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public DataClassesLoader_Factory(Provider<Context> ctxProvider,
      Provider<NabContactsUtil> nabContactsUtilProvider,
      Provider<DataClassUtils> dataClassUtilsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.ctxProvider = ctxProvider;
    this.nabContactsUtilProvider = nabContactsUtilProvider;
    this.dataClassUtilsProvider = dataClassUtilsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  /**
   * Only stores the providers; none is asked for a value until get() runs.
   */
  public static DataClassesLoader_Factory create(Provider<Context> ctxProvider,
      Provider<NabContactsUtil> nabContactsUtilProvider,
      Provider<DataClassUtils> dataClassUtilsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new DataClassesLoader_Factory(ctxProvider, nabContactsUtilProvider, dataClassUtilsProvider, permissionManagerProvider);
  }

  /**
   * The order ctx, nabContactsUtil, dataClassUtils, permissionManager must match the
   * DataClassesLoader constructor.
   */
  public static DataClassesLoader newInstance(Context ctx,
      NabContactsUtil nabContactsUtil,
      DataClassUtils dataClassUtils, PermissionManager permissionManager) {
    return new DataClassesLoader(ctx, nabContactsUtil, dataClassUtils, permissionManager);
  }

  @Override
  public DataClassesLoader get() {
    // Each call resolves all four providers again and returns a separate loader instance.
    return newInstance(ctxProvider.get(), nabContactsUtilProvider.get(), dataClassUtilsProvider.get(), permissionManagerProvider.get());
  }
}
