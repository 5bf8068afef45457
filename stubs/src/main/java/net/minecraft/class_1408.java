// Stand-in for Minecraft 1.20.1's EntityNavigation: not the game. It walks straight at the target.
package net.minecraft;

public class class_1408 {
    private final class_1314 mob;
    private class_243 target;
    private double speed;

    public class_1408(class_1314 mob) {
        this.mob = mob;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        target = new class_243(x, y, z);
        this.speed = speed;
        // Always true, while the game returns false when it finds no path.
        return true;
    }

    void tick() {
        if (target == null) {
            return;
        }
        class_243 d = target.method_1020(mob.method_19538());
        double length = Math.sqrt(d.lengthSquared());
        double step = Math.min(length, speed * mob.getAttributeValue(class_5134.field_23719));
        if (length > 0.0) {
            mob.method_5808(mob.method_23317() + d.field_1352 / length * step, mob.method_23318() + d.field_1351 / length * step,
                    mob.method_23321() + d.field_1350 / length * step, mob.method_36454(), mob.method_36455());
        }
        if (step >= length) {
            target = null;
        }
    }
}
