/*
 * Sets up the mod on the server side: it registers a humanoid entity type when the class loads,
 * then onInitialize registers the items and the entity's attributes and hooks player join, command
 * registration, server start and the end of each server tick. Server start and every join both
 * reload the shared story flags through StoryHandler, so the join handler branches on the latest
 * saved state. The welcome branch shows a clickable line that runs the /startstory command
 * registered here. StoryHandler.tick then drives the story once per server tick.
 */
package com.example.qingyu;

import com.example.qingyu.entity.QingYuEntity;
import com.example.qingyu.item.ModItems;
import com.example.qingyu.util.StoryHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class QingYuMod implements ModInitializer {

    public static final String MOD_ID = "sanction_qingyu";

    /**
     * Built in a static initializer, so the type exists as soon as the class loads, before
     * onInitialize runs. The attribute registration below and the client renderer both use this
     * constant. The hitbox is 0.6 wide and 1.8 tall.
     */
    public static final class_1299<QingYuEntity> QING_YU_ENTITY = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960(MOD_ID, "qingyu"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, QingYuEntity::new)
                    .dimensions(class_4048.method_18385(0.6f, 1.8f))
                    .build()
    );

    @Override
    public void onInitialize() {
        ModItems.registerModItems();
        // Attributes for this type must be registered before any instance spawns. They come from
        // QingYuEntity.createAttributes, whose 250 health is the full-health value the entity's
        // tick assumes.
        FabricDefaultAttributeRegistry.register(QING_YU_ENTITY, QingYuEntity.createAttributes());

        // 玩家进服事件
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // 加载世界状态
            StoryHandler.loadWorldState(server);

            // The state is reloaded on every join before this player is read, so the branches
            // below see flags that match the saved world.
            class_3222 player = handler.method_32311();

            // 如果剧情未开始：设置为生存模式，清空背包并给予方块
            if (!StoryHandler.hasStarted()) {
                // 强制设置为生存模式
                player.method_7336(class_1934.field_9216);

                // 清空背包
                player.method_31548().method_5448();

                // 给予大量方块
                for (int i = 0; i < 36; i++) {
                    // The inventory is cleared first, then slots 0 to 35 each get a full 64-item
                    // stack of the same block, which fills all 36 indexes. This runs on every join
                    // until the story starts, so each rejoin wipes and refills the inventory
                    // again.
                    player.method_31548().method_5447(i, new class_1799(class_2246.field_10201, 64));
                }

                // 显示欢迎信息
                player.method_7353(class_2561.method_43470("\u00a76\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"), false);
                player.method_7353(class_2561.method_43470("\u00a7e\u00a7l    \u6b22\u8fce\u6765\u5230 \u5236\u88c1\u6e05\u9c7c tpor"), false);
                player.method_7353(class_2561.method_43470("\u00a76\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"), false);
                // Empty messages serve as blank spacer lines around the clickable button.
                player.method_7353(class_2561.method_43470(""), false);

                // 可点击的按钮
                class_2561 startText = class_2561.method_43470("         \u00a7a\u00a7l[\u70b9\u51fb\u5f00\u59cb\u6e38\u620f]").method_10862(class_2583.field_24360
                        .method_10977(class_124.field_1060)
                        .method_10982(true)
                        .method_10958(new class_2558(class_2558.class_2559.field_11750, "/startstory"))
                );
                // The style makes the line bold and colored and attaches a click event that runs
                // /startstory as the clicking player. That reaches the command registered below.
                player.method_7353(startText, false);

                player.method_7353(class_2561.method_43470(""), false);
                player.method_7353(class_2561.method_43470("\u00a76\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"), false);
            }
            // 剧情进行中
            else if (StoryHandler.isQingYuPresent() || StoryHandler.isActive()) {
                // Checked before the killed flag, so a story that is present or active takes
                // priority over an earlier defeat when both hold.
                player.method_7353(class_2561.method_30163("§e§l【提示】§r 清鱼 tpor 的剧情正在进行中..."), false);
                player.method_7353(class_2561.method_30163("§6 使用求助信来参与战斗！"), false);
            }
            // 清鱼已被击败
            else if (StoryHandler.isQingYuKilled()) {
                player.method_7353(class_2561.method_30163("§a§l 欢迎回来！清鱼 tpor 已经被击败。"), false);
                player.method_7353(class_2561.method_30163("§6 如果需要再次挑战，请使用求助信召唤他。"), false);
            } else {
                // Reached when the story has started and none of the present, active or killed
                // checks holds.
                player.method_7353(class_2561.method_30163("§a§l 欢迎回来！"), false);
            }

        });

        // 注册命令
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(
                    class_2170.method_9247("startstory")
                            .executes(context -> {
                                // method_44023 gives null when the source is not a player. Run
                                // from the console, the command does nothing but still returns 1
                                // as its success count.
                                if (context.getSource().method_44023() != null) {
                                    StoryHandler.startStory(context.getSource().method_9225(), context.getSource().method_44023());
                                }
                                return 1;
                            })
            );
        });

        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // 从 World 状态加载游戏状态
            StoryHandler.loadWorldState(server);
            // Loading here as well as on join means the story state is in memory before the first
            // player connects.
            System.out.println("清鱼 tpor 世界状态已加载！");
        });

        // StoryHandler.tick receives the server at the end of every server tick, so story progress
        // is driven independently of any entity.
        ServerTickEvents.END_SERVER_TICK.register(StoryHandler::tick);

        System.out.println("制裁清鱼tpor Mod 已加载！—— 正义使者");
    }
}
