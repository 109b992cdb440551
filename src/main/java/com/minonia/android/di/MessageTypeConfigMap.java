/*
 * HashMap prefilled with four entries, one config each under CALL, SMS, MMS and RCS, that also
 * keeps those configs in fields. Because the keys come from a fixed mapping of constructor
 * parameters, callers must pass the configs in the order call, sms, mms, rcs.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeConfig;

import java.util.HashMap;

class MessageTypeConfigMap extends HashMap<MessageType, MessageTypeConfig> {
    final DiModule module;

    final MessageTypeConfig callMessageTypeParameters;

    final MessageTypeConfig mmsMessageTypeParameters;

    final MessageTypeConfig rcsMessageTypeParameters;

    final MessageTypeConfig smsMessageTypeParameters;

    /**
     * Parameter order (call, sms, mms, rcs) differs from the field declaration order. Later put or
     * remove calls change the map but not these fields.
     */
    MessageTypeConfigMap(DiModule module, final MessageTypeConfig callMessageTypeParameters, final MessageTypeConfig smsMessageTypeParameters, final MessageTypeConfig mmsMessageTypeParameters, final MessageTypeConfig rcsMessageTypeParameters) {
        this.module = module;
        this.callMessageTypeParameters = callMessageTypeParameters;
        this.smsMessageTypeParameters = smsMessageTypeParameters;
        this.mmsMessageTypeParameters = mmsMessageTypeParameters;
        this.rcsMessageTypeParameters = rcsMessageTypeParameters;
        // Passing the same config object twice simply stores it under both keys.
        put(MessageType.CALL, callMessageTypeParameters);
        put(MessageType.SMS, smsMessageTypeParameters);
        put(MessageType.MMS, mmsMessageTypeParameters);
        put(MessageType.RCS, rcsMessageTypeParameters);
    }
}
