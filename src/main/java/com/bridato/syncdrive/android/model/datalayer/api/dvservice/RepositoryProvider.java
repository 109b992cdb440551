/*
 * Supplies repositories: getRepositories returns the whole set and getRepository finds one by
 * location. refreshRepositories takes no arguments and returns nothing.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvservice;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;

public interface RepositoryProvider {
    Repositories getRepositories();
    void refreshRepositories();
    Repository getRepository(RepositoryLocation repositoryLocation);
}
