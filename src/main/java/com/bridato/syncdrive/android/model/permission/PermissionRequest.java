/*
 * Holds a runtime permission request and builds it step by step. The Builder collects the code,
 * the texts and a permission list kept in first-added order without repeats, and build copies that
 * list into the request's array. toBuilder feeds a request's values back into a new Builder so
 * that a changed copy can be built, and this also drops any repeats the constructor was given.
 * After construction only the request code can change.
 */
package com.bridato.syncdrive.android.model.permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A request for runtime permissions: the code the result comes back with, the permissions, and
 * the title and description the explaining dialog shows.
 */
public class PermissionRequest {

    private int requestCode;
    private final String title;
    private final String description;
    private final String[] permissions;

    public PermissionRequest(int requestCode, String title, String description, String[] permissions) {
        this.requestCode = requestCode;
        this.title = title;
        this.description = description;
        // A null array becomes an empty one, so getPermissions never returns null.
        this.permissions = permissions != null ? permissions : new String[0];
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String[] getPermissions() {
        // The held array itself is returned, so a caller's changes to it show in this request.
        return permissions;
    }

    /** A builder holding this request's values, to derive a changed copy. */
    public Builder toBuilder() {
        return new Builder(requestCode).setTitle(title).setDescription(description).setPermissions(permissions);
    }

    /** Collects the parts of a request; permissions added twice are kept once. */
    public static class Builder {
        private int requestCode;
        private String title;
        private String description;
        private final List<String> permissions = new ArrayList<>();

        public Builder(int requestCode) {
            this.requestCode = requestCode;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /** The dialog's text; the same as the description. */
        public Builder setMessage(String message) {
            return setDescription(message);
        }

        public Builder setPermissions(String[] permissions) {
            // Clearing first makes this replace the list rather than append to it, which toBuilder
            // relies on.
            this.permissions.clear();
            return addPermissions(permissions);
        }

        public Builder addPermissions(String[] permissions) {
            // A null array adds nothing and leaves the list as it was.
            if (permissions != null) {
                for (String permission : Arrays.asList(permissions)) {
                    // The linear check keeps first-seen order: adding {A, B} then {B, C} leaves A,
                    // B, C.
                    if (!this.permissions.contains(permission)) {
                        this.permissions.add(permission);
                    }
                }
            }
            return this;
        }

        public PermissionRequest build() {
            // Title and description stay null if they were never set.
            return new PermissionRequest(requestCode, title, description, permissions.toArray(new String[0]));
        }
    }
}
