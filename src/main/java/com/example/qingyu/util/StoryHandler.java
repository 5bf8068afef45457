/*
 * Runs a one-time scripted event for everyone on a server, kept entirely in static fields. The
 * caller must invoke tick repeatedly, and every duration here is counted in those calls, with the
 * countdown treating 20 calls as one second. startStory spawns the QingYuEntity beside the calling
 * player, records every player's position and fills playerPool. tick then holds players in place
 * and broadcasts LINES one entry per 40 calls, clearing all inventories once along the way. When
 * the lines run out, the entity is removed and a repeating skill phase starts: it picks a random
 * player from playerPool, counts down and clears that player's inventory. saveWorldState copies
 * the flags and counters to a QingYuWorldState, and loadWorldState reads them back.
 */
package com.example.qingyu.util;

import com.example.qingyu.QingYuMod;
import com.example.qingyu.entity.QingYuEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_1934;
import net.minecraft.class_2183;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.server.MinecraftServer;

public class StoryHandler {
    /**
     * True from a successful spawn in startStory until endStory or removeNpcKeepSkill clears it.
     * While it is false, tick does nothing past the skill step.
     */
    private static boolean isActive = false;
    /**
     * Set once by startStory and cleared only by resetAllStates, so after the first run startStory
     * refuses until loadWorldState finds a fresh state.
     */
    private static boolean hasStarted = false;
    /**
     * Set from outside through setQingYuKilled. The next tick broadcasts the ending and calls
     * endStory, and the flag also keeps handleSkillSystem from running.
     */
    private static boolean isQingYuKilled = false;
    private static boolean isSkillSystemActive = false;
    private static boolean isQingYuPresent = false;
    /**
     * Only stored, exposed and persisted here; 250 is the value resetAllStates restores.
     */
    private static float qingYuHealth = 250.0f;
    /**
     * Counts calls to tick and wraps to 0 at 40, so between calls it stays within 0..39.
     */
    private static int tick = 0;
    /**
     * Index of the next LINES entry. LINES.length marks the hand-over step, and LINES.length + 1
     * means the dialogue is over.
     */
    private static int dialogueIndex = 0;
    private static QingYuEntity npc = null;
    private static class_3218 world = null;
    /**
     * Snapshot taken in startStory. Players who join later have no entry and are not held in
     * place.
     */
    private static final Map<class_3222, class_243> playerPositions = new HashMap<>();
    private static QingYuWorldState worldState = null;
    /**
     * 3600 calls of tick; handleSkillSystem decrements skillCooldown once per call.
     */
    static final int SKILL_COOLDOWN_DURATION = 20 * 60 * 3; // 3分钟冷却
    private static int skillCooldown = SKILL_COOLDOWN_DURATION;
    /**
     * Candidates for the skill's target, refilled from the full online list whenever pruning
     * leaves it empty.
     */
    private static List<class_3222> playerPool = new ArrayList<>();
    /**
     * 200 calls, which handleCountdown divides by 20 to show as 10 seconds.
     */
    private static final int COUNTDOWN_DURATION = 20 * 10;
    private static int countdownTimer = 0;
    /**
     * targetedPlayer and isCountdownActive go together: resetCountdown clears both, and
     * handleSkillSystem only enters the countdown when both are set.
     */
    private static class_3222 targetedPlayer = null;
    private static boolean isCountdownActive = false;
    /**
     * 18 lines broadcast one per 40 calls of tick; entry 6 additionally triggers the clearing of
     * every inventory.
     */
    private static final String[] LINES = {
            "还有神人啊", "wow", "10...9...", "8....7....", "6....5....", "4.....3...",
            "2....1....", "不明白啊?", "你是哪位？我跟你很熟吗？", "退游吧别玩了挺好的", "你好笑啊兄弟，有点好笑啊兄弟",
            "检查啥检查啥?你过期了跟我没关系啊", "这跟我有什么关系呢？", "你没上过舰长也可以有20多级的等级现在等级制度改了",
            "我给了你1分钟时间顶为什么不顶呢", "什么叫写的很清楚?你是谁跟我有什么关系吗？", "你看我直播又如何呢？",
            "给你时间了为什么不顶呢一直在那边我的我的我的，我知道是你的，但是我就是要毁"
    };

