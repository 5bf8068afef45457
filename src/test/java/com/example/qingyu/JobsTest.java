package com.example.qingyu;

import static com.example.qingyu.Game.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test a job of ../shared/JOBS.md, played through the stand-in loader and console. */
class JobsTest {
    static final String[] AFTER_STORY = {"join Alice", "Alice click", "tick 760"};
    static final String[] SUMMON = {"Alice give sanction_qingyu:lawyer_letter", "Alice xp 100", "Alice use"};

    @TempDir
    File dir;

    Game afterStory(String... more) {
        Game game = new Game(dir);
        game.play(AFTER_STORY);
        game.play(more);
        return game;
    }

    @Test
    void load() throws Exception {
        Game game = new Game(dir);
        assertTrue(game.started.startsWith("制裁清鱼tpor Mod 已加载！—— 正义使者\n"));
        assertEquals("0.6x1.8 250.0/0.4/1.0 [sanction_qingyu:law_hammer] [sanction_qingyu:help_letter, sanction_qingyu:lawyer_letter]",
                game.probe(Registered.class));
    }

    public static class Registered implements Function<Object, Object> {
        @Override
        public Object apply(Object console) {
            class_1299<?> type = class_7923.field_41177.get(new class_2960("sanction_qingyu:qingyu"));
            class_5132 attributes = FabricDefaultAttributeRegistry.DEFAULTS.get(type);
            return type.dimensions().width() + "x" + type.dimensions().height() + " " + attributes.get(class_5134.field_23716) + "/"
                    + attributes.get(class_5134.field_23719) + "/" + attributes.get(class_5134.field_23718) + " "
                    + tab(class_7706.field_40202) + " " + tab(class_7706.field_41060);
        }

        private static List<String> tab(class_5321 group) {
            FabricItemGroupEntries entries = new FabricItemGroupEntries();
            ItemGroupEvents.modifyEntriesEvent(group).handlers.forEach(handler -> handler.modifyEntries(entries));
            List<String> ids = new ArrayList<>();
            entries.items.forEach(item -> ids.add(class_7923.field_41178.getId(item).toString()));
            return ids;
        }
    }

    @Test
    void serverStartRegistersTheCommandThatDoesNothingFromTheConsole() {
        Game game = new Game(dir);
        assertTrue(game.started.endsWith("\n清鱼 tpor 世界状态已加载！\n"));
        game.play("join Alice");
        assertEquals("minecraft:player 'Alice' at (0.00, 64.00, 0.00) health 20.0\n", game.play("/startstory", "list"));
    }

    @Test
    void firstJoinBeforeTheStory() {
        Game game = new Game(dir);
        String joined = game.play("join Alice");
        assertTrue(joined.contains("[Alice]     欢迎来到 制裁清鱼 tpor\n") && joined.contains("[Alice]          [点击开始游戏]\n"));
        String inventory = game.play("Alice inv");
        assertTrue(inventory.startsWith("Alice: adventure"));
        assertEquals(36, count(inventory, ": 64 minecraft:diamond_block"));
        assertTrue(game.play("Alice click").contains("[all] 【剧情开始】 清鱼 tpor 出现了...\n"));
    }

    @Test
    void joinInALaterState() {
        Game game = new Game(dir);
        game.play("join Alice", "Alice click");
        assertEquals("[Bob] 【提示】 清鱼 tpor 的剧情正在进行中...\n[Bob]  使用求助信来参与战斗！\n", game.play("join Bob"));
        game.play("tick 760");
        assertEquals("[Carol]  欢迎回来！\n", game.play("join Carol"));
    }

    @Test
    void startStory() {
        Game game = new Game(dir);
        game.play("join Alice", "Alice tp 10 64 -4");
        assertTrue(game.play("Alice /startstory").contains("[all] 【剧情开始】"));
        assertTrue(game.play("tick 30", "list").contains("sanction_qingyu:qingyu '清鱼 tpor' at (12.00, 64.00, -2.00) health 250.0\n"));
        assertEquals("[Alice]  游戏已经进行过了，无法重新开始\n", game.play("Alice /startstory"));
    }

