/*
 * Builds the list of contact accounts that sync uses and keeps that selection in preferences.
 * getSyncContactsAccounts reads the stored slots and then calls getContactAccounts.
 * getContactAccounts starts from the device's accounts, filtered by the account types in the XML
 * rules. It adds accounts seen in the contacts provider settings, then applies each XML rule by
 * manufacturer, model, force-to-target and slave flags, with help from findMatchingAccount and
 * matchesDevice. The result is reconciled with the stored slots: dropped slots are removed, the
 * rest are compacted, and new accounts are appended as selected. Multi-account data lives under
 * keys "<kind>_<index>_<field>" that run contiguously from 0 and are read until the first empty
 * type; the local, single and native accounts use fixed single-value keys.
 */
package com.minonia.nab.vox.sync.tools.account;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncAdapterType;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.tools.account.ContactAccount.AccountInPrefs;
import com.minonia.nab.vox.sync.tools.account.ContactAccountParserConfig.AccountMode;
import com.tracfone.simple.cloud.R;

import app.text.TextComparer;
import sync.util.PrefsWrapper;
import sync.util.device.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Description: store the static methods for contact account here
 */
public class AccountTools {

	/**
	 * Linear search that treats an account's hashCode, widened to long, as its client id; clientId
	 * must be non-null whenever the list has entries, because it is unboxed for each comparison.
	 * Returns null after logging when nothing matches.
	 */
	public static ContactAccount getClientIdAccount(Logger logger, List<ContactAccount> accountList,
			Long clientId) {

		if (accountList != null && accountList.size() > 0) {
			for (ContactAccount acc : accountList) {
				// An int hashCode such as -5 only matches a clientId of -5L, since widening keeps
				// the sign.
				if (acc.hashCode() == clientId.longValue()) {
					return acc;
				}
			}
		}
		String msg = "AccountTools - getClientIdAccount - client Id not found, " + clientId;
		logger.d("NabCoreServices", msg);
		return null;
	}
	/**
	 * The XML list acts both as a type filter for device accounts and as a set of rules. Its
	 * accounts end up first in the result, followed by whatever system accounts remain, unless
	 * MULTI_ACCOUNT mode drops the system accounts entirely.
	 */
	public static List<ContactAccount> getContactAccounts(Context context, Logger logger, TextComparer textComparer, String prefsFile, boolean isBackUpOrRestore,
			List<ContactAccount> accountsFromXml, AccountMode accountMode) {
		// Null when the XML list is null or empty; in that case getContactAccountsFromSystem takes
		// every device account.
		List<String> accountTypeList = getAccountTypeListFromXml(context,
				logger,textComparer, accountsFromXml);
		if (accountTypeList != null) {
			String msg = "AccountTools - getAccountTypeListFromXml: account type list = " + accountTypeList.toString();
			logger.d("NabCoreServices", msg);
			for (String type : accountTypeList) {
				msg = "AccountTools - getAccountTypeListFromXml: account type list = " + type;
				logger.d("NabCoreServices", msg);
			}
		} else {
			String msg = "AccountTools - getAccountTypeListFromXml: no account type list";
			logger.d("NabCoreServices", msg);
		}

		// The list built here is modified in place by every later step, including removals done by
		// findMatchingAccount and removeAccount.
		List<ContactAccount> getContactAccounts = getContactAccountsFromSystem(
				context, logger,textComparer, prefsFile, accountTypeList);

		ContactAccount localAccount = loadContactAccountFromPrefs(context,
				logger,textComparer, prefsFile,AccountInPrefs.LOCAL_ACCOUNT);
		// A null result means the local account was never marked processed; isEmpty is defined on
		// ContactAccount and is applied as given.
		if ((localAccount != null) && (!localAccount.isEmpty())) {
			// move the default local account to the top
			for (ContactAccount account : getContactAccounts) {
				if (account.equals(localAccount)) {
					// Breaking right after the removal matters: continuing a for-each over a list
					// changed this way would throw ConcurrentModificationException.
					getContactAccounts.remove(account);
					break;
				}
			}
			getContactAccounts.add(0,
					localAccount);
			localAccount.isDefault = true;
		}
		// Backup and restore get an extra placeholder account with fixed name and type; the sort
		// below decides where it finally sits.
		if (isBackUpOrRestore) {
			ContactAccount emptyLocalAccount = new ContactAccount(
					context, logger,textComparer, "emptyaccountname",
					"emptyaccounttype", false);
			getContactAccounts.add(0, emptyLocalAccount);
		}
		// Sorting runs after the local and placeholder accounts were inserted at index 0, so the
		// final order comes from sAccountComparator.
		Collections.sort(getContactAccounts, ContactAccount.sAccountComparator);

		if (accountsFromXml != null && accountsFromXml.size() > 0) {
			ArrayList<ContactAccount> accountListFromXmlExsisted = new ArrayList<ContactAccount>();
			String manufacturer = DeviceInfo.getManufacturer();
			String model = DeviceInfo.getModel();

			// Detects the HTC launcher package by asking for its package info;
			// NameNotFoundException means it is absent.
			boolean hasHTCSenseUi = false;
			try {
				PackageManager pm = context.getPackageManager();
				pm.getPackageInfo("com.htc.launcher", 0);
				hasHTCSenseUi = true;

			} catch (PackageManager.NameNotFoundException e) {
				hasHTCSenseUi = false;
			}

			// Collapses manufacturer and model strings to a few labels so that XML rules can name
			// them. These checks are case-sensitive except the equalsIgnoreCase ones, and an HTC
			// launcher takes precedence over the reported manufacturer.
			if (hasHTCSenseUi) {
				manufacturer = "htcsense";
			} else if (manufacturer.equalsIgnoreCase("samsung")
					|| manufacturer.contains("samsung")) {
				manufacturer = "samsung";
			} else if (model.equalsIgnoreCase("nexus one")
					|| model.contains("nexus one")) {
				manufacturer = "nexus one";
			} else if (manufacturer.contains("sony")) {
				manufacturer = "sony";
			} else if (manufacturer.contains("semc")) {
				manufacturer = "semc";
			} else if (manufacturer.contains("motorola")) {
				manufacturer = "motorola";
			}
			// manuf and mdl are the values that every XML rule below is compared against.
			String manuf = DeviceInfo.normalize(manufacturer);
			String mdl = DeviceInfo.normalize(DeviceInfo.getModel());

			// Scans the MULTI_ACCOUNT slots, whatever the account mode, to see whether any stored
			// account is marked default.
			AccountInPrefs prefs = AccountInPrefs.MULTI_ACCOUNT;
			PrefsWrapper mWrapper = new PrefsWrapper(context, logger, prefsFile);
			int i = 0;
			String name = null;
			String type = null;
			boolean isDefault = false;
			do {
				name = mWrapper.getString(prefs + "_" + i + "_name", null);
				if (!TextUtils.isEmpty(name)) {
					type = mWrapper.getString(prefs + "_" + i + "_type", null);
					if (!TextUtils.isEmpty(type)) {
						isDefault = mWrapper.getBoolean(prefs + "_" + i + "_isDefault", false);
					}
				}
				i++;
			} while (!isDefault && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(type));
			if (accountsFromXml.size() > 0) {
				Cursor c = null;
				try {
					// Accounts recorded in the contacts provider settings table can be missing
					// from AccountManager; they are added here so that XML rules can match them
					// too.
					c = context.getContentResolver().query(ContactsContract.Settings.CONTENT_URI, new String[] {
							ContactsContract.Settings.ACCOUNT_NAME, ContactsContract.Settings.ACCOUNT_TYPE }, null,
							null, null);
					if (null != c) {
						if (c.getCount() > 0 && c.moveToFirst()) {
							do {
								String accountName = c
										.getString(c
												.getColumnIndex(ContactsContract.Settings.ACCOUNT_NAME));
								String accountType = c
										.getString(c
												.getColumnIndex(ContactsContract.Settings.ACCOUNT_TYPE));
								// Duplicates are skipped by a case-insensitive comparison of name
								// and type.
								addAccountIfAbsent(context, logger,textComparer, getContactAccounts, new ContactAccount(context, logger,textComparer,
										accountName, accountType));
							} while (c.moveToNext());
						}
					}
				} catch (Exception ex) {
					// A failed query is only logged; matching continues with the accounts
					// collected so far.
					String msg = "AccountTools - checkAccountIsValid: Exception while querying Contacts settings";
					logger.i("NabCoreServices", msg, ex);
				} finally {
					// The cursor is closed in finally so it is released even when reading a row
					// throws.
					if (c != null) {
						c.close();
					}
				}
				// Each XML rule either hides an account, expands into one entry per matching
				// system account of its type, or moves a single named or forced account into the
				// prioritized list.
				for (ContactAccount contactAccount : accountsFromXml) {
					if (contactAccount == null) {
						continue;
					}
					// An excluded rule removes the first system account with the same name and
					// type (ignoring case) and contributes nothing further.
					boolean hidden = contactAccount.isExcluded();
					if(hidden) {
						removeAccount(logger, getContactAccounts, contactAccount);
						continue;
					}
					boolean accountMatched = false;
					// A rule without a name is matched by type against the system accounts.
					if (TextUtils.isEmpty(contactAccount.name)) {
						// Account name was not provided in the XML: look for system accounts of the same type,
						// filtered by the manufacturer and model of the device
						boolean[] replaced = {false};
						// findMatchingAccount removes an account from getContactAccounts whenever
						// it sets replaced[0], so each call in this loop moves on to the next
						// account of the same type.
						ContactAccount srcAccount = findMatchingAccount(logger,textComparer, getContactAccounts, accountsFromXml, contactAccount, manuf, mdl, replaced);
						if (srcAccount != null) {
							// A non-null result with replaced[0] false means the rule was not
							// taken. That happens, for example, when a generic rule yields to a
							// manufacturer-specific rule of the same type, or when the
							// manufacturer differs. In that case nothing is added and the rule is
							// skipped.
							while (srcAccount != null && replaced[0]) {
								ContactAccount tgtAccount = new ContactAccount(context, logger,textComparer, contactAccount);
								tgtAccount.name = srcAccount.name;
								addAccountIfAbsent(context, logger,textComparer, accountListFromXmlExsisted, tgtAccount);
								srcAccount = findMatchingAccount(logger,textComparer, getContactAccounts, accountsFromXml, contactAccount, manuf, mdl, replaced);
							}
							continue;
						}

						// Failed to get an account by type only
						// Now try with device info
						accountMatched = matchesDevice(textComparer, contactAccount, manuf, mdl) && (contactAccount.isForceToTarget() || (contactAccount.isSlave() && isDefault));
					} else {
						// A named rule must fit the device. Unless it is forced, or is a slave
						// while a stored default exists, it must also match an existing system
						// account by equals.
						accountMatched = matchesDevice(textComparer, contactAccount, manuf, mdl);
						if (accountMatched && !contactAccount.isForceToTarget() && !(contactAccount.isSlave() && isDefault)) {
							// only keep it if the account exists in the system
							accountMatched = false;
							Iterator<ContactAccount> iterator = getContactAccounts.iterator();
							while (iterator.hasNext()) {
								ContactAccount entry = iterator.next();

								if (contactAccount.equals(entry)) {
									accountMatched = true;
									break;
								}
							}
						}
					}

					// The matched rule leaves the system list so that it is not listed twice after
					// the merge below.
					if (accountMatched) {
						removeAccount(logger, getContactAccounts, contactAccount);
						addAccountIfAbsent(context, logger, textComparer, accountListFromXmlExsisted, contactAccount);
					}
				}
			} else {
				String msg = "AccountTools - addAccountFromXml: no accounts found in XML.";
				logger.i("NabCoreServices", msg);
			}
			// In MULTI_ACCOUNT mode only the XML-derived accounts survive. All of them except the
			// default become read-only.
			if (accountMode == ContactAccountParserConfig.AccountMode.MULTI_ACCOUNT) {
				getContactAccounts.clear();
				if (accountListFromXmlExsisted.size() > 0) {

						for (ContactAccount contactAccount : accountListFromXmlExsisted) {
							if (contactAccount != null) {
								if (!contactAccount.isDefault) {
									contactAccount.readOnly = true;
								} else {
									contactAccount.readOnly = false;
								}
							}
						}

				}
			}

			// Merge step: keep the system accounts that are not already among the XML-derived
			// ones, then put the XML-derived accounts in front.
			if (accountListFromXmlExsisted.size() > 0) {

				ArrayList<ContactAccount> merged = new ArrayList<>();

				// containsAccount uses ContactAccount.equals, unlike the case-insensitive name and
				// type checks used elsewhere in this method.
				for (ContactAccount srcAccount : getContactAccounts) {
					if (srcAccount != null && !containsAccount(accountListFromXmlExsisted, srcAccount)) {
						merged.add(srcAccount);
					}
				}
				if (!merged.isEmpty()) {
					getContactAccounts.clear();
					getContactAccounts.addAll(0, merged);
				}

				// add the priority accountsFromXml items on the top
				getContactAccounts.addAll(0, accountListFromXmlExsisted);
			}
		}

		// The returned list is the same object that was built and mutated above.
		String msg = "AccountTools - getContactAccounts: result = " + Arrays.toString(getContactAccounts.toArray());
		logger.d("NabCoreServices", msg);
		return getContactAccounts;
	}

