package com.example.qingyu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;

import net.fabricmc.loader.standin.Main;

/**
 * Starts the stand-in game through its loader in a run directory and plays console lines as a person types them,
 * returning what they print.
 */
final class Game {
    final String started;
    private Consumer<String> console;

    Game(File dir) {
        started = capture(() -> console = Main.start(dir));
    }

    String play(String... lines) {
        return capture(() -> {
            for (String line : lines) {
                console.accept(line);
            }
            return null;
        });
    }

    /** Runs the probe inside the game's class loader, where it sees the mod's own classes, given the console. */
    @SuppressWarnings("unchecked")
    Object probe(Class<? extends Function<Object, Object>> probe) throws Exception {
        Class<?> inside = Class.forName(probe.getName(), true, console.getClass().getClassLoader());
        return ((Function<Object, Object>) inside.getConstructor().newInstance()).apply(console);
    }

    static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    private static String capture(Callable<?> action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}