    @Test
    void dialogue() {
        Game game = new Game(dir);
        game.play("join Alice", "Alice click");
        String first = game.play("tick 280");
        assertEquals(7, count(first, "【清鱼tpor】"));
        assertTrue(first.endsWith("2....1....\n[all] \n[all] ╔══════════════════╗\n[all] ║       你 的 账 号 被 毁 了 ！        ║\n"
                + "[all] ╚══════════════════╝\n[Alice] 你的背包被清空了！\n"));
        assertEquals("Alice: adventure, level 0, progress 0.00\n", game.play("Alice inv"));
        String rest = game.play("Alice tp 9 64 9", "tick 480");
        assertEquals(11, count(rest, "【清鱼tpor】"));
        assertTrue(rest.contains("[all] 【剧情结束】 清鱼tpor现在可以被攻击了！\n"));
        assertEquals("minecraft:player 'Alice' at (0.00, 64.00, 0.00) health 20.0\n", game.play("list"));
        assertTrue(game.play("Alice inv").startsWith("Alice: survival"));
        assertEquals("[Bob]  欢迎回来！\n", new Game(dir).play("join Bob"));
    }

    @Test
    void inventoryClearSkill() {
        Game game = afterStory("Alice give sanction_qingyu:law_hammer");
        assertFalse(game.play("tick 3600").contains("选择了玩家"));
        String picked = game.play("tick");
        assertTrue(picked.startsWith("[all] 【清鱼 tpor】 清鱼 tpor 选择了玩家 Alice 作为目标！\n") && picked.contains("[Alice title] 你被选中了！\n"));
        String countdown = game.play("tick 200");
        assertEquals(List.of("5", "3", "2", "1"), countdown.lines().filter(line -> line.startsWith("[Alice title]"))
                .map(line -> line.replaceAll("\\D", "")).toList());
        assertTrue(countdown.contains("[all] 【清鱼 tpor】 玩家 Alice 的背包已被清空！\n"));
        assertEquals("Alice: survival, level 0, progress 0.00\n", game.play("Alice inv"));
    }

    @Test
    void helpLetter() throws Exception {
        Game game = afterStory("Alice give sanction_qingyu:help_letter");
        assertEquals(2, count(game.play("Alice tooltip"), "tooltip: "));
        assertEquals("[Alice] 你将求助信寄出，获得了律师函！\n", game.play("Alice use"));
        assertTrue(game.play("Alice inv").endsWith("progress 0.00\nslot 0: 1 sanction_qingyu:lawyer_letter\n"));
        try (InputStream recipe = getClass().getResourceAsStream("/data/sanction_qingyu/recipes/help_letter.json")) {
            String json = new String(recipe.readAllBytes(), StandardCharsets.UTF_8);
            for (String id : List.of("minecraft:paper", "minecraft:feather", "minecraft:ink_sac", "minecraft:leather", "sanction_qingyu:help_letter")) {
                assertTrue(json.contains("\"" + id + "\""), id);
            }
        }
    }

    @Test
    void lawyerLetter() {
        Game game = afterStory("join Bob", "Alice give sanction_qingyu:lawyer_letter", "Alice xp 4");
        assertEquals("[Alice] 经验值不足，需要 5 点 XP！\n", game.play("Alice use"));
        String summoned = game.play("Alice xp 3", "Alice use");
        assertTrue(summoned.contains("[Bob] 你获得了法锤！") && summoned.contains("[Bob] 白桦 lumo 被传唤到法庭！"));
        assertEquals("Alice: survival, level 0, progress 0.29\nslot 0: 1 sanction_qingyu:law_hammer\n", game.play("Alice inv"));
        assertTrue(game.play("Bob inv").endsWith("slot 0: 1 sanction_qingyu:law_hammer\n"));
        assertTrue(game.play("list").contains("'清鱼 tpor' at (3.00, 64.00, 3.00) health 250.0\n"));
        assertEquals("[Alice] 白桦 lumo 已经被召唤了！\n", game.play("Alice give sanction_qingyu:lawyer_letter", "Alice slot 1", "Alice use"));
    }

    @Test
    void lawHammer() {
        Game game = afterStory(SUMMON);
        String tooltip = game.play("Alice tooltip");
        assertEquals(6, count(tooltip, "tooltip: "));
        assertTrue(tooltip.endsWith("glint: true\n"));
        assertEquals("Alice hits 清鱼 tpor for 15.0\n", game.play("Alice attack"));
        assertTrue(game.play("list").contains("health 235.0"));
        assertTrue(game.play("Alice inv").contains("cooldown sanction_qingyu:law_hammer 20\n"));
        assertEquals("Alice hits 清鱼 tpor for 1.0: no effect\n", game.play("Alice slot 1", "Alice attack"));
    }

