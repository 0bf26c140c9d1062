/*
 * Runs /ichat set, setplayer and help through the test server with the jar's own config.yml. Each
 * test checks the replies, the colored chat lines and playerdata.yml, which holds a player's
 * colors as a list of ChatColor names under the player's UUID. These chat lines end without a
 * reset code, unlike the /chat ones.
 */
package me.fenvabex.ichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

/** Start, /ichat and the chat colors that it sets (ChatHandler, PlayerChatColors). */
public class IChatCommandTest {

    // The offline-mode UUID of "alice", the key that playerdata.yml holds her colors under
    private static final String ALICE = "40f5db53-a47a-33ee-b1f6-db0e20deded4";

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void startCreatesItsFilesAndRestoresStoredColors() throws Exception {
        server.start("join alice ichat.color.red ichat.color.bold", "alice /ichat set red bold");
        // The first start creates the data folder and copies the default config.yml into it.
        assertTrue(server.dataFolder.isDirectory());
        assertTrue(server.read("config.yml").contains("auto-update: true"));
        assertEquals(ALICE + ":\n- RED\n- BOLD\n", server.read("playerdata.yml"));

        // In the second start alice joins with no permissions, yet her stored colors still apply,
        // while bob has none.
        String out = server.start("join alice", "alice hello", "join bob", "bob hello");
        assertTrue(out, out.contains("<alice> §c§lhello\n"));
        assertTrue(out, out.contains("<bob> hello\n"));
    }

    @Test
    public void setTakesNamesInAnyCaseAndCodes() throws Exception {
        // "Dark_Red" matches DARK_RED regardless of case, and "&o" is read as the code for ITALIC.
        // The chat line sent before the set stays plain.
        String out = server.start("join alice ichat.color.dark_red ichat.color.italic", "alice hi",
                "alice /ichat set Dark_Red &o", "alice hi");
        assertTrue(out, out.contains("<alice> hi\n[to alice] §aColors set!\n"));
        assertTrue(out, out.contains("<alice> §4§ohi\n"));
        assertEquals(ALICE + ":\n- DARK_RED\n- ITALIC\n", server.read("playerdata.yml"));
    }

    @Test
    public void setRefusesAndKeepsTheOldColors() throws Exception {
        // Each line fails a different check: the console is not a player, three colors exceed the
        // limit, "&z" and "&" are not codes, "pink" is not a name, and blue lacks permission.
        String out = server.start("join alice ichat.color.red", "alice /ichat set red",
                "console /ichat set red",
                "alice /ichat set red red red",
                "alice /ichat set &z",
                "alice /ichat set &",
                "alice /ichat set pink",
                "alice /ichat set red blue",
                "alice hi");
        assertTrue(out, out.contains("[to CONSOLE] §cYou can only change your own chat color as a player!"));
        assertTrue(out, out.contains("[to alice] §cInvalid arguments! Use /ichat set <color> [color]\n"));
        assertTrue(out, out.contains("[to alice] §c&z is not a valid chat color!\n"));
        assertTrue(out, out.contains("[to alice] §c& is not a valid chat color!\n"));
        assertTrue(out, out.contains("[to alice] §cpink is not a valid chat color!\n"));
        assertTrue(out, out.contains("[to alice] §cYou don't have permission to use that color!\n"));
        assertTrue(out, out.contains("<alice> §chi\n"));
        // Every refusal left the first choice untouched, both in the file and in chat.
        assertEquals(ALICE + ":\n- RED\n", server.read("playerdata.yml"));
    }

    @Test
    public void setplayerChangesTheTargetAndTellsBoth() throws Exception {
        // The console sets alice's colors with no color permission of its own. Bob names her in
        // capitals, yet the reply uses her own name, "alice".
        String out = server.start("join alice", "join bob ichat.player.color.gold",
                "console /ichat setplayer alice blue", "alice one",
                "bob /ichat setplayer ALICE gold", "alice two");
        assertTrue(out, out.contains("[to CONSOLE] §aalice's colors set!\n[to alice] §aYour chat colors have been changed by CONSOLE\n"));
        assertTrue(out, out.contains("<alice> §9one\n"));
        assertTrue(out, out.contains("[to bob] §aalice's colors set!\n[to alice] §aYour chat colors have been changed by bob\n"));
        assertTrue(out, out.contains("<alice> §6two\n"));
        // Bob's GOLD replaces the console's BLUE rather than adding to it.
        assertEquals(ALICE + ":\n- GOLD\n", server.read("playerdata.yml"));
    }

    @Test
    public void setplayerRefuses() throws Exception {
        String out = server.start("join alice", "join bob ichat.player.color.gold",
                "bob /ichat setplayer alice",
                "bob /ichat setplayer alice gold red bold",
                "bob /ichat setplayer carol gold",
                "bob /ichat setplayer alice &q",
                "bob /ichat setplayer alice red",
                "alice hi");
        // The brackets are escaped because split takes a regex. The two matches come from the line
        // with no color and the line with three colors.
        assertEquals(2, out.split("§cInvalid arguments! Use /ichat setplayer <player> <color> \\[color\\]", -1).length - 1);
        assertTrue(out, out.contains("[to bob] §cThis player is not online!\n"));
        assertTrue(out, out.contains("[to bob] §c&q is not a valid chat color!\n"));
        assertTrue(out, out.contains("[to bob] §cYou don't have permission to use that color!\n"));
        // No refused setplayer sends anything to its target.
        assertFalse(out, out.contains("[to alice]"));
        assertTrue(out, out.contains("<alice> hi\n"));
    }

    @Test
    public void helpListsTheCommandsAndABareCommandIsInvalid() throws Exception {
        // A bare /ichat is refused with a pointer to help, not with the help text itself.
        String out = server.start("console /ichat help", "console /ichat");
        assertTrue(out, out.contains("[to CONSOLE] §a/ichat set <color> [color] §3Change your own chat color\n"));
        assertTrue(out, out.contains("[to CONSOLE] §a/ichat setplayer <player> <color> [color] §3Change <player>'s chat color\n"));
        assertTrue(out, out.contains("[to CONSOLE] §cInvalid arguments! Use /ichat help for help\n"));
    }

    @Test
    public void chatPutsTheLastColorBeforeTheLastFormat() throws Exception {
        // Each pair tests one rule. Bold with red gives "§c§l", color first. Red with blue keeps
        // only the last color, §9. Bold with italic keeps only the last format, §o.
        String out = server.start("join alice ichat.color.bold ichat.color.red ichat.color.blue ichat.color.italic",
                "alice /ichat set bold red", "alice one",
                "alice /ichat set red blue", "alice two",
                "alice /ichat set bold italic", "alice three");
        assertTrue(out, out.contains("<alice> §c§lone\n"));
        assertTrue(out, out.contains("<alice> §9two\n"));
        assertTrue(out, out.contains("<alice> §othree\n"));
    }
}