	/**
	 * Reconciles the stored account slots with a freshly computed account list and returns the
	 * accounts that are not excluded. Stored order is kept and new accounts are appended. Entries
	 * with an empty type are dropped, and each returned entry has setFullDataDescriptor applied.
	 */
	public static List<ContactAccount> getSyncContactsAccounts(Context context, Logger logger, TextComparer textComparer, String prefsFile, boolean isBackUpOrRestore,
			List<ContactAccount> accountsFromXml, AccountMode accountMode) {
		AccountInPrefs prefs =  AccountInPrefs.MULTI_ACCOUNT;

		// The slot prefix depends on the enum's ordinal: ordinals 0 and 2 use SINGLE_ACCOUNT, and
		// every other ordinal uses MULTI_ACCOUNT. Reordering AccountMode would change which slots
		// are read.
		switch (accountMode.ordinal()) {
		case 0:
			prefs = AccountInPrefs.SINGLE_ACCOUNT;
			break;
		case 1:
			prefs = AccountInPrefs.MULTI_ACCOUNT;
			break;
		case 2:
			prefs = AccountInPrefs.SINGLE_ACCOUNT;
			break;
		default:
			prefs = AccountInPrefs.MULTI_ACCOUNT;
			break;
		}
		ArrayList<ContactAccount> mergedTgtAccounts = new ArrayList<ContactAccount>();
		PrefsWrapper mWrapper = new PrefsWrapper(context, logger, prefsFile);

		ArrayList<ContactAccount> originalAccounts = new ArrayList<ContactAccount>();
		String type = null;
		int i = 0;

		// Reads slots 0, 1, 2 and so on until the first empty type, so a gap hides every slot
		// after it.
		do {
			type = mWrapper.getString(prefs + "_" + i + "_type", null);
			if (!TextUtils.isEmpty(type)) {
			ContactAccount contactAccount = new ContactAccount(context, logger, textComparer,
					mWrapper.getString(prefs + "_" + i + "_name", null), type, false);

			contactAccount.isDefault = mWrapper.getBoolean(prefs + "_" + i + "_isDefault", false);
			contactAccount.forcetotarget = mWrapper.getInt(prefs + "_" + i + "_forceToTarget", -1);
			contactAccount.readOnly = mWrapper.getBoolean(prefs + "_" + i + "_readOnly", false);
			contactAccount.mSlave = mWrapper.getBoolean(prefs + "_" + i + "_slave", false);

			// A stored account counts as excluded when it was not selected, unless it is a slave,
			// which is never excluded here.
			contactAccount.setExcluded(!mWrapper.getBoolean(prefs + "_" + i + "_selected", false) && !contactAccount.mSlave);

			originalAccounts.add(contactAccount);
			}
			i++;

		} while (!TextUtils.isEmpty(type));

		// This call reads the MULTI_ACCOUNT slots and the local account from the same prefs file,
		// before any of the writes below.
		List<ContactAccount> getContactAccounts = getContactAccounts(context, logger, textComparer, prefsFile, isBackUpOrRestore,
				accountsFromXml, accountMode);
		// On first use nothing is stored yet, so every current account is written with selected
		// true and the current list is returned as it is.
		if (originalAccounts.size() == 0) {

			writeAccountsToPrefs(context, logger, textComparer, prefsFile, getContactAccounts, prefs, false);
		} else {

			PrefsWrapper writer = new PrefsWrapper(context, logger, prefsFile);

			// Index b always equals k, so each stored slot is identified by its original index;
			// this only holds because compaction runs after the loop.
			for (int k = 0, b = 0; k < originalAccounts.size(); k++, b++) {
				// contains relies on ContactAccount.equals. A stored account that is no longer
				// offered is marked excluded, so it is left out of the result, and its slot keys
				// are deleted.
				if (!getContactAccounts.contains(originalAccounts.get(k))) {
					originalAccounts.get(k).setExcluded(true);

						writer.remove(prefs + "_" + b + "_name");
						writer.remove(prefs + "_" + b + "_type");
						writer.remove(prefs + "_" + b + "_selected");
						writer.remove(prefs + "_" + b + "_isDefault");
						writer.remove(prefs + "_" + b + "_readOnly");
						writer.remove(prefs + "_" + b + "_slave");
						writer.remove(prefs + "_" + b + "_forceToTarget");
						writer.commit();
				}

			}
			// Stored slots are moved down over removed ones so they stay contiguous from 0, and new
			// accounts are written after the last kept slot.
			int baseIndex = compactAccountSlots(writer, prefs, originalAccounts.size()) - 1;

			// Current accounts that are not stored yet are appended after the last kept slot with
			// selected true. For example, if 2 slots are kept, baseIndex starts at 1 and the first
			// new account goes to slot 2.
			for (int l = 0; l < getContactAccounts.size(); l++) {
				if (!originalAccounts.contains(getContactAccounts.get(l))) {
					ContactAccount tgtAccount = getContactAccounts.get(l);
					if (originalAccounts.add(getContactAccounts.get(l))) {
						baseIndex += 1;
						writer.putString(prefs + "_" + baseIndex + "_name",
								tgtAccount.name);
						writer.putString(prefs + "_" + baseIndex + "_type",
								tgtAccount.type);
						writer.putBoolean(prefs + "_" + baseIndex + "_isDefault",
								tgtAccount.isDefault);
						writer.putBoolean(prefs + "_" + baseIndex + "_readOnly",
								tgtAccount.readOnly);
						writer.putBoolean(prefs + "_" + baseIndex + "_slave",
								tgtAccount.isSlave());
						writer.putInt(prefs + "_" + baseIndex + "_forceToTarget",
								tgtAccount.forcetotarget);
						writer.putBoolean(prefs + "_" + baseIndex + "_selected", true);
						writer.commit();
					} else {
						String msg = "AccountTools - getSyncContactsAccounts, failed to add contactAccount.name "
								+ tgtAccount.name + " contactAccount.type " + tgtAccount.type;
						logger.e("NabCoreServices", msg);
					}

				}
			}
			// Builds the result from the stored accounts, which keep their order, followed by the
			// appended ones, copying every entry that is not excluded.
			mergedTgtAccounts.clear();
			for (ContactAccount account : originalAccounts) {
				if (!account.isExcluded()) {
					ContactAccount tmpAccount = new ContactAccount(context,
							logger, textComparer, account);
					mergedTgtAccounts.add(tmpAccount);
				} else {
					String msg = "AccountTools - getSyncContactsAccounts, add to remove contactAccount.name "
							+ account.toStringEx();
					logger.d("NabCoreServices", msg);
				}
			}
			getContactAccounts = mergedTgtAccounts;
		}

		// The index only advances when nothing is removed, so consecutive entries with an empty
		// type are all caught.
		for (int z = 0; z < getContactAccounts.size(); ) {
			if (TextUtils.isEmpty(getContactAccounts.get(z).type)) {
				getContactAccounts.remove(z);
			} else {
				getContactAccounts.get(z).setFullDataDescriptor();
				z++;
			}
		}
		return getContactAccounts;
	}


