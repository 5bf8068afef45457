/*
 * Defines a boss mob that takes damage only from players holding the law hammer, heals slowly, and
 * runs a per-tick state machine on the server. Health loss is measured through lastHealth, which
 * is set just before each accepted hit and again at the end of every tick. Once 50 points are
 * missing after a hit, the mob switches to fleeing and turns its AI on so FleeFromPlayerGoal can
 * steer it away from the nearest player. After 80 ticks it takes the hammers back, records its
 * health in StoryHandler and removes itself. Death instead marks it killed, saves, broadcasts and
 * scatters a large reward of item stacks.
 */
package com.example.qingyu.entity;

import com.example.qingyu.item.ModItems;
import com.example.qingyu.util.StoryHandler;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

public class QingYuEntity extends class_1314 {

    // 实体状态
    public enum State {
        IDLE,       // 待机状态，原地不动、回血
        FLEEING,    // 逃跑状态（累计受伤达到阈值后触发）
        STUNNED     // 眩晕状态，不动
    }

    /**
     * Starts as IDLE. It changes only in the tick's IDLE case (to FLEEING) and in setIdleState.
     */
    private State currentState = State.IDLE;
    /**
     * Counts ticks spent fleeing. It is reset to 0 whenever a flee starts and is compared with
     * FLEE_DURATION.
     */
    private int fleeingTicks = 0;
    private static final int FLEE_DURATION = 80; // 逃跑时长：4秒（80 ticks）
    /**
     * Belongs to the instance and is only ever set to true, so a second flee after setIdleState
     * sends no announcement.
     */
    private boolean hasAnnouncedFlee = false; // 标记是否已经宣告过逃跑

    // 受伤累积变量
    private float lastHealth = 250.0f;
    /**
     * The minimum total missing health, measured from a fixed 250, that can start a flee.
     * lastHealth starts at 250 for the same reason.
     */
    private static final float DAMAGE_THRESHOLD = 50.0f;

    // 回血CD（ticks）
    private int regenCooldown = 0;

