/*
 * Static setters that fill FileProvider's package-private dependency fields, one field per method.
 * Each method assigns its argument to the field whose type matches the parameter type. Nothing
 * checks for null or enforces call order, so any field left uninjected keeps its default null.
 */
package com.bridato.syncdrive.android.model.content;

import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;

import app.marker.Marker;
import platform.core.common.app.util.ParcelFileDescriptorFactory;

public final class FileProvider_MembersInjector
{
    public static void injectUriHelper(FileProvider instance, FileUriHelper uriHelper)
    {
        instance.uriHelper = uriHelper;
    }

    public static void injectDataProvider(FileProvider instance, Marker dataProvider)
    {
        instance.marker = dataProvider;
    }

    public static void injectMimeTypeMap(FileProvider instance, ParcelFileDescriptorFactory mimeTypeMap)
    {
        instance.parcelFileDescriptorFactory = mimeTypeMap;
    }

    public static void injectFileDescriptorFactory(FileProvider instance,
            MimeTypeHelper fileDescriptorFactory)
    {
        instance.mimeTypeHelper = fileDescriptorFactory;
    }
}
