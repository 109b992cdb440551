/*
 * Streams a sync feed of delete, storeFile and storeFolder elements into one Commands object,
 * filling each command from its child tags and attaching author details. One open command and one
 * open author are kept in locals. A command start tag creates the command, child tags set fields
 * on it, and the matching end tag appends it to its list and clears it. After each appended
 * command, dispatchCommands may hand the lists to the callback in batches, and the callback can
 * clear them or stop the parse. Whatever remains is returned, and checked failures are rethrown
 * undeclared.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import android.util.Xml;

import com.bridato.syncdrive.android.model.transport.xml.XmlFullSyncParser.ProcessCommandsCallback.Result;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Command;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Delete;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFile;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFolder;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.UserDetails;

import java.io.InputStream;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;

public class XmlFullSyncParser extends BaseXmlParser {

    /**
     * Receives full batches; when null, commands are only collected and returned at the end.
     */
    private final ProcessCommandsCallback callback;

    /**
     * Number of collected commands that triggers the callback; -1 turns batching off.
     */
    private final int batchSize;

    public XmlFullSyncParser(ConverterUtil util, Logger logger, InputStream stream, int batchSize, ProcessCommandsCallback callback) {
        super(util, logger, stream);
        this.batchSize = batchSize;
        this.callback = callback;
    }

    /**
     * Lets the caller consume commands in batches while the feed is still being read.
     */
    public interface ProcessCommandsCallback {

        enum Result {
            IGNORED,
            PROCESSED, // -> collected commands are cleared
            CANCELED // -> finish parsing
        }

        Result process(Commands commands);
    }

    // Hands the collected commands to the callback once a batch is full.
    private Result dispatchCommands(Commands commands) {
        // Batching is off only with no callback or a batchSize of exactly -1; any other value,
        // including 0, enables it.
        if (callback == null || -1 == batchSize) {
            return Result.IGNORED;
        }
        // All three lists count together, so with batchSize 50, thirty deletes plus twenty stored
        // files trigger the callback on the fiftieth command whatever its type.
        final int commandsRead = commands.getDeleteList().size()
                + commands.getStoreFileList().size()
                + commands.getStoreFolderList().size();

        // The lists are cleared only on PROCESSED, so after an IGNORED result the callback is
        // called again on every later command with an ever larger set; with batchSize 0 it runs
        // even when all lists are empty.
        if (commandsRead >= batchSize) {
            final Result result = callback.process(commands);
            // The lists are cleared in place on the same Commands the parser keeps filling, so a
            // callback that keeps references to them sees them emptied.
            if (Result.PROCESSED == result) {
                commands.getDeleteList().clear();
                commands.getStoreFileList().clear();
                commands.getStoreFolderList().clear();
            }
            return result;
        } else {
            return Result.IGNORED;
        }
    }

    public Commands parseCommands() {
        try {
            // A fresh pull parser is built on each call instead of using the base class's cached
            // one; the null encoding lets the parser detect it from the input.
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, null);

            int eventType = parser.getEventType();
            final Commands commands = new Commands();

            // Holds the command whose start tag was seen and whose end tag has not come yet; the
            // checked child tags are skipped while it is null.
            Command command = null;
            UserDetails userDetails = null;

            // Set when the callback returns CANCELED, so the loop ends before reading any further
            // event.
            boolean cancel = false;

            while (XmlPullParser.END_DOCUMENT != eventType && !cancel) {

                switch (eventType) {

                    case XmlPullParser.START_TAG:
                        String name = parser.getName();

                        if (name.equalsIgnoreCase("delete")) {
                            command = new Delete();
                            // A null namespace reads the plain path attribute; if the attribute is
                            // absent the path is set to null.
                            command.setPath(parser.getAttributeValue(null, "path"));
                        } else if (name.equalsIgnoreCase("storeFile")) {
                            command = new StoreFile();
                            command.setPath(parser.getAttributeValue(null, "path"));
                        } else if (name.equalsIgnoreCase("storeFolder")) {
                            command = new StoreFolder();
                            command.setPath(parser.getAttributeValue(null, "path"));
                        } else if (name.equalsIgnoreCase("author")) {
                            // Author details are built on their own and are attached to the open
                            // command only when the author end tag arrives.
                            userDetails = new UserDetails();
                        } else if (name.equalsIgnoreCase("systemAttribute")) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the loop's next call steps past that end tag without the
                            // switch seeing it.
                            if (command != null) {
                                ((StoreFolder)command).getStoreSysAttrMap().put(parser.getAttributeValue(null, "name"), parser.nextText());
                            }
                        } else if (name.equalsIgnoreCase("clientAttribute")) {
                            if (command != null) {
                                ((StoreFolder)command).getStoreClientAttrMap().put(parser.getAttributeValue(null, "name"), parser.nextText());
                            }
                        } else if (name.equalsIgnoreCase("size")) {
                            // A size on anything but a StoreFile is ignored; text that fails with
                            // ParseException is logged, the size stays as it was, and parsing goes
                            // on.
                            try {
                                if (command != null && command instanceof StoreFile) {
                                    long fileSize = valueParser.stringToLong(parser.nextText());
                                    ((StoreFile)command).setSize(fileSize);
                                }
                            } catch (ParseException e) {
                                logger.error("XmlFullSyncParser", "Can't parse size value", e);
                            }
                        } else if (name.equalsIgnoreCase("versionCreated")) {
                            if (command != null) {
                                ((StoreFolder)command).setVersionCreatedString(parser.nextText());
                            }
                        } else if (name.equalsIgnoreCase("commentsUpdated")) {
                            if (command != null) {
                                ((StoreFile)command).setCommentsUpdatedString(parser.nextText());
                            }
                        } else if (name.equalsIgnoreCase("commentCount")) {
                            // Integer fields are not caught locally, so a conversion failure here
                            // ends the whole parse through the outer handler.
                            if (command != null) {
                                ((StoreFile)command).setCommentCount(valueParser.stringToInt(parser.nextText()));
                            }
                        } else if (name.equalsIgnoreCase("version")) {
                            if (command != null) {
                                ((StoreFile)command).setVersion(valueParser.stringToInt(parser.nextText()));
                            }
                        } else if (name.equalsIgnoreCase("fromVersion")) {
                            if (command != null) {
                                ((StoreFile)command).setFromVersion(valueParser.stringToInt(parser.nextText()));
                            }
                        } else if (name.equalsIgnoreCase("lcid")) {
                            // Author fields only take effect once an author start tag has created
                            // userDetails; before that they are skipped.
                            if (userDetails != null) {
                                userDetails.setLcid(parser.nextText());
                            }
                        } else if (name.equalsIgnoreCase("phone")) {
                            if (userDetails != null) {
                                userDetails.setPhone(parser.nextText());
                            }
                        } else if (name.equalsIgnoreCase("email")) {
                            if (userDetails != null) {
                                userDetails.setEmail(parser.nextText());
                            }
                        } else if (name.equalsIgnoreCase("firstName")) {
                            if (userDetails != null) {
                                userDetails.setFirstName(parser.nextText());
                            }
                        } else if (name.equalsIgnoreCase("lastName")) {
                            if (userDetails != null) {
                                userDetails.setLastName(parser.nextText());
                            }
                        } else if (name.equalsIgnoreCase("uri")) {
                            ((StoreFolder)command).setUri(parser.nextText());
                        } else if (name.equalsIgnoreCase("checksum")) {
                            ((StoreFile)command).setChecksum(parser.nextText());
                        } else if (name.equalsIgnoreCase("contentToken")) {
                            ((StoreFile)command).setContentToken(parser.nextText());
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        // An end tag completes a command: it is appended and cleared, then the
                        // batch check runs, so a cancel takes effect right after the command that
                        // filled the batch.
                        if (name.equalsIgnoreCase("delete")) {
                            if (command != null) {
                                commands.getDeleteList().add((Delete)command);
                                command = null;
                                if (Result.CANCELED == dispatchCommands(commands)) {
                                    cancel = true;
                                }
                            }
                        } else if (name.equalsIgnoreCase("storeFile")) {
                            if (command != null) {
                                commands.getStoreFileList().add((StoreFile)command);
                                command = null;
                                if (Result.CANCELED == dispatchCommands(commands)) {
                                    cancel = true;
                                }
                            }
                        } else if (name.equalsIgnoreCase("storeFolder")) {
                            if (command != null) {
                                commands.getStoreFolderList().add((StoreFolder)command);
                                command = null;
                                if (Result.CANCELED == dispatchCommands(commands)) {
                                    cancel = true;
                                }
                            }
                        } else if (name.equalsIgnoreCase("author")) {
                            // userDetails is attached and cleared only while a command is open; an
                            // author outside any command stays pending until the next author start
                            // tag replaces it.
                            if (command != null) {
                                if (userDetails != null) {
                                    ((StoreFolder)command).setAuthor(userDetails);
                                    userDetails = null;
                                }
                            }
                        }

                        break;
                }
                // Text events and unmatched tags fall through the switch and are simply stepped
                // over.
                eventType = parser.next();
            }

            // The stream is closed before the final dispatch, so the callback runs after the input
            // is released.
            IoUtils.closeQuietly(stream);

            // The final check uses the same threshold, so a tail smaller than batchSize stays in
            // the returned object: with batchSize 50 and 120 commands all PROCESSED, the callback
            // sees 50 and 50 and the caller gets 20. After a cancel the uncleared batch still
            // meets the threshold, so the callback is offered it once more, and that result is
            // ignored.
            dispatchCommands(commands);

            return commands;
        } catch (Throwable thrown) {
            // Any failure, including XmlPullParserException and IOException, leaves unwrapped even
            // though the method declares none.
            throw sneakyThrow(thrown);
        } finally {
            // Runs on success, cancel and failure alike, so the stream is released when parsing
            // stops early.
            IoUtils.closeQuietly(stream);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original throwable is thrown; T is
        // inferred as unchecked at the call site, so no throws clause is needed, and the
        // RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
