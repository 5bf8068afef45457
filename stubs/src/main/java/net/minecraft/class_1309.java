// Stand-in for Minecraft 1.20.1's LivingEntity: not the game.
package net.minecraft;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_1309 extends class_1297 {
    private float health;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        health = method_6063();
    }

    public double getAttributeValue(class_1320 attribute) {
        class_5132 defaults = FabricDefaultAttributeRegistry.DEFAULTS.get(type);
        return defaults != null ? defaults.get(attribute) : attribute == class_5134.field_23716 ? 20.0 : 0.0;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return (float) getAttributeValue(class_5134.field_23716);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (isInvulnerable() || !method_5805()) {
            return false;
        }
        // The full amount comes off health, with no armor and no hurt cooldown as in the game.
        method_6033(health - amount);
        if (health <= 0.0f) {
            method_6078(source);
        }
        return true;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0f;
    }

    public void method_6005(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(class_5134.field_23718);
        if (strength > 0.0) {
            class_243 push = new class_243(x, 0.0, z).method_1029();
            class_243 v = getVelocity();
            // Vertical velocity is kept as is, while the game lifts an entity on the ground.
            method_18800(v.field_1352 / 2.0 - push.field_1352 * strength, v.field_1351, v.field_1350 / 2.0 - push.field_1350 * strength);
        }
    }

    public void method_6078(class_1282 source) {
    }
}
