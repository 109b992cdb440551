/*
 * Reflection helpers that look up a field or a public method by name and return null instead of
 * throwing, logging each failure under one tag. Subclasses also use the inherited logger for their
 * own messages.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import com.minonia.android.logging.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionBase {

    private static final String TAG = "HandsetStorage";
    
    protected final Logger logger;
    
    protected ReflectionBase(Logger logger) {
        this.logger = logger;
    }

    /**
     * Uses getDeclaredField, so only fields declared on objClass itself are found, private ones
     * included, but not inherited ones; objClass must not be null.
     */
    Field findField(Class<?> objClass, String name) {
        Field s = null;
        try {
            s = objClass.getDeclaredField(name);
        } catch (SecurityException e) {
            logger.d(TAG, "ERROR: SecurityException", e);
        } catch (NoSuchFieldException e) {
            logger.e(TAG, "ERROR: NoSuchMethodException", e, new Object[0]);
        }
        return s;
    }

    /**
     * Uses getMethod, so only public methods are found, inherited ones included; a null objClass
     * gives null.
     */
    Method findMethod(Class<?> objClass, String name, Class<?>[] parameters) {
        Method s = null;
        if (objClass != null) {
            try {
                s = objClass.getMethod(name, parameters);
            } catch (SecurityException e) {
                logger.e(TAG, "ERROR: SecurityException", e, new Object[0]);
            } catch (NoSuchMethodException e) {
                logger.e(TAG, "ERROR: NoSuchMethodException", e, new Object[0]);
            }

            if (s != null) {
                logger.d(TAG, "%s found", name);
            } else {
                logger.d(TAG, "%s NOT found", name);
            }
        } else {
            logger.d(TAG, "objClass is null!");
        }

        return s;
    }

}
