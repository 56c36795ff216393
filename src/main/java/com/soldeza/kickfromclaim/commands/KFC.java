package com.soldeza.kickfromclaim.commands;

import com.soldeza.kickfromclaim.SafeZone;
import com.soldeza.kickfromclaim.language.LangVariable;
import com.soldeza.kickfromclaim.language.Language;
import com.soldeza.kickfromclaim.language.Message;
import com.soldeza.kickfromclaim.language.VariableCollector;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.DataStore;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

/**
 * Teleports an online player out of the claim they stand in, to a safe spot found by SafeZone.
 * Every path returns true, so Bukkit never prints the command's usage text.
 */
public class KFC implements CommandExecutor {
    private final Language lang = Language.getInstance();
    private final DataStore dataStore = GriefPrevention.instance.dataStore;

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String alias, String[] args) {
        VariableCollector vc = new VariableCollector()
                .setVarible(LangVariable.PLAYER, cs.getName())
                .setVarible(LangVariable.COMMAND, alias);

        //Does the player have the permission to use the command
        if (!cs.hasPermission("kickfromclaim.kick")) {
            lang.sendMessage(cs, Message.COMMAND_NO_PERMISSION, vc);
            return true;
        }
        //Has the user entred a player to get
        else if (args.length < 1) {
            lang.sendMessage(cs, Message.PLAYER_NOT_SPECIFIED, vc);
            return true;
        }
        //Has the user entered themself
        else {
            vc.setVarible(LangVariable.INPUT, args[0]);
            // Console senders pass null, so for them no match is skipped.
            Player target = getOnlinePlayer(args[0], cs instanceof Player ? (Player) cs : null);
            if (target == null) {
                //Player name entered isnt on the server or is invalid
                lang.sendMessage(cs, Message.PLAYER_OFFLINE, vc);
                return true;
            }
            vc.setVarible(LangVariable.TARGET, target.getName());
            // getOnlinePlayer returns the sender when every match was the sender or hidden from
            // them, so those inputs also land here.
            if (cs.equals(target)) {
                //User has entered their own name
                lang.sendMessage(cs, Message.CANNOT_KICK_SELF, vc);
                return true;
            }
            else {
                //Does the claim exist in the location?
                Claim claim = dataStore.getClaimAt(target.getLocation(), true, null);
                if (claim != null)
                    vc.setVarible(LangVariable.CLAIM_OWNER, claim.getOwnerName());
                // A non-null result from allowGrantPermission means the sender lacks that right in
                // this claim. Console senders skip this check and may kick from any claim.
                if (claim == null || (cs instanceof Player && claim.allowGrantPermission((Player) cs) != null)) {
                    //User doesnt have permission to kick the player
                    lang.sendMessage(cs, Message.TARGET_OUTSIDE_CLAIM, vc);
                    return true;
                }
                SafeZone zone = new SafeZone(claim);
                // Trust is checked before exemption, so a trusted target who is also exempt gets
                // the trusted message.
                if ((target.hasPermission("griefprevention.adminclaims") && claim.isAdminClaim()) || zone.hasTrust(target.getUniqueId())) {
                    //Target has trust in the claim, cant kick this player
                    lang.sendMessage(cs, Message.CANNOT_KICK_TRUSTED, vc);
                    return true;
                }
                else if (target.hasPermission("kickfromclaim.exempt")) {
                    lang.sendMessage(cs, Message.CANNOT_KICK_EXEMPT, vc);
                    return true;
                }

                // The search runs first and getSafeArea is read afterwards; a null result means no
                // safe spot was found.
                zone.testForSafeSpot();
                Location safe = zone.getSafeArea();
                if (safe == null) {
                    //There is no where safe in the claim to take the player to
                    lang.sendMessage(cs, Message.KICK_FAILED_NOWHERE_SAFE, vc);
                } else {
                    target.teleport(safe);

                    // Raised after the move, with from and to both set to the safe location.
                    Bukkit.getPluginManager().callEvent(new PlayerTeleportEvent(target, safe, safe));
                    lang.sendMessage(cs, Message.KICK_SUCCESSFUL, vc);
                    lang.sendMessage(target, Message.KICKED_FROM_CLAIM, vc);
                }
                return true;
            }
        }
    }

    /*
    Finds an online player whose name contains the input. Matches that are the sender
    or hidden from the sender are skipped; if only such matches exist, the sender is returned.
     */
    private Player getOnlinePlayer(String name, Player ignoreSimilar) {
        boolean playerFound = false;
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Case-insensitive substring match, so "al" matches both "Alex" and "Sal"; the first
            // in iteration order wins. A blank input matches every player.
            if (player.getName().toLowerCase().contains(name.toLowerCase().trim())) {
                //Check to make sure the player isnt the player looking
                if (ignoreSimilar != null && (ignoreSimilar.equals(player) || !ignoreSimilar.canSee(player))) {
                    playerFound = true;
                    continue;
                }
                //Return the player
                return player;
            }
        }
        // Returning the sender makes onCommand report CANNOT_KICK_SELF rather than PLAYER_OFFLINE.
        return playerFound ? ignoreSimilar : null;
    }
}