    /**
     * Both guards reply to p only. hasStarted is set before the spawn check, so later calls are
     * refused even when method_5883 returns null and nothing spawns.
     */
    public static void startStory(class_3218 w, class_3222 p) {
        if (hasStarted) {
            p.method_7353(class_2561.method_30163("§c 游戏已经进行过了，无法重新开始"), false);
            return;
        }
        if (isActive) {
            p.method_7353(class_2561.method_30163("§c 剧情进行中..."), false);
            return;
        }
        hasStarted = true;
        isQingYuKilled = false;
        isQingYuPresent = true;
        world = w;
        npc = QingYuMod.QING_YU_ENTITY.method_5883(w);
        if (npc != null) {
            npc.method_5808(p.method_23317() + 2, p.method_23318(), p.method_23321() + 2, 0, 0);
            npc.setIdleState();
            w.method_8649(npc);
            isActive = true;
            tick = 0;
            dialogueIndex = 0;
            skillCooldown = SKILL_COOLDOWN_DURATION;
            // playerPool and playerPositions are filled from the same list, so each player online
            // now gets both a saved position and a place in the pool.
            playerPool.clear();
            for (class_3222 player : w.method_8503().method_3760().method_14571()) {
                playerPool.add(player);
            }
            playerPositions.clear();
            for (class_3222 player : w.method_8503().method_3760().method_14571()) {
                playerPositions.put(player, player.method_19538());
            }
            w.method_8503().method_3760().method_43514(
                    class_2561.method_30163("§e§l【剧情开始】§r 清鱼 tpor 出现了..."), false);
            // Saved right away, so the started flag persists even if the server stops before the
            // next periodic save.
            saveWorldState(w.method_8503());
        }
    }

