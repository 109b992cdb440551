/*
 * Dagger factory that builds a new UserProfileDialogHelper on every get() call, resolving the
 * DialogFactory and UserProfileAnalytics from their providers at that moment rather than when the
 * factory is constructed.
 */
package com.minonia.android.features.userprofile;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.userprofilesdk.UserProfileAnalytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserProfileDialogFactory
    implements Factory
{
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<UserProfileAnalytics> analyticsProvider;

    public UserProfileDialogFactory(Provider<DialogFactory> dialogFactoryProvider, Provider<UserProfileAnalytics> analyticsProvider)
    {
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get()
    {
        // Nothing is cached, so each call yields a separate helper instance.
        return new UserProfileDialogHelper(dialogFactoryProvider.get(), analyticsProvider.get());
    }
}
