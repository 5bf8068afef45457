// Stand-in for Minecraft 1.20.1's MinecraftServer, run as the integrated (single-player) server: not the game. It fires
// the Fabric API events where Fabric does. It runs on one thread, so execute runs its task at once, as the game does
// on the server thread.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;

public class MinecraftServer implements Executor {
    private final File runDirectory;
    // The single-player world this server opens under saves/; -Dstandin.world=NAME opens another.
    private final String world = System.getProperty("standin.world", "world");
    private final class_3324 playerManager = new class_3324();
    private final class_3218 overworld = new class_3218(this);
    private final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();

    public MinecraftServer(File runDirectory) {
        this.runDirectory = runDirectory;
    }

    public File method_3831() {
        return runDirectory;
    }

    public Path method_27050(class_5218 savePath) {
        return new File(runDirectory, "saves/" + world).toPath().resolve(savePath.path);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /**
     * Only the overworld exists here, so every other key gives null, while the game also has the
     * nether and the end.
     */
    public class_3218 method_3847(class_5321 key) {
        return class_1937.field_25179.equals(key) ? overworld : null;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }

    public void start() throws IOException {
        File levelDat = method_27050(class_5218.field_24188).resolve("level.dat").toFile();
        if (!levelDat.exists()) {
            levelDat.getParentFile().mkdirs();
            class_2487 level = new class_2487();
            level.method_10582("LevelName", world);
            try (OutputStream out = new FileOutputStream(levelDat)) {
                class_2507.method_10634(level, out);
            }
        }
        CommandRegistrationCallback.EVENT.handlers.forEach(callback -> callback.register(commands, null, null));
        ServerLifecycleEvents.SERVER_STARTED.handlers.forEach(callback -> callback.onServerStarted(this));
    }

    public void tick() {
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.handlers.forEach(callback -> callback.onEndTick(this));
    }

    public void join(String name) {
        class_3222 player = new class_3222(overworld, name);
        // Every player joins at 0, 64, 0 facing yaw 0, while the game places a new player around
        // the world spawn point.
        player.method_5808(0.0, 64.0, 0.0, 0.0f, 0.0f);
        overworld.entities.add(player);
        playerManager.method_14571().add(player);
        ServerPlayConnectionEvents.JOIN.handlers.forEach(callback -> callback.onPlayReady(player.field_13987, player.field_13987, this));
    }

    /**
     * No DISCONNECT event fires here, unlike Fabric when a player leaves.
     */
    public void leave(class_3222 player) {
        playerManager.method_14571().remove(player);
        player.method_5650(class_1297.class_5529.field_26999);
    }

    public void runCommand(String command, class_3222 player) {
        commands.execute(command.startsWith("/") ? command.substring(1) : command, new class_2168(overworld, player));
    }
}
