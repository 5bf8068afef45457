/*
 * Holds the story's flags, counters, entity health and target name, and moves them to and from a
 * compressed NBT file. get builds a default object and overwrites it from the file when one
 * exists. Nothing is cached, so each get reads the disk and changes last only if save is called.
 * getSaveFile picks the path: a folder beside the world's directory under the run directory's
 * saves folder, or else a qingyu_mod folder in the run directory.
 */
package com.example.qingyu.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

/**
 * 世界状态管理类
 * 状态以 NBT 文件形式保存在磁盘上
 */
public class QingYuWorldState {
    /**
     * Base of the file name, giving qingyu_world_state.dat.
     */
    private static final String IDENTIFIER = "qingyu_world_state";
    
    public boolean hasStarted = false;
    public boolean isQingYuKilled = false;
    public boolean isSkillSystemActive = false;
    public boolean isActive = false;
    public boolean isQingYuPresent = false;
    /**
     * The 250 default holds only until a file is read.
     */
    public float qingYuHealth = 250.0f; // 保存的实体血量
    
    /**
     * Used as-is when no file exists yet.
     */
    public int skillCooldown = StoryHandler.SKILL_COOLDOWN_DURATION;
    
    // 倒计时的时间记录
    public int countdownTimer = 0;
    // 已播放的对白行数
    public int dialogueIndex = 0;
    public boolean isCountdownActive = false;
    
    // 被锁定的目标玩家名
    public String targetedPlayerName = "";

    public void readNbt(class_2487 nbt) {
        // Missing keys read as false, 0 or an empty string rather than these field defaults, so a
        // file without QingYuHealth yields health 0, not 250.
        if (nbt == null) return;
        this.hasStarted = nbt.method_10577("HasStarted");
        this.isQingYuKilled = nbt.method_10577("IsQingYuKilled");
        this.isSkillSystemActive = nbt.method_10577("IsSkillSystemActive");
        this.isActive = nbt.method_10577("IsActive");
        this.isQingYuPresent = nbt.method_10577("IsQingYuPresent");
        this.qingYuHealth = nbt.method_10583("QingYuHealth");
        this.skillCooldown = nbt.method_10550("SkillCooldown");
        this.countdownTimer = nbt.method_10550("CountdownTimer");
        this.dialogueIndex = nbt.method_10550("DialogueIndex");
        this.isCountdownActive = nbt.method_10577("IsCountdownActive");
        this.targetedPlayerName = nbt.method_10558("TargetedPlayerName");
    }

    /**
     * The keys must match readNbt exactly; renaming one side alone makes that value load as its
     * default.
     */
    public class_2487 writeNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10556("HasStarted", this.hasStarted);
        nbt.method_10556("IsQingYuKilled", this.isQingYuKilled);
        nbt.method_10556("IsSkillSystemActive", this.isSkillSystemActive);
        nbt.method_10556("IsActive", this.isActive);
        nbt.method_10556("IsQingYuPresent", this.isQingYuPresent);
        nbt.method_10548("QingYuHealth", this.qingYuHealth);
        nbt.method_10569("SkillCooldown", this.skillCooldown);
        nbt.method_10569("CountdownTimer", this.countdownTimer);
        nbt.method_10569("DialogueIndex", this.dialogueIndex);
        nbt.method_10556("IsCountdownActive", this.isCountdownActive);
        nbt.method_10582("TargetedPlayerName", this.targetedPlayerName);
        return nbt;
    }

    /**
     * 获取服务器的保存文件
     */
    private static File getSaveFile(MinecraftServer server) {
        try {
            class_3218 overworld = server.method_3847(class_3218.field_25179);
            // Without an overworld the search is skipped and the fallback path is used.
            if (overworld != null) {
                // 获取运行目录下的存档目录
                File savesDir = new File(server.method_3831(), "saves");
                // Only the directory of the world this server runs is listed.
                String worldName = server.method_27050(class_5218.field_24188).normalize().getFileName().toString();
                File[] worldDirs = savesDir.listFiles(dir -> dir.getName().equals(worldName));
                
                if (worldDirs != null && worldDirs.length > 0) {
                    // Takes that directory if it holds a level.dat.
                    for (File worldDir : worldDirs) {
                        if (worldDir.isDirectory() && new File(worldDir, "level.dat").exists()) {
                            // 在找到的第一个世界目录旁创建数据目录
                            File saveDir = new File(worldDir.getParentFile(), worldDir.getName() + "_qingyu_mod");
                            if (!saveDir.exists()) {
                                saveDir.mkdirs();
                            }
                            return new File(saveDir, IDENTIFIER + ".dat");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the search is printed and the fallback below is used.
            e.printStackTrace();
        }
        
        // 回退方案：使用默认位置
        File fallbackDir = new File(server.method_3831(), "qingyu_mod");
        if (!fallbackDir.exists()) {
            fallbackDir.mkdirs();
        }
        return new File(fallbackDir, IDENTIFIER + ".dat");
    }

    public static QingYuWorldState get(MinecraftServer server) {
        QingYuWorldState state = new QingYuWorldState();
        File saveFile = getSaveFile(server);
        
        // With no file, the defaults are returned unchanged.
        if (saveFile.exists()) {
            try (FileInputStream fis = new FileInputStream(saveFile)) {
                state.readNbt(class_2507.method_10629(fis));
            } catch (IOException e) {
                // readNbt runs only after the whole compound is read, so a read failure leaves
                // every default in place.
                e.printStackTrace();
            }
        }
        
        return state;
    }

    public void save(MinecraftServer server) {
        File saveFile = getSaveFile(server);
        // Opening the stream replaces any earlier file; a write failure is only printed, so
        // callers get no signal.
        try (FileOutputStream fos = new FileOutputStream(saveFile)) {
            class_2507.method_10634(writeNbt(), fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