    /**
     * The skill step runs before the isActive check because removeNpcKeepSkill clears isActive
     * while switching the skill on; everything after it runs only during the scripted part.
     */
    public static void tick(MinecraftServer server) {
        if (isSkillSystemActive && !isQingYuKilled) {
            handleSkillSystem(server, server.method_3760().method_14571());
        }
        if (!isActive)
            return;
        List<class_3222> players = server.method_3760().method_14571();
        // A kill reported through setQingYuKilled ends everything on this call. resetSkillSystem
        // runs here and again inside endStory, so the skill stops, while hasStarted stays true.
        if (isQingYuKilled) {
            server.method_3760().method_43514(
                    class_2561.method_30163(""), false);
            server.method_3760().method_43514(
                    class_2561.method_30163("\u00a76\u00a7l\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557"), false);
            server.method_3760().method_43514(
                    class_2561.method_30163("\u00a76\u00a7l\u2551     \u00a7c\u00a7l\u2694 \u00a7e\u00a7l\u6e05\u9c7c tpor \u5df2\u88ab\u5236\u88c1\uff01\u00a7c\u00a7l\u2694            \u00a76\u00a7l\u2551"), false);
            server.method_3760().method_43514(
                    class_2561.method_30163("\u00a76\u00a7l\u2551        \u00a7a\u00a7l\u6b63 \u4e49 \u5f97 \u5230 \u4f38 \u5f20 \uff01              \u00a76\u00a7l\u2551"), false);
            server.method_3760().method_43514(
                    class_2561.method_30163("\u00a76\u00a7l\u2551     \u00a7b\u00a7l\u2726 \u8d85\u7ea7\u4e30\u539a\u7684\u5956\u52b1\u4ece\u5929\u800c\u964d\uff01\u2726         \u00a76\u00a7l\u2551"), false);
            server.method_3760().method_43514(
                    class_2561.method_30163("\u00a76\u00a7l\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"), false);
            resetSkillSystem();
            endStory(server);
            return;
        }
        // If method_31481 reports true for the entity while no kill was reported, the story ends
        // without the victory lines.
        if (npc != null && npc.method_31481() && !isQingYuKilled) {
            endStory(server);
            return;
        }
        // Players in other worlds are skipped. Each remaining player and the entity are turned
        // toward each other with method_5702 on every call.
        if (npc != null && !npc.method_31481()) {
            for (class_3222 p : players) {
                if (p.method_37908() == world) {
                    p.method_5702(class_2183.class_2184.field_9851, npc.method_33571());
                    npc.method_5702(class_2183.class_2184.field_9851, p.method_33571());
                    // During the dialogue, a player whose method_5707 distance from the saved
                    // position exceeds 0.1 is sent back, and method_18799 receives
                    // class_243.field_1353 on every call.
                    if (dialogueIndex < LINES.length) {
                        class_243 originalPos = playerPositions.get(p);
                        if (originalPos != null) {
                            if (p.method_5707(originalPos) > 0.1) {
                                p.method_14251(world, originalPos.field_1352, originalPos.field_1351,
                                        originalPos.field_1350, p.method_36454(), p.method_36455());
                            }
                            p.method_18799(class_243.field_1353);
                        }
                    } else {
                        // After the dialogue, a player with method_5858 above 100 is pulled to the
                        // entity. The method_23317 and method_23321 offsets are r.nextDouble() * 3
                        // - 1.5, in [-1.5, 1.5); for example, a draw of 0.9 gives +1.2.
                        if (p.method_5858(npc) > 100) {
                            Random r = new Random();
                            p.method_14251(world, npc.method_23317() + r.nextDouble() * 3 - 1.5, npc.method_23318(),
                                    npc.method_23321() + r.nextDouble() * 3 - 1.5, p.method_36454(),
                                    p.method_36455());
                        }
                    }
                }
            }
        }
        // Example: calls 1 to 39 only count. Call 40 resets tick and broadcasts
        // LINES[dialogueIndex], so the 18 lines take 720 calls.
        tick++;
        if (tick >= 40) {
            tick = 0;
            if (dialogueIndex < LINES.length) {
                server.method_3760()
                        .method_43514(class_2561.method_30163("§e【清鱼tpor】§f " + LINES[dialogueIndex]), false);
                // Index 6 is broadcast first. Then method_31548().method_5448() runs for every
                // player, and each one gets a bold notice.
                if (dialogueIndex == 6) {
                    server.method_3760().method_43514(class_2561.method_30163(""), false);
                    server.method_3760().method_43514(
                            class_2561.method_30163("\u00a74\u00a7l\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557"), false);
                    server.method_3760().method_43514(
                            class_2561.method_30163("\u00a74\u00a7l\u2551       \u00a7c\u00a7l\u4f60 \u7684 \u8d26 \u53f7 \u88ab \u6bc1 \u4e86 \uff01        \u00a74\u00a7l\u2551"), false);
                    server.method_3760().method_43514(
                            class_2561.method_30163("\u00a74\u00a7l\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"), false);
                    for (class_3222 player : server.method_3760().method_14571()) {
                        player.method_31548().method_5448();
                        player.method_7353(
                                class_2561.method_43470("§c§l你的背包被清空了！")
                                        .method_10862(class_2583.field_24360.method_10982(true)), false);
                    }
                }
                dialogueIndex++;
            } else if (dialogueIndex == LINES.length) {
                if (npc != null && !npc.method_31481()) {
                    npc.method_5684(false);
                }
                skillCooldown = SKILL_COOLDOWN_DURATION;
                server.method_3760().method_43514(
                        class_2561.method_30163("§a§l【剧情结束】§r 清鱼tpor现在可以被攻击了！"), false);
                server.method_3760().method_43514(
                        class_2561.method_30163("§e§l【提示】§r 清鱼tpor将定期清除随机玩家的背包！"), false);
                server.method_3760().method_14571().forEach(p -> p.method_7336(class_1934.field_9215));
                dialogueIndex++;
                removeNpcKeepSkill(server);
            }
        }
        // tick was just reset to 0 at 40, so this holds only on the call that broadcast, giving
        // one save per 40 calls.
        if (tick % 100 == 0) {
            saveWorldState(server);
        }
    }