	/**
	 * Moves each slot with a non-empty type down to the next free index, deletes its old keys, and
	 * returns the number of kept slots. Because dst never exceeds src, reading the source after
	 * writing the destination never reads an overwritten slot. For example, with slots 0 and 2
	 * kept and slot 1 empty, slot 2 moves to 1 and the method returns 2.
	 */
	private static int compactAccountSlots(PrefsWrapper writer, AccountInPrefs prefs, int slotCount) {
		int dst = 0;
		for (int src = 0; src < slotCount; src++) {
			if (TextUtils.isEmpty(writer.getString(prefs + "_" + src + "_type", null))) {
				continue;
			}
			// A slot already at its final index is left untouched.
			if (dst != src) {
				writer.putString(prefs + "_" + dst + "_name", writer.getString(prefs + "_" + src + "_name", null));
				writer.putString(prefs + "_" + dst + "_type", writer.getString(prefs + "_" + src + "_type", null));
				writer.putBoolean(prefs + "_" + dst + "_selected", writer.getBoolean(prefs + "_" + src + "_selected", false));
				writer.putBoolean(prefs + "_" + dst + "_isDefault", writer.getBoolean(prefs + "_" + src + "_isDefault", false));
				writer.putBoolean(prefs + "_" + dst + "_readOnly", writer.getBoolean(prefs + "_" + src + "_readOnly", false));
				writer.putBoolean(prefs + "_" + dst + "_slave", writer.getBoolean(prefs + "_" + src + "_slave", false));
				writer.putInt(prefs + "_" + dst + "_forceToTarget", writer.getInt(prefs + "_" + src + "_forceToTarget", -1));
				writer.remove(prefs + "_" + src + "_name");
				writer.remove(prefs + "_" + src + "_type");
				writer.remove(prefs + "_" + src + "_selected");
				writer.remove(prefs + "_" + src + "_isDefault");
				writer.remove(prefs + "_" + src + "_readOnly");
				writer.remove(prefs + "_" + src + "_slave");
				writer.remove(prefs + "_" + src + "_forceToTarget");
				writer.commit();
			}
			dst++;
		}
		return dst;
	}

