package com.example.qingyu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.qingyu.entity.QingYuEntity;
import com.example.qingyu.item.ModItems;
import com.example.qingyu.util.QingYuWorldState;

import java.io.File;
import java.util.Collections;
import java.util.function.Function;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.server.Console;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules and branches the jobs rest on. */
class RulesTest {
    @TempDir
    File dir;

    @Test
    void onlyAPlayerWithTheHammerInEitherHandHurtsTheBoss() throws Exception {
        Game game = new Game(dir);
        game.play(JobsTest.AFTER_STORY);
        game.play(JobsTest.SUMMON);
        assertEquals(false, game.probe(HitByNoPlayer.class));
        game.probe(HammerInOffHand.class);
        assertEquals("Alice hits 清鱼 tpor for 1.0\n", game.play("Alice slot 1", "Alice attack"));
        assertTrue(game.play("list").contains("health 249.0"));
    }

    public static class HitByNoPlayer implements Function<Object, Object> {
        @Override
        public Object apply(Object console) {
            for (class_1297 entity : ((Console) console).server.method_3760().method_14566("Alice").method_37908().entities) {
                if (entity instanceof QingYuEntity boss) {
                    return boss.method_5643(new class_1282(null), 10.0f) || boss.method_6032() != 250.0f;
                }
            }
            return null;
        }
    }

    public static class HammerInOffHand implements Function<Object, Object> {
        @Override
        public Object apply(Object console) {
            ((Console) console).server.method_3760().method_14566("Alice").method_6122(class_1268.field_5810, new class_1799(ModItems.LAW_HAMMER));
            return null;
        }
    }

    @Test
    void killedDuringTheStorySceneEndsTheStoryWithTheVictoryBanner() {
        Game game = new Game(dir);
        game.play("join Alice", "Alice click", "tick 280", "Alice give sanction_qingyu:law_hammer");
        game.play(Collections.nCopies(17, "Alice attack").toArray(String[]::new));
        String ended = game.play("tick");
        assertTrue(ended.contains("清鱼 tpor 已被制裁！") && ended.contains("[all] 【剧情结束】 清鱼 tpor 消失了...你已切换为生存模式\n"));
        assertEquals("minecraft:player 'Alice' at (0.00, 64.00, 0.00) health 20.0\n", game.play("list"));
    }

    @Test
    void loadWorldStateResetsAFreshWorldAndKeepsACountdownOnlyForAnOnlineTarget() {
        Game game = new Game(dir);
        game.play(JobsTest.AFTER_STORY);
        game.play("Alice give sanction_qingyu:lawyer_letter", "Alice xp 100", "tick 3601", "Alice use");
        assertTrue(new Game(dir).play("join Bob", "tick").contains("选择了玩家 Bob"));
        String resumed = new Game(dir).play("join Alice", "tick 200");
        assertFalse(resumed.contains("选择了玩家"));
        assertTrue(resumed.contains("玩家 Alice 的背包已被清空！"));
        assertTrue(new File(dir, "saves/world_qingyu_mod/qingyu_world_state.dat").delete());
        assertTrue(game.play("join Carol").contains("[点击开始游戏]"));
    }

    @Test
    void stateFileFallsBackToQingyuModWithoutAWorld() throws Exception {
        Game game = new Game(dir);
        game.probe(SaveWithoutWorld.class);
        assertTrue(new File(dir, "elsewhere/qingyu_mod/qingyu_world_state.dat").isFile());
    }

    public static class SaveWithoutWorld implements Function<Object, Object> {
        @Override
        public Object apply(Object console) {
            new QingYuWorldState().save(new MinecraftServer(new File(((Console) console).server.method_3831(), "elsewhere")));
            return null;
        }
    }
}