    /**
     * npc is copied into toRemove because the fields are cleared right below. The removal runs
     * later through server.execute, and each of the three calls has its own try, so a failure in
     * one still lets the next run.
     */
    private static void endStory(MinecraftServer server) {
        QingYuEntity toRemove = npc;
        server.execute(() -> {
            if (toRemove != null && !toRemove.method_31481()) {
                try {
                    toRemove.method_5768();
                } catch (Exception ignored) {
                }
                try {
                    toRemove.method_5650(class_1297.class_5529.field_26999);
                } catch (Exception ignored) {
                }
                try {
                    toRemove.method_31472();
                } catch (Exception ignored) {
                }
            }
        });
        // The game mode change and the messages happen at once, before the deferred removal runs.
        server.method_3760().method_14571().forEach(p -> p.method_7336(class_1934.field_9215));
        server.method_3760().method_43514(
                class_2561.method_30163("§a§l【剧情结束】§r 清鱼 tpor 消失了...你已切换为生存模式"), false);
        server.method_3760().method_43514(
                class_2561.method_30163("§6§l 提示：§r 用 纸 + 羽毛 + 墨囊 + 皮革 合成求助信来召唤他！"), false);
        isActive = false;
        isQingYuPresent = false;
        npc = null;
        world = null;
        tick = 0;
        dialogueIndex = 0;
        playerPositions.clear();
        resetSkillSystem();
        saveWorldState(server);
    }

    /**
     * Does the same deferred removal as endStory but without method_31472. It clears the story
     * fields, switches isSkillSystemActive on and refills playerPool from everyone online, with a
     * full cooldown before the first pick.
     */
    private static void removeNpcKeepSkill(MinecraftServer server) {
        QingYuEntity toRemove = npc;
        server.execute(() -> {
            if (toRemove != null && !toRemove.method_31481()) {
                try {
                    toRemove.method_5768();
                } catch (Exception ignored) {
                }
                try {
                    toRemove.method_5650(class_1297.class_5529.field_26999);
                } catch (Exception ignored) {
                }
            }
        });
        isActive = false;
        isQingYuPresent = false;
        npc = null;
        world = null;
        tick = 0;
        dialogueIndex = 0;
        playerPositions.clear();
        isSkillSystemActive = true;
        playerPool.clear();
        for (class_3222 player : server.method_3760().method_14571()) {
            playerPool.add(player);
        }
        skillCooldown = SKILL_COOLDOWN_DURATION;
        server.method_3760().method_43514(
                class_2561.method_30163("§e§l【提示】§r 清鱼 tpof 将定期清除随机玩家的背包！"), false);
        saveWorldState(server);
    }

    private static void handleSkillSystem(MinecraftServer server, List<class_3222> players) {
        // While a countdown runs, every call goes to handleCountdown and no new target is chosen.
        if (isCountdownActive && targetedPlayer != null) {
            handleCountdown(server);
            return;
        }
        // Entries are dropped when method_31481 is true, method_5805 is false or method_37908 is
        // null. If that leaves none, the whole current list is taken; with nobody online the
        // method returns before touching the cooldown.
        playerPool.removeIf(player -> player.method_31481() || !player.method_5805() || player.method_37908() == null);
        if (playerPool.isEmpty() && !players.isEmpty()) {
            for (class_3222 player : players) {
                playerPool.add(player);
            }
        }
        if (playerPool.isEmpty())
            return;
        // Example: from 3600, the cooldown takes 3600 calls to reach 0, and the next call picks a
        // target.
        if (skillCooldown > 0) {
            skillCooldown--;
            return;
        } else {
            // Seeded with the current time; selectedIndex is uniform over the pruned pool.
            Random random = new Random(System.currentTimeMillis());
            int selectedIndex = random.nextInt(playerPool.size());
            targetedPlayer = playerPool.get(selectedIndex);
            // A bad pick restarts the full cooldown instead of retrying.
            if (targetedPlayer == null || targetedPlayer.method_31481()) {
                skillCooldown = SKILL_COOLDOWN_DURATION;
                return;
            }
            isCountdownActive = true;
            countdownTimer = COUNTDOWN_DURATION;
            // Everyone is told the target's name. Only the target gets the warnings and the title,
            // whose subtitle arrives as a chat message through sendTitleToPlayer.
            String playerName = targetedPlayer.method_5477().getString();
            server.method_3760().method_43514(
                    class_2561.method_30163("§4§l【清鱼 tpor】§c 清鱼 tpor 选择了玩家 §e" + playerName + "§c 作为目标！"), false);
            if (!targetedPlayer.method_31481()) {
                targetedPlayer.method_7353(
                        class_2561.method_43470("\n§c§l你被清鱼 tpor 盯上了！")
                                .method_10862(class_2583.field_24360.method_10982(true)), false);
                targetedPlayer.method_7353(class_2561.method_30163("§c§l【警告】§r 10 秒后你的背包将被清空！\n"), false);
                sendTitleToPlayer(targetedPlayer, class_2561.method_43470("§c§l你被选中了！"),
                        class_2561.method_43470("§e10 秒后背包清空"), 10, 60, 10);
            }
        }
    }

