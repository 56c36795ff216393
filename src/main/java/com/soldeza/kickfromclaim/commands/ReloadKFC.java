/*
 * Reloads the language messages on command. A sender with kickfromclaim.reload triggers
 * Language.reload and then receives the reloaded-files confirmation, while anyone else gets the
 * no-permission message.
 */
package com.soldeza.kickfromclaim.commands;

import com.soldeza.kickfromclaim.language.LangVariable;
import com.soldeza.kickfromclaim.language.Language;
import com.soldeza.kickfromclaim.language.Message;
import com.soldeza.kickfromclaim.language.VariableCollector;

import me.ryanhamshire.GriefPrevention.DataStore;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadKFC implements CommandExecutor {
    private final Language lang = Language.getInstance();
    private final DataStore dataStore = GriefPrevention.instance.dataStore;

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String alias, String[] args) {
        VariableCollector vc = new VariableCollector()
                .setVarible(LangVariable.PLAYER, cs.getName())
                .setVarible(LangVariable.COMMAND, alias);

        if (!cs.hasPermission("kickfromclaim.reload"))
            lang.sendMessage(cs, Message.COMMAND_NO_PERMISSION, vc);
        else {
            lang.reload();
            // Sent after the reload, so the confirmation itself already uses the freshly read
            // text.
            lang.sendMessage(cs, Message.RELOADED_FILES, vc);
        }
        // Returning true in every case stops Bukkit from showing the usage line.
        return true;
    }
}
