/*
 * Runs the update check that the plugin's start performs against a local HTTP server. setUp starts
 * that server and points ichat.updater.url at it. Each test sets the name that the server reports
 * for the newest file, starts the plugin once, and checks the log, the update folder and how many
 * requests arrived.
 */
package me.fenvabex.ichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The update check that iChat's onEnable runs, against a stand-in update server on 127.0.0.1. */
public class UpdaterTest {

    @Rule
    public TestServer server = new TestServer();

    private HttpServer updates;
    private String base;
    private String latestName;
    /**
     * The handler runs on the HTTP server's own thread, so the count is atomic to be read safely
     * from the test thread.
     */
    private final AtomicInteger requests = new AtomicInteger();
    // The address that the build gives every test, put back after each one
    private final String buildUrl = System.getProperty("ichat.updater.url");

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and the next line reads back the port it chose.
        updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + updates.getAddress().getPort();
        updates.createContext("/", exchange -> {
            requests.incrementAndGet();
            String path = exchange.getRequestURI().toString();
            // The listing for project 75322 returns two files with the newest last. Any other path
            // returns "jar at " plus that path, so a downloaded file shows which link was fetched.
            byte[] body = (path.equals("/servermods/files?projectIds=75322")
                    ? "[{\"name\":\"iChat v1.0\",\"downloadUrl\":\"" + base + "/old.jar\"},"
                        + "{\"name\":\"" + latestName + "\",\"downloadUrl\":\"" + base + "/new.jar\"}]"
                    : "jar at " + path).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        updates.start();
        // This must be set before server.start, because the Updater reads the property when the
        // plugin starts.
        System.setProperty("ichat.updater.url", base);
    }

    @After
    public void tearDown() {
        updates.stop(0);
        System.setProperty("ichat.updater.url", buildUrl);
    }

    @Test
    public void aNewerFileIsDownloadedIntoTheUpdateFolder() throws Exception {
        // "iChat v99.0" carries the version 99.0, which the check should find newer than the
        // plugin's own.
        latestName = "iChat v99.0";
        String out = server.start();
        assertTrue(out, out.contains("[iChat] INFO: iChat v99.0 is now available! Downloading now...\n"));
        assertTrue(out, out.contains("[iChat] INFO: Please restart/reload your server to use the latest version of iChat\n"));
        File update = new File(server.plugins, "update/iChat.jar");
        // The content "jar at /new.jar" proves that the second entry's link was fetched and saved
        // as iChat.jar in plugins/update.
        assertEquals("jar at /new.jar", new String(Files.readAllBytes(update.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void withAutoDownloadOffTheLinkIsLogged() throws Exception {
        latestName = "iChat v99.0";
        // With auto-download off, only the newest file's link is logged and no update folder is
        // made.
        String out = server.config("updater:\n  auto-update: true\n  auto-download: false\n").start();
        assertTrue(out, out.contains("[iChat] INFO: Get it now: " + base + "/new.jar\n"));
        assertFalse(new File(server.plugins, "update").exists());
    }

    @Test
    public void noNewerVersionIsUpToDate() throws Exception {
        latestName = "iChat v1.0.9";
        String out = server.start();
        assertTrue(out, out.contains("[iChat] INFO: iChat is up-to-date!\n"));
        // A single request means the listing was fetched and no download followed.
        assertEquals(1, requests.get());
    }

    @Test
    public void autoUpdateOffMakesNoRequest() throws Exception {
        latestName = "iChat v99.0";
        String out = server.config("updater:\n  auto-update: false\n").start();
        assertFalse(out, out.contains("available"));
        // No request at all means the check is skipped entirely, not just its result.
        assertEquals(0, requests.get());
    }
}
