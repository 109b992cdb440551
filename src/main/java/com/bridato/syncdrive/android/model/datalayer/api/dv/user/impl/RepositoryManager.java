/*
 * Lists and creates repositories through Retrofit calls obtained from a DvApi provider. Every
 * request takes the same steps: authenticate the session, read its access token, build the URL
 * from the config and that token, take headers from DvUrlBuilder, then execute the call
 * synchronously. refreshRepositories ties the two operations together. It lists the repositories
 * and, unless one matches the configured repository name, asks getRepository to create it.
 * Failures caught while executing a call are logged and returned as null rather than thrown.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute;

import java.io.IOException;
import lombok.SneakyThrows;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class RepositoryManager implements RepositoryProvider {

    private final Logger logger;
    private final AtpAuthService session;
    private final ApiConfigManager apiConfigManager;
    private final DvUrlBuilder requestHelper;
    /**
     * Name/content pairs sent as client attributes. A non-empty map switches creation of the
     * configured repository to the request that carries a Repository object as its body.
     */
    private final Map<String, String> attributes;
    /**
     * Resolved with get() on each request, not at construction, so every call uses whatever DvApi
     * the provider yields at that point.
     */
    private final javax.inject.Provider<DvApi> dvApiProvider;

    public RepositoryManager(Logger logger, AtpAuthService session, DvUrlBuilder requestHelper,
                             ApiConfigManager apiConfigManager, javax.inject.Provider<DvApi> dvApiProvider,
                             Map<String, String> attributes) {
        this.logger = logger;
        this.session = session;
        this.apiConfigManager = apiConfigManager;
        this.requestHelper = requestHelper;
        this.dvApiProvider = dvApiProvider;
        this.attributes = attributes;
    }

    @Override
    @SneakyThrows
    public Repositories getRepositories() {
        Repositories repositories = null;
        session.authenticate(false, false);
        final String token = session.getAccessToken();
        String url = requestHelper.buildUrl(apiConfigManager, token);
        Map<String, String> headers = requestHelper.getHeaders();
        Call<Repositories> call = dvApiProvider.get().listRepositories(url, headers);

        try {
            // execute() blocks until the response arrives, so this must not run on the Android
            // main thread.
            Response<Repositories> response = call.execute();
            repositories = response.body();
        } catch (Exception e) {
            logger.e("h", "ERROR in list()", e, new Object[0]);
        }
        return repositories;
    }

    @Override
    public void refreshRepositories() {
        boolean found = false;
        Repositories repositories = getRepositories();
        if (repositories != null && repositories.getRepositoryList() != null) {
            for (Repository repository : repositories.getRepositoryList()) {
                if (repository.getName().equalsIgnoreCase(apiConfigManager.getRepositoryName())) {
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            // Only the name is set. Whatever getType returns on a fresh RepositoryLocation is what
            // goes to the server as the type.
            RepositoryLocation repositoryLocation = new RepositoryLocation();
            repositoryLocation.setName(apiConfigManager.getRepositoryName());
            getRepository(repositoryLocation);
        }
    }

    @Override
    @SneakyThrows
    public Repository getRepository(RepositoryLocation repositoryLocation) {
        Repository repository = null;
        // Client attributes are sent only when creating the configured repository.
        if (attributes.isEmpty() || repositoryLocation.getName() == null
                || !repositoryLocation.getName().equalsIgnoreCase(apiConfigManager.getRepositoryName())) {
            // Example for the branch choice: with attributes {a=1} and a configured name "Main", a
            // location named "main" takes the else branch. A location named "Other", or one with a
            // null name, takes this branch and sends name and type as separate createRepository
            // arguments.
            session.authenticate(false, false);
            final String token = session.getAccessToken();
            String url = requestHelper.buildUrl(apiConfigManager, token);
            Map<String, String> headers = requestHelper.getHeaders();
            // Content-Type is put into the map that getHeaders returned, so that map must accept
            // writes.
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            Call<Repository> call = dvApiProvider.get().createRepository(url, headers,
                    repositoryLocation.getName(), repositoryLocation.getType());
            try {
                Response<Repository> response = call.execute();
                if (response != null) {
                    repository = response.body();
                }
            } catch (IOException e) {
                logger.e("h", "ERROR in create()", e, new Object[0]);
            }
        } else {
            Map<String, String> attx = attributes;
            session.authenticate(false, false);
            final String token = session.getAccessToken();
            String url = requestHelper.buildUrl(apiConfigManager, token);

            // The request body is a Repository object with the name, the type and one
            // ClientAttribute per map entry, in the map's iteration order. For example, two
            // entries give a list of size two.
            Repository repositoryPojo = new Repository();
            repositoryPojo.setName(repositoryLocation.getName());
            repositoryPojo.setType(repositoryLocation.getType());
            List<ClientAttribute> clientAttributeList = null;
            if (attx != null) {
                clientAttributeList = new ArrayList<>(attx.size());
                for (Map.Entry<String, String> entry: attx.entrySet()) {
                    String key = entry.getKey();
                    String val = entry.getValue();

                    ClientAttribute clientAttribute = new ClientAttribute();
                    clientAttribute.setName(key);
                    clientAttribute.setContent(val);
                    clientAttributeList.add(clientAttribute);
                }
                repositoryPojo.setAttributes(clientAttributeList);
            }
            Map<String, String> headers = requestHelper.getHeaders();
            // Unlike the other branch, the content type here comes from ApiConfigManager rather
            // than being a fixed value.
            String contentType = apiConfigManager.getContentType();
            headers.put("Content-Type", contentType);
            Call<Repository> call = dvApiProvider.get().createRepository(url, headers, repositoryPojo);

            try {
                // Only IOException is caught. Any other exception from execute() leaves this
                // method.
                Response<Repository> response = call.execute();
                if (response != null) {
                    repository = response.body();
                }

            } catch (IOException e) {
                logger.e("h", "ERROR in create()", e, new Object[0]);
            }
        }

        return repository;
    }
}