    /**
     * Gives each instance its custom display name and keeps that name visible.
     */
    public QingYuEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5665(class_2561.method_30163("清鱼 tpor"));
        this.method_5880(true);
        this.method_5971();
    }

    /**
     * The 250 health here is the value that lastHealth, the tick's damage sum and the health
     * stored on death all treat as full.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 250.0)
                .method_26868(class_5134.field_23719, 0.4)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5959() {
        // 只保留逃跑目标
        this.field_6201.method_6277(1, new FleeFromPlayerGoal(this, 20.0f, 2.5));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // 只有手持律法之锤的玩家才能造成伤害
        if (source.method_5529() instanceof class_1657 player) {
            class_1799 mainHandStack = player.method_5998(class_1268.field_5808);
            class_1799 offHandStack = player.method_5998(class_1268.field_5810);

            boolean hasLawHammer = mainHandStack.method_7909() == ModItems.LAW_HAMMER
                    || offHandStack.method_7909() == ModItems.LAW_HAMMER;

            if (hasLawHammer) {
                // Saves the health just before the hit so the next tick's difference measures it.
                // Several hits in one tick keep only the last one's starting point. For example,
                // at 220 health, a 10-point hit sets lastHealth to 220 and health to 210. A second
                // 10-point hit sets lastHealth to 210 and health to 200, so the tick sees
                // damageTaken 10, not 20.
                this.lastHealth = this.method_6032();
                return super.method_5643(source, amount);
            }
        }
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Everything below runs on the server only. Client copies run just the base tick.
        if (this.method_37908().field_9236) return;

        // 回血逻辑：每秒一次（CD 20 ticks）
        if (regenCooldown > 0) {
            // The countdown runs first, so after a heal sets regenCooldown to 20, the next heal
            // comes 21 ticks later: 20 ticks to reach 0, then one more tick to heal. At full
            // health it stays at 0, so healing resumes on the first tick after damage.
            regenCooldown--;
        } else {
            if (this.method_6032() < this.method_6063()) {
                this.method_6033(this.method_6032() + 1.0f);
                regenCooldown = 20; // 1秒CD
            }
        }

        // 检测受伤累积
        float currentHealth = this.method_6032();
        // Regen has already been applied at this point, so a 1-point hit on a healing tick reads
        // as 0. For example, lastHealth 230, hit to 229, healed back to 230, gives damageTaken 0.
        float damageTaken = lastHealth - currentHealth;

        // 状态机：只有三个状态
        switch (currentState) {
            case IDLE:
                // Missing health is measured against a fixed 250, not the current maximum. A hit
                // from 205 to 195 gives damageTaken 10 and total 55, which starts the flee. The
                // flee can only start on a tick where health actually fell. On every other IDLE
                // tick the AI is switched off, so the flee goal cannot move the mob.
                float totalDamage = 250.0f - currentHealth;
                if (damageTaken > 0 && totalDamage >= DAMAGE_THRESHOLD) {
                    // 触发逃跑状态
                    currentState = State.FLEEING;
                    fleeingTicks = 0;
                    // AI is turned on only at this transition. The goal's own state check then
                    // lets it begin.
                    this.method_5977(false); // 启用 AI 移动

                    if (!hasAnnouncedFlee) {
                        // Sent only to players in this entity's world, and at most once per
                        // instance.
                        this.method_37908().method_18456().forEach(player -> {
                            player.method_7353(class_2561.method_30163("\u00a7c\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"), false);
                            player.method_7353(class_2561.method_30163("§e【清鱼 tpor】§f 不是...你干嘛！我跑！"), false);
                            player.method_7353(class_2561.method_30163("\u00a7c\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"), false);
                        });
                        hasAnnouncedFlee = true;
                    }
                } else {
                    // 未触发逃跑时禁用 AI，保持原地
                    this.method_5977(true);
                }
                break;

            // The state stays FLEEING past the 80-tick mark, and regen keeps running while
            // fleeing.
            case FLEEING:
                // 逃跑状态：持续4秒（80 ticks）
                fleeingTicks++;

                // 时间到：进入虚假消散
                if (fleeingTicks >= FLEE_DURATION) {
                    // 广播逃走消息
                    this.method_37908().method_18456().forEach(player -> {
                        player.method_7353(class_2561.method_30163(""), false);
                        player.method_7353(class_2561.method_30163("\u00a7a\u00a7l\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557"), false);
                        player.method_7353(class_2561.method_30163("\u00a7a\u00a7l\u2551  \u00a7e\u00a7l \u6e05\u9c7c tpor \u9003\u8d70\u4e86\uff01                 \u00a7a\u00a7l\u2551"), false);
                        player.method_7353(class_2561.method_30163("\u00a7a\u00a7l\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"), false);
                    });

                    // 没收所有玩家手中和背包里的锤子
                    this.method_37908().method_18456().forEach(player -> {
                        // Replaces the hammer with the empty stack in both hands and in every
                        // inventory index up to the inventory's size. Only players in this world
                        // lose theirs.
                        if (player.method_5998(class_1268.field_5808).method_7909() == ModItems.LAW_HAMMER) {
                            player.method_6122(class_1268.field_5808, class_1799.field_8037);
                        }
                        if (player.method_5998(class_1268.field_5810).method_7909() == ModItems.LAW_HAMMER) {
                            player.method_6122(class_1268.field_5810, class_1799.field_8037);
                        }
                        for (int i = 0; i < player.method_31548().method_5439(); i++) {
                            if (player.method_31548().method_5438(i).method_7909() == ModItems.LAW_HAMMER) {
                                player.method_31548().method_5447(i, class_1799.field_8037);
                            }
                        }
                    });

                    // 标记进入虚假消散
                    StoryHandler.setQingYuPresent(false);
                    // Present is cleared and the current health stored before the save, so a later
                    // load sees the mob as gone with the health it fled with.
                    StoryHandler.setQingYuHealth(this.method_6032());
                    StoryHandler.saveWorldState(this.method_37908().method_8503());

                    // 尝试移除实体（不影响主线）
                    try {
                        // Removal is queued on the server thread rather than done during this
                        // entity's own tick. If the first removal call throws, the second one is
                        // tried, and any further exception is swallowed.
                        this.method_37908().method_8503().execute(() -> {
                            try {
                                this.method_5650(class_1297.class_5529.field_26998);
                            } catch (Exception ignored) {
                                try {
                                    this.method_31472();
                                } catch (Exception e2) {
                                    // 完全忽略
                                }
                            }
                        });
                    } catch (Exception e) {
                        // 忽略
                    }
                }
                break;

            case STUNNED:
                // 眩晕状态：保持不动
                this.method_5977(true);
                // Zeroes velocity every tick on top of disabling AI, so no leftover motion carries
                // the mob.
                this.method_18799(class_243.field_1353);
                break;
        }

        // Stored after the switch, so the next tick measures only the change since now, unless an
        // accepted hit in method_5643 overwrites it first.
        lastHealth = currentHealth;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    /**
     * The empty body means knockback calls with any strength and direction leave this entity where
     * it is.
     */
    @Override
    public void method_6005(double strength, double x, double z) {
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // Base death handling runs first. The story bookkeeping and drops below run only on the
        // server.
        super.method_6078(damageSource);

        if (!this.method_37908().field_9236) {

            // 标记为已永久消灭
            StoryHandler.setQingYuPresent(false);
            // Unlike the flee path, this sets killed and stores a full 250 health, so a later load
            // reads a defeated mob at full health.
            StoryHandler.setQingYuKilled(true);
            StoryHandler.setQingYuHealth(250.0f);

            // 广播击败消息
            MinecraftServer server = this.method_37908().method_8503();
            StoryHandler.saveWorldState(server);
            // Goes through the server's player list and reaches every connected player. The
            // thank-you message further down reaches only players in this world.
            server.method_3760().method_43514(class_2561.method_30163(""), false);
            server.method_3760().method_43514(class_2561.method_30163("§c§l【系统】§r 清鱼 tpor 已被击败！"), false);

            // 击败奖励掉落
            for (int i = 0; i < 5; i++) {
                // Each dropItem call spawns one stack as its own item entity, so this loop puts
                // five separate 64-count stacks around the body.
                this.dropItem(new class_1799(class_2246.field_10201, 64));
            }

            for (int i = 0; i < 5; i++) {
                this.dropItem(new class_1799(class_2246.field_10234, 64));
            }

            for (int i = 0; i < 6; i++) {
                this.dropItem(new class_1799(class_2246.field_10205, 64));
            }

            for (int i = 0; i < 8; i++) {
                this.dropItem(new class_1799(class_2246.field_10085, 64));
            }

            for (int i = 0; i < 3; i++) {
                this.dropItem(new class_1799(class_2246.field_22108, 64));
            }

            for (int i = 0; i < 4; i++) {
                this.dropItem(new class_1799(class_2246.field_10441, 64));
            }

            for (int i = 0; i < 4; i++) {
                this.dropItem(new class_1799(class_2246.field_10002, 64));
            }

            for (int i = 0; i < 5; i++) {
                this.dropItem(new class_1799(class_2246.field_27119, 64));
            }

            for (int i = 0; i < 5; i++) {
                this.dropItem(new class_1799(class_2246.field_10381, 64));
            }

            for (int i = 0; i < 3; i++) {
                this.dropItem(new class_1799(class_2246.field_27159, 64));
            }

            for (int i = 0; i < 3; i++) {
                this.dropItem(new class_1799(class_2246.field_10153, 64));
            }

            for (int i = 0; i < 10; i++) {
                this.dropItem(new class_1799(class_1802.field_8477, 64));
            }

            for (int i = 0; i < 10; i++) {
                this.dropItem(new class_1799(class_1802.field_8687, 64));
            }

            for (int i = 0; i < 10; i++) {
                this.dropItem(new class_1799(class_1802.field_8695, 64));
            }

            for (int i = 0; i < 10; i++) {
                this.dropItem(new class_1799(class_1802.field_8620, 64));
            }

            for (int i = 0; i < 3; i++) {
                this.dropItem(new class_1799(class_1802.field_22020, 64));
            }

            for (int i = 0; i < 5; i++) {
                this.dropItem(new class_1799(class_1802.field_22021, 64));
            }

            for (int i = 0; i < 5; i++) {
                this.dropItem(new class_1799(class_2246.field_22109, 64));
            }

            this.dropItem(new class_1799(class_1802.field_8137, 32));
            this.dropItem(new class_1799(class_1802.field_8288, 16));

            for (int i = 0; i < 3; i++) {
                this.dropItem(new class_1799(class_1802.field_8367, 64));
            }

            for (int i = 0; i < 3; i++) {
                this.dropItem(new class_1799(class_1802.field_8463, 64));
            }

            this.dropItem(new class_1799(class_2246.field_10081, 10));
            this.dropItem(new class_1799(class_1802.field_8613, 64));

            for (int i = 0; i < 3; i++) {
                this.dropItem(new class_1799(class_1802.field_8449, 64));
            }

            for (int i = 0; i < 3; i++) {
                this.dropItem(new class_1799(class_1802.field_8634, 64));
            }

            for (int i = 0; i < 3; i++) {
                this.dropItem(new class_1799(class_1802.field_8894, 64));
            }

            for (int i = 0; i < 3; i++) {
                this.dropItem(new class_1799(class_1802.field_8070, 64));
            }

            for (int i = 0; i < 5; i++) {
                // Five rounds of nine single items spawn 45 item entities, five of each kind.
                this.dropItem(new class_1799(class_1802.field_22027, 1));
                this.dropItem(new class_1799(class_1802.field_22028, 1));
                this.dropItem(new class_1799(class_1802.field_22029, 1));
                this.dropItem(new class_1799(class_1802.field_22030, 1));
                this.dropItem(new class_1799(class_1802.field_22022, 1));
                this.dropItem(new class_1799(class_1802.field_22024, 1));
                this.dropItem(new class_1799(class_1802.field_22025, 1));
                this.dropItem(new class_1799(class_1802.field_22023, 1));
                this.dropItem(new class_1799(class_1802.field_22026, 1));
            }

            this.dropItem(new class_1799(class_1802.field_8833, 10));
            this.dropItem(new class_1799(class_1802.field_8547, 10));
            this.dropItem(new class_1799(class_2246.field_10327, 16));
            this.dropItem(new class_1799(class_2246.field_10485, 10));
            this.dropItem(new class_1799(class_2246.field_10535, 16));

            for (int i = 0; i < 3; i++) {
                this.dropItem(new class_1799(class_2246.field_10603, 64));
            }

            for (int i = 0; i < 5; i++) {
                this.dropItem(new class_1799(class_2246.field_10540, 64));
            }

            this.dropItem(new class_1799(class_2246.field_22423, 64));
            this.dropItem(new class_1799(class_2246.field_23152, 16));

            for (int i = 0; i < 3; i++) {
                this.dropItem(new class_1799(class_2246.field_10174, 64));
            }

            for (int i = 0; i < 3; i++) {
                this.dropItem(new class_1799(class_2246.field_10171, 64));
            }

            this.dropItem(new class_1799(class_1802.field_8301, 32));

            for (int i = 0; i < 10; i++) {
                this.dropItem(new class_1799(class_1802.field_8287, 64));
            }

            for (int i = 0; i < 5; i++) {
                this.dropItem(new class_1799(class_1802.field_8176, 64));
            }

            for (int i = 0; i < 5; i++) {
                this.dropItem(new class_1799(class_1802.field_8071, 64));
            }

            this.dropItem(new class_1799(class_1802.field_23984, 1));
            this.dropItem(new class_1799(class_1802.field_35358, 1));
            this.dropItem(new class_1799(class_1802.field_8207, 16));
            this.dropItem(new class_1799(class_1802.field_8864, 64));

            for (int i = 0; i < 3; i++) {
                this.dropItem(new class_1799(class_1802.field_8815, 64));
            }

            this.dropItem(new class_1799(class_2246.field_10337, 5));
            this.dropItem(new class_1799(class_2246.field_10177, 16));
            this.dropItem(new class_1799(class_1802.field_8086, 32));
            this.dropItem(new class_1799(class_1802.field_40864, 16));
            this.dropItem(new class_1799(class_1802.field_28355, 16));

            for (int i = 0; i < 32; i++) {
                // Spawns 32 separate one-count entities rather than one stack of 32.
                this.dropItem(new class_1799(class_1802.field_8598, 1));
            }

            // 广播感谢消息
            this.method_37908().method_18456().forEach(player -> {
                player.method_7353(class_2561.method_30163("§d§l感谢游玩！—— 正义使者"), false);
            });

            try {
                // The same deferred removal as the flee path, discarding the body once its death
                // handling has finished.
                this.method_37908().method_8503().execute(() -> {
                    try {
                        this.method_5650(class_1297.class_5529.field_26998);
                    } catch (Exception ignored) {
                        try {
                            this.method_31472();
                        } catch (Exception e2) {
                            // 完全忽略
                        }
                    }
                });
            } catch (Exception e) {
                // 忽略
            }
        }
    }

    /**
     * Spawns the stack as a new item entity near this one and skips empty stacks. Each call
     * creates its own Random.
     */
    private void dropItem(class_1799 stack) {
        if (stack.method_7960()) return;
        Random rand = new Random();
        // The horizontal offset is (r − 0.5) × 4, so each stack lands within 2 blocks on x and z
        // (r = 0.9 gives +1.6), and 1 block above the feet.
        class_1542 itemEntity = new class_1542(
                this.method_37908(),
                this.method_23317() + (rand.nextDouble() - 0.5) * 4,
                this.method_23318() + 1,
                this.method_23321() + (rand.nextDouble() - 0.5) * 4,
                stack
        );
        // 掉落物朝不同方向散开
        itemEntity.method_18800(
                (rand.nextDouble() - 0.5) * 0.5,
                rand.nextDouble() * 0.5 + 0.3,
                (rand.nextDouble() - 0.5) * 0.5
        );
        // The velocity is set before spawning: x and z each within ±0.25 and y between 0.3 and
        // 0.8, so the stacks burst upward and outward.
        this.method_37908().method_8649(itemEntity);
    }

    public State getCurrentState() {
        return currentState;
    }

    /**
     * Returns to IDLE with AI off. hasAnnouncedFlee is left as it is, and fleeingTicks is reset
     * only when the next flee starts.
     */
    public void setIdleState() {
        this.currentState = State.IDLE;
        this.method_5977(true);
    }

    // 简化的逃跑目标
    private static class FleeFromPlayerGoal extends class_1352 {
        private final QingYuEntity entity;
        private final float distance;
        private final double speed;
        /**
         * The nearest player, picked when the goal starts. It is kept for the whole run and never
         * re-checked against the distance.
         */
        private class_1657 target;

        public FleeFromPlayerGoal(QingYuEntity entity, float distance, double speed) {
            this.entity = entity;
            this.distance = distance;
            this.speed = speed;
            // Claims one control flag, so goals that use the same flag cannot run alongside this
            // one.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Starts only while fleeing and when a player is within distance, which is 20 as
            // passed in method_5959.
            if (entity.getCurrentState() != State.FLEEING) return false;
            this.target = entity.method_37908().method_18460(entity, distance);
            return target != null;
        }

        @Override
        public boolean method_6266() {
            // Continues for as long as the state is FLEEING, however far the target has moved
            // away.
            return entity.getCurrentState() == State.FLEEING && target != null;
        }

        @Override
        public void method_6268() {
            if (target == null) return;
            // dir is the unit vector from the target toward the entity, and only its x and z are
            // used, so the destination lies 15 blocks further away at the current height. For
            // example, an entity at (0,64,0) and a player at (3,64,4) give dir (−0.6,0,−0.8) and a
            // destination of (−9,64,−12). A height difference shortens the horizontal run, because
            // y is included in the normalization.
            class_243 dir = entity.method_19538().method_1020(target.method_19538()).method_1029();
            // The path is re-issued every tick at speed 2.5, so it follows the target's latest
            // position.
            entity.method_5942().method_6337(
                    entity.method_23317() + dir.field_1352 * 15,
                    entity.method_23318(),
                    entity.method_23321() + dir.field_1350 * 15,
                    speed
            );
        }
    }
}
