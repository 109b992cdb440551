/*
 * Connects vCard contact sync to a ContactList that stores contacts on the device. initialize
 * builds the ContactList and records which name fields it supports. After that, the other methods
 * cast pimProvider to ContactList, so initialize must come first. Keys come from names, and hashes
 * come from the item's hashCode. setItemStatus queues database updates or deletes as server
 * statuses come in for sent items. addItems checks, when soft delete is on, which incoming delete
 * items belong to accounts the ContactList does not know.
 */
package com.minonia.nab.vox.sync.connector.contact;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.config.CoreConfig;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem;
import com.minonia.nab.vox.sync.pim.PimConnector;
import com.minonia.nab.vox.sync.pim.api.PimDataStore;
import com.minonia.nab.vox.sync.pim.api.PimSyncApi;
import com.minonia.nab.vox.sync.pim.api.UnsupportedFieldException;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import sync.connector.ConnectorFactory;
import sync.account.SyncAccountConnector;
import app.text.TextComparer;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * Contact connector exchanging vCards. Storage goes through the ContactList held in
 * pimProvider, which initialize() sets and every other method casts.
 */
public class ContactConnector extends PimConnector {
	
	 private AccountController accountController;
	 
     /**
      * Both flags are set in initialize from what the ContactList reports as supported, and
      * getItemKey reads them.
      */
     protected boolean hasFormattedName;
     protected boolean hasStructuredName;


    /**
     * sourceKey starts at "2.1" and can be replaced by the vCardVersion parameter in initialize.
     */
    public ContactConnector() {
	dbName = ConnectorFactory.getPath(2);
	sourceUrl = "text/x-vcard";
	sourceKey = "2.1";
    }

    @Override
    protected PimDataStore createPimItem()
    {
         // Depends on initialize having set pimProvider to a ContactList.
         return ((ContactList)pimProvider).createContact();
    }
    
    /**
     * @param a_Item contact to get key.
     * @return contact formatted name if supported, else its first and last name.
     */
    @Override
    protected String getItemKey(PimDataStore a_Item) 
    {
    	// With hasFormattedName set, attribute 105 is returned as it is, even if null; an
    	// IndexOutOfBoundsException from it falls through to the structured name.
    	PimDataStore l_Contact = (PimSyncApi) a_Item;
        try
        {
        	String l_Name;
        	try
        	{
	        	// first try to get the formatted name
	        	if (hasFormattedName)
	        		return l_Contact.getAttributeString(105, 0);
        	}
        	catch (IndexOutOfBoundsException ex)
        	{
        		logger.error(CoreConfig.LOG_TAG, "SYNC - getDisplayName() - No Formatted name, we build it");
        	}
        	// else build it from the structured name
            if (hasStructuredName)
            {
            	// The first two parts are joined with a space: {"Ann", "Lee"} gives "Ann Lee",
            	// {null, "Lee"} gives "Lee", and an empty array gives null.
            	String[] l_StructuredName = l_Contact.getAttributeStrings(106, 0);
            	if (l_StructuredName != null)
            	{
            		l_Name = null;
            		if (l_StructuredName.length>0 && l_StructuredName[0]!=null)
            			l_Name = l_StructuredName[0];
            		if (l_StructuredName.length>1 && l_StructuredName[1]!=null)
                		l_Name = (l_Name!=null)?(l_Name + " " + l_StructuredName[1]):l_StructuredName[1];
                	logger.debug(CoreConfig.LOG_TAG, "SYNC - getDisplayName() - " + l_Name);
            		return l_Name;
            	}
            }
       	}
        catch (IllegalArgumentException ex1)
        {
        	logger.error(CoreConfig.LOG_TAG, "getDisplayName ", ex1);
        }
       	catch (IndexOutOfBoundsException ex2)
       	{
       		logger.error(CoreConfig.LOG_TAG, "getDisplayName ", ex2);
       	}
       	catch (UnsupportedFieldException ex3)
       	{
       		logger.error(CoreConfig.LOG_TAG, "getDisplayName ", ex3);
       	}
       	// else return nothing
    	return null;
    }


	@Override
	protected long computeItemHash(PimDataStore a_Item, boolean a_Deleted) 
	{
		// Deleted items always hash to -1; otherwise the int hashCode is widened to long.
		return (a_Deleted)?-1:a_Item.hashCode();
	}

    @Override
    protected void loadFields() {

        // The exporter is built once with the sourceKey current at that moment; a later change of
        // sourceKey does not reach it.
        if (itemCodec == null) {
            itemCodec = new VCardContactExporter(logger, sourceKey, pimProvider, properties, false);
        }
    }

    @Override
    public void readFrom(Map<String, Object> map, DataInputStream input)
    {
        super.readFrom(map, input);
        // a MAX_RESOURCE_SIZE parameter overrides the contact list's max resource size
        if (map!=null && map.containsKey("MAX_RESOURCE_SIZE"))
        {
            ContactList l_ContactList = (ContactList)pimProvider;
            // The value must be a Long: any other type throws ClassCastException, and a null value
            // throws NullPointerException when unboxed.
            long l_MaxResourceSize = (Long)map.get("MAX_RESOURCE_SIZE");
            if (l_MaxResourceSize > 0L)
                l_ContactList.logger.debug(CoreConfig.LOG_TAG, "SYNC - BContactList - setMaxResourceSize - a_MaxResourceSize  = " + l_MaxResourceSize);
            // The value is assigned even when it is 0 or negative; only positive values are
            // logged.
            l_ContactList.maxResourceSize = l_MaxResourceSize;
        }
    }

