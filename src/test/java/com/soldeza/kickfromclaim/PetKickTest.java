/*
 * Checks the petkick mode: the command turns it on and off for a player, and it is expected to
 * time out on its own. While the mode is on, a right-click on a tamed pet in the clicker's claim
 * should cancel the click and move the pet out. Clicks go through ServerTest's click, which fires
 * the interact event on the server thread and returns it. The refusals cover a pet outside the
 * claim, the clicker's own pet, an owner in the claim, an exempt owner (online, or offline through
 * Vault) and a trusted owner.
 */
package com.soldeza.kickfromclaim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.ryanhamshire.GriefPrevention.Claim;

import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.junit.jupiter.api.Test;

class PetKickTest extends ServerTest {
    @Test
    void togglesPetKickModeUntilItTimesOut() throws InterruptedException {
        Player alex = player("Alex", 4, 4);
        // The console cannot use petkick, and its prefixed reply is matched by its end.
        run(console, "petkick");
        assertTrue(last(console).endsWith("COMMAND_PLAYER_ONLY"));
        alex.setPermission("kickfromclaim.petkick", false);
        run(alex, "petkick");
        assertEquals("COMMAND_NO_PERMISSION", last(alex));
        alex.setPermission("kickfromclaim.petkick", true);
        run(alex, "petkick");
        assertEquals("PET_KICK_ENABLED", last(alex));
        run(alex, "petkick");
        assertEquals("PET_KICK_DISABLED", last(alex));
        // Turned on a third time and left alone, the mode is expected to switch off by itself
        // within 11.5 seconds and tell Alex.
        run(alex, "petkick");
        Thread.sleep(11_500);
        assertEquals("PET_KICK_TIMEOUT", last(alex));
    }

    @Test
    void kicksPetOutOfClaim() {
        Player alex = player("Alex", 4, 4);
        Player sam = player("Sam", 30, 30);
        claim(alex, 0, 15, null);
        Tameable rex = pet(sam, 10, 10);
        run(alex, "petkick");
        // The click is cancelled and Rex lands on the same spot as a kicked player in KickTest,
        // and both the clicker and the owner are told.
        assertTrue(click(alex, rex).isCancelled());
        assertEquals("-74.5 64.0 -74.5", where(rex));
        assertEquals("YOU_KICKED_A_PET", last(alex));
        assertEquals("YOUR_PET_WAS_KICKED", last(sam));
    }

    @Test
    void leavesPetsThatMayStay() {
        Player alex = player("Alex", 4, 4);
        Player sam = player("Sam", 30, 30);
        Claim claim = claim(alex, 0, 15, null);
        Tameable rex = pet(sam, 10, 10);
        // With the mode off, clicking Rex is left alone.
        assertFalse(click(alex, rex).isCancelled());
        run(alex, "petkick");
        // A player and a pet with no owner are not kicked and send no message, so the last message
        // is still the one from turning the mode on.
        assertFalse(click(alex, sam).isCancelled());
        assertFalse(click(alex, pet(null, 10, 10)).isCancelled());
        assertEquals("PET_KICK_ENABLED", last(alex));

        click(alex, pet(sam, 30, 30));
        assertEquals("PET_NOT_IN_CLAIM", last(alex));
        // Rex stands in Alex's claim, not Sam's, so Sam gets the same reply as for a pet outside
        // any claim.
        run(sam, "petkick");
        click(sam, rex);
        assertEquals("PET_NOT_IN_CLAIM", last(sam));
        click(alex, pet(alex, 10, 10));
        assertEquals("CANNOT_KICK_OWN_PET", last(alex));

        sam.teleport(at(8, 8));
        click(alex, rex);
        assertEquals("PET_OWNER_IN_CLAIM", last(alex));
        sam.teleport(at(30, 30));
        sam.setPermission("kickfromclaim.exempt", true);
        click(alex, rex);
        assertEquals("PET_OWNER_EXEMPT", last(alex));

        // Kim is offline and exempt only through the Vault grant for the world named world, so the
        // exemption can only come from Vault.
        Player kim = player("Kim", 30, 30);
        kim.setOnline(false);
        vault.playerAdd("world", kim, "kickfromclaim.exempt");
        click(alex, pet(kim, 10, 10));
        assertEquals("PET_OWNER_EXEMPT", last(alex));

        Player ann = player("Ann", 30, 30);
        // Accessor trust on Alex's claim is enough to keep Ann's pet there.
        claim.accessors.add(ann.getUniqueId().toString());
        click(alex, pet(ann, 10, 10));
        assertEquals("PET_OWNER_HAS_TRUST", last(alex));
    }
}
