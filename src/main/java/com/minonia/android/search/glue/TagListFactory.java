/*
 * Supplies a list of tagging sources that holds the resolved TaggingPeopleSource only while the
 * PermissionGate reports a pending request, and is empty otherwise. A fresh ArrayList is built on
 * each call, so callers never share or see changes to an earlier list.
 */
package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.intent.PermissionGate;
import com.minonia.android.search.cache.TaggingPeopleSource;
import dagger.internal.Factory;
import java.util.ArrayList;
import javax.inject.Provider;

public final class TagListFactory implements Factory {
    private final SearchGlueModule module;
    private final Provider<PermissionGate> permissionGateProvider;
    private final Provider<TaggingPeopleSource> taggingPeopleSourceProvider;

    public TagListFactory(SearchGlueModule module, Provider<PermissionGate> permissionGateProvider, Provider<TaggingPeopleSource> taggingPeopleSourceProvider) {
        this.module = module;
        this.permissionGateProvider = permissionGateProvider;
        this.taggingPeopleSourceProvider = taggingPeopleSourceProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        PermissionGate permissionGate = this.permissionGateProvider.get();
        TaggingPeopleSource taggingPeopleSource = this.taggingPeopleSourceProvider.get();
        // Both providers are already resolved at this point, so their get() runs even when a null
        // module then makes this throw NullPointerException.
        if (this.module == null) {
            throw null;
        }
        ArrayList arrayList = new ArrayList();
        // Example: if isRequestPending() is true, the list has one element; if false, the list is
        // empty but still non-null, so checkNotNull passes.
        if (permissionGate.isRequestPending()) {
            arrayList.add(taggingPeopleSource);
        }
        dagger.internal.Preconditions.checkNotNull(arrayList, "Cannot return null from a non-@Nullable @Provides method");
        return arrayList;
    }
}
