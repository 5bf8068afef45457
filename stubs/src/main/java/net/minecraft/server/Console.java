// The stand-in game's console, not part of Minecraft: it loads the mod's entrypoints as Fabric does, starts the
// integrated server and lets a person play by typing one command a line (see the README).
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1937;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_909;

public class Console implements Consumer<String> {
    public final MinecraftServer server;

    public Console(File runDirectory, List<String> mainEntrypoints, List<String> clientEntrypoints) throws Exception {
        // The game's bootstrap registers the vanilla items before any mod loads.
        Class.forName("net.minecraft.class_1802");
        for (String name : mainEntrypoints) {
            ((ModInitializer) Class.forName(name).getConstructor().newInstance()).onInitialize();
        }
        for (String name : clientEntrypoints) {
            ((ClientModInitializer) Class.forName(name).getConstructor().newInstance()).onInitializeClient();
        }
        server = new MinecraftServer(runDirectory);
        server.start();
    }

    @Override
    public void accept(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].startsWith("/")) {
                server.runCommand(line.trim(), null);
            } else if (words[0].equals("join")) {
                server.join(words[1]);
            } else if (words[0].equals("leave")) {
                server.leave(player(words[1]));
            } else if (words[0].equals("tick")) {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    server.tick();
                }
            } else if (words[0].equals("list")) {
                list();
            } else if (words[0].equals("render")) {
                render();
            } else if (words.length > 1) {
                play(player(words[0]), words, line.trim().substring(words[0].length()).trim());
            } else if (!words[0].isEmpty() && !words[0].equals("stop")) {
                System.out.println("Unknown command: " + words[0]);
            }
        } catch (RuntimeException e) {
            System.out.println(e.getMessage() != null ? e.getMessage() : e.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private class_3222 player(String name) {
        class_3222 player = server.method_3760().method_14566(name);
        if (player == null) {
            throw new IllegalArgumentException("Unknown player: " + name);
        }
        return player;
    }

    private void play(class_3222 player, String[] words, String rest) {
        class_1799 held = player.method_5998(class_1268.field_5808);
        switch (words[1].startsWith("/") ? "/" : words[1]) {
            case "/" -> server.runCommand(rest, player);
            // In the game the player chooses which message to click; here the newest received text
            // whose style carries a click event is chosen, and its value runs as a command from
            // that player.
            case "click" -> {
                for (int i = player.received.size() - 1; i >= 0; i--) {
                    class_2558 click = player.received.get(i).getStyle().clickEvent();
                    if (click != null) {
                        server.runCommand(click.value(), player);
                        return;
                    }
                }
                System.out.println("Nothing to click");
            }
            case "give" -> {
                class_1792 item = class_7923.field_41178.get(new class_2960(words[2]));
                if (item == null) {
                    throw new IllegalArgumentException("Unknown item: " + words[2]);
                }
                if (!player.method_31548().method_7394(new class_1799(item, words.length > 3 ? Integer.parseInt(words[3]) : 1))) {
                    System.out.println("No room in the inventory");
                }
            }
            case "slot" -> player.method_31548().selectedSlot = Integer.parseInt(words[2]);
            // Unlike the game's interaction manager, this skips the spectator and cooldown checks
            // before calling the item's use, then puts the returned stack in the main hand.
            case "use" -> {
                if (!held.method_7960()) {
                    class_1271<class_1799> result = held.method_7909().method_7836(player.method_37908(), player, class_1268.field_5808);
                    player.method_6122(class_1268.field_5808, result.value());
                }
            }
            case "attack" -> attack(player, held);
            // The game drops an item from just below eye height with a throw velocity and a pickup
            // delay; here the item entity appears at the player's feet position, and the emptied
            // hand is set before it spawns.
            case "drop" -> {
                player.method_6122(class_1268.field_5808, class_1799.field_8037);
                if (!held.method_7960()) {
                    player.method_37908().method_8649(new class_1542(player.method_37908(), player.method_23317(), player.method_23318(), player.method_23321(), held));
                }
            }
            case "xp" -> player.method_7255(Integer.parseInt(words[2]));
            case "tp" -> player.method_14251((class_3218) player.method_37908(), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), player.method_36454(), player.method_36455());
            case "inv" -> {
                System.out.printf("%s: %s, level %d, progress %.2f%n", words[0], player.getGameMode().id, player.field_7520, player.field_7510);
                player.method_7357().remaining.forEach((item, ticks) -> System.out.println("cooldown " + class_7923.field_41178.getId(item) + " " + ticks));
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    if (!player.method_31548().method_5438(i).method_7960()) {
                        System.out.println("slot " + i + ": " + player.method_31548().method_5438(i));
                    }
                }
            }
            case "tooltip" -> {
                if (!held.method_7960()) {
                    List<class_2561> lines = new ArrayList<>();
                    held.method_7909().method_7851(held, player.method_37908(), lines, null);
                    lines.forEach(text -> System.out.println("tooltip: " + text.getString().replaceAll("\u00a7.", "")));
                    System.out.println("glint: " + held.method_7909().method_7886(held));
                }
            }
            default -> System.out.println("Unknown command: " + words[1]);
        }
    }

    /**
     * Unlike the game, which hits the entity under the crosshair, this picks the nearest living
     * non-player within 6 blocks (squared distance 36) and deals a sword's damage plus 1, leaving
     * out attack cooldown, critical hits and enchantments.
     */
    private void attack(class_3222 player, class_1799 held) {
        class_1309 target = null;
        for (class_1297 entity : player.method_37908().entities) {
            if (entity instanceof class_1309 living && !(entity instanceof class_1657) && living.method_5805() && living.method_5858(player) <= 36.0
                    && (target == null || living.method_5858(player) < target.method_5858(player))) {
                target = living;
            }
        }
        if (target == null) {
            System.out.println("No target within 6 blocks");
            return;
        }
        float damage = (held.method_7909() instanceof class_1829 sword ? sword.getAttackDamage() : 0.0f) + 1.0f;
        boolean landed = target.method_5643(new class_1282(player), damage);
        if (landed) {
            target.method_6005(0.4, player.method_23317() - target.method_23317(), player.method_23321() - target.method_23321());
            if (!held.method_7960()) {
                held.method_7909().method_7873(held, target, player);
            }
        }
        System.out.println(player.method_5477().getString() + " hits " + target.method_5477().getString() + " for " + damage + (landed ? "" : ": no effect"));
    }

    private void list() {
        for (class_1297 entity : server.method_3847(class_1937.field_25179).entities) {
            if (entity.method_31481()) {
                continue;
            }
            if (entity instanceof class_1542 item) {
                System.out.println("minecraft:item at " + entity.method_19538() + " stack " + item.method_6983());
            } else if (entity instanceof class_1309 living) {
                String type = living instanceof class_1657 ? "minecraft:player" : String.valueOf(class_7923.field_41177.getId(living.getType()));
                System.out.println(type + " '" + living.method_5477().getString() + "' at " + living.method_19538() + " health " + living.method_6032());
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void render() throws Exception {
        Map<?, class_5617<?>> factories = EntityRendererRegistry.FACTORIES;
        for (class_1297 entity : server.method_3847(class_1937.field_25179).entities) {
            class_5617<?> factory = factories.get(entity.getType());
            if (factory != null && !entity.method_31481()) {
                class_909 renderer = factory.create(new class_5617.class_5618());
                System.out.println(entity.method_5477().getString() + ": " + renderer.render((class_1314) entity));
            }
        }
    }
}
