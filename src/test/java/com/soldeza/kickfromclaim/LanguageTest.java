package com.soldeza.kickfromclaim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.soldeza.kickfromclaim.language.Message;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class LanguageTest extends ServerTest {
    @Test
    void reloadsLanguageFile() throws Exception {
        Player alex = player("Alex", 4, 4);
        run(alex, "kfcreload");
        assertEquals("COMMAND_NO_PERMISSION", last(alex));
        alex.setOp(true);
        writeLanguage(Message.RELOADED_FILES, "Reloaded!");
        run(alex, "kfcreload");
        assertEquals("Reloaded!", last(alex));
    }

    @Test
    void colorsAndFillsMessages() throws Exception {
        Player alex = player("Alex", 4, 4);
        writeLanguage(Message.PLAYER_OFFLINE, "&c{INPUT} &lis not online, {TARGET}");
        run(console, "kfcreload");
        run(alex, "kfc Zed");
        assertEquals("\u00a7cZed \u00a7lis not online, {TARGET}", last(alex));
        run(console, "kfc Zed");
        assertEquals("\u00a77[\u00a7eKick\u00a76From\u00a7eClaim\u00a77] \u00a77[\u00a7eCMD\u00a77] \u00a7eZed is not online, {TARGET}",
                last(console));
    }
}
