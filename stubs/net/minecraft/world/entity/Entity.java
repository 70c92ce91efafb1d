// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {

    private final Level level;
    public double x, y, z;
    /** Yaw in degrees: 0 faces +Z (south), 90 faces -X (west). */
    public float yRot;
    public boolean shiftKeyDown;

    public Entity(Level level) {
        this.level = level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Level m_9236_() {
        return level;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }
}
