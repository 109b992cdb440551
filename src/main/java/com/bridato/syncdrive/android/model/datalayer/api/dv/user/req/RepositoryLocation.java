package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.Collections;
import java.util.List;

public class RepositoryLocation {

    private String repositoryName;
    /**
     * Starts as an immutable empty list, so getBranches returns non-null until setBranches is
     * given null.
     */
    private List<String> branches = Collections.emptyList();
    private String rootPath;

    public String getRepositoryName() {
        return repositoryName;
    }

    public List<String> getBranches() {
        return branches;
    }

    public String getRootPath() {
        return rootPath;
    }

    /**
     * Parse "/repository/" part and get repository name.
     *
     * @param path
     *            the path holding the repository part
     * @throws ModelException
     *             if the path or its value is null
     */
    public void parseRepository(Path path) throws ModelException {
        String pathAsString = (path == null ? null : path.getPath());
        if (pathAsString == null) {
            throw new ModelException("ERR_DL_0002",
                    "Parameters of repository are not correct");
        }
        // For "/a/repository/photos/x" the name becomes "photos". A path that starts with
        // "/repository/" gives pos 0 and leaves the name unchanged.
        int pos = pathAsString.indexOf("/repository/");
        if (pos > 0) {
            pos += "/repository/".length();
            // With no '/' after the name, the rest of the path is taken as the name.
            int point = pathAsString.indexOf('/', pos);
            repositoryName = point < 0 ? pathAsString.substring(pos) : pathAsString.substring(pos, point);
        }
    }

    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests on repositoryName alone; branches and rootPath are ignored. This
        // instance's name must be non-null.
        if (obj instanceof RepositoryLocation) {
            String info = ((RepositoryLocation) obj).repositoryName;
            return repositoryName.equals(info);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return repositoryName == null ? 0 : repositoryName.hashCode();
    }

    public void setBranches(List<String> branches) {
        this.branches = branches;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    /* As a repository request: the name and the type (kept as the root path). */

    public String getName() {
        return repositoryName;
    }

    public void setName(String name) {
        this.repositoryName = name;
    }

    public void setRepository(String repository) {
        this.repositoryName = repository;
    }

    public String getType() {
        return rootPath;
    }
}
