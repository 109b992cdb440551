/*
 * Models one contacts account, identified by its name and type, as an item that can be selected
 * for backup or sync. Equality and hashing use only name and type; the other fields are metadata.
 * Only the name and type constructor asks the registered sync adapters for the authority and the
 * read-only flag. setFullDataDescriptor later fills the display label and icon from AccountManager
 * authenticator data, which needs a Context. The static comparator sorts accounts for display.
 */
package com.minonia.nab.vox.sync.tools.account;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncAdapterType;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;

import app.backup.observer.AccountItem;
import app.text.TextComparer;

import java.io.Serializable;
import java.util.Comparator;

public class ContactAccount implements AccountItem, Serializable {

	/**
	 * Serialization keeps only the non-transient fields, so icon, mContext, mLog and validator are
	 * null on a deserialized instance.
	 */
	protected static final long serialVersionUID = 6034044314589513430L;

	public static enum AccountInPrefs {
		LOCAL_ACCOUNT, SINGLE_ACCOUNT, NATIVE_ACCOUNT, MULTI_ACCOUNT,
	}

	public static final String GOOGLE_ACCOUNT_TYPE = "com.google";
	/**
	 * These sentinel values are written by empty() and recognised by isEmpty() and by the
	 * comparator.
	 */
	public static final String EMPTY_ACCOUNT_NAME = "emptyaccountname";
	public static final String EMPTY_ACCOUNT_TYPE = "emptyaccounttype";

	public static final int MODE_READONLY = 1;
	public static final int MODE_READWRITE = 2;

	public String name;
	public String type;
	public boolean readOnly;
	public transient Drawable icon = null;
	public CharSequence displayLabel;
	public String authority;
	public boolean isSynchronised;
	private boolean excluded ;
	public boolean hidden;
	/**
	 * Only positive values take effect in isForceToTarget; the constructors and empty() use -1 to
	 * turn forcing off.
	 */
	public int forcetotarget; // minimum Android SDK version from which the account is forced to target
	public long syncAccountId; // id of the sync account
	public boolean isSim = false; // true if it is SIM_CONTACT account
	public boolean mSimVirtualProvider = true; // true by default
	public boolean isDefault;
	public boolean mSlave;

	public String _manufacturer;
	public String _model;

	protected transient Context mContext = null;

	protected boolean mbNameVisisble = true;

	protected final transient Logger mLog;

    private final transient TextComparer validator;

	/**
	 * Tests run in priority order: empty type first, then isDefault, then the Google type,
	 * otherwise a lexicographic comparison of type. For example, a default account of type "x"
	 * sorts before a non-default "com.google" account, because the default test runs first.
	 */
	public static final Comparator<ContactAccount> sAccountComparator = new Comparator<ContactAccount>() {
		@Override
        public int compare(final ContactAccount acc1, final ContactAccount acc2) {
	        int res = -1;
			if (EMPTY_ACCOUNT_TYPE.equals(acc1.type) && !EMPTY_ACCOUNT_TYPE.equals(acc2.type)) {
				// empty account type first
				res = -1;
			} else if (EMPTY_ACCOUNT_TYPE.equals(acc2.type) && !EMPTY_ACCOUNT_TYPE.equals(acc1.type)) {
				// empty account type first
				res = 1;
			} else if (acc1.isDefault && !acc2.isDefault) {
				// the first parameter must have default account on first
				res = -1;
			} else if (!acc1.isDefault && acc2.isDefault) {
				// the first parameter must have default account on first
				res = 1;
			} else if (GOOGLE_ACCOUNT_TYPE.equals(acc1.type) && !GOOGLE_ACCOUNT_TYPE.equals(acc2.type)) {
				// google account then first
				res = -1;
			} else if (GOOGLE_ACCOUNT_TYPE.equals(acc2.type) && !GOOGLE_ACCOUNT_TYPE.equals(acc1.type)) {
				// google account then first
				res = 1;
			} else {
				// alphabetical order
				res = acc1.type.compareTo(acc2.type);
			}
			return res;
		}
	};

	/**
	 * Chains with null name and type, so isEmpty() is true for the new account and it starts
	 * writable with no authority.
	 */
	public ContactAccount(final Context context, final Logger log, TextComparer validator) {
		this(context, log, validator, null, null, false);
		authority = null;
		icon = null;
		displayLabel = null;
		excluded = false;
		hidden = false;
	    forcetotarget = -1;
	    syncAccountId = -1;
	    isSim = false;
	    mSimVirtualProvider = true;
	}

