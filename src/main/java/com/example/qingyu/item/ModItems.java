/*
 * Defines three chained items for a story. Using the help letter swaps it for a lawyer letter.
 * Using the lawyer letter is refused when StoryHandler reports the entity present or the player
 * has under 5 experience points; otherwise it spends both, gives every player a hammer, spawns the
 * entity beside the user and saves the state. The hammer is a sword-type weapon that puts itself
 * on cooldown after each hit. registerModItems adds all three items to the registry and to
 * creative tabs.
 */
package com.example.qingyu.item;

import com.example.qingyu.QingYuMod;
import com.example.qingyu.entity.QingYuEntity;
import com.example.qingyu.util.StoryHandler;

import java.util.List;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {

    // 求助信
    public static final class_1792 HELP_LETTER = new class_1792(new FabricItemSettings().maxCount(1)) {
        @Override
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            // Only the server changes inventories and sends messages, so the swap happens once per
            // use.
            if (!world.field_9236) {
                // 移除求助信，放入律师函
                user.method_5998(hand).method_7934(1);
                user.method_31548().method_7394(new class_1799(LAWYER_LETTER));
                user.method_7353(class_2561.method_30163("§a§l你将求助信寄出，获得了律师函！"), false);
            }
            // The held stack is read again after the shrink, so the result carries the already
            // reduced stack.
            return class_1271.method_29237(user.method_5998(hand), world.field_9236);
        }
        
        @Override
        public void method_7851(class_1799 stack, @org.jetbrains.annotations.Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) { 
            tooltip.add(class_2561.method_43470("§7右键使用获得律师函")); 
            tooltip.add(class_2561.method_43470("§8合成：纸+羽毛+墨囊+皮革"));
        }
    };

    // 律师函
    public static final class_1792 LAWYER_LETTER = new class_1792(new FabricItemSettings().maxCount(1)) {
        @Override
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            // The pattern test supplies the server world that entity creation needs; on the client
            // nothing changes but a success result is still returned.
            if (!world.field_9236 && world instanceof class_3218 serverWorld) {
                // 已经召唤过时禁止重复召唤
                if (StoryHandler.isQingYuPresent()) {
                    user.method_7353(class_2561.method_30163("§c§l白桦 lumo 已经被召唤了！"), false);
                    // This refusal spends neither the letter nor any experience.
                    return class_1271.method_22431(user.method_5998(hand));
                }
                
                // 总经验值计算
                int playerLevel = user.field_7520;
                float playerProgress = user.field_7510;
                // The points of the whole levels plus the progress times the points needed for the
                // next level. Example: level 5 with no progress gives 5 × 5 + 6 × 5 = 55.
                int playerTotalXp = Math.round(playerProgress * user.method_7349()) + Math.round(playerLevel > 15 ? (playerLevel > 30 ? (4.5f * playerLevel * playerLevel - 162.5f * playerLevel + 2220) : (2.5f * playerLevel * playerLevel - 40.5f * playerLevel + 360)) : (playerLevel * playerLevel + 6 * playerLevel));
                // The check runs before anything is spent; a total of exactly 5 points passes.
                if (playerTotalXp < 5) {
                    user.method_7353(class_2561.method_30163("§c§l经验值不足，需要 5 点 XP！"), false);
                    return class_1271.method_22431(user.method_5998(hand));
                }

                // Removes 5 points, which can lower the level, and then consumes the letter, both
                // before the entity exists.
                user.method_7255(-5); 
                user.method_5998(hand).method_7934(1);
                
                // 给所有玩家发放法锤
                for (class_1657 p : world.method_18456()) {
                    // Each player in this world gets a new hammer even if entity creation below
                    // returns null.
                    p.method_31548().method_7394(new class_1799(LAW_HAMMER));
                    p.method_7353(class_2561.method_30163("§6§l你获得了法锤！去制裁白桦 lumo 吧！"), false);
                }
                
                QingYuEntity qy = QingYuMod.QING_YU_ENTITY.method_5883(serverWorld);
                // On a null result no entity is placed and the presence flag stays false, so
                // another letter can be used later.
                if (qy != null) {
                    // 在玩家附近生成
                    qy.method_5808(user.method_23317() + 3, user.method_23318(), user.method_23321() + 3, 0f, 0f);
                    qy.setIdleState();
                    
                    // 恢复保存的血量
                    // Health is set before the entity is added. The stored default is 250.
                    qy.method_6033(StoryHandler.getQingYuHealth());
                    
                    serverWorld.method_8649(qy);
                    // The flag is set only after the entity is added, then saved, so any later
                    // lawyer letter stops at the presence check.
                    StoryHandler.setQingYuPresent(true);
                    StoryHandler.saveWorldState(serverWorld.method_8503());
                    world.method_18456().forEach(p -> p.method_7353(class_2561.method_30163("§c§l白桦 lumo 被传唤到法庭！"), false));
                }
            }
            return class_1271.method_29237(user.method_5998(hand), world.field_9236);
        }
        
        @Override
        public void method_7851(class_1799 stack, @org.jetbrains.annotations.Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) { 
            tooltip.add(class_2561.method_43470("§c右键召唤白桦lumo")); 
            tooltip.add(class_2561.method_43470("§6所有玩家将获得法锤"));
        }
    };

    // 法锤武器
    public static final class_1792 LAW_HAMMER = new class_1829(class_1834.field_22033, 10, -2.4f, new FabricItemSettings().maxCount(1).fireproof()) {
        @Override
        public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
            // Only a player attacker gets this item's cooldown set to 20 ticks, the one second the
            // tooltip shows.
            if (attacker instanceof class_1657 p) p.method_7357().method_7906(this, 20);
            return super.method_7873(stack, target, attacker);
        }
        
        @Override
        public void method_7851(class_1799 stack, @org.jetbrains.annotations.Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
            // Empty lines separate the stats from the description.
            tooltip.add(class_2561.method_43470(""));
            tooltip.add(class_2561.method_43470("§7基础攻击力：§c10"));
            tooltip.add(class_2561.method_43470("§7冷却时间：§e1 秒"));
            tooltip.add(class_2561.method_43470(""));
            tooltip.add(class_2561.method_43470("§6正义的制裁之锤"));
            tooltip.add(class_2561.method_43470("§b专门用于攻击白桦 lumo 的工具"));
        }
        
        @Override
        public boolean method_7886(class_1799 stack) {
            // Returns true for every stack, so every hammer shows the enchantment glint.
            return true;
        }
    };

    public static void registerModItems() {
        // Each item's id is the mod's namespace plus the path given here, e.g. help_letter.
        class_2378.method_10230(class_7923.field_41178, new class_2960(QingYuMod.MOD_ID, "help_letter"), HELP_LETTER);
        class_2378.method_10230(class_7923.field_41178, new class_2960(QingYuMod.MOD_ID, "lawyer_letter"), LAWYER_LETTER);
        class_2378.method_10230(class_7923.field_41178, new class_2960(QingYuMod.MOD_ID, "law_hammer"), LAW_HAMMER);
        
        // The hammer goes into one creative tab, and both letters go into another in this order.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(c -> c.method_45421(LAW_HAMMER));
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(c -> { 
            c.method_45421(HELP_LETTER);
            c.method_45421(LAWYER_LETTER); 
        });
    }
}
