/*
 * Drives the kfc command through ServerTest's server and checks the last message each sender
 * receives and where the target ends up. Most tests give Alex a claim over blocks 0..15 and place
 * players by block coordinates. Commands go through run, which waits on the server thread, so each
 * assertion sees the finished command. The tests cover a kick that succeeds, refusals for
 * permission, name, self, trust and exemption, and the search for a landing spot outside the claim
 * that is safe.
 */
package com.soldeza.kickfromclaim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.junit.jupiter.api.Test;

class KickTest extends ServerTest {
    @Test
    void kicksPlayerToSafeSpotOutsideClaim() {
        // Players stand at the centre of a block, one above the stone floor, so Sam at 8,8 is well
        // inside the 0..15 claim.
        Player alex = player("Alex", 4, 4);
        Player sam = player("Sam", 8, 8);
        claim(alex, 0, 15, null);
        // Collects every teleport event fired while the command runs, so the test can check that
        // the kick fires one for Sam.
        List<PlayerTeleportEvent> teleports = new ArrayList<>();
        pm.registerEvents(new Listener() {
            @EventHandler
            public void onTeleport(PlayerTeleportEvent event) {
                teleports.add(event);
            }
        }, plugin);
        run(alex, "kfc Sam");
        // The expected landing spot lies outside the claim, near the corner of the stone floor
        // that ServerTest lays from -80 to 95.
        assertEquals("-74.5 64.0 -74.5", where(sam));
        assertSame(sam, teleports.get(0).getPlayer());
        assertEquals("KICK_SUCCESSFUL", last(alex));
        assertEquals("KICKED_FROM_CLAIM", last(sam));
    }

    @Test
    void refusesWithoutPermissionOrName() {
        Player alex = player("Alex", 4, 4);
        // The full name kickfromclaim and the alias kfc are both expected to reach the same
        // command.
        alex.setPermission("kickfromclaim.kick", false);
        run(alex, "kickfromclaim Sam");
        assertEquals("COMMAND_NO_PERMISSION", last(alex));
        alex.setPermission("kickfromclaim.kick", true);
        // With no argument the reply is PLAYER_NOT_SPECIFIED, and a name that matches nobody
        // online gives PLAYER_OFFLINE.
        run(alex, "kfc");
        assertEquals("PLAYER_NOT_SPECIFIED", last(alex));
        run(alex, "kfc Sam");
        assertEquals("PLAYER_OFFLINE", last(alex));
    }

    @Test
    void matchesPartOfNameSkippingSelfAndHidden() {
        Player alex = player("Alex", 4, 4);
        Player sam = player("Sam", 8, 8);
        claim(alex, 0, 15, null);
        // Matching ignores case, so lower-case alex still finds Alex, the sender.
        run(alex, "kfc alex");
        assertEquals("CANNOT_KICK_SELF", last(alex));
        // Both names contain an a once case is ignored, so a successful kick shows the sender is
        // passed over in favour of Sam.
        run(alex, "kfc A");
        assertEquals("KICK_SUCCESSFUL", last(alex));
        // Once Sam is hidden from Alex, the test expects CANNOT_KICK_SELF again rather than a
        // kick.
        alex.hidePlayer(sam);
        run(alex, "kfc Sam");
        assertEquals("CANNOT_KICK_SELF", last(alex));
    }

    @Test
    void kicksOnlyFromClaimsTheSenderManages() {
        Player alex = player("Alex", 4, 4);
        Player sam = player("Sam", 30, 30);
        Player kim = player("Kim", 40, 40);
        claim(alex, 0, 15, null);
        // Sam at 30,30 stands outside Alex's claim, so the kick is refused.
        run(alex, "kfc Sam");
        assertEquals("TARGET_OUTSIDE_CLAIM", last(alex));
        sam.teleport(at(8, 8));
        // Kim, at 40,40, owns no claim, so Kim gets the same refusal although Sam now stands in
        // Alex's claim.
        run(kim, "kfc Sam");
        assertEquals("TARGET_OUTSIDE_CLAIM", last(kim));
        // The console needs no claim, and its messages carry a prefix, so only the end is
        // compared.
        run(console, "kfc Sam");
        assertTrue(last(console).endsWith("KICK_SUCCESSFUL"));
    }

    @Test
    void refusesTrustedAndExemptTargets() {
        Player alex = player("Alex", 4, 4);
        Player sam = player("Sam", 8, 8);
        Claim claim = claim(alex, 0, 15, null);
        String samID = sam.getUniqueId().toString();
        // Each trust list is tried alone: Sam is added, the kick is refused, and Sam is removed
        // before the next list.
        for (List<String> trusted : List.of(claim.builders, claim.containers, claim.accessors, claim.managers)) {
            trusted.add(samID);
            run(alex, "kfc Sam");
            assertEquals("CANNOT_KICK_TRUSTED", last(alex));
            trusted.remove(samID);
        }
        // A target who ignores claims counts as trusted too, and the flag is reset so that the
        // exemption check below is reached.
        GriefPrevention.instance.dataStore.getPlayerData(sam.getUniqueId()).ignoreClaims = true;
        run(alex, "kfc Sam");
        assertEquals("CANNOT_KICK_TRUSTED", last(alex));
        GriefPrevention.instance.dataStore.getPlayerData(sam.getUniqueId()).ignoreClaims = false;
        sam.setPermission("kickfromclaim.exempt", true);
        run(alex, "kfc Sam");
        assertEquals("CANNOT_KICK_EXEMPT", last(alex));

        // An owner of null makes an admin claim, and Sam inside it with
        // griefprevention.adminclaims is expected to count as trusted.
        claim(null, 40, 50, null);
        sam.teleport(at(45, 45));
        sam.setPermission("griefprevention.adminclaims", true);
        run(console, "kfc Sam");
        assertTrue(last(console).endsWith("CANNOT_KICK_TRUSTED"));

        // This subdivision of Alex's claim covers 4..8 and is managed by Sam, and Alex at 4,4
        // stands in it and owns the parent claim, so Sam's kick is refused as trusted.
        claim(null, 4, 8, claim).managers.add(samID);
        run(sam, "kfc Alex");
        assertEquals("CANNOT_KICK_TRUSTED", last(sam));
    }

    @Test
    void passesOverUnsafeSpots() {
        Player alex = player("Alex", 4, 4);
        Player sam = player("Sam", 8, 8);
        claim(alex, 0, 15, null);
        // Lava beside the first landing spot makes that spot unsafe, so the test expects a
        // different one.
        world.getBlockAt(-74, 64, -75).setType(Material.LAVA);
        run(alex, "kfc Sam");
        assertEquals("-74.5 64.0 -72.5", where(sam));
        sam.teleport(at(8, 8));
        // With the border shrunk to width 100, the earlier spot falls outside it, and the expected
        // spot -49.5, -49.5 lies just inside.
        world.getWorldBorder().setSize(100);
        run(alex, "kfc Sam");
        assertEquals("-49.5 64.0 -49.5", where(sam));
        sam.teleport(at(8, 8));
        // Centred at 7.5 with width 15, the border spans 0..15 exactly as the claim does, leaving
        // no spot outside the claim, so the kick fails and Sam stays at 8.5, 8.5.
        world.getWorldBorder().setCenter(7.5, 7.5);
        world.getWorldBorder().setSize(15);
        run(alex, "kfc Sam");
        assertEquals("KICK_FAILED_NOWHERE_SAFE", last(alex));
        assertEquals("8.5 64.0 8.5", where(sam));
    }
}
