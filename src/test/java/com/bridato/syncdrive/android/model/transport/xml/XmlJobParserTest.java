/*
 * Checks the job parser from XmlJobParserFactory, which is given the search-results parser
 * factory, and that search-results parser on its own. A job document yields a Job with uid,
 * status, link and a FileNode per file, while a document with another root element yields null.
 * The search-results parser leaves a bad size or date at a fallback, but throws
 * XmlPullParserException on a bad Timeline-Date attribute.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bridato.syncdrive.android.model.util.ContextTaskFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

import app.config.convert.ConfigCacheFactory;
import app.config.convert.SncConverter;

/** A vault job's answer and its file list, read as the object graph wires XmlJobParserFactory. */
@RunWith(RobolectricTestRunner.class)
public class XmlJobParserTest {
    /**
     * The same silent Logger proxy: 0 for int, false for boolean, null otherwise.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    private final ConverterUtil converter = (ConverterUtil) new ContextTaskFactory(RuntimeEnvironment::getApplication,
            () -> LOG, () -> (SncConverter) new ConfigCacheFactory(() -> LOG).get()).get();
    /**
     * Built before the job factory, whose constructor takes it through a provider.
     */
    private final XmlSearchResultsParserFactory searchFactory =
            (XmlSearchResultsParserFactory) new XmlSearchResultsParserFactoryFactory(() -> converter, () -> LOG).get();
    /**
     * The job factory shares the converter and logger with the search factory.
     */
    private final XmlJobParserFactory jobFactory = new XmlJobParserFactory(() -> converter, () -> LOG, () -> searchFactory);

    /**
     * Wraps the text as a UTF-8 byte stream.
     */
    private static InputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readsJobAndItsFiles() throws Exception {
        // Among the system attributes, Mime-Type sets the MIME type, Favorite set to true sets the
        // favourite flag, and Other is not checked. The Width file attribute is kept as a string.
        Job job = jobFactory.create(xml("<job><uid>j-7</uid><status>success</status><link>/jobs/7</link>"
                + "<files><file><name>a.jpg</name><parentPath>/Photos</parentPath><size>2048</size>"
                + "<versionCreated>2021-03-15T08:30:00.000Z</versionCreated>"
                + "<systemAttribute name=\"Other\">x</systemAttribute>"
                + "<systemAttribute name=\"Mime-Type\">image/jpeg</systemAttribute>"
                + "<systemAttribute name=\"Favorite\">true</systemAttribute>"
                + "<fileAttribute name=\"Width\">640</fileAttribute>"
                + "<checksum>abc</checksum><contentToken>tok</contentToken></file>"
                + "<file><name>b.mp3</name></file></files></job>")).parseJob();

        assertEquals("j-7", job.getUid());
        assertEquals(Job.STATUS_SUCCESS, job.getStatus());
        assertEquals("/jobs/7", job.getLink());
        List<FileNode> files = job.getFileNodes();
        assertEquals(2, files.size());
        FileNode a = files.get(0);
        assertEquals("a.jpg", a.getName());
        // parentPath is held as an object whose getPath returns the element text.
        assertEquals("/Photos", a.getParentPath().getPath());
        assertEquals(2048L, a.getSize());
        // versionCreated becomes the last-modified time, 1615797000000 ms.
        assertEquals(1615797000000L, a.getLastModified().getTime());
        assertEquals("image/jpeg", a.getMimeType());
        assertTrue(a.isFavorite());
        assertEquals("640", a.getWidth());
        assertEquals("abc", a.getChecksum());
        assertEquals("tok", a.getContentToken());
        // A file element holding only a name still becomes a node.
        assertEquals("b.mp3", files.get(1).getName());
    }

    @Test
    public void jobWithoutFilesEndsAtItsEndTagOrIsNull() throws Exception {
        // A job without uid or files still parses, with a null uid and the running status.
        Job job = jobFactory.create(xml("<job><status>running</status></job>")).parseJob();
        assertEquals(Job.STATUS_RUNNING, job.getStatus());
        assertNull(job.getUid());
        // A root element other than job gives null rather than a Job.
        assertNull(jobFactory.create(xml("<answer><status>error</status></answer>")).parseJob());
    }

    @Test
    public void searchResultsSkipBadValuesButFailOnABadTimelineDate() {
        long before = System.currentTimeMillis();
        // The name element directly under searchResults belongs to no file and is skipped. A size
        // of n/a stays 0, and the unreadable versionCreated becomes the current time.
        List<FileNode> files = searchFactory.create(xml("<searchResults totalCount=\"1\"><name>ignored</name>"
                + "<file><name>c.jpg</name><size>n/a</size><versionCreated>yesterday</versionCreated></file>"
                + "</searchResults>")).parseFileNodes();
        assertEquals(1, files.size());
        assertEquals("c.jpg", files.get(0).getName());
        assertEquals(0L, files.get(0).getSize());
        assertTrue(files.get(0).getLastModified().getTime() >= before);

        // Unlike versionCreated, an unreadable Timeline-Date system attribute aborts parsing with
        // XmlPullParserException.
        assertThrows(XmlPullParserException.class, () -> searchFactory.create(xml("<searchResults><file>"
                + "<systemAttribute name=\"Timeline-Date\">soon</systemAttribute></file></searchResults>")).parseFileNodes());
    }
}
