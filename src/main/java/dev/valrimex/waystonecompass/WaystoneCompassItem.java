/*
 * Defines the compass item, which stores its target in the stack's CompoundTag under the four TAG_
 * keys and reads them back through static helpers. m_7203_ acts only when level.m_5776_() is false
 * and the player is a ServerPlayer. In that case it hands off to WaystoneFinder, either to send a
 * waystone list or to bind the held stack. The helpers return fixed defaults (false, "" or null)
 * when the stack has no tag, so callers need no separate tag check.
 */
package dev.valrimex.waystonecompass;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class WaystoneCompassItem extends Item {

    public static final String TAG_POS = "LodestonePos";
    public static final String TAG_DIMENSION = "LodestoneDimension";
    public static final String TAG_NAME = "WaystoneName";
    public static final String TAG_DISCOVERED = "WaystoneDiscovered";

    public WaystoneCompassItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // m_6144_() picks the branch: true sends the list for the hand in use, false binds the
        // held stack to the nearest undiscovered waystone.
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            if (player.m_6144_()) {
                WaystoneFinder.sendWaystoneList(serverPlayer, hand);
            } else {
                WaystoneFinder.bindToNearestUndiscovered(serverPlayer, stack);
            }
        }

        // Every path returns the same stack, with level.m_5776_() passed as the second argument,
        // so one return line serves both kinds of level.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // True as soon as a position is stored; unlike getTarget, the dimension key is not checked
        // here.
        return tag != null && tag.m_128441_(TAG_POS);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.waystonecompass.waystone_compass.tooltip").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.waystonecompass.waystone_compass.tooltip2").m_130940_(ChatFormatting.DARK_GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }

    public static boolean isTargetDiscovered(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack with no tag reports false.
        return tag != null && tag.m_128471_(TAG_DISCOVERED);
    }

    public static String getTargetName(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Returns an empty string when the stack has no tag.
        return tag == null ? "" : tag.m_128461_(TAG_NAME);
    }

    @Nullable
    public static GlobalPos getTarget(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Both keys must be present, so a stack with a position but no dimension yields null
        // rather than a target in some assumed dimension.
        if (tag == null || !tag.m_128441_(TAG_POS) || !tag.m_128441_(TAG_DIMENSION)) {
            return null;
        }
        BlockPos pos = NbtUtils.m_129239_(tag.m_128469_(TAG_POS));
        // The dimension tag is decoded by the Level.f_46427_ codec through NbtOps. A failed decode
        // leaves result() empty and the method returns null; a successful decode is paired with
        // the position already read.
        return Level.f_46427_.parse(NbtOps.f_128958_, tag.m_128423_(TAG_DIMENSION))
                .result()
                .map(dim -> GlobalPos.m_122643_(dim, pos))
                .orElse(null);
    }
}
