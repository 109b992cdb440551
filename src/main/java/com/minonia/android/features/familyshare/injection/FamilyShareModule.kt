/*
 * Empty Dagger module, taken as the module argument by the copy-manager and selector factories.
 */
package com.minonia.android.features.familyshare.injection

import dagger.Module

@Module
class FamilyShareModule
