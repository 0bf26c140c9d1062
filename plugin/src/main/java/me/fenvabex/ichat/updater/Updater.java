package me.fenvabex.ichat.updater;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Asks the update server for the files of a project, newest last, and either compares the newest
 * one's version with the plugin's or downloads it into the server's update folder. The work is done
 * when the constructor returns.
 */
public class Updater {

    /** The update server. The system property ichat.updater.url points it elsewhere. */
    private static final String HOST = "https://api.curseforge.com";

    public enum UpdateType {
        // Only compares the newest file's version with the plugin's
        NO_DOWNLOAD,
        // Downloads the newest file without comparing
        NO_VERSION_CHECK
    }

    public enum UpdateResult {
        UPDATE_AVAILABLE,
        NO_UPDATE,
        DOWNLOADED,
        FAILED
    }

    private UpdateResult result;
    private String latestName;
    private String latestFileLink;

    public Updater(Plugin plugin, int projectId, File pluginFile, UpdateType type, boolean announce) {
        try {
            URL url = new URL(System.getProperty("ichat.updater.url", HOST) + "/servermods/files?projectIds=" + projectId);
            JSONArray files;
            try(Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                files = (JSONArray) JSONValue.parseWithException(reader);
            }
            JSONObject latest = (JSONObject) files.get(files.size() - 1);
            latestName = (String) latest.get("name");
            latestFileLink = (String) latest.get("downloadUrl");

            if(type == UpdateType.NO_DOWNLOAD) {
                // Names read "iChat v1.2": the version follows the last " v".
                String latestVersion = latestName.substring(latestName.lastIndexOf(" v") + 2);
                result = isNewer(latestVersion, plugin.getDescription().getVersion()) ? UpdateResult.UPDATE_AVAILABLE : UpdateResult.NO_UPDATE;
            } else {
                // The server swaps in the jar of the same name from its update folder at the next start.
                File target = new File(plugin.getServer().getUpdateFolderFile(), pluginFile.getName());
                target.getParentFile().mkdirs();
                try(InputStream in = new URL(latestFileLink).openStream()) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                result = UpdateResult.DOWNLOADED;
                if(announce) {
                    plugin.getLogger().log(Level.INFO, "Downloaded " + latestName + " to " + target);
                }
            }
        } catch(Exception ex) {
            result = UpdateResult.FAILED;
            plugin.getLogger().log(Level.WARNING, "Could not check for or download updates: " + ex);
        }
    }

    /** Compares dotted versions part by part as numbers: 1.10 is newer than 1.9. */
    private static boolean isNewer(String latest, String current) {
        String[] latestParts = latest.split("\\.");
        String[] currentParts = current.split("\\.");
        for(int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
            int latestPart = i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0;
            int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            if(latestPart != currentPart) {
                return latestPart > currentPart;
            }
        }
        return false;
    }

    public UpdateResult getResult() {
        return result;
    }

    public String getLatestName() {
        return latestName;
    }

    public String getLatestFileLink() {
        return latestFileLink;
    }
}
