/*
 * Hooks the start of the server world's entity spawn and refuses only dropped-item entities by
 * returning false. While StoryHandler reports the story active, every drop is refused; before the
 * story has started, only stacks of the item isDiamondBlock checks are refused.
 */
package com.example.qingyu.mixin;

import com.example.qingyu.util.StoryHandler;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 服务器世界生成实体Mixin
 * 管理掉落物的生成
 */
@Mixin(class_3218.class)
public class ServerWorldSpawnMixin {
    
    /**
     * 判断物品是否是钻石方块
     */
    private static boolean isDiamondBlock(class_1799 stack) {
        // A null stack counts as no match.
        if (stack == null) return false;
        return stack.method_7909() == class_1802.field_8603;
    }
    
    /**
     * 在spawnEntity时拦截
     */
    @Inject(method = "spawnEntity(Lnet/minecraft/entity/Entity;)Z", at = @At("HEAD"), cancellable = true)
    private void onSpawnEntity(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        if (entity instanceof class_1542 itemEntity) {
            // 如果故事系统激活，拦截所有掉落物生成
            if (StoryHandler.isActive()) {
                // Setting the return value cancels the rest of the spawn and reports failure to
                // the caller; entities that are not dropped items always pass.
                cir.setReturnValue(false);
                return;
            }
            // 如果故事还没开始，拦截钻石方块生成
            else if (!StoryHandler.hasStarted() && isDiamondBlock(itemEntity.method_6983())) {
                cir.setReturnValue(false);
            }
        }
    }
}
