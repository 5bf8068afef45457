// Stand-in for Minecraft 1.20.1's GoalSelector: not the game. Goals run in the order added.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1355 {
    private final List<class_1352> goals = new ArrayList<>();
    private final List<class_1352> running = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(goal);
    }

    void tick() {
        running.removeIf(goal -> !goal.method_6266());
        for (class_1352 goal : goals) {
            if (!running.contains(goal) && goal.method_6264()) {
                running.add(goal);
            }
        }
        running.forEach(class_1352::method_6268);
    }
}
