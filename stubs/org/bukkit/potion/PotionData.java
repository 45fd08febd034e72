// Bukkit API stand-in.
package org.bukkit.potion;

public final class PotionData {
    private final PotionType type;

    public PotionData(PotionType type) {
        this.type = type;
    }

    public PotionType getType() {
        return type;
    }

    /**
     * Compares the type only; Bukkit also compares the extended and upgraded flags.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof PotionData && ((PotionData) o).type == type;
    }
}
