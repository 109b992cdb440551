/*
 * Builds a list of ContactAccount objects, plus an account mode and a version number, from an XML
 * description read either from a file path or from a bundled XML resource. loadAndParse picks the
 * source: the file at xmlPath is used when it opens and the parser is set up, and the resource id
 * is used only otherwise. parseXml walks the pull-parser events, with section tags recording the
 * enclosing section in currentSection. Each account start tag builds an account through
 * parseAccount, using that section as its type, and the matching end tag appends that account to
 * the shared list. Attribute text passes through resolveString so that string resource references
 * become their text.
 */
package com.minonia.nab.vox.sync.tools.account;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.text.TextComparer;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ContactAccountParserConfig {
    private static final String LOG_TAG = "NabCoreServices";

    /**
     * Filled in document order by parseXml and never cleared, so a second loadAndParse call
     * appends to the accounts of the first.
     */
    protected List<ContactAccount> accounts;
    /**
     * Kept when the XML has no Mode tag or its value matches none of the three known names.
     */
    protected AccountMode accountMode = AccountMode.MULTI_ACCOUNT;
    /**
     * Stays at -1 when the accounts tag has no version attribute or an empty one.
     */
    protected float version = -1.0f;
    /**
     * Holds the account built at an account start tag until its end tag adds it to accounts, then
     * goes back to null.
     */
    protected ContactAccount currentAccount;
    private final TextComparer textComparer;
    protected Logger logger;

    /**
     * Name of the section tag currently open, or empty outside any section; closing any section
     * tag resets it, so sections are treated as flat, not nested.
     */
    private String currentSection = "";

    public enum AccountMode {
        SINGLE_ACCOUNT,
        MULTI_ACCOUNT,
        RW_ACCOUNT
    }

    public ContactAccountParserConfig(final Logger logger,
                                      final TextComparer textComparer) {
        this.logger = logger;
        this.textComparer = textComparer;
        accounts = new ArrayList<ContactAccount>();
    }

    /**
     * Section type first sets the defaults, then attributes override them. For example, an account
     * inside a sim section with excluded="false" ends with isSim true but not excluded. An others
     * section or no section matches no branch, so only the hidden-name default applies.
     */
    private ContactAccount parseAccount(final Context context,
                                        final Logger logger,
                                        final TextComparer textComparer,
                                        final XmlPullParser pullParser,
                                        final String accountType) {
        ContactAccount result = new ContactAccount(context, logger, textComparer);
        result.empty();
        // assume not visible by default
        result.setNameVisible(false);

        if (accountType.equalsIgnoreCase("default")) {
            result.isDefault = true;
        } else if (accountType.equalsIgnoreCase("sim")) {
            result.isSim = true;
            result.setExcluded(true);
        } else if (accountType.equalsIgnoreCase("direct-provider")) {
            result.isSim = true;
            result.mSimVirtualProvider = false;
            result.setExcluded(true);
        } else if (accountType.equalsIgnoreCase("virtual-provider")) {
            result.isSim = true;
            result.mSimVirtualProvider = true;
            result.setExcluded(true);
        }

        // Attributes are applied in document order, so a later attribute with the same effect
        // wins, and unknown attribute names are ignored.
        for (int i = 0; i < pullParser.getAttributeCount(); i++) {
            String attrName = pullParser.getAttributeName(i);
            if (attrName.equalsIgnoreCase("displayname")) {
                final String displayLabel = resolveString(context, pullParser.getAttributeValue(i));
                result.displayLabel = displayLabel;
            } else if (attrName.equalsIgnoreCase("icon")) {
                final String iconStr = pullParser.getAttributeValue(i);
                final Drawable iconDrawable;
                // Only this exact reference yields a drawable; any other icon value, including
                // another drawable reference, leaves icon null.
                if (TextUtils.equals(iconStr, "@drawable/nab_vox_icon")) {
                    iconDrawable = context.getResources()
                            .getDrawable(R.drawable.nab_vox_icon);
                } else {
                    iconDrawable = null;
                }
                result.icon = iconDrawable;
            } else if (attrName.equalsIgnoreCase("name")) {
                final String name = resolveString(context, pullParser.getAttributeValue(i));
                result.name = name;
            } else if (attrName.equalsIgnoreCase("issim")) {
                result.isSim = Boolean.parseBoolean(pullParser.getAttributeValue(i));
            } else if (attrName.equalsIgnoreCase("type")) {
                final String type = resolveString(context, pullParser.getAttributeValue(i));
                result.type = type;
                // Called right after type is set, so the authority follows the type known at this
                // point.
                result.setContactAuthority();
            } else if (attrName.equalsIgnoreCase("manufacturer")) {
                final String manufacturer =  pullParser.getAttributeValue(i);
                result._manufacturer = manufacturer;
            } else if (attrName.equalsIgnoreCase("model")) {
                final String model =  pullParser.getAttributeValue(i);
                result._model = model;
            } else if (attrName.equalsIgnoreCase("hidden")) {
                result.hidden = Boolean.parseBoolean(pullParser.getAttributeValue(i));
            } else if (attrName.equalsIgnoreCase("forcetotarget")) {
                // A non-numeric value throws NumberFormatException, which neither this method nor
                // parseXml catches.
                result.forcetotarget = Integer.parseInt(pullParser.getAttributeValue(i));
            } else if (attrName.equalsIgnoreCase("default")) {
                // This attribute can override the isDefault flag set from the section type above.
                result.isDefault = Boolean.parseBoolean(pullParser.getAttributeValue(i));
            } else if (attrName.equalsIgnoreCase("excluded")) {
                result.setExcluded(Boolean.parseBoolean(pullParser.getAttributeValue(i)));
            } else if (attrName.equalsIgnoreCase("slave")) {
                result.mSlave = Boolean.parseBoolean(pullParser.getAttributeValue(i));
            }
        }
        return result;
    }

    private String resolveString(final Context context, final String s) {
        if (s == null) {
            return s;
        }
        int id = 0;
        String returnValue;
        // Check if it starts with the basic  @string/ 
        if (s.startsWith("@string/")) {
            String actualStr = s.substring("@string/".length());
            // getIdentifier returns 0 when no string resource has this name in the app package,
            // which selects the empty-string branch.
            id = context.getResources().getIdentifier(actualStr, "string", context.getPackageName());
            if (id > 0) {
                returnValue = context.getResources().getString(id);
            } else {
                returnValue = "";
            }
        } else {
            // check if it starts with just @
            if (s.startsWith("@")) {
                try {
                    final String actualStr = s.substring(1);
                    id = Integer.valueOf(actualStr);
                } catch (NumberFormatException nfe) {
                    logger.e(LOG_TAG, "NabAccount parseString", nfe);
                }
                if (id > 0) {
                    returnValue = context.getResources().getString(id);
                } else {
                    returnValue = s;
                }
            } else {
                returnValue = s;
            }
        }
        return returnValue;
    }

    public List<ContactAccount> getAccounts() {
        return accounts;
    }

    public AccountMode getAccountMode() {
        return accountMode;
    }

    public float getVersion() {
        return version;
    }

    public boolean isSingleAccount() {
        return (accountMode == AccountMode.SINGLE_ACCOUNT);
    }

    /**
     * The file path is tried first; the resource id is only a fallback, and a zero id with no
     * usable path leaves accounts, mode and version untouched.
     */
    public void loadAndParse(final Context context,
                             final int xmlFileId,
                             final String xmlPath) {
        boolean loadFromPath = false;
        if (!TextUtils.isEmpty(xmlPath)) {
            InputStream in = null;
            try {
                logger.d(LOG_TAG, "ContactAccountParserConfig - NabAccount loadAndParse xmlPath: " + xmlPath);
                // Namespace processing is turned off below, so tag names are matched by their
                // plain written names in parseXml.
                final XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                in = new FileInputStream(xmlPath);
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(in, null);
                parseXml(context, parser);
                // Set only after parseXml returns. parseXml logs its own parse errors, so a file
                // that opens but is malformed still counts as loaded and the resource is not
                // tried.
                loadFromPath = true;
            } catch (XmlPullParserException e) {
                logger.e(LOG_TAG, "ContactAccountParserConfig - NabAccount loadAndParse: XmlPullParserException", e);
            } catch (IOException e) {
                logger.e(LOG_TAG, "ContactAccountParserConfig - NabAccount loadAndParse: IOException", e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        logger.e(LOG_TAG, "ContactAccountParserConfig - NabAccount loadAndParse: IOException close", e);
                    }
                }
            }
        } else {
            logger.i(LOG_TAG, "ContactAccountParserConfig - NabAccount loadAndParse xmlPath: invalid xmlPath");
        }

        if (!loadFromPath) {
            if (xmlFileId == 0) {
                logger.e(LOG_TAG, "ContactAccountParserConfig - NabAccount loadAndParse: invalid parameter");
                return;
            }
            logger.i(LOG_TAG, "ContactAccountParserConfig - NabAccount loadAndParse with resources xml file: " + context.getResources().getResourceName(xmlFileId) + ", resID = " + xmlFileId);
            // Resources.getXml returns an XmlResourceParser, which parseXml accepts as an
            // XmlPullParser.
            final XmlResourceParser parser = context.getResources().getXml(xmlFileId);
            if (parser != null) {
                try {
                    parseXml(context, parser);
                } finally {
                    // Closing in finally releases the resource parser even if parseXml throws a
                    // runtime exception.
                    parser.close();
                }
            } else {
                logger.e(LOG_TAG, "ContactAccountParserConfig - NabAccount loadAndParse: invalid parameter, no parser found");
            }
        }
    }

    /**
     * Processing begins at the parser's current event, so a freshly set up parser starts at
     * START_DOCUMENT. A caller may pass its own parser directly without loadAndParse.
     */
    public void parseXml(final Context context, final XmlPullParser pullParser) {

        try {
            int eventType = pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    currentSection = "";
                } else if (eventType == XmlPullParser.END_DOCUMENT) {
                    currentSection = "";
                } else if (eventType == XmlPullParser.START_TAG) {
                    if (pullParser.getName().equalsIgnoreCase("account")) {
                        // The account is built from the start tag's attributes alone; its content
                        // and child tags are not read.
                        currentAccount = parseAccount(context, logger, textComparer, pullParser, currentSection);
                    } else if (pullParser.getName().equalsIgnoreCase("Mode")) {
                        final String mode = pullParser.getAttributeValue(null, "value");
                        // Comparison ignores case, so a value of "singleaccount" also selects
                        // SINGLE_ACCOUNT.
                        if (mode.compareToIgnoreCase("SingleAccount") == 0) {
                            accountMode = AccountMode.SINGLE_ACCOUNT;
                        } else if (mode.compareToIgnoreCase("MultiAccount") == 0) {
                            accountMode = AccountMode.MULTI_ACCOUNT;
                        } else if (mode.compareToIgnoreCase("RWAccount") == 0) {
                            accountMode = AccountMode.RW_ACCOUNT;
                        }
                    } else if (pullParser.getName().equalsIgnoreCase("accounts")) {
                        String versionStr = pullParser.getAttributeValue(null, "version");
                        if (!TextUtils.isEmpty(versionStr)) {
                            // For example, version="2.5" stores 2.5f; this value is later returned
                            // by getVersion.
                            version = Float.valueOf(versionStr);
                        }
                    } else if (pullParser.getName().equalsIgnoreCase("default")
                            || pullParser.getName().equalsIgnoreCase("sim")
                            || pullParser.getName().equalsIgnoreCase("others")
                            || pullParser.getName().equalsIgnoreCase("direct-provider")
                            || pullParser.getName().equalsIgnoreCase("virtual-provider")) {
                        // Stored as written in the XML; parseAccount compares it ignoring case.
                        currentSection = pullParser.getName();
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (pullParser.getName().equalsIgnoreCase("account")) {
                        // Appends whatever currentAccount holds, then clears it so the next
                        // account starts fresh.
                        accounts.add(currentAccount);
                        currentAccount = null;
                    } else if (pullParser.getName().equalsIgnoreCase("default")
                            || pullParser.getName().equalsIgnoreCase("sim")
                            || pullParser.getName().equalsIgnoreCase("others")
                            || pullParser.getName().equalsIgnoreCase("direct-provider")
                            || pullParser.getName().equalsIgnoreCase("virtual-provider")) {
                        currentSection = "";
                    }
                }
                // Advancing here is the only way the loop moves on; the loop stops once next
                // returns END_DOCUMENT.
                eventType = pullParser.next();
            }
        } catch (IOException e) {
            logger.e(LOG_TAG, "NabAccount loadAndParse", e);
        } catch (XmlPullParserException e) {
            logger.e(LOG_TAG, "NabAccount loadAndParse", e);
        }
    }
}
