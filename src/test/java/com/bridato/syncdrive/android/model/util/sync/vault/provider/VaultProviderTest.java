/*
 * Checks, under Robolectric, the vault content provider registered at the app's package name plus
 * ".vault.sync". It must report MIME types for a single file, the file list and the repositories,
 * reject a deeper file path, and answer a file query with an empty cursor.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The vault provider, as the app's files screens reach it: on first use it takes its fields from
 * the object graph and registers its paths under the manifest's authority.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultProviderTest {

    @Test
    public void answersTypesAndQueriesForItsPaths() {
        String authority = RuntimeEnvironment.getApplication().getPackageName() + ".vault.sync";
        // Robolectric creates the provider and binds it to this authority, so the resolver calls
        // below reach it.
        Robolectric.setupContentProvider(VaultProvider.class, authority);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri base = Uri.parse("content://" + authority);

        assertEquals("vnd.android.cursor.item/vnd.vaultsyncadapter.file", resolver.getType(Uri.withAppendedPath(base, "file/42")));
        assertEquals("vnd.android.cursor.dir/vnd.vaultsyncadapter.file", resolver.getType(Uri.withAppendedPath(base, "file")));
        assertEquals("vnd.android.cursor.dir/vnd.vaultsyncadapter.repository", resolver.getType(Uri.withAppendedPath(base, "repository")));
        // "file/42/x" has two segments after file, which none of the provider's paths accepts, so
        // getType must throw.
        try {
            resolver.getType(Uri.withAppendedPath(base, "file/42/x"));
            fail("a path with two segments after file matched");
        } catch (UnsupportedOperationException expected) {
        }

        // The query must return a non-null cursor with zero rows; try-with-resources closes it.
        try (Cursor files = resolver.query(Uri.withAppendedPath(base, "file/42"), null, null, null, null)) {
            assertNotNull(files);
            assertEquals(0, files.getCount());
        }
    }
}
