// Bukkit stand-in.
package org.bukkit;

import java.util.Set;

public interface Tag {

    /**
     * Only two logs; Bukkit's LOGS has every log and wood.
     */
    Tag LOGS = () -> Set.of(Material.OAK_LOG, Material.BIRCH_LOG);

    Set<Material> getValues();
}
