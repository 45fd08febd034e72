/*
 * Tracks a per-player thirst value from 0 to 10, stored in the plugin config under the player's
 * name and saved after every change. Joining seeds the value at 10 and starts two repeating tasks
 * per player: one shows thirst on the action bar, the other deals damage while thirst is 0.
 * Breaking or placing blocks lowers thirst once per chance-sized batch, tracked by in-memory
 * counters. Moving a set distance also lowers it, right-clicking a water potion raises it, and
 * dying resets it to 10. Quitting cancels the tasks and drops the counters.
 */
package me.dravetro.aricoreallife;

import java.util.HashMap;
import java.util.Random;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class Teshne implements Listener {
    Random random = new Random();
    /**
     * Rolled once when the listener is created, giving a value from 35 to 49. One value is shared
     * by every player and by both the break and the place counters.
     */
    int chance = random.nextInt(15) + 35;
    /**
     * nextInt(1) always returns 0, so damage is always 1.
     */
    int damage = random.nextInt(1) + 1;
    /**
     * The counter maps are keyed by the Player object. The two task maps keep each player's
     * repeating tasks so the quit handler can cancel them.
     */
    public HashMap <Player, Integer> breaks = new HashMap<>();
    public HashMap <Player, Integer> place = new HashMap<>();
    public HashMap <Player, BukkitTask> bartask = new HashMap<>();
    public HashMap <Player, BukkitTask> damagetask = new HashMap<>();

    @EventHandler public void on (PlayerJoinEvent e){
        // addDefault together with copyDefaults gives a player without a stored value 10 under
        // their name, and the save below writes it to the file.
        Arico_RealLife.plugin.getConfig().addDefault(e.getPlayer().getName() , 10);
        Arico_RealLife.plugin.getConfig().options().copyDefaults(true);
        // One bar per thirst level from 0 to 10. The display task sends waterN when thirst equals
        // N.
        TextComponent water0 = new TextComponent("\u00a7f\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b");
        TextComponent water1 = new TextComponent("\u00a7b\u2b1b\u00a7f\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b");
        TextComponent water2 = new TextComponent("\u00a7b\u2b1b\u2b1b\u00a7f\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b");
        TextComponent water3 = new TextComponent("\u00a7b\u2b1b\u2b1b\u2b1b\u00a7f\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b");
        TextComponent water4 = new TextComponent("\u00a7b\u2b1b\u2b1b\u2b1b\u2b1b\u00a7f\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b");
        TextComponent water5 = new TextComponent("\u00a7b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u00a7f\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b");
        TextComponent water6 = new TextComponent("\u00a7b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u00a7f\u2b1b\u2b1b\u2b1b\u2b1b");
        TextComponent water7 = new TextComponent("\u00a7b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u00a7f\u2b1b\u2b1b\u2b1b");
        TextComponent water8 = new TextComponent("\u00a7b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u00a7f\u2b1b\u2b1b");
        TextComponent water9 = new TextComponent("\u00a7b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u00a7f\u2b1b");
        TextComponent water10 = new TextComponent("\u00a7b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b\u2b1b");
            Arico_RealLife.plugin.saveConfig();
        // Repeats every 35 ticks, starting on the first tick. Thirst and mode are read from the
        // config on each run, so changes from commands or other events show by the next run.
        bartask.put(e.getPlayer(), new BukkitRunnable() {
            @Override
            public void run() {

                    int water = Arico_RealLife.plugin.getConfig().getInt(e.getPlayer().getName());
                    TextComponent mode2 = new TextComponent("§b§lTHIRST §n" + water);
                    // Mode 2 shows the number and mode 1 shows the bar. Any other mode sends
                    // nothing. In mode 1 a thirst outside 0 to 10 matches no branch and sends
                    // nothing.
                    if (Arico_RealLife.plugin.getConfig().getInt("ThirstMsgMode") == 2){
                        e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, mode2);
                    }
                    else if (Arico_RealLife.plugin.getConfig().getInt("ThirstMsgMode") == 1) {
                        if (water == 0) {
                            e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, water0);
                        }
                        if (water == 1) {
                            e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, water1);
                        }
                        if (water == 2) {
                            e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, water2);
                        }
                        if (water == 3) {
                            e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, water3);
                        }
                        if (water == 4) {
                            e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, water4);
                        }
                        if (water == 5) {
                            e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, water5);
                        }
                        if (water == 6) {
                            e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, water6);
                        }
                        if (water == 7) {
                            e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, water7);
                        }
                        if (water == 8) {
                            e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, water8);
                        }
                        if (water == 9) {
                            e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, water9);
                        }
                        if (water == 10) {
                            e.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, water10);
                        }
                    }
            }
        }.runTaskTimer(Arico_RealLife.plugin , 0 , 35));
        // Runs first after 100 ticks and then every 200 ticks. At thirst 0 each run removes 1
        // health, clamped at 0, and skips players who are already dead.
        damagetask.put(e.getPlayer(), new BukkitRunnable() {
            @Override
            public void run() {
                int water = Arico_RealLife.plugin.getConfig().getInt(e.getPlayer().getName());
                if (water == 0 && !e.getPlayer().isDead()) {
                    e.getPlayer().setHealth(Math.max(0, e.getPlayer().getHealth() - damage));
                }
            }
        }.runTaskTimer(Arico_RealLife.plugin , 100 , 200));
    }

    @EventHandler public void on (PlayerQuitEvent e){
        // Each task comes from the join handler, so remove returns it and it is cancelled at once.
        // Dropping the counters makes a rejoin start counting again from scratch.
        bartask.remove(e.getPlayer()).cancel();
        damagetask.remove(e.getPlayer()).cancel();
        breaks.remove(e.getPlayer());
        place.remove(e.getPlayer());
    }

    @EventHandler
    public void on (BlockBreakEvent e){
        // With chance 40, the first break only stores 1. Breaks 2 to 40 raise the counter to 40,
        // and break 41 lowers thirst and resets the counter to 1. After that, thirst drops every
        // 40 breaks.
        if (breaks.containsKey(e.getPlayer())){
            int tedadbreak = breaks.get(e.getPlayer());
            int water = Arico_RealLife.plugin.getConfig().getInt(e.getPlayer().getName());
            // At thirst 0 the counter is left unchanged until thirst rises again.
            if (water > 0) {
                if (tedadbreak == chance) {
                    breaks.put(e.getPlayer(), 1);
                    e.getPlayer().sendMessage("§9§l- 1 Thirty");
                    Arico_RealLife.plugin.getConfig().set(e.getPlayer().getName(), water - 1);
                    Arico_RealLife.plugin.saveConfig();
                } else {
                    breaks.put(e.getPlayer(), tedadbreak + 1);
                }
            }
        }else {
            breaks.put(e.getPlayer() , 1);
        }
    }

    @EventHandler
    public void on(BlockPlaceEvent e){
        // Same counting as for breaks, but with its own per-player counter and the same shared
        // chance.
        if (place.containsKey(e.getPlayer())){
            int tedadplace = place.get(e.getPlayer());
            int water = Arico_RealLife.plugin.getConfig().getInt(e.getPlayer().getName());
            if (water > 0) {
                if (tedadplace == chance) {
                    place.put(e.getPlayer(), 1);
                    e.getPlayer().sendMessage("§9§l- 1 Thirty");
                    Arico_RealLife.plugin.getConfig().set(e.getPlayer().getName(), water - 1);
                    Arico_RealLife.plugin.saveConfig();
                } else {
                    place.put(e.getPlayer(), tedadplace + 1);
                }
            }
        }else {
            place.put(e.getPlayer() , 1);
        }
    }

    @EventHandler public void on (PlayerMoveEvent e){
        // Move events fire for small steps, so this lowers thirst only when a single event's
        // from-to distance is exactly 125.
        int water = Arico_RealLife.plugin.getConfig().getInt(e.getPlayer().getName());
        if (water > 0) {
            if (e.getFrom().distance(e.getTo()) == 125) {
                e.getPlayer().sendMessage("§9§l- 1 Thirty");
                Arico_RealLife.plugin.getConfig().set(e.getPlayer().getName(), water - 1);
                Arico_RealLife.plugin.saveConfig();
            }
        }
    }

       @EventHandler public void on (PlayerDeathEvent e){
        Player p = e.getEntity();
        // Death sets thirst back to the full 10 at once, so the damage task stops hurting after
        // respawn.
        Arico_RealLife.plugin.getConfig().set(p.getName(), 10);
        Arico_RealLife.plugin.saveConfig();
       }

    @EventHandler
    public void on (PlayerInteractEvent e){
        // Rebuilt on every interaction as references for the equals checks below. ItemStack.equals
        // compares type, amount and meta, so only a one-item stack with exactly this meta matches.
        ItemStack potion2of3 = new ItemStack(Material.POTION);
        PotionMeta potion2of3meta = (PotionMeta) potion2of3.getItemMeta();
        potion2of3meta.setBasePotionData(new PotionData(PotionType.WATER));
        potion2of3meta.setDisplayName("§fWater Potion 2/3");
        potion2of3.setType(Material.POTION);
        potion2of3.setItemMeta(potion2of3meta);
        ItemStack potion1of3 = new ItemStack(Material.POTION);
        PotionMeta potion1of3meta = (PotionMeta) potion1of3.getItemMeta();
        potion1of3meta.setBasePotionData(new PotionData(PotionType.WATER));
        potion1of3meta.setDisplayName("§fWater Potion 1/3");
        potion1of3.setItemMeta(potion1of3meta);
        int water = Arico_RealLife.plugin.getConfig().getInt(e.getPlayer().getName());
        // Only a main hand right click while holding a water-type potion counts as a drink.
        if (e.getPlayer().getInventory().getItemInMainHand().getType() != null){
            if (e.getPlayer().getInventory().getItemInMainHand().getType() == Material.POTION){
                PotionMeta handdata = (PotionMeta) e.getPlayer().getInventory().getItemInMainHand().getItemMeta();
                if (handdata.getBasePotionData().getType().equals(PotionType.WATER)){
                    if (e.getHand() == EquipmentSlot.HAND && (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK))){
                        // Thirst is capped at 10, and a full player keeps the potion unchanged.
                        if (water == 10) {
                            e.getPlayer().sendMessage("§cYou are not thirsty");
                        } else {
                            e.getPlayer().sendMessage("§a§l+ 1 Thirty");
                            e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_GENERIC_DRINK, 1, 1);
                            Arico_RealLife.plugin.getConfig().set(e.getPlayer().getName(), water + 1);
                            Arico_RealLife.plugin.saveConfig();
                            // Each drink moves the potion down one stage. A plain water potion
                            // becomes 2/3, then 1/3, and then it is emptied, so each potion gives
                            // three drinks.
                            if (e.getPlayer().getInventory().getItemInMainHand().equals(potion2of3)) {
                                e.getPlayer().getInventory().setItemInMainHand(potion1of3);
                            } else if (e.getPlayer().getInventory().getItemInMainHand().equals(potion1of3)) {
                                // Setting the amount to 0 and the type to AIR clears the held
                                // stack, leaving the main hand empty.
                                e.getPlayer().getInventory().getItemInMainHand().setAmount(0);
                                e.getPlayer().getInventory().getItemInMainHand().setType(Material.AIR);
                            } else {
                                e.getPlayer().getInventory().setItemInMainHand(potion2of3);
                            }
                        }
                    }
                }
            }
        }
    }
}
