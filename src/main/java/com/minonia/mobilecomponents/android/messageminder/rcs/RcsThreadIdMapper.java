/*
 * Writes thread ids for RCS messages that are stored as SMS rows, and rebuilds SMS-style
 * attributes when such messages are restored. putThreadId accepts only a ForwardingMessageData,
 * because its delegate's recipient attributes carry the original addresses. For a group chat it
 * first asks the injected ThreadIdProvider for an id over the full participant set, then gets an
 * id from the inherited getThreadId over the address list. restoreMessage wraps the given message
 * and gives the wrapper type and error-code attributes as its recipients.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.Telephony;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.BaseMessageStore;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdProvider;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsMessageStore;

import app.bundle.BundleItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Store that handles the rcs messages "only as sms type".
 */
public class RcsThreadIdMapper extends SmsMessageStore {

  /**
   * Source of thread ids for group chats, looked up by the set of all participant addresses.
   */
  private final ThreadIdProvider threadIdGenerator;

  @Inject
  public RcsThreadIdMapper(final Logger logger,
                    final ContentResolver resolver,
                    final ApiConfigManager apiConfigManager,
                    final BundleItem bundleItem,
                    final Provider<ContentValues> values,
                    final RcsSupportChecker rcsSupportChecker,
                    ThreadIdProvider threadIdGenerator) {
    super(logger, resolver, apiConfigManager, bundleItem, values, rcsSupportChecker);
    this.threadIdGenerator = threadIdGenerator;
  }

  @Override
  protected void putThreadId(@NonNull final Message data, @NonNull final ContentValues values) throws MessageException {
    logger.d("q", "getThreadId");
    // Only the forwarding wrapper exposes the delegate's recipient attributes, so any other
    // Message type is rejected in the else branch.
    if (data instanceof ForwardingMessageData) {
      ForwardingMessageData forwardingMessageData = ((ForwardingMessageData)data);

      if (RcsMessageProvider.isGroupChat(forwardingMessageData.getDelegate())) {
        try {
          String allRecipients  = BaseMessageStore.getAttributeValue("allRecipients",
              ((ForwardingMessageData)data).getDelegateRecipients());
          // The value is split on ';' into a set, so duplicates collapse: "a;b;a" becomes {a, b}
          // before the lookup.
          Set<String> addresses = new HashSet<>(Arrays.asList(allRecipients.split(";")));
          long threadId = threadIdGenerator.getThreadIdForRecipients(addresses);
          values.put(RcsMessageColumns.THREAD_ID.key, threadId);
        } catch(MessageException e) {
          // A failure while reading allRecipients or generating the id is logged and rethrown
          // wrapped, so the address-based step below is skipped.
          logger.e("q", "This message is old and don't have enough information to generate " +
              "correctly the threadId.", e);
          throw new MessageException("There was a problem generating the thread Id.", e);
        }
      }

      // Runs for both group and one-to-one chats; the address attribute may hold several
      // ';'-separated addresses, which are passed on to the inherited lookup.
      List<Attribute> recipients = forwardingMessageData.getDelegateRecipients();
      String address = BaseMessageStore.getAttributeValue(RcsMessageColumns.ADDRESS.name, recipients);
      String[] addresses = address.split(";");
      long threadId = getThreadId(addresses);
      values.put(Telephony.Sms.THREAD_ID, threadId);
    } else {
      throw new MessageException("The original addresses can't be retrieved, the original RCS attribute list is necessary.");
    }
  }

  @Nullable
  @Override
  public Message restoreMessage(@NonNull final Message delegate) {
    ForwardingMessageData data = new ForwardingMessageData(delegate);

    List<Attribute> attributeList = new ArrayList<>();

    String direction = delegate.getDirection();

    // 2 = sent, 1 = inbox
    if ("OUT".equalsIgnoreCase(direction)) {
      attributeList.add(new Attribute(TYPE.name, String.valueOf(2)));
    } else {
      // Any other direction falls here, including null, because equalsIgnoreCase returns false for
      // a null argument.
      attributeList.add(new Attribute(TYPE.name, String.valueOf(1)));
    }

    //Error code
    attributeList.add(new Attribute(ERROR_CODE.name, String.valueOf(-1)));

    // These type and error-code attributes become the wrapper's recipient list.
    data.setRecipients(attributeList);

    return data;
  }

}
