// Bukkit API stand-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;
import standin.StandInServer;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
    public long next, period;

    /**
     * There is no already-scheduled check here, unlike Bukkit, which throws.
     */
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        this.period = period;
        return ((StandInServer) plugin.getServer()).schedule(this, delay);
    }

    @Override
    public void cancel() {
        next = Long.MAX_VALUE;
    }
}
