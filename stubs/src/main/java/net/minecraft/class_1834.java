// Stand-in for Minecraft 1.20.1's ToolMaterials: not the game.
package net.minecraft;

public enum class_1834 {
    field_22033(4.0f);

    public final float attackDamage;

    class_1834(float attackDamage) {
        this.attackDamage = attackDamage;
    }
}
