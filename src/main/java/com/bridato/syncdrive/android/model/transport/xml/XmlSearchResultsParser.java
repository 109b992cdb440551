/*
 * Turns a search results feed into a list of FileNode objects, one per file element, filling name,
 * repository, parent path, size, dates, checksum, token, extension and named system or file
 * attributes from child tags. It reads through the base class's getParser, either from a stream it
 * owns or from a pull parser another parser has already positioned. Size and creation date parse
 * failures are absorbed, while other exceptions end the parse, passing I/O and pull parser errors
 * through and wrapping the rest as XmlPullParserException. The stream is closed whether parsing
 * succeeds or fails.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlSearchResultsParser extends BaseXmlParser {

    /**
     * A stream-based parser creates its pull parser lazily on the first parse.
     */
    public XmlSearchResultsParser(ConverterUtil util, Logger logger, InputStream stream) {
        super(util, logger, stream);
    }

    /**
     * @param util parser for raw values
     * @param logger logging facility
     * @param parser configured xml parser
     */
    public XmlSearchResultsParser(final ConverterUtil util, final Logger logger, final XmlPullParser parser) {
        // Used when another parser hands over mid-document, so parsing starts from that parser's
        // current event and not from the document start.
        super(util, logger, parser);
    }

    public ArrayList<FileNode> parseFileNodes() {
        try {
            ArrayList<FileNode> fileNodeList = new ArrayList<>();
            // Obtained inside the try, so a failure to set the input is rethrown through
            // sneakyThrow like any other error.
            XmlPullParser xmlPullParser = getParser();

            // For a handed-over parser this is the event it already sits on, such as the start tag
            // that led here.
            int eventType = xmlPullParser.getEventType();
            // The node being filled; each file start tag replaces it and each file end tag adds it
            // to the list.
            FileNode fileNode = null;
            try {
                while (XmlPullParser.END_DOCUMENT != eventType) {
                    try {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                String name = xmlPullParser.getName();
                                if (name.equalsIgnoreCase("searchResults")) {
                                    String totalCountString = xmlPullParser.getAttributeValue(null, "totalCount");
                                    valueParser.stringToInt(totalCountString);
                                }
                                // Child tags are read only after a file start tag has created a
                                // node; before that they are skipped.
                                if (name.equalsIgnoreCase("file")) {
                                    fileNode = new FileNode();
                                } else if (fileNode != null) {
                                    if (name.equalsIgnoreCase("name")) {
                                        fileNode.setName(xmlPullParser.nextText());
                                    }
                                    if (name.equalsIgnoreCase("repository")) {
                                        fileNode.setRepository(xmlPullParser.nextText());
                                    }
                                    if (name.equalsIgnoreCase("parentPath")) {
                                        fileNode.setParentPath(new Path(xmlPullParser.nextText()));
                                    }
                                    if (name.equalsIgnoreCase("size")) {
                                        try {
                                            // A size that fails with ParseException is printed and
                                            // skipped, leaving the node's size as it was.
                                            fileNode.setSize(valueParser.stringToLong(xmlPullParser.nextText()));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (name.equalsIgnoreCase("versionCreated")) {
                                        try {
                                            // An unparseable creation date falls back to the
                                            // current time instead of ending the parse.
                                            fileNode.setLastModified(valueParser.stringToDate(xmlPullParser.nextText()));
                                        } catch (ParseException e) {
                                            fileNode.setLastModified(new Date());
                                        }
                                    }
                                    if (name.equalsIgnoreCase("systemAttribute")) {
                                        String attrName = xmlPullParser.getAttributeValue(null, "name");
                                        // Attribute names match case-insensitively; for an unknown
                                        // name the text is not read and the loop steps over its
                                        // text and end tag.
                                        if (attrName.equalsIgnoreCase("Timeline-Date")) {
                                            // Unlike versionCreated, a bad Timeline-Date is not
                                            // caught here, so it ends the parse through the
                                            // generic handler below.
                                            fileNode.setTimelineDate(valueParser.stringToDate(xmlPullParser.nextText()));
                                        } else if (attrName.equalsIgnoreCase("Mime-Type")) {
                                            fileNode.setMimeType(xmlPullParser.nextText());
                                        } else if (attrName.equalsIgnoreCase("Favorite")) {
                                            // parseBoolean gives true only for the text true in
                                            // any letter case; anything else, including an empty
                                            // element, gives false.
                                            fileNode.setFavorite(Boolean.parseBoolean(xmlPullParser.nextText()));
                                        } else if (attrName.equalsIgnoreCase("Album")) {
                                            fileNode.setAlbum(xmlPullParser.nextText());
                                        } else if (attrName.equalsIgnoreCase("Artist")) {
                                            fileNode.setArtist(xmlPullParser.nextText());
                                        } else if (attrName.equalsIgnoreCase("Duration")) {
                                            fileNode.setDuration(xmlPullParser.nextText());
                                        } else if (attrName.equalsIgnoreCase("Genre")) {
                                            fileNode.setGenre(xmlPullParser.nextText());
                                        } else if (attrName.equalsIgnoreCase("Width")) {
                                            // Width and Height can also come from a fileAttribute
                                            // below; whichever element comes later in the file
                                            // wins.
                                            fileNode.setWidth(xmlPullParser.nextText());
                                        } else if (attrName.equalsIgnoreCase("Height")) {
                                            fileNode.setHeight(xmlPullParser.nextText());
                                        } else if (attrName.equalsIgnoreCase("Title")) {
                                            fileNode.setTitle(xmlPullParser.nextText());
                                        } else if (attrName.equalsIgnoreCase("Track")) {
                                            fileNode.setTrack(xmlPullParser.nextText());
                                        }
                                    }
                                    if (name.equalsIgnoreCase("fileAttribute")) {
                                        String attrName = xmlPullParser.getAttributeValue(null, "name");
                                        if (attrName.equalsIgnoreCase("ContentPermissions")) {
                                            fileNode.setContentPermissions(xmlPullParser.nextText());
                                        } else if (attrName.equalsIgnoreCase("ContentPermissionsDetail")) {
                                            fileNode.setContentPermissionsDetail(xmlPullParser.nextText());
                                        } else if (attrName.equalsIgnoreCase("Width")) {
                                            fileNode.setWidth(xmlPullParser.nextText());
                                        } else if (attrName.equalsIgnoreCase("Height")) {
                                            fileNode.setHeight(xmlPullParser.nextText());
                                        }
                                    }
                                    if (name.equalsIgnoreCase("checksum")) {
                                        fileNode.setChecksum(xmlPullParser.nextText());
                                    }
                                    if (name.equalsIgnoreCase("contentToken")) {
                                        fileNode.setContentToken(xmlPullParser.nextText());
                                    }
                                    if (name.equalsIgnoreCase("extension")) {
                                        fileNode.setExtension(xmlPullParser.nextText());
                                    }
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                // A file end tag with no open node adds nothing.
                                if (xmlPullParser.getName().equalsIgnoreCase("file")) {
                                    if (fileNode != null) {
                                        fileNodeList.add(fileNode);
                                    }
                                }
                                break;
                        }
                        eventType = xmlPullParser.next();
                    } catch (IOException | XmlPullParserException e) {
                        throw e;
                    } catch (Exception e) {
                        // any other failure is reported as a parser error
                        throw new XmlPullParserException(e.getMessage());
                    }
                }
            } finally {
                // For a parser built from a handed-over pull parser the stream field is null; the
                // handing parser closes its own stream.
                IoUtils.closeQuietly(stream);
            }
            return fileNodeList;
        } catch (Throwable thrown) {
            // Every error leaves this method unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked or not, propagate unchanged.
        throw (T) thrown;
    }

    /** The same as parseFileNodes, under the name the uploader uses. */
    public ArrayList<FileNode> getFileNodes() throws IOException, XmlPullParserException {
        // The throws clause names checked exceptions that parseFileNodes can already throw
        // undeclared.
        return parseFileNodes();
    }
}
