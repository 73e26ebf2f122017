/*
 * Makes bone meal used on a crop that is not yet ripe grow it by several stages at once, spending
 * one bone meal per two stages. Creative players ripen the crop at once for free.
 */
package tk.garvimex.mc.bukkit.farmingutils.utils;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InstantGrowUtil extends Util {

    @Override
    public String getUtilName() {
        return "util_instant_grow";
    }

    @EventHandler(ignoreCancelled = true)
    public void onBoneMealUse(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        if (event.getItem() == null || event.getItem().getType() != Material.BONE_MEAL) return;

        Block block = event.getClickedBlock();
        BlockData blockData = block.getBlockData();
        if (!(blockData instanceof Ageable)) return;

        Ageable ageable = (Ageable) blockData;
        if (ageable.getAge() == ageable.getMaximumAge()) return;

        if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
            ageable.setAge(ageable.getMaximumAge());
            block.setBlockData(blockData);
            return;
        }

        // Stages left are halved and rounded up, then capped by the stack. Wheat at age 2 of 7
        // needs ceil(5/2) = 3, reaches 7 and uses 3 bone meal, while a single bone meal would take
        // it to 4.
        int cycleCount = (int) Math.ceil((ageable.getMaximumAge() - ageable.getAge()) / 2f);
        cycleCount = Math.min(cycleCount, event.getItem().getAmount());

        ageable.setAge(Math.min(ageable.getAge() + cycleCount * 2, ageable.getMaximumAge()));

        block.setBlockData(blockData);

        event.getItem().setAmount(event.getItem().getAmount() - cycleCount);
    }
}