	/**
	 * Membership test by ContactAccount.equals rather than by name and type.
	 */
	public static boolean containsAccount(List<ContactAccount> list, ContactAccount current) {
		for (ContactAccount accountFromList : list) {
			if (current.equals(accountFromList)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Adds a new ContactAccount built from toAdd, unless an entry with the same name and type
	 * exists when compared without case. Returns whether something was added.
	 */
	private static boolean addAccountIfAbsent(Context context, Logger logger, TextComparer textComparer, List<ContactAccount> list, ContactAccount toAdd) {
		for (ContactAccount contactAccount : list) {
			if (contactAccount.name.equalsIgnoreCase(toAdd.name)
					&& contactAccount.type.equalsIgnoreCase(toAdd.type)) {
				return false;
			}
		}

		list.add(new ContactAccount(context, logger, textComparer, toAdd));

		return true;
	}
	/**
	 * Returns the first account in appAccounts whose type equals the requested type, ignoring
	 * case, or null if there is none. replaced[0] is set, and the account removed from
	 * appAccounts, only when the rule claims it.
	 */
	private static final ContactAccount findMatchingAccount(Logger logger, TextComparer mTextComparer, List<ContactAccount> appAccounts, List<ContactAccount> accounts, ContactAccount requestedAccount,
			String manuf, String mdl, boolean[] replaced) {
		replaced[0] = false;
		for (int i = 0; i < appAccounts.size(); i++) {
			ContactAccount acc = appAccounts.get(i);

			if (!acc.type.equalsIgnoreCase(requestedAccount.getType())) {
				continue;
			}
			// A rule without a manufacturer does not claim the account when another XML entry of
			// the same type targets this manufacturer, and either names no model or names this
			// model. In that case the account is returned without being removed.
			if (TextUtils.isEmpty(requestedAccount._manufacturer)) {
				boolean available = false;
				String type = requestedAccount.type;

				// Is there an entry of this type for the device's manufacturer (and model)?
				for (ContactAccount account : accounts) {
					if (account.getType() != null && account.getType().equalsIgnoreCase(type) && account._manufacturer != null && account._manufacturer.equalsIgnoreCase(manuf)) {

						if (!TextUtils.isEmpty(account._model)) {
							if (account._model.equalsIgnoreCase(mdl)) {
								available = true;
							}
						} else {
							available = true;
						}
					}
					if (available) {
						break;
					}
				}
				// Returning here leaves replaced[0] false, so the caller skips the generic rule
				// and the device-specific one takes the account.
				if (available) {
					return acc;
				}
			}
			// The manufacturer on the device and the one specified in the account from XML match or are not specified
			if (TextUtils.isEmpty(requestedAccount._manufacturer) ||
					requestedAccount._manufacturer.equalsIgnoreCase(manuf)) {
				// The model from the account matches the one of the device or is not specified
				if (TextUtils.isEmpty(requestedAccount._manufacturer) ||
						(!requestedAccount._manufacturer.equalsIgnoreCase(manuf)) ||
						TextUtils.isEmpty(requestedAccount._model) ||
						TextUtils.equals(requestedAccount._model, mdl)) {
					// Remove the account from list if it has been used
					appAccounts.remove(i);
					// The account is claimed when the rule has no manufacturer. It is also claimed
					// when the manufacturer matches and the model is empty or equal; that model
					// check is case-sensitive here, unlike matchesDevice. If the manufacturer does
					// not match, the account is returned unremoved.
					replaced[0] = true;
				}
			}
			return acc;
		}
		return null;
	}

	/**
	 * A rule without a manufacturer fits every device. Otherwise the manufacturer must be equal
	 * ignoring case, and the model must be empty or equal ignoring case.
	 */
	public static boolean matchesDevice(TextComparer mTextComparer, ContactAccount contactAccount,
			String manufacturer, String model) {
		if (!TextUtils.isEmpty(contactAccount._manufacturer)) {

			return contactAccount._manufacturer.equalsIgnoreCase(manufacturer)
					&& (TextUtils.isEmpty(contactAccount._model) || contactAccount._model.equalsIgnoreCase(
							model));
		}
		return true;
	}
	/**
	 * Reads the accounts registered on the device, filtered by the account types from the XML if any
	 *
	 * @return
	 */
	private static List<ContactAccount> getContactAccountsFromSystem(Context context, Logger logger, TextComparer textComparer, String prefsFile,
			List<String> accountTypeList) {
		AccountManager accountManager = null;
		Account accounts[] = null;
		ArrayList<ContactAccount> lAccountList = new ArrayList<ContactAccount>();
		try {
			// Without the GET_ACCOUNTS permission the result is an empty list.
			int service = ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS);
			if (service == PackageManager.PERMISSION_GRANTED) {
				accountManager = AccountManager.get(context);
				accounts = accountManager.getAccounts();
				for (int count = 0; count < accounts.length; count++) {
					final Account account = accounts[count];
					// Types are compared in lower case using the default locale, the same way
					// getAccountTypeListFromXml builds them. A null or empty type list lets every
					// account through.
					if (accountTypeList != null && accountTypeList.size() > 0) {
						if (accountTypeList.contains(account.type.toLowerCase(Locale
								.getDefault()))) {
							String msg = "AccountTools - getContactAccountsFromSystem: add account.name "
									+ account.name + " account.type " + account.type;
							logger.d("NabCoreServices", msg);
							ContactAccount parsedAccount = new ContactAccount(context, logger,textComparer, account.name,
									account.type, false);
							lAccountList.add(parsedAccount);
						} else {
							String msg = "AccountTools - getContactAccountsFromSystem: type not found "
									+ account.type;
							logger.d("NabCoreServices", msg);
						}
					} else {
						String msg = "AccountTools - getContactAccountsFromSystem: NO accountTypeList, add account.name "
								+ account.name + " account.type " + account.type;
						logger.d("NabCoreServices", msg);
						ContactAccount parsedAccount = new ContactAccount(context, logger,textComparer, account.name,
								account.type, false);
						lAccountList.add(parsedAccount);
					}
				}

			} else {
				String msg = "AccountTools - getContactAccountsFromSystem: GET_ACCOUNTS not PERMISSION_GRANTED ";
				logger.e("NabCoreServices", msg);
			}
		} catch (Throwable ex) {
			// Any Throwable is logged, and the accounts collected before it are still returned.
			String msg = "AccountTools - getContactAccountsFromSystem: Exception ";
			logger.i("NabCoreServices", msg, ex);
		}
		for (ContactAccount account : lAccountList) {
			String msg = "AccountTools - getContactAccountsFromSystem: system account = " + account.toString();
			logger.d("NabCoreServices", msg);
		}
		return lAccountList;
	}

	/**
	 * Loads the account of the given kind from the prefs, or null if none was processed
	 *
	 * @param context
	 * @param logger
	 * @param prefsFile
	 * @param kind
	 * @return
	 */
	public static ContactAccount loadContactAccountFromPrefs(Context context, Logger logger,TextComparer textComparer, String prefsFile, AccountInPrefs kind) {

		PrefsWrapper pWrapper = new PrefsWrapper(context, logger, prefsFile);

		String processed = null;
		String name = null;
		String type = null;
		boolean isvalid = false;
		ContactAccount acc = null;

		// Each kind maps to its own processed, name and type keys. MULTI_ACCOUNT has no
		// single-value keys, so it is logged and null is returned.
		switch (kind) {
		case LOCAL_ACCOUNT:
			processed = "defaccountprocessed";
			name = "defaccountname";
			type = "defaccounttype";
			break;
		case SINGLE_ACCOUNT:
			processed = "singleaccountprocessed";
			name = "singleaccountname";
			type = "singleaccounttype";
			break;
		case NATIVE_ACCOUNT:
			processed = "nativeaccountprocessed";
			name = "nativeaccountname";
			type = "nativeaccounttype";
			break;
		default:
			String msg = "AccountTools - loadContactAccountFromPrefs: unknown kind " + kind;
			logger.e("NabCoreServices", msg);
			return acc;
		}
		// The processed flag gates the result. When it is true, name and type are read as stored
		// and may be null.
		isvalid = pWrapper.getBoolean(processed, false);
		if (isvalid) {
			acc = new ContactAccount(context, logger,textComparer, pWrapper.getString(name, null), pWrapper.getString(type,
					null), false);
		}
		return acc;
	}

	/**
	 * Removes the first account with the same name and type from the list
	 *
	 * @param list
	 * @param accountToBeRemoved
	 */
	private static void removeAccount(Logger logger, List<ContactAccount> list, ContactAccount accountToBeRemoved) {
		// Only the first account with the same name and type (ignoring case) is removed; the break
		// prevents iterating further over a changed list.
		for (ContactAccount account : list) {
			if (account.name.equalsIgnoreCase(accountToBeRemoved.name)
					&& account.type.equalsIgnoreCase(accountToBeRemoved.type)) {
				list.remove(account);
				break;
			}
		}
	}

	/**
	 * Parse account list from account XML file, return account type list if any
	 *
	 * @param contactAccounts
	 * @return account type string list
	 */
	private static List<String> getAccountTypeListFromXml(Context context, Logger logger, TextComparer textComparer, List<ContactAccount> contactAccounts) {

		// Stays null when the XML list is null or empty, but becomes an empty list when every type
		// is skipped. getContactAccountsFromSystem treats both cases as no filter.
		List<String> lAccountTypeList = null;
		if (contactAccounts != null && contactAccounts.size() > 0) {
			lAccountTypeList = new ArrayList<String>(contactAccounts.size());
			for (ContactAccount account : contactAccounts) {
				String type = account.type;
				if (TextUtils.isEmpty(type)) {
					continue;
				}
				// Lower-casing uses the default locale, which must match the lookup in
				// getContactAccountsFromSystem.
				String normType = type.toLowerCase(Locale.getDefault());
				if (TextUtils.isEmpty(normType) || !isAccountValid(context, logger, normType)) {
					String msg = "AccountTools - getAccountTypeListFromXml: skip Account type " + normType;
					logger.i("NabCoreServices", msg);
					continue;
				}

				// Each type appears once, even when several rules share it.
				if(!lAccountTypeList.contains(normType)) {
					lAccountTypeList.add(normType);
				}
			}

		} else {
			String msg = "AccountTools - getAccountTypeListFromXml: empty accountsFromXml.";
			logger.i("NabCoreServices", msg);
		}
		return lAccountTypeList;
	}

	/**
	 * The app's own account type is only valid when a contacts sync adapter is registered for it
	 */
	private static boolean isAccountValid(Context context, Logger logger, String accountType) {
		if (TextUtils.isEmpty(accountType)) {
			return false;
		}
		// Only the app's own account type, from resources and compared ignoring case, needs the
		// sync adapter check. Every other non-empty type is accepted.
		if (accountType.compareToIgnoreCase(context.getResources().getString(R.string.nab_sync_def_account_type)) == 0) {
			String msg = "AccountTools - isAccountValid: accountType " + accountType
					+ " equals to nab_sync_def_account_type, so check authority";
			logger.d("NabCoreServices", msg);
			return matchAuthorityAccount(logger, accountType);
		}
		return true;
	}

	/**
	 * Returns true when some registered sync adapter for the com.android.contacts authority
	 * handles this account type, ignoring case. An exception yields false.
	 */
	private static boolean matchAuthorityAccount(Logger logger, String accountType) {
		try {
			SyncAdapterType[] syncAdapterTypes = ContentResolver.getSyncAdapterTypes();
			List<SyncAdapterType> contactsAdapters = new ArrayList<>();
			for (SyncAdapterType adapterType : syncAdapterTypes) {
				if ("com.android.contacts".equalsIgnoreCase(adapterType.authority)) {
					contactsAdapters.add(adapterType);
				}
			}
			for (SyncAdapterType adapterType : contactsAdapters) {
				if (adapterType.accountType.compareToIgnoreCase(accountType) == 0) {
					logger.i("NabCoreServices", "AccountTools - matchAuthorityAccount: return true accountType with "
							+ "com.android.contacts");
					return true;
				}
			}
		} catch (Exception e) {
			logger.i("NabCoreServices", "AccountTools - matchAuthorityAccount: Exception ", e);
		}
		logger.i("NabCoreServices", "AccountTools - matchAuthorityAccount: return false ");
		return false;
	}

	/**
	 * Write the account of the given kind to local prefs
	 *
	 * @param context
	 * @param logger
	 * @param prefsFile
	 * @param acc
	 */
	public static void saveContactAccountToPrefs(Context context, Logger logger, String prefsFile,
			ContactAccount acc, AccountInPrefs kind) {

		// A null account is stored as not processed with null name and type, so
		// loadContactAccountFromPrefs returns null afterwards. The MULTI_ACCOUNT kind is logged
		// and nothing is written.
		PrefsWrapper pWrapper = new PrefsWrapper(context, logger, prefsFile);
		String processed = null;
		String nameKey = null;
		String typeKey = null;
		boolean isvalid = false;
		isvalid = null != acc ? true : false;
		String name = (isvalid ? acc.name : null);
		String type = (isvalid ? acc.type : null);
		switch (kind) {
		case LOCAL_ACCOUNT:
			processed = "defaccountprocessed";
			nameKey = "defaccountname";
			typeKey = "defaccounttype";
			break;
		case SINGLE_ACCOUNT:
			processed = "singleaccountprocessed";
			nameKey = "singleaccountname";
			typeKey = "singleaccounttype";
			break;
		case NATIVE_ACCOUNT:
			processed = "nativeaccountprocessed";
			nameKey = "nativeaccountname";
			typeKey = "nativeaccounttype";
			break;
		default:
			String msg = "AccountTools - saveContactAccountToPrefs: unknown kind " + kind;
			logger.e("NabCoreServices", msg);

			return;

		}
		pWrapper.putBoolean(processed, isvalid);
		pWrapper.putString(nameKey, name);
		pWrapper.putString(typeKey, type);
		pWrapper.commit();

	}

	public static void saveAccountsToPrefs(Context context, Logger logger, TextComparer textComparer, String prefsFile,
			List<ContactAccount> accounts, AccountInPrefs kind) {
		writeAccountsToPrefs(context, logger, textComparer, prefsFile, accounts, kind, false);
	}

	/**
	 * Writes accounts into the indexed slots of the given kind. An account already stored with the
	 * same name and type reuses its slot, and any other account gets the next free slot. Slots
	 * that are not rewritten keep their name and type, but their flags are cleared.
	 */
	protected static void writeAccountsToPrefs(Context context, Logger logger, TextComparer textComparer, String prefsFile, List<ContactAccount> accounts, AccountInPrefs kind, boolean resetSelection) {
		PrefsWrapper mWrapper = new PrefsWrapper(context, logger, prefsFile);
		// A null list clears the prefs through the wrapper instead of writing slots.
		if (accounts != null) {
			String type = null;
			int i = 0;
			// reset the flags of the stored accounts, i ends as the number of stored accounts
			do {
				// Clears the flags of every contiguous stored slot; i ends as the slot count.
				type = mWrapper.getString(kind + "_" + i + "_type", null);
				if (!TextUtils.isEmpty(type)) {
					mWrapper.putBoolean(kind + "_" + i + "_selected", false);
					mWrapper.putBoolean(kind + "_" + i + "_isDefault", false);
					mWrapper.putInt(kind + "_" + i + "_forceToTarget", -1);
					mWrapper.putBoolean(kind + "_" + i + "_readOnly", false);
					mWrapper.putBoolean(kind + "_" + i + "_slave", false);
					i++;
				}
			} while (!TextUtils.isEmpty(type));
			mWrapper.commit();
			int j = 0;
			for (ContactAccount account : accounts) {
				if (account != null) {
					String name = account.name;
					type = account.type;
					// look for the stored index of this account, -1 if not stored yet
					while (true) {
						// Name and type are compared case-sensitively, and missing keys read as an
						// empty string.
						String existingName = mWrapper.getString(kind + "_" + j + "_name", "");
						String existingType = mWrapper.getString(kind + "_" + j + "_type", "");

						if (TextUtils.equals(name, existingName) && TextUtils.equals(type, existingType)) {
							break;
						}

						// When the search passes the stored slots, j becomes -1, meaning this
						// account has no slot.
						if (++j >= i) {
							j = -1;
							break;
						}
					}

					int accountCount;
					// For a new account the slot written is i and the count grows by one. For a
					// found account i temporarily points at slot j and the count stays. For
					// example, with slots A and B stored and accounts [B, C], B rewrites slot 1,
					// then C goes to slot 2, leaving a count of 3.
					if (j == -1) {
						accountCount = i + 1;
					} else {
						accountCount = i;
						i = j;
					}
					mWrapper.putString(kind + "_" + i + "_name", account.name);
					mWrapper.putString(kind + "_" + i + "_type", account.type);
					mWrapper.putBoolean(kind + "_" + i + "_isDefault", account.isDefault);
					mWrapper.putInt(kind + "_" + i + "_forceToTarget", account.forcetotarget);
					mWrapper.putBoolean(kind + "_" + i + "_readOnly", account.readOnly);
					mWrapper.putBoolean(kind + "_" + i + "_slave", account.isSlave());

					// With resetSelection, only the default account is selected, and every
					// non-default account that is not a slave is also marked excluded on the
					// object.
					if (resetSelection) {

						if (account.isDefault) {
							mWrapper.putBoolean(kind + "_" + i + "_selected", true);
						} else {
							mWrapper.putBoolean(kind + "_" + i + "_selected", false);
							if (!account.isSlave()) {
								account.setExcluded(true);
							}
						}
					} else {
						mWrapper.putBoolean(kind + "_" + i + "_selected", true);
					}
					// Restores i to the slot count and restarts the search at slot 0 for the next
					// account.
					i = accountCount;
					j = 0;
				}
			}
			mWrapper.commit();
		} else {
			mWrapper.clear();
			mWrapper.commit();
		}
	}


}
