/*
 * Gathers the repository children that sit directly inside a repositories element (inline) into
 * one list. When no repository entry is present the list stays null, and a setter can replace it
 * after parsing.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.repositories;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.io.Serializable;
import java.util.List;

/**
 * The user's repositories as listed by the server.
 */
@Root(name = "repositories", strict = false)
public class Repositories implements Serializable {

    private static final long serialVersionUID = 1L;

    @ElementList(inline = true, entry = "repository", required = false)
    private List<Repository> repositoryList;

    public List<Repository> getRepositoryList() {
        return repositoryList;
    }

    public void setRepositoryList(List<Repository> repositoryList) {
        this.repositoryList = repositoryList;
    }

    /**
     * Returns true for a null list as well as an empty one, so callers need no separate null
     * check.
     */
    public boolean isEmpty() {
        return repositoryList == null || repositoryList.isEmpty();
    }
}