	/**
	 * Sets every default except isDefault, mSlave and isSynchronised, which keep their false field
	 * defaults.
	 */
	public ContactAccount(final Context aContext, final Logger log, TextComparer validator, final String aName, final String aType,
	        final boolean bReadOnly) {
		this.mContext = aContext;
		this.mLog = log;
		this.validator = validator;
		this.name = aName;
		this.type = aType;
		this.readOnly = bReadOnly;
		this.icon = null;
		this.displayLabel = null;
		this.authority = null;
		this.excluded = false;
		this.hidden = false;
	    this.forcetotarget = -1;
	    this.syncAccountId = -1;
	    this.isSim = false;
	    this.mSimVirtualProvider = true;
	}

	/**
	 * Unlike the other constructors, this one runs setReadOnlyAuthority. That can fill authority
	 * and can set readOnly to either value, so the false passed to the chained constructor is only
	 * a starting value.
	 */
	public ContactAccount(final Context aContext, final Logger log, TextComparer validator, final String aName, final String aType) {
		this(aContext, log, validator, aName, aType, false);
		this.authority = null;
		this.icon = null;
		this.displayLabel = null;
		this.excluded = false;
		this.hidden = false;
		this.excluded = false;
	    this.forcetotarget = -1;
	    this.syncAccountId = -1;
	    this.isSim = false;
	    this.mSimVirtualProvider = true;
		setReadOnlyAuthority(aType);
	}

	/**
	 * Copies every field except isSynchronised, _manufacturer, _model and mbNameVisisble; the
	 * given context, logger and comparer replace the source's. The icon reference is shared, not
	 * duplicated.
	 */
	public ContactAccount(final Context aContext, final Logger log, TextComparer validator, final ContactAccount aAccount) {
		this(aContext, log, validator, aAccount.name, aAccount.type, aAccount.readOnly);
		this.icon = aAccount.icon;
		this.displayLabel = aAccount.displayLabel;
		this.authority = aAccount.authority;
		this.excluded = aAccount.excluded;
		this.hidden = aAccount.hidden;
		this.forcetotarget = aAccount.forcetotarget;
		this.syncAccountId = aAccount.syncAccountId;
		this.isSim = aAccount.isSim;
		this.isDefault = aAccount.isDefault;
		this.mSlave = aAccount.mSlave;
		this.mSimVirtualProvider = aAccount.mSimVirtualProvider;
	}

	/**
	 * Resets the account to the sentinel name and type so that isEmpty() returns true. isDefault,
	 * isSynchronised and mSimVirtualProvider keep their values.
	 */
	public void empty() {
		this.name = EMPTY_ACCOUNT_NAME;
		this.type = EMPTY_ACCOUNT_TYPE;
		icon = null;
		displayLabel = null;
		readOnly = false;
		excluded = false;
		hidden = false;
	    	forcetotarget = -1;
	    	authority = null;
	    	isSim = false;
		syncAccountId = -1;
		mSlave = false;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact class, so an instance of a subclass is never equal to another object
		// unless it is the same object.
		if (ContactAccount.class != obj.getClass()) {
			return false;
		}
		final ContactAccount albi = (ContactAccount) obj;
		// two accounts are equals if they have the same name, type
		if (this.name == null) {
			if (albi.name != null) {
				return false;
			}
		} else if (!this.name.equals(albi.name)) {
			return false;
		}
		if (this.type == null) {
			if (albi.type != null) {
				return false;
			}
		} else if (!this.type.equals(albi.type)) {
			return false;
		}
		return true;
	}