    /**
     * Decrements before reading, so from 200 the first call sees 199 (9 seconds). Notices need an
     * exact multiple of 20 and fire at 100, 60, 40 and 20 (5, 3, 2 and 1 seconds); at 0 the clear
     * runs on that same call.
     */
    private static void handleCountdown(MinecraftServer server) {
        if (targetedPlayer == null || targetedPlayer.method_31481()) {
            resetCountdown();
            return;
        }
        countdownTimer--;
        int secondsRemaining = countdownTimer / 20;
        if (countdownTimer > 0) {
            boolean shouldNotify = secondsRemaining == 10 || secondsRemaining == 5 || secondsRemaining == 3
                    || secondsRemaining == 2 || secondsRemaining == 1;
            if (shouldNotify && countdownTimer % 20 == 0) {
                targetedPlayer.method_7353(class_2561.method_43470("§c§l剩余时间：" + secondsRemaining + "秒"), false);
                sendTitleToPlayer(targetedPlayer, class_2561.method_43470("§c§l" + secondsRemaining + "秒后背包清空"),
                        class_2561.method_43470("§e请做好准备！"), 5, 30, 5);
            }
        }
        if (countdownTimer <= 0) {
            executeInventoryClear(server);
        }
    }

    /**
     * Besides method_5448, it clears field_7548 and field_7544 of method_31548() directly. The
     * target is reset and a full cooldown set before the save, so the saved state shows no pending
     * countdown.
     */
    private static void executeInventoryClear(MinecraftServer server) {
        if (targetedPlayer == null || targetedPlayer.method_31481()) {
            resetCountdown();
            return;
        }
        String playerName = targetedPlayer.method_5477().getString();
        targetedPlayer.method_31548().method_5448();
        targetedPlayer.method_31548().field_7548.clear();
        targetedPlayer.method_31548().field_7544.clear();
        server.method_3760().method_43514(
                class_2561.method_30163("§4§l【清鱼 tpor】§c 玩家 §e" + playerName + "§c 的背包已被清空！"), false);
        targetedPlayer.method_7353(class_2561.method_43470("\n§c§l 你的背包已被清空！"), false);
        targetedPlayer.method_7353(class_2561.method_30163("§6 祝你好运...\n"), false);
        resetCountdown();
        skillCooldown = SKILL_COOLDOWN_DURATION;
        saveWorldState(server);
    }

    private static void resetCountdown() {
        isCountdownActive = false;
        countdownTimer = 0;
        targetedPlayer = null;
    }

