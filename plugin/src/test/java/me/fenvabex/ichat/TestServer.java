package me.fenvabex.ichat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.rules.TemporaryFolder;

import stub.ConsoleServer;

/**
 * A server folder of a test's own holding plugins/iChat.jar, the jar that the build made. Each
 * start loads and enables it in the stand-in console server, runs the lines and returns what the
 * console printed.
 */
class TestServer extends TemporaryFolder {

    File plugins;
    File dataFolder;

    @Override
    protected void before() throws Throwable {
        super.before();
        plugins = newFolder("plugins");
        dataFolder = new File(plugins, "iChat");
        Files.copy(new File(System.getProperty("plugin.jar")).toPath(), new File(plugins, "iChat.jar").toPath());
    }

    /** Writes config.yml before the first start, in place of the jar's. */
    TestServer config(String yaml) throws IOException {
        dataFolder.mkdirs();
        Files.write(new File(dataFolder, "config.yml").toPath(), yaml.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    String read(String file) throws IOException {
        return new String(Files.readAllBytes(new File(dataFolder, file).toPath()), StandardCharsets.UTF_8);
    }

    String start(String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ConsoleServer server = new ConsoleServer(new File(plugins, "iChat.jar"), new PrintStream(bytes, true, "UTF-8"));
        for(String line : lines) {
            server.handle(line);
        }
        return bytes.toString("UTF-8");
    }
}