    @Override
    public void setItemStatus(SyncItem a_Item, String a_RemoteId, int a_ComponentStatus)
    {
        logger.debug(CoreConfig.LOG_TAG, "SYNC - BContactConnector.itemStatus  - Item id : " + a_Item.localId + " with status " + a_ComponentStatus);

        // Status 213 is ignored while the connector state is disabled.
        if (a_ComponentStatus == 213 && !this.getState().enabled) {
            return;
        }

        String l_Id;

        // Kinds 1 and 2 are the added and changed items that nextElement builds, and they are
        // acknowledged for any status except 420.
        if (a_ComponentStatus != 420
                && (a_Item.kind == 1
                || a_Item.kind == 2))
        {
            l_Id = a_Item.localId;
            ContactList l_ContactList = (ContactList)pimProvider;
            if (l_ContactList.enabled)
            {
                // mark the contact as synced and clean
                l_ContactList.logger.debug(CoreConfig.LOG_TAG, "SYNC - BContactList - onContactAcknowledged: update contact " + l_Id);
                // localId must be a decimal row id, or Long.parseLong throws
                // NumberFormatException.
                Uri l_Uri = l_ContactList.adaptUri(ContentUris.withAppendedId(l_ContactList.rawContactUri, Long.parseLong(l_Id)));
                ContentValues l_Values = new ContentValues(2);
                l_Values.put("sync1", Integer.valueOf(1));
                l_Values.put("dirty", Integer.valueOf(0));
                // Clearing dirty keeps the row out of the next changed-rows query. Setting sync1
                // to 1 makes a later delete of the row show up in that query and makes later
                // changes go out as kind 2.
                l_ContactList.batchCollector.update(ContentProviderOperation.newUpdate(l_Uri).withValues(l_Values).build());
                // The id is removed from the pending set only in native account mode.
                if (l_ContactList.pendingItemIds != null && l_ContactList.accountController.getMode() == AccountController.AccountControllerMode.MODE_NATIVE)
                    l_ContactList.pendingItemIds.remove(Long.valueOf(l_Id));
            }
        }
        else if (a_Item.kind == 3 && a_ComponentStatus < 500)
        {
            l_Id = a_Item.localId;
            ContactList l_ContactList = (ContactList)pimProvider;
            if (l_ContactList.enabled)
                l_ContactList.deleteContact(l_Id);
        }
    }


    @Override
	public boolean addItems(ArrayList<SyncItem> container)
	{

		// softDeleteEnabled is copied from the ContactList's raw contacts mode in initialize.
		if (syncOptions.softDeleteEnabled)
		{
			ArrayList<Integer> appliedLocalAccounts = null;
			for (SyncItem card : container) 
			{
				if(card != null && ((ContactList)pimProvider).accountsById != null) {
					long localAccountId = card.getAccountId();
					
					ContactAccount accountDetail = ((ContactList)pimProvider).accountsById.get(localAccountId);
					if (accountDetail == null)
					{
						// The slave account ids are loaded at most once per call, and only when
						// the first card without a known account appears.
						if (appliedLocalAccounts == null)
							appliedLocalAccounts = SyncAccountConnector.loadSlaveIds(context, logger);
						logger.debug(CoreConfig.LOG_TAG, "SYNC - manageSoftDelete(): " + card.localId + ", localAccountId = " + localAccountId);
						if (!appliedLocalAccounts.contains((int)localAccountId))
						{
							logger.debug(CoreConfig.LOG_TAG, "SYNC - manageSoftDelete(): forcing softDelete");
							// Only kind 3 items may be forced to kind 5; any other kind for an
							// unknown account throws IllegalArgumentException.
							if (card.kind != 3)
								throw new IllegalArgumentException();
							card.kind = 5;
						}
					}
				}
			}
		}
		else
		{
			logger.debug(CoreConfig.LOG_TAG, "SYNC - BContactConnector - useSoftDelete _capabilities.UseSoftDelete invalid");
		}

		// Always returns false; the items are only re-tagged in place.
		return false;
	}

    @Override
    public void initialize(Context ctx, Logger logger, TextComparer comparer, int locker, Map<String, String> params, Map<String, Object> tools)
	{
		// The superclass initialization runs first, because this.logger and getState() are used
		// below.
		super.initialize(ctx, logger, comparer, locker, params, tools);

        // optional vCard version override
        String l_Version = params.get("vCardVersion");
        // An empty or missing vCardVersion keeps the "2.1" default from the constructor.
        if(!TextUtils.isEmpty(l_Version))  {
            sourceKey = l_Version;
        }

        // The account controller is taken from the tools map under the key "AC" and passed to the
        // ContactList.
        accountController = (AccountController)tools.get("AC");

		pimProvider = new ContactList(accountController, locker, ctx, this.logger, comparer, params);

        hasFormattedName = ((ContactList)pimProvider).isFieldSupported(105);
        hasStructuredName = ((ContactList)pimProvider).isFieldSupported(106);
        // One value sets both the soft delete option and the state's rawContacts flag.
        syncOptions.softDeleteEnabled = getState().rawContacts = ((ContactList)pimProvider).rawContactsMode;
        this.logger.debug(CoreConfig.LOG_TAG,"initConnector - VCardVersion:"+sourceKey+" softDelete:"+syncOptions.softDeleteEnabled);
    }
	
}
