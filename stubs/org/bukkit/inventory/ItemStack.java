// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;

public class ItemStack {
    private Material type;
    private int amount;
    private Meta meta = new Meta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        if (type == Material.AIR) {
            meta = new Meta();
        }
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Hands out the live meta, even for AIR, whereas Bukkit returns a copy, or null for AIR; here,
     * changes take effect without setItemMeta.
     */
    public ItemMeta getItemMeta() {
        return meta;
    }

    /**
     * Never refuses the meta, unlike Bukkit.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = (Meta) itemMeta;
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack)) {
            return false;
        }
        ItemStack other = (ItemStack) o;
        return type == other.type && amount == other.amount && meta.name.equals(other.meta.name)
                && Objects.equals(meta.data, other.meta.data);
    }

    private static class Meta implements PotionMeta {
        private String name = "";
        private PotionData data;

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public void setDisplayName(String name) {
            this.name = name;
        }

        @Override
        public PotionData getBasePotionData() {
            return data;
        }

        @Override
        public void setBasePotionData(PotionData data) {
            this.data = data;
        }
    }
}
