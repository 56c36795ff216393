/*
 * Checks how messages come from Language.yml: kfcreload needs permission and rereads the file, and
 * a missing key falls back to the text in the jar. Messages turn & codes into colours and fill
 * {INPUT}, and console messages get the plug-in's prefix.
 */
package com.soldeza.kickfromclaim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.soldeza.kickfromclaim.language.Message;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class LanguageTest extends ServerTest {
    @Test
    void reloadsLanguageFile() throws Exception {
        Player alex = player("Alex", 4, 4);
        run(alex, "kfcreload");
        assertEquals("COMMAND_NO_PERMISSION", last(alex));
        // Being op is expected to be enough for kfcreload.
        alex.setOp(true);
        writeLanguage(Message.RELOADED_FILES, "Reloaded!");
        run(alex, "kfcreload");
        assertEquals("Reloaded!", last(alex));
        // A key missing from the file takes the text in the jar.
        Path file = plugin.getDataFolder().toPath().resolve("Language.yml");
        // Removes exactly the line that writeLanguage wrote for RELOADED_FILES, leaving that key
        // absent from the file.
        Files.writeString(file, Files.readString(file).replace("  ReloadedFiles: 'Reloaded!'\n", ""));
        run(alex, "kfcreload");
        assertEquals("\u00a7aLanguage.yml was reloaded.", last(alex));
    }

    @Test
    void colorsAndFillsMessages() throws Exception {
        Player alex = player("Alex", 4, 4);
        writeLanguage(Message.PLAYER_OFFLINE, "&c{INPUT} &lis not online, {TARGET}");
        run(console, "kfcreload");
        run(alex, "kfc Zed");
        // {INPUT} becomes the typed name and each & code becomes a § code, while {TARGET} stays as
        // written.
        assertEquals("\u00a7cZed \u00a7lis not online, {TARGET}", last(alex));
        run(console, "kfc Zed");
        // On the console the message's own colour codes are dropped, and the text follows the
        // prefix in yellow.
        assertEquals("\u00a77[\u00a7eKick\u00a76From\u00a7eClaim\u00a77] \u00a77[\u00a7eCMD\u00a77] \u00a7eZed is not online, {TARGET}",
                last(console));
    }
}