    /**
     * The class_5905 packet with the three timings goes out before the class_5904 title packet.
     * The subtitle is passed to method_7353 instead, with exceptions printed rather than thrown,
     * and a null title or subtitle just skips that part.
     */
    private static void sendTitleToPlayer(class_3222 player, class_2561 title, class_2561 subtitle, int fadeIn, int stay,
            int fadeOut) {
        if (player == null || player.method_31481())
            return;
        player.field_13987.method_14364(new class_5905(fadeIn, stay, fadeOut));
        if (subtitle != null) {
            try {
                player.method_7353(subtitle, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (title != null) {
            player.field_13987.method_14364(new class_5904(title));
        }
    }

    /**
     * Leaves any running countdown untouched; only resetAllStates also calls resetCountdown.
     */
    private static void resetSkillSystem() {
        skillCooldown = SKILL_COOLDOWN_DURATION;
        playerPool.clear();
        isSkillSystemActive = false;
    }

    /**
     * Puts every field back to its initial value, including hasStarted, which is the only path
     * that allows startStory again. It is called only from loadWorldState when the state is fresh.
     */
    private static void resetAllStates() {
        isActive = false;
        hasStarted = false;
        isQingYuKilled = false;
        isSkillSystemActive = false;
        isQingYuPresent = false;
        qingYuHealth = 250.0f;
        tick = 0;
        dialogueIndex = 0;
        npc = null;
        world = null;
        playerPositions.clear();
        resetSkillSystem();
        resetCountdown();
    }

    public static boolean isActive() {
        return isActive;
    }

    public static boolean isQingYuPresent() {
        return isQingYuPresent;
    }

    public static boolean isQingYuKilled() {
        return isQingYuKilled;
    }

    public static void setQingYuPresent(boolean present) {
        isQingYuPresent = present;
    }

    public static void setQingYuKilled(boolean killed) {
        isQingYuKilled = killed;
    }

    public static float getQingYuHealth() {
        return qingYuHealth;
    }

    public static void setQingYuHealth(float health) {
        qingYuHealth = health;
    }

    public static boolean hasStarted() {
        return hasStarted;
    }

    /**
     * A state with all five flags false counts as fresh and triggers resetAllStates; otherwise the
     * saved fields overwrite the statics. npc, world and playerPositions are never restored, so a
     * reloaded active story runs with npc null and skips the hold and facing steps.
     */
    public static void loadWorldState(MinecraftServer server) {
        QingYuWorldState newState = QingYuWorldState.get(server);
        boolean isNewWorld = !newState.hasStarted && !newState.isQingYuKilled && !newState.isSkillSystemActive
                && !newState.isActive && !newState.isQingYuPresent;
        if (!isNewWorld) {
            worldState = newState;
            hasStarted = worldState.hasStarted;
            isQingYuKilled = worldState.isQingYuKilled;
            isSkillSystemActive = worldState.isSkillSystemActive;
            isActive = worldState.isActive;
            isQingYuPresent = worldState.isQingYuPresent;
            qingYuHealth = worldState.qingYuHealth;
            skillCooldown = worldState.skillCooldown;
            countdownTimer = worldState.countdownTimer;
            isCountdownActive = worldState.isCountdownActive;
            dialogueIndex = worldState.dialogueIndex;
            // The target is found again by name through method_14566. If that lookup finds nobody,
            // the countdown is dropped while skillCooldown keeps its saved value.
            if (isCountdownActive && !worldState.targetedPlayerName.isEmpty()) {
                class_3222 targetedPlayer = server.method_3760()
                        .method_14566(worldState.targetedPlayerName);
                if (targetedPlayer != null && !targetedPlayer.method_31481()) {
                    StoryHandler.targetedPlayer = targetedPlayer;
                } else {
                    resetCountdown();
                }
            }
        } else {
            worldState = newState;
            resetAllStates();
        }
    }

    /**
     * Creates a QingYuWorldState when none was loaded, copies every persisted field and writes it
     * with save. An empty targetedPlayerName means no target, matching the isEmpty check in
     * loadWorldState.
     */
    public static void saveWorldState(MinecraftServer server) {
        if (worldState == null) {
            worldState = new QingYuWorldState();
        }
        worldState.hasStarted = hasStarted;
        worldState.isQingYuKilled = isQingYuKilled;
        worldState.isSkillSystemActive = isSkillSystemActive;
        worldState.isActive = isActive;
        worldState.isQingYuPresent = isQingYuPresent;
        worldState.qingYuHealth = qingYuHealth;
        worldState.skillCooldown = skillCooldown;
        worldState.countdownTimer = countdownTimer;
        worldState.isCountdownActive = isCountdownActive;
        worldState.dialogueIndex = dialogueIndex;
        worldState.targetedPlayerName = targetedPlayer != null ? targetedPlayer.method_5477().getString() : "";
        worldState.save(server);
    }
}
