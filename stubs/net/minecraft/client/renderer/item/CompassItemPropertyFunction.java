// Stand-in for Minecraft's CompassItemPropertyFunction.
package net.minecraft.client.renderer.item;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CompassItemPropertyFunction {

    public interface CompassTarget {
        GlobalPos getPos(Level level, ItemStack stack, Entity entity);
    }

    private final CompassTarget target;

    public CompassItemPropertyFunction(CompassTarget target) {
        this.target = target;
    }

    /** 0 facing the target, up to 1 a full turn; 0.5 with no target in the entity's dimension. */
    public float call(ItemStack stack, Level level, Entity entity) {
        GlobalPos pos = target.getPos(level, stack, entity);
        if (pos == null || !pos.m_122640_().equals(entity.m_9236_().m_46472_())) {
            // Fixed here; Minecraft spins the needle randomly when there is no target.
            return 0.5F;
        }
        double dx = pos.m_122646_().m_123341_() + 0.5 - entity.m_20185_();
        double dz = pos.m_122646_().m_123343_() + 0.5 - entity.m_20189_();
        // No wobble smoothing here, unlike Minecraft.
        double bearing = Math.toDegrees(Math.atan2(-dx, dz));
        return (float) (((bearing - entity.yRot) / 360 % 1 + 1) % 1);
    }
}
