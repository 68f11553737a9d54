/*
 * Boots the stub server once per run and drives the plugin through standard input, checking
 * printed output with the chat prefix stripped. Each run first deletes the config file and writes
 * the given blacklist, if any. Lines starting with a slash come from a sender without permission;
 * others run as an operator.
 */
package me.garredor.randomblocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
    private static final File CONFIG = new File("plugins/RandomBlocks/config.yml");

    // Starts the server over this blacklist (null: no config); lines leave the game off.
    private static String run(String blacklist, String lines) throws Exception {
        // Deleting first keeps one run's saved blacklist out of the next.
        CONFIG.delete();
        CONFIG.getParentFile().mkdirs();
        CONFIG.deleteOnExit();
        if (blacklist != null)
            Files.write(CONFIG.toPath(), ("blacklist: [" + blacklist + "]").getBytes());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(out));
        Server.main(null);
        return out.toString().replace("§6§l[RandomBlocks]: §f", "");
    }

    @Test
    public void enable() throws Exception {
        run("", "");
        // With no config file, enabling must save the empty default blacklist.
        run(null, "");
        assertEquals("blacklist: []\n", new String(Files.readAllBytes(CONFIG.toPath())));
        assertEquals("Items in blacklist:\n - SAND\n", run("SAND", "rb blacklist list\n"));
    }

    @Test
    public void helpUseAndRefusal() throws Exception {
        assertTrue(run("", "rb help\nrb\nrb x\n/rb help\n")
                .matches("(?s)Commands:.*\n(Use: §6/rb help§f.*\n){2}You don't have an access to use this command.\n"));
    }

    @Test
    public void blacklist() throws Exception {
        // Names toggle: sand adds SAND in any case, and SAND then removes it.
        assertTrue(run("", "rb blacklist list\nrb blacklist sand\nrb blacklist list\nrb blacklist SAND\nrb blacklist x\nrb blacklist\nrb blacklist dirt\n")
                .matches("(?s)Blacklist is empty.\nSAND.*added.*\n - SAND\nSAND.*removed.*Invalid item name.\nHow to use.*"));
        assertEquals("blacklist: [DIRT]\n", new String(Files.readAllBytes(CONFIG.toPath())));
    }

    // X: DIRT or STONE, the items off the blacklist.
    @Test
    public void gameAndDrops() throws Exception {
        String off = "", offDrops = "", lines = "", expected = "";
        for (int i = 0; i < 30; i++) {
            off += " DIRT 5,0," + i;
            offDrops += "Dropped DIRT at 5,0," + i + "\n";
            // Rows 9 and 8 are natural blocks and may drop a random item; rows 7 and 6 are placed
            // first, so they keep DIRT.
            lines += "break DIRT 9,0," + i + "\nexplode DIRT 8,0," + i + "\nplace DIRT 7,0," + i + "\nbreak DIRT 7,0," + i
                    + "\nplace DIRT 6,0," + i + "\nexplode DIRT 6,0," + i + "\n";
            expected += "Dropped X9,0," + i + "\nDropped X8,0," + i + "\nDropped DIRT at 7,0," + i + "\nDropped DIRT at 6,0," + i + "\n";
        }
        // Blacklisted SAND keeps its own drop in the game, and exploded AIR drops nothing.
        String out = run("SAND,GOLD_ORE", "break" + off + "\nexplode" + off + "\nrb game\nexplode SAND 1,0,0 AIR 2,0,0\nbreak SAND 1,0,0\n" + lines + "rb game\n");
        // Thirty rows give the random pick room to show STONE for both break and explode.
        assertTrue(out.matches("(?s)(?=.*STONE at 9).*STONE at 8.*"));
        assertEquals(offDrops + offDrops + "Game has been started!\nDropped SAND at 1,0,0\nDropped SAND at 1,0,0\n" + expected + "Game has been over!\n",
                out.replaceAll("(DIRT|STONE) at (?=[89])", "X"));
    }
}
