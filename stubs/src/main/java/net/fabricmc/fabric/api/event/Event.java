// Stand-in for Fabric API's Event: not Fabric. It keeps its callbacks so the stand-in game can fire them.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    public final List<T> handlers = new ArrayList<>();

    public void register(T handler) {
        handlers.add(handler);
    }
}
