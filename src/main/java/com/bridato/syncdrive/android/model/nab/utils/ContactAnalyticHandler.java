/*
 * Counts raw contacts, and those with a photo row, for each device account, then reports one
 * analytics event per account type. trackContactDetails drives the flow: it fetches all accounts,
 * groups them by type through getContactDetailsFromAccounts, and that method calls
 * getContactsInfomation for each account. getContactsInfomation in turn calls
 * photoExistsForContact once per raw contact, so the cost grows with the contact count. The only
 * state is the three collaborators set in the constructor; each tracking call rebuilds its totals
 * from scratch.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.accounts.Account;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.minonia.android.account.AccountHelper;
import com.minonia.android.analytics.AnalyticsService;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ContactAnalyticHandler {

    private final AccountHelper androidAccountHelper;
    private final Context context;
    private final AnalyticsService analytics;

    public ContactAnalyticHandler(Context context, AnalyticsService analytics, AccountHelper androidAccountHelper) {
        this.context = context;
        this.analytics = analytics;
        this.androidAccountHelper = androidAccountHelper;
    }

    /**
     * Used for the first account seen of a type, so accountCount starts at 1. Index 0 of the
     * returned array holds the contact count and index 1 holds the count with pictures.
     */
    private ContactInfo constructContactInfo(Account account) {
        int[] contactsInfo = getContactsInfomation(account);
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.accountCount = 1;
        contactInfo.accountType = account.type;
        contactInfo.contactCount = contactsInfo[0];
        contactInfo.contactsWithPictures = contactsInfo[1];
        return contactInfo;
    }

    private Account[] getAccounts() {
        return androidAccountHelper.getAllAccounts();
    }

    /**
     * Accounts sharing a type are summed into one entry. For example, two accounts of type T with
     * 3 and 5 contacts give accountCount 2 and contactCount 8. An empty array yields an empty map.
     */
    private Map<String, ContactInfo> getContactDetailsFromAccounts(Account[] accounts) {
        Map<String, ContactInfo> contactInfos = new HashMap<String, ContactInfo>();
        ContactInfo contactInfo;
        for (Account account : accounts) {
            if (contactInfos.containsKey(account.type)) {
                // getUpdatedContactInfo returns a new object rather than changing the old one, so
                // the map entry must be replaced with put.
                contactInfo = getUpdatedContactInfo(account, contactInfos.get(account.type));
                contactInfos.put(account.type, contactInfo);
            } else {
                contactInfo = constructContactInfo(account);
                contactInfos.put(account.type, contactInfo);
            }
        }
        return contactInfos;
    }

    /**
     * Adds this account's counts to the running totals and increments the account count by one.
     */
    private ContactInfo getUpdatedContactInfo(Account account, ContactInfo contactInfo) {
        int [] contactsInfo = getContactsInfomation(account);
        int contactCount = contactInfo.contactCount + contactsInfo[0];
        int contactsWithPictures = contactInfo.contactsWithPictures + contactsInfo[1];
        int accountCount = contactInfo.accountCount + 1;
        return new ContactInfo(account.type, accountCount, contactCount, contactsWithPictures);
    }

    /**
     * Looks in the Data table for a row whose raw contact id matches and whose MIME type is the
     * photo item type. The result is true when at least one such row exists. The cursor is closed
     * in finally even if the query throws.
     */
    private boolean photoExistsForContact(String contactId) {
        boolean photoexists = false;
        Cursor crsr = null ;
        try {
            crsr = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null,
                    ContactsContract.Data.RAW_CONTACT_ID + "=? AND "
                            + ContactsContract.Data.MIMETYPE + "=?",
                    new String[] {contactId, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE }, null);
            if (crsr != null && crsr.moveToFirst()) {
                photoexists = true;
            }
        } finally {
            if(crsr!=null)
                crsr.close();
        }
        return photoexists ;
    }

    /**
     * Selects raw contacts of this account by type and name, keeping only rows linked to an
     * aggregate contact. Any exception is printed and swallowed, so the method still returns a
     * two-element array with whatever counts were reached. For example, if the query itself fails,
     * the result is {0, 0}.
     */
    public int[] getContactsInfomation(Account account) {
        Cursor cursor = null ;
        int contactCount = 0;
        int contactsWithPictures = 0;
        String[] projections = new String[] {ContactsContract.RawContacts._ID};
        String selection = ContactsContract.RawContacts.ACCOUNT_TYPE + "=? and "
                + ContactsContract.RawContacts.ACCOUNT_NAME + "=? and "
                + ContactsContract.RawContacts.CONTACT_ID + " is not null";
        String[] selectionArgs = new String[] {account.type, account.name};
        try {
            cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, projections,
                    selection, selectionArgs, null);
            if (cursor != null) {
                // The total comes from the cursor size before iterating, so it is already set even
                // if a later photo lookup throws partway through.
                contactCount = cursor.getCount();
                while (cursor.moveToNext()) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                    if (photoExistsForContact(contactId)) {
                        contactsWithPictures++;
                    }
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        int[] values = new int[] { contactCount, contactsWithPictures};
        return values;
    }

    /**
     * Sends one event per account type, with four string attributes. HashMap iteration order is
     * unspecified, so the order of the events is not defined. With no accounts, nothing is sent.
     */
    public void trackContactDetails() {
        Account[] accounts = getAccounts();
        Map<String, ContactInfo> contactDetails = getContactDetailsFromAccounts(accounts);
        if (contactDetails != null && !contactDetails.isEmpty()) {
            Set<Entry<String, ContactInfo> > entries = contactDetails.entrySet();
            Iterator<Entry<String, ContactInfo>> iterator = entries.iterator();
            while(iterator.hasNext()) {
                // A fresh attribute map is built for each event so that values from one account
                // type never carry into the next.
                Map<String, String> attributes = new HashMap<String, String>();
                Entry<String, ContactInfo> entry = iterator.next();
                ContactInfo contactInfo = entry.getValue();
                attributes.put("Account Type", contactInfo.accountType);
                attributes.put("Account Count", String.valueOf(contactInfo.accountCount));
                attributes.put("Contact Count", String.valueOf(contactInfo.contactCount));
                attributes.put("Contacts With Pictures", String.valueOf(contactInfo.contactsWithPictures));
                analytics.trackEventWithParams(R.string.event_contact_count, attributes);
            }
        }
    }

    /**
     * A mutable holder for the running totals of one account type. The no-arg constructor is used
     * by constructContactInfo, which then sets the fields directly.
     */
    private static class ContactInfo {
        String accountType;
        int accountCount;
        int contactCount;
        int contactsWithPictures;

        ContactInfo(String accountType, int accountCount, int contactCount, int contactsWithPictures) {
            this.accountType = accountType;
            this.accountCount = accountCount;
            this.contactCount = contactCount;
            this.contactsWithPictures = contactsWithPictures;
        }

        public ContactInfo() {
        }
    }
}
