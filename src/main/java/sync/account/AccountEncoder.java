package sync.account;

import android.content.Context;
import android.text.TextUtils;

import app.common.CommonHelpers;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.engine.parser.WbxmlEncoder;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.tracfone.simple.cloud.R;

/**
 * Sync account encoder
 */
public class AccountEncoder {

	private Logger log;

	private ContactAccount account;

	/**
	 * Constructor for a contact account encoder
	 * 
	 * @param log diagnostic delegate
	 * @param account the account to encode
	 */
	public AccountEncoder(Logger log, ContactAccount account) {
		this.log = log;
		this.account = account;
	}

	/**
	 * Encode the contact account into a WBXML document
	 * 
	 * @param context the application context in order to perform some
	 *            resources lookup
	 * @return the encoded BLOB
	 */
	public byte[] encode(Context context) {
		String type;
		// A type equal, ignoring case, to the app's default account type is replaced with a fixed
		// type before encoding. A null or empty type is written unchanged.
		String fileType = context.getString(R.string.nab_sync_def_account_type);
		WbxmlEncoder encoder = new WbxmlEncoder(log, 0x32);
		encoder.startDocument(0x10, 0x1211, false);
		encoder.writeOpenTag(260);
		type = account.type;
		log.verbose("NabCoreServices", CommonHelpers.concatStrings("BSyncAccountObjectEncoder - encode itemType = ", type));
		if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase(fileType)) {
			type = "com.minonia";
			log.verbose("NabCoreServices", CommonHelpers.concatStrings("BSyncAccountObjectEncoder - encode change itemType = ", type));
		}
		// Inside the open tag the string tags are written in a fixed order: type, name, then mode.
		encoder.writeStringTag(261, type);
		encoder.writeStringTag(262, account.name);
		// Read-only accounts encode as "1" and all others as "2", matching the MODE keys in the
		// connector's parser.
		encoder.writeStringTag(263, Integer.toString((account.readOnly) ? 1 : 2));
		encoder.writeEnd();
		encoder.restoreCodePage();
		return encoder.toByteArray();
	}
}
