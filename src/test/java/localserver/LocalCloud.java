package localserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;

/**
 * A test rule that runs the cloud stand-in (CloudServer, with the configuration files and the
 * sign-in) at the address the app's settings name, with a fresh content folder and the quota
 * given, for the time of a test. Another run on this machine may hold the address for a while:
 * the rule waits for it (up to two minutes).
 */
public class LocalCloud extends ExternalResource {

    private final long quota;
    private CloudServer server;
    private File contents;

    public LocalCloud(long quota) {
        this.quota = quota;
    }

    public CloudServer server() {
        return server;
    }

    public CloudStore store() {
        return server.getStore();
    }

    @Override
    protected void before() throws Throwable {
        contents = Files.createTempDirectory("cloud").toFile();
        server = new CloudServer("127.0.0.1", 18090, new File("stubs/snc-config"), contents, quota);
        for (int i = 0; ; i++) {
            try {
                server.start();
                return;
            } catch (IOException e) {
                if (i == 1200) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @Override
    protected void after() {
        server.stop();
        for (File file : contents.listFiles()) {
            file.delete();
        }
        contents.delete();
    }
}
