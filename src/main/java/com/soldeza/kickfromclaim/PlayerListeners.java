/*
 * Handles a player right-clicking an owned tamed pet while that player's pet-kick mode is active,
 * and decides whether the pet may be teleported out of the claim it stands in. The checks run in
 * order: the pet is in a claim, the clicker may grant permissions there, and the pet isn't the
 * clicker's own. Then the owner must not be inside the claim, exempt, privileged on an admin claim
 * or trusted. Each failed check sends its own message and stops. The VariableCollector built first
 * supplies the placeholders for every message.
 */
package com.soldeza.kickfromclaim;

import com.soldeza.kickfromclaim.language.LangVariable;
import com.soldeza.kickfromclaim.language.Language;
import com.soldeza.kickfromclaim.language.Message;
import com.soldeza.kickfromclaim.language.VariableCollector;

import java.util.UUID;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerListeners implements Listener {
    private final Language lang = Language.getInstance();
    private final KickFromClaim plugin = JavaPlugin.getPlugin(KickFromClaim.class);

    /**
     * Runs at highest priority and receives no events already cancelled by other listeners.
     */
    @SuppressWarnings("unused")
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onEntityInteract(final PlayerInteractEntityEvent evt) {
        Player player = evt.getPlayer();
        // Returns before cancelling, so ordinary interactions go through while the mode is off.
        if (!plugin.getPetKickEngine().petKickEnabled(player))
            return;
        if (!(evt.getRightClicked() instanceof Tameable))
            return;
        final Tameable pet = (Tameable) evt.getRightClicked();
        if (pet.getOwner() == null)
            return;

        final AnimalTamer tamer = pet.getOwner();

        final VariableCollector vc = new VariableCollector()
                .setVarible(LangVariable.PLAYER, player.getName())
                .setVarible(LangVariable.PET_OWNER, tamer.getName())
                .setVarible(LangVariable.PET_TYPE, pet.getType().name())
                .setVarible(LangVariable.TARGET, tamer.getName());
        String nametag = pet.getCustomName();
        // The custom name is used only when it is visible; otherwise the entity type name, such as
        // WOLF, stands in as the pet name.
        if (nametag == null || !pet.isCustomNameVisible())
            nametag = pet.getType().name();

        vc.setVarible(LangVariable.PET_NAME,nametag);
        UUID petOwnerID = pet.getOwner().getUniqueId();



        // From here the interaction is always cancelled, even if a later check refuses the kick.
        // Each click also restarts the 10-second mode window.
        evt.setCancelled(true);

        plugin.getPetKickEngine().extendPetKick(player);


        Claim claim = GriefPrevention.instance.dataStore.getClaimAt(pet.getLocation(), true, null);

        if (claim == null) {
            lang.sendMessage(player, Message.PET_NOT_IN_CLAIM, vc);
            return;
        }

        vc.setVarible(LangVariable.CLAIM_OWNER,claim.getOwnerName());

        // A non-null result means the clicker lacks the right to grant permissions in this claim;
        // the same PET_NOT_IN_CLAIM message is reused for that case.
        if (claim.allowGrantPermission(player) != null) {
            lang.sendMessage(player, Message.PET_NOT_IN_CLAIM, vc);
            return;
        }

        if(player.getUniqueId().equals(petOwnerID)) {//The player owns this pet
            lang.sendMessage(player,Message.CANNOT_KICK_OWN_PET, vc);
            return;

        }

        // An online owner is checked directly. An offline owner is checked through Vault when
        // Vault is enabled; with no Vault, the offline owner's permission checks are skipped.
        Player target = Bukkit.getPlayer(petOwnerID);

        if (target != null) {
            // An owner standing inside the claim blocks the kick.
            if (claim.contains(target.getLocation(), true, false))
            { //Can't check offline player
                lang.sendMessage(player, Message.PET_OWNER_IN_CLAIM,vc);
                return;
            }

            if (target.hasPermission("griefprevention.adminclaims") && claim.isAdminClaim()) {
                lang.sendMessage(player, Message.PET_OWNER_HAS_TRUST,vc);
                return;
            }

            if (target.hasPermission("kickfromclaim.exempt")) {
                lang.sendMessage(player, Message.PET_OWNER_EXEMPT,vc);
                return;
            }

        } else {
            VaultManager vm = plugin.getVaultManager();
            if (vm != null) {
                if (vm.hasPermission(petOwnerID, pet.getWorld(), "kickfromclaim.exempt")) {
                    lang.sendMessage(player, Message.PET_OWNER_EXEMPT,vc);
                    return;
                }
                if (vm.hasPermission(petOwnerID, pet.getWorld(), "griefprevention.adminclaims") && claim.isAdminClaim()) {
                    lang.sendMessage(player, Message.PET_OWNER_HAS_TRUST,vc);
                    return;
                }
            }
        }

        // hasTrust covers players ignoring claims, the claim owner and anyone on the claim's
        // permission lists.
        SafeZone zone = new SafeZone(claim);
        if (zone.hasTrust(tamer.getUniqueId())) {
            lang.sendMessage(player, Message.PET_OWNER_HAS_TRUST,vc);
            return;
        }

        // Must run before getSafeArea, which otherwise returns null.
        zone.testForSafeSpot();

        Location safe = zone.getSafeArea();
        if (safe == null) {
            lang.sendMessage(player, Message.PET_KICK_FAILED_NOWHERE_SAFE,vc);
            return;
        }

        pet.teleport(safe);
        lang.sendMessage(player, Message.YOU_KICKED_A_PET,vc);
        lang.sendMessage(target, Message.YOUR_PET_WAS_KICKED, vc);
    }
}
