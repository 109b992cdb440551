/*
 * Declares one fallback step for authentication, which may return a ValueHolder or throw
 * IOException.
 */
package com.bridato.syncdrive.android.model.nab;

import com.bridato.syncdrive.android.model.datalayer.api.common.holder.ValueHolder;

import java.io.IOException;

public interface AuthFallback {
    ValueHolder doAuthFallback() throws IOException;
}
