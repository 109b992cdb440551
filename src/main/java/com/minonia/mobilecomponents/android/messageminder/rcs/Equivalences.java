/*
 * Maps the IM and FT message subtypes to the stores that handle them, filled once in the
 * constructor; RcsMessageProvider.getEquivalence reads it by subtype.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import com.minonia.mobilecomponents.android.messageminder.BaseMessageStore;
import com.minonia.mobilecomponents.android.messageminder.MessageType;

import java.util.HashMap;

public class Equivalences extends HashMap<MessageType.Subtype, BaseMessageStore> {
	
	public Equivalences(RcsThreadIdMapper imStore, RcsMessageConverter ftStore) {
		put(MessageType.Subtype.IM, imStore);
		put(MessageType.Subtype.FT, ftStore);
	}
}