    @Test
    void flightNeedsFiftyLostThenTakesTheHammers() {
        Game game = afterStory(SUMMON);
        assertFalse(game.play("Alice attack", "Alice attack", "Alice attack", "tick 5").contains("我跑"));
        assertTrue(game.play("list").contains("health 206.0"));
        assertTrue(game.play("Alice attack", "tick").contains("[Alice] 【清鱼 tpor】 不是...你干嘛！我跑！\n"));
        assertFalse(game.play("tick 10", "list").contains("at (3.00, 64.00, 3.00)"));
        assertTrue(game.play("tick 70").contains("清鱼 tpor 逃走了！"));
        assertEquals("Alice: survival, level 7, progress 0.19\n", game.play("Alice inv"));
        assertFalse(game.play("list").contains("清鱼"));
        assertTrue(game.play(SUMMON).contains("被传唤到法庭"));
        assertTrue(game.play("list").contains("health 195.0"));
    }

    @Test
    void bossDeath() {
        Game game = afterStory(SUMMON);
        String killed = game.play(Collections.nCopies(17, "Alice attack").toArray(String[]::new));
        assertTrue(killed.contains("[all] 【系统】 清鱼 tpor 已被击败！\n[Alice] 感谢游玩！—— 正义使者\n"));
        String entities = game.play("list");
        assertFalse(entities.contains("清鱼"));
        assertTrue(entities.contains("minecraft:item at ") && entities.contains("stack 64 minecraft:diamond_block"));
        assertEquals("[Carol]  欢迎回来！清鱼 tpor 已经被击败。\n[Carol]  如果需要再次挑战，请使用求助信召唤他。\n", game.play("join Carol"));
        assertFalse(game.play("tick 4000").contains("选择了玩家"));
    }

    @Test
    void itemSpawnRules() {
        Game game = new Game(dir);
        game.play("join Alice", "Alice drop", "Alice give sanction_qingyu:help_letter", "Alice drop");
        assertEquals(1, count(game.play("list"), "minecraft:item"));
        game.play("Alice click", "Alice give sanction_qingyu:help_letter", "Alice drop");
        assertEquals(1, count(game.play("list"), "minecraft:item"));
        game.play("tick 760", "Alice give minecraft:diamond_block", "Alice drop");
        assertTrue(game.play("list").contains("stack 1 minecraft:diamond_block"));
    }

    @Test
    void worldStateKeepsTheBossHealthAcrossARestart() {
        Game game = afterStory(SUMMON);
        game.play("Alice attack", "Alice attack", "Alice attack", "Alice attack", "tick 81");
        assertTrue(new File(dir, "saves/world_qingyu_mod/qingyu_world_state.dat").isFile());
        System.setProperty("standin.world", "other");
        Game otherWorld = new Game(dir);
        System.clearProperty("standin.world");
        assertTrue(otherWorld.play("join Bob", "Bob click").contains("[all] 【剧情开始】"));
        Game restarted = new Game(dir);
        assertEquals("[Alice]  欢迎回来！\n", restarted.play("join Alice"));
        restarted.play(SUMMON);
        assertTrue(restarted.play("list").contains("'清鱼 tpor' at (3.00, 64.00, 3.00) health 194.0\n"));
    }

    @Test
    void worldStateResumesTheDialogueWhereARestartLeftIt() {
        new Game(dir).play("join Alice", "Alice click", "tick 280");
        Game restarted = new Game(dir);
        restarted.play("join Alice", "Alice give minecraft:diamond_block");
        assertEquals(11, count(restarted.play("tick 480"), "【清鱼tpor】"));
        assertTrue(restarted.play("Alice inv").endsWith("slot 0: 1 minecraft:diamond_block\n"));
    }

    @Test
    void clientRendersTheBoss() {
        Game game = new Game(dir);
        game.play("join Alice", "Alice click");
        assertEquals("清鱼 tpor: texture sanction_qingyu:textures/entity/qy.png (loaded 64x64), label shown\n", game.play("render"));
    }
}
