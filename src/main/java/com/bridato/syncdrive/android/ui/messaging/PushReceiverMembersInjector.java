/*
 * Assigns injected fields on messaging receivers and services. injectMembers handles only a
 * PushReceiver, taking a PowerManager from the provider on each call. The static helpers write a
 * logger, MessageNotifier or PowerManager straight into fields of SmsReceiverService,
 * TransactionService, PushReceiver or SmsReceiver, and callers can use them without an instance of
 * this class.
 */
package com.bridato.syncdrive.android.ui.messaging;

import android.os.PowerManager;

import com.minonia.android.logging.Logger;

public final class PushReceiverMembersInjector implements dagger.MembersInjector<PushReceiver> {

    private final javax.inject.Provider<PowerManager> pushPowerManagerProvider;

    public PushReceiverMembersInjector(
            javax.inject.Provider<PowerManager> pushPowerManagerProvider) {
        this.pushPowerManagerProvider = pushPowerManagerProvider;
    }

    @Override
    public void injectMembers(PushReceiver instance) {
        // Delegates to the static helper, so both paths set the PushReceiver field the same way.
        injectPushPowerManager(instance, this.pushPowerManagerProvider.get());
    }
    /**
     * None of the helpers check their arguments: whatever value is passed, null included, replaces
     * the field.
     */
    public static void injectSmsLogger(SmsReceiverService instance, Logger smsLogger) {
        instance.log = smsLogger;
    }

    public static void injectTransactionLogger(TransactionService instance, Logger transactionLogger) {
        instance.log = transactionLogger;
    }

    public static void injectSmsNotifier(SmsReceiverService instance, MessageNotifier messageNotifier) {
        instance.messageNotifier = messageNotifier;
    }

    public static void injectTransactionNotifier(TransactionService instance, MessageNotifier messageNotifier) {
        instance.messageNotifier = messageNotifier;
    }
    
    public static void injectPushPowerManager(PushReceiver instance, PowerManager pushPowerManager) {
        instance.powerManager = pushPowerManager;
    }
    
    public static void injectSmsPowerManager(SmsReceiver instance, PowerManager pushPowerManager) {
        instance.powerManager = pushPowerManager;
    }

}
