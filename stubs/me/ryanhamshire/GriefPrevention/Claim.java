package me.ryanhamshire.GriefPrevention;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Stand-in for a GriefPrevention claim: corners (inclusive) reaching up from the lesser corner's
 * height, an owner (none for an admin claim), a parent for a subdivision, and four trust lists of
 * player UUID strings.
 */
public class Claim {
    public UUID ownerID;
    public Claim parent;
    public final ArrayList<Claim> children = new ArrayList<>();
    public final ArrayList<String> builders = new ArrayList<>();
    public final ArrayList<String> containers = new ArrayList<>();
    public final ArrayList<String> accessors = new ArrayList<>();
    public final ArrayList<String> managers = new ArrayList<>();
    private final Location lesserBoundaryCorner;
    private final Location greaterBoundaryCorner;

    public Claim(Location lesserBoundaryCorner, Location greaterBoundaryCorner, UUID ownerID, Claim parent) {
        this.lesserBoundaryCorner = lesserBoundaryCorner;
        this.greaterBoundaryCorner = greaterBoundaryCorner;
        this.ownerID = ownerID;
        this.parent = parent;
        if (parent != null)
            parent.children.add(this);
    }

    public Location getLesserBoundaryCorner() {
        return lesserBoundaryCorner;
    }

    public Location getGreaterBoundaryCorner() {
        return greaterBoundaryCorner;
    }

    public boolean isAdminClaim() {
        return parent != null ? parent.isAdminClaim() : ownerID == null;
    }

    public String getOwnerName() {
        if (parent != null)
            return parent.getOwnerName();
        // For an admin claim this stub returns fixed text, while GriefPrevention takes that name
        // from its configured messages.
        return ownerID == null ? "an administrator" : Bukkit.getOfflinePlayer(ownerID).getName();
    }

    public boolean contains(Location location, boolean ignoreHeight, boolean excludeSubdivisions) {
        int x = location.getBlockX();
        int z = location.getBlockZ();
        boolean inside = location.getWorld() == lesserBoundaryCorner.getWorld()
                && x >= lesserBoundaryCorner.getBlockX() && x <= greaterBoundaryCorner.getBlockX()
                && z >= lesserBoundaryCorner.getBlockZ() && z <= greaterBoundaryCorner.getBlockZ()
                && (ignoreHeight || location.getY() >= lesserBoundaryCorner.getY());
        return inside && !(excludeSubdivisions && children.stream().anyMatch(child -> child.contains(location, ignoreHeight, false)));
    }

    public void getPermissions(ArrayList<String> builders, ArrayList<String> containers, ArrayList<String> accessors,
            ArrayList<String> managers) {
        builders.addAll(this.builders);
        containers.addAll(this.containers);
        accessors.addAll(this.accessors);
        managers.addAll(this.managers);
    }

    /** Null where the player may grant permission here, else the reason why not. */
    public String allowGrantPermission(Player player) {
        UUID id = player.getUniqueId();
        if (id.equals(ownerID) || managers.contains(id.toString())
                || GriefPrevention.instance.dataStore.getPlayerData(id).ignoreClaims
                || isAdminClaim() && player.hasPermission("griefprevention.adminclaims"))
            return null;
        // The refusal here is fixed English text, while GriefPrevention builds it from its
        // configured messages.
        return parent != null ? parent.allowGrantPermission(player) : "You may not grant permission in this claim.";
    }
}
