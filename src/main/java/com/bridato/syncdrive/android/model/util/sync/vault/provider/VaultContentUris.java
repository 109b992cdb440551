/*
 * Builds the content URIs of the vault sync provider from the application's package name. The
 * outer class forms the base URI, and each nested class holds one VaultContentUris and appends a
 * fixed path segment to it. The classes that implement ProviderContract also give the table alias
 * that VaultProvider writes into its join selections. Every URI is rebuilt from
 * Context.getPackageName() on each call, so nothing is cached.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import app.bundle.BundleItem;

/**
 * This is central point for vault URI
 */
public class VaultContentUris {

    private final Context context;
    private final BundleItem bundleItem;

    public VaultContentUris(final Context context, final BundleItem bundleItem) {
        this.context = context;
        this.bundleItem = bundleItem;
    }

    public Uri getContentUri() {
        return Uri.parse(new StringBuilder("content://")
                .append(getAuthority())
                .toString());
    }

    /**
     * VaultProvider registers all its URI patterns under this string, so a URI built with any
     * other authority matches nothing there.
     */
    public String getAuthority() {
        return context.getPackageName() + ".vault.sync";
    }


    public static class RepositoryAttributesUris implements BaseColumns {
        private final VaultContentUris vaultContentUris;

        public RepositoryAttributesUris(final VaultContentUris vaultContentUris) {
           this.vaultContentUris = vaultContentUris;
        }

        /**
         * Gives base + /repositoryClientAttributes, the same URI as
         * RepositoryClientAttributesUris.getContentUri(), which VaultProvider matches as
         * MATCH_REPOSITORY_CLIENT_ATTRIBUTES.
         */
        public Uri getRepositoryClientAttributesUri() {
           return vaultContentUris.getContentUri()
                 .buildUpon()
                 .appendPath("repositoryClientAttributes")
                 .build();
        }
    }

    public static class RepositoryClientAttributesUris implements BaseColumns, ProviderContract {
        private final VaultContentUris vaultContentUris;

        public RepositoryClientAttributesUris(final VaultContentUris vaultContentUris) {
            this.vaultContentUris = vaultContentUris;
        }

        @Override
        public Uri getContentUri() {
            return vaultContentUris.getContentUri().buildUpon().appendPath("repositoryClientAttributes").build();
        }

        @Override
        public String getTableName() {
            // VaultProvider writes the join condition as c._id = d.repositoryId from this value,
            // while its table clause hard-codes repository c, so both must keep the same letter.
            return "c";
        }
    }

    /**
     * Each getter appends one segment (api, file, familyShareFile or privateFile) to the base URI,
     * and each of these paths is a pattern VaultProvider registers.
     */
    public static class VaultUris implements BaseColumns {
        private final VaultContentUris vaultContentUris;

        public VaultUris(final VaultContentUris vaultContentUris) {
           this.vaultContentUris = vaultContentUris;
        }

        public Uri getApiUri() {
           return vaultContentUris.getContentUri()
                 .buildUpon()
                 .appendPath("api")
                 .build();
        }

        public Uri getFileUri() {
           return vaultContentUris.getContentUri()
                 .buildUpon()
                 .appendPath("file")
                 .build();
        }

        public Uri getFamilyShareFileUri() {
            return vaultContentUris.getContentUri()
                  .buildUpon()
                  .appendPath("familyShareFile")
                  .build();
        }

        public Uri getPrivateFileUri() {
            return vaultContentUris.getContentUri()
                  .buildUpon()
                  .appendPath("privateFile")
                  .build();
        }
    }


    /**
     * The fileSelveTro path is matched in VaultProvider as MATCH_PRINT_FOLDER_FILE and answered
     * from the join of file a with print_folder b.
     */
    public static class FileSelveTroUris implements BaseColumns, ProviderContract {
        private final VaultContentUris vaultContentUris;

        public FileSelveTroUris(final VaultContentUris vaultContentUris) {
            this.vaultContentUris = vaultContentUris;
        }

        @Override
        public Uri getContentUri() {
            return getFileSelveTroUri();
        }

        public Uri getFileSelveTroUri() {
            return vaultContentUris.getContentUri()
                  .buildUpon()
                  .appendPath("fileSelveTro")
                  .build();
        }

        @Override
        public String getTableName() {
            // This is the alias of the file table in the file a, print_folder b join, and it
            // prefixes _id in the join condition.
            return "a";
        }
    }

    public static class ScreenshotUris implements BaseColumns, ProviderContract {
        private final VaultContentUris vaultContentUris;

        public ScreenshotUris(final VaultContentUris vaultContentUris) {
            this.vaultContentUris = vaultContentUris;
        }

        @Override
        public Uri getContentUri() {
            return vaultContentUris.getContentUri().buildUpon().appendPath("screenshots").build();
        }

        @Override
        public String getTableName() {
            return "a";
        }
    }

    public static class FamilyShareFileUris implements BaseColumns, ProviderContract {
        private final VaultContentUris vaultContentUris;

        public FamilyShareFileUris(final VaultContentUris vaultContentUris) {
            this.vaultContentUris = vaultContentUris;
        }

        @Override
        public Uri getContentUri() {
            return vaultContentUris.getContentUri().buildUpon().appendPath("familyShareFile").build();
        }

        @Override
        public String getTableName() {
            // This is the alias a of the file table in file a, user_details b, from which
            // VaultProvider builds a.userDetailsId = b._id.
            return "a";
        }

    }
}
