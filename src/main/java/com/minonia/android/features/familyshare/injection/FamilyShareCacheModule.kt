/*
 * Empty Dagger module; FamilyShareCacheManageableFactory takes it as its module argument.
 */
package com.minonia.android.features.familyshare.injection

import dagger.Module

@Module
class FamilyShareCacheModule {

}
