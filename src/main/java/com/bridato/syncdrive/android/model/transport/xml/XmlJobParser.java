/*
 * Reads a job document, copying status, link and uid text into a Job, and stops at the first files
 * start tag or job end tag. At files it hands its own pull parser to a search results parser,
 * which reads the file list from there to the document end, and the job is returned with those
 * nodes. If the document ends without either tag, null is returned. The finally block closes the
 * stream on every path.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import android.util.Xml;

import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class XmlJobParser extends BaseXmlParser {

    private final XmlSearchResultsParserFactory searchParserFactory;

    public XmlJobParser(
            ConverterUtil util,
            Logger logger,
            XmlSearchResultsParserFactory searchResultsParserFactory,
            InputStream stream
    ) {
        super(util, logger, stream);
        this.searchParserFactory = searchResultsParserFactory;
    }

    public Job parseJob() throws IOException {
        try {
            logger.debug("XmlDvJobParser", "> parseJob");

            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(stream, null);

            int eventType = xmlPullParser.getEventType();
            Job dvJob = new Job();

            while (XmlPullParser.END_DOCUMENT != eventType) {

                // getName is null for non-tag events such as the document start or text, so name
                // is used only inside the tag cases.
                String name = xmlPullParser.getName();
                logger.debug("XmlDvJobParser", "name=%s", name);

                switch (eventType) {

                    case XmlPullParser.START_TAG:

                        // nextText does not change name, so at most one of these separate checks
                        // matches per tag.
                        if (name.equalsIgnoreCase("status")) {
                            dvJob.setStatus(xmlPullParser.nextText());
                        }

                        if (name.equalsIgnoreCase("link")) {
                            dvJob.setLink(xmlPullParser.nextText());
                        }

                        if (name.equalsIgnoreCase("uid")) {
                            dvJob.setUid(xmlPullParser.nextText());
                        }

                        if (name.equalsIgnoreCase("files")) {
                            // The search parser reads on from this start tag to the end of the
                            // document, so this loop cannot resume and returns at once.
                            dvJob.setFileNodes(searchParserFactory.createFromParser(xmlPullParser).parseFileNodes());
                            return dvJob;
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        name = xmlPullParser.getName();
                        if (name.equalsIgnoreCase("job")) {
                            logger.debug("XmlDvJobParser", "< parseSncConfig, return sncConfig");
                            return dvJob;
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
            IoUtils.closeQuietly(stream);
            logger.debug("XmlDvJobParser", "< parseSncConfig, return null");
            // Reached only when neither a files start tag nor a job end tag appeared before the
            // document end.
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        } finally {
            IoUtils.closeQuietly(stream);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
