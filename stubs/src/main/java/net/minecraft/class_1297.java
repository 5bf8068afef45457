// Stand-in for Minecraft 1.20.1's Entity: not the game. It has no physics: velocity is kept, not applied.
package net.minecraft;

public class class_1297 {
    public enum class_5529 { field_26998, field_26999 }

    protected final class_1299<?> type;
    private final class_1937 world;
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private class_2561 customName;
    private boolean customNameVisible, invulnerable;
    private class_5529 removalReason;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> getType() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_243 method_33571() {
        return new class_243(x, y + (type == null ? 1.62 : type.dimensions().height() * 0.85), z);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_243 getVelocity() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public double method_5707(class_243 pos) {
        return method_19538().method_1020(pos).lengthSquared();
    }

    public double method_5858(class_1297 other) {
        return method_5707(other.method_19538());
    }

    public void method_5702(class_2183.class_2184 anchor, class_243 target) {
        class_243 d = target.method_1020(method_33571());
        // Yaw is left unwrapped, so it can range from -270 to 90 degrees, while the game wraps yaw
        // and pitch into -180 to 180; the anchor is ignored and the look always starts at the
        // eyes.
        yaw = (float) Math.toDegrees(Math.atan2(d.field_1350, d.field_1352)) - 90.0f;
        pitch = (float) -Math.toDegrees(Math.atan2(d.field_1351, Math.hypot(d.field_1352, d.field_1350)));
    }

    public class_2561 method_5477() {
        // Without a custom name this gives the type's registry id as literal text, not the
        // translatable type name the game uses.
        return customName != null ? customName : class_2561.method_30163(String.valueOf(class_7923.field_41177.getId(type)));
    }

    public class_2561 getCustomName() {
        return customName;
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void method_5880(boolean visible) {
        customNameVisible = visible;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5810() {
        return false;
    }

    public void method_5773() {
    }

    public boolean method_5805() {
        return !method_31481();
    }

    public void method_5768() {
        method_5650(class_5529.field_26998);
    }

    public void method_5650(class_5529 reason) {
        removalReason = reason;
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    public boolean method_31481() {
        return removalReason != null;
    }
}