	@Override
	public String getDisplayName() {
		return displayLabel == null ? "" : displayLabel.toString();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
    public String getType() {
		return type;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes name and then type with the usual 31 multiplier, counting null as 0, which
		// matches the fields compared in equals.
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	@Override
	public boolean isDefault() {
		return isDefault;
	}

	public boolean isEmpty() {
		// True when both fields are null or empty, or when both hold the sentinels. A sentinel
		// type with a real name does not count as empty.
		return (TextUtils.isEmpty(type) && TextUtils
		        .isEmpty(name))
		        || (EMPTY_ACCOUNT_TYPE.equals(type) && EMPTY_ACCOUNT_NAME
		                .equals(name));
	}

	public boolean isExcluded() {
		return excluded;
	}

	public boolean isForceToTarget() {
		// Requires a brand other than google, a positive forcetotarget and an SDK level at or
		// above it. For example, forcetotarget 26 on SDK 28 gives true, while the default -1
		// always gives false.
		if (!"google".equalsIgnoreCase(Build.BRAND) && (forcetotarget >0) && Build.VERSION.SDK_INT >= forcetotarget) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isSelected() {
		return isSynchronised;
	}

	public boolean isSim() {
		return isSim;
	}

	public boolean isSlave() {
	    return mSlave;
    }

	@Override
	public void select(final boolean aSelectItem) {
		isSynchronised = aSelectItem;
	}

	public void setContactAuthority() {
		this.authority = "com.android.contacts";
		return;
	}

	public void setExcluded(final boolean excluded) {
		this.excluded = excluded;
	}

	public void setFullDataDescriptor() {
		if (mContext == null) {
		    final String logTag = CoreConfig.LOG_TAG;
			mLog.w("NabCoreServices", "ContactAccount - setFullDataDescriptor: no context.");
			return;
		}
		// Skips the lookup when a label or an icon is already present, so a label on its own also
		// prevents the icon from being loaded.
		if (!TextUtils.isEmpty(displayLabel) || icon != null) {
			return;
		}
		try {
			AccountManager accountManager = AccountManager.get(mContext);
			AuthenticatorDescription[] authenList = accountManager
					.getAuthenticatorTypes();
			// Only the first authenticator with a matching type is used; when none matches, the
			// label and icon stay unchanged.
			for (AuthenticatorDescription account : authenList) {
				if (account.type.equals(type)) {
					String description = account.packageName;
					PackageManager pckManager = mContext.getPackageManager();

					// A zero labelId means there is no label resource, so an empty string is
					// stored in place of null.
					if (account.labelId != 0) {
						displayLabel = pckManager.getText(description,
								account.labelId, null);
						if (displayLabel == null) {
						    final boolean loggingEnabled = CoreConfig.loggingEnabled;
						    final String logTag = CoreConfig.LOG_TAG;
						    mLog.d("NabCoreServices", "ContactAccount - setFullDataDescriptor: LabelID provided, but label not found");
							displayLabel = "";
						}
					} else {
						displayLabel = "";
					}

					// The icon falls back to the platform default application icon when no icon id
					// is given or the drawable cannot be loaded.
					if (account.iconId != 0) {
						icon = pckManager.getDrawable(description,
								account.iconId, null);
						if (icon == null) {
						    final String logTag = CoreConfig.LOG_TAG;
							mLog.d("NabCoreServices", "ContactAccount - setFullDataDescriptor: IconID provided, but drawable not found");
							icon = mContext.getResources().getDrawable(
									android.R.drawable.sym_def_app_icon);
						}
						return;
					}
					icon = mContext.getResources().getDrawable(
							android.R.drawable.sym_def_app_icon);
					return;
				}
			}
			return;
		} catch (Exception e) {
            final String logTag = CoreConfig.LOG_TAG;
			mLog.d("NabCoreServices", "ContactAccount - setFullDataDescriptor: exception ", e);
			return;
		}
	}

	/**
	 * Set Account name
	 *
	 * @param sName
	 */
	public void setName(final String sName) {
		this.name = sName;
	}

	/**
	 * Set account visibility : true if account name must be shown
	 *
	 * @param bVisible
	 *            TRUE/FALSE
	 */
	public void setNameVisible(final boolean bVisible) {
		this.mbNameVisisble = bVisible;
		return;
	}

	/**
	 * Searches the registered sync adapters for one on the contacts authority with this account
	 * type. A match stores its authority and makes the account writable only if that adapter
	 * supports uploading.
	 */
	public void setReadOnlyAuthority(final String sType) {
		try {
			for (SyncAdapterType account : ContentResolver
					.getSyncAdapterTypes()) {
				if (ContactsContract.AUTHORITY.equalsIgnoreCase(account.authority)
						&& account.accountType.equals(sType)) {
					authority = account.authority;
					readOnly = !account.supportsUploading();
                    final String logTag = CoreConfig.LOG_TAG;
					mLog.d("NabCoreServices", "ContactAccount - setReadOnlyAuthority: type=" + sType + ", auth=" + authority + ", readonly=" + readOnly);
					return;
				}
			}
		} catch (Exception e) {
            final String logTag = CoreConfig.LOG_TAG;
			mLog.e("NabCoreServices", "ContactAccount - setReadOnlyAuthority: exception: ", e, new Object[0]);
		}
		// Reached when no adapter matches or the lookup throws. The account is then treated as
		// read-only, and authority keeps its previous value.
		readOnly = true; // by default
		String logTag = CoreConfig.LOG_TAG;
		mLog.d("NabCoreServices", "ContactAccount - setReadOnlyAuthority: sync adapter not found for type=" + sType + ", set readonly=" + readOnly);
		return;
	}

	public void setType(final String sType) {
		this.type = sType;
	}

	@Override
	public String toString() {
		// Produces "name/type"; a null field prints as "null".
		return getName() + "/" + getType();
	}

    public String toStringEx() {
        // Extends the toString form with the slave, excluded and forced-target flags and the
        // display label, all separated by slashes.
        return getName() + "/" + getType() + "/" + isSlave() + "/" + excluded + "/" + isForceToTarget() + "/" + displayLabel;
    }


	

}
