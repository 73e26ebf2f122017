// Bukkit stand-in: the material groups that the plug-in asks for.
package org.bukkit;

import java.util.Set;

public interface Tag<T> {

    Tag<Material> LOGS = () -> Set.of(Material.OAK_LOG, Material.BIRCH_LOG);

    Set<T> getValues();
}
