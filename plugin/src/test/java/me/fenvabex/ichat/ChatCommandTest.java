/*
 * Drives /chat through the test server. Each test writes config.yml with smart-saving on or off,
 * then feeds console lines: a join with permissions, a player's chat or command, or a console
 * command. It then checks the console transcript for the colored chat lines and the replies. In
 * these chat lines the color code comes before the text, and a reset code comes after it.
 */
package me.fenvabex.ichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.junit.Rule;
import org.junit.Test;

/** The older /chat command (Commands) and its ChatListener, in list mode and with smart-saving. */
public class ChatCommandTest {

    /**
     * Both configs turn the updater off, so a start sends no request to the update server.
     */
    private static final String SMART = "updater:\n  auto-update: false\nsmart-saving: true\n";
    private static final String LISTS = "updater:\n  auto-update: false\nsmart-saving: false\n";

    // Every word that /chat accepts; its permission is "ichat." and the word with dots for spaces
    private static final String[] WORDS = {"black", "dark blue", "dark green", "dark aqua", "dark red",
        "dark purple", "gold", "gray", "dark gray", "blue", "green", "aqua", "red", "light purple",
        "yellow", "white", "magic", "bold", "strikethrough", "underline", "italic"};

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void everyAcceptedColorShowsInChatInBothModes() throws Exception {
        // One player is given ichat.remove and every word's permission, for example "dark blue"
        // gives ichat.dark.blue. Each word is then tried in capitals, followed by a chat line and
        // /chat remove, so no color carries over to the next word.
        StringBuilder join = new StringBuilder("join dave ichat.remove");
        List<String> lines = new ArrayList<>();
        for(String word : WORDS) {
            join.append(" ichat.").append(word.replace(' ', '.'));
            lines.addAll(Arrays.asList("dave /chat " + word.toUpperCase(), "dave hi", "dave /chat remove"));
        }
        lines.add(0, join.toString());
        for(String config : new String[] {LISTS, SMART}) {
            String out = server.config(config).start(lines.toArray(new String[0]));
            for(String word : WORDS) {
                // The expected code comes from the ChatColor enum, for example "dark blue" becomes
                // DARK_BLUE, which gives "§1".
                String code = ChatColor.valueOf(word.toUpperCase().replace(' ', '_')).toString();
                // The config text is put before the transcript in the failure message, so a
                // failure shows which mode it came from.
                assertTrue(config + out, out.contains("<dave> " + code + "hi§r\n"));
            }
        }
    }

    @Test
    public void smartSavingKeepsTheChoiceByNameAcrossRestarts() throws Exception {
        server.config(SMART).start("join dave ichat.dark.blue", "dave /chat dark blue");
        // Smart-saving writes the ChatColor name under the player's name.
        assertEquals("dave: DARK_BLUE\n", server.read("colors.yml"));
        // A new start is a fresh server over the same folder, so the §1 on hi can only come from
        // colors.yml. /chat reset gets the same reply as remove.
        String out = server.start("join dave ichat.remove", "dave hi", "dave /chat reset");
        assertTrue(out, out.contains("<dave> §1hi§r\n[to dave] §b[iChat] §aYou removed your chatcolor succesful!\n"));

        // The third start shows that the reset was saved too: hi is plain and remove finds no
        // color.
        out = server.start("join dave ichat.remove", "dave hi", "dave /chat remove");
        assertTrue(out, out.contains("<dave> hi\n[to dave] §b[iChat] You did not have an color set!\n"));
    }

    @Test
    public void listModeKeepsTheChoiceUntilRemoved() throws Exception {
        String out = server.config(LISTS).start("join dave ichat.gold ichat.blue ichat.remove", "dave /chat gold",
                "dave /chat blue", "dave hi", "dave /chat blue", "dave /chat reset", "dave hi", "dave /chat remove");
        // Choosing blue after gold replaces gold, so hi carries §9 alone.
        assertTrue(out, out.contains("<dave> §9hi§r\n"));
        assertTrue(out, out.contains("[to dave] §b[iChat] §aYou removed your chatcolor succesful!\n<dave> hi\n"));
        assertTrue(out, out.contains("[to dave] §b[iChat] You did not have an color set!\n"));
        // The stub's PluginCommand prints the usage "/chat" when the executor returns false, so
        // its absence means every /chat here returned true.
        assertFalse(out, out.contains("/chat\n"));
    }

    @Test
    public void chatRefuses() throws Exception {
        String out = server.config(LISTS).start("join dave ichat.red", "console /chat red",
                "dave /chat", "dave /chat dark", "dave /chat pink", "dave /chat blue", "dave /chat remove",
                "dave /chat dark pink", "dave hi");
        assertTrue(out, out.contains("[to CONSOLE] [iChat] You can only use this command as a Player!\n"));
        // Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one is
        // the number of matches: "aXbX" splits into 3 parts, which means 2 matches.
        assertEquals(3, out.split("§cInvalid Arguments! Use /chat <color> !", -1).length - 1);
        assertEquals(2, out.split("§cYou dont have permission to do that!", -1).length - 1);
        // The last line is a plain hi, so none of dave's refused commands left him a color.
        assertTrue(out, out.endsWith("<dave> hi\n"));
    }

    @Test
    public void chatColorsSitBesideTheIchatColors() throws Exception {
        String out = server.config(LISTS).start("join dave ichat.bold ichat.color.red",
                "dave /ichat set red", "dave /chat bold", "dave hi");
        // The /chat format code comes first, followed by the color that /ichat set, giving "§l§c"
        // before hi.
        assertTrue(out, out.contains("<dave> §l§chi§r\n"));
    }
}
