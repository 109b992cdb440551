package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeConfig;

import java.util.HashMap;

/**
 * HashMap filled with exactly one config per message type: CALL, SMS, MMS and RCS.
 */
class MessageTypeConfigMap extends HashMap<MessageType, MessageTypeConfig> {
    final DiModule module;

    final MessageTypeConfig callMessageTypeParameters;

    final MessageTypeConfig mmsMessageTypeParameters;

    final MessageTypeConfig rcsMessageTypeParameters;

    final MessageTypeConfig smsMessageTypeParameters;

    /**
     * Arguments come in the order call, sms, mms, rcs, which differs from the field order. Since
     * all four share one type, swapping arguments silently maps configs to the wrong types.
     */
    MessageTypeConfigMap(DiModule module2, final MessageTypeConfig messageTypeConfig, final MessageTypeConfig messageTypeConfig2, final MessageTypeConfig messageTypeConfig3, final MessageTypeConfig messageTypeConfig4) {
        this.module = module2;
        this.callMessageTypeParameters = messageTypeConfig;
        this.smsMessageTypeParameters = messageTypeConfig2;
        this.mmsMessageTypeParameters = messageTypeConfig3;
        this.rcsMessageTypeParameters = messageTypeConfig4;
        put(MessageType.CALL, messageTypeConfig);
        put(MessageType.SMS, messageTypeConfig2);
        put(MessageType.MMS, messageTypeConfig3);
        put(MessageType.RCS, messageTypeConfig4);
    }
}
