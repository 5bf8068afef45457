// Stand-in for Minecraft 1.20.1's Goal: not the game.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    public enum class_4134 { field_18405 }

    private EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    public abstract boolean method_6264();

    public boolean method_6266() {
        return method_6264();
    }

    public void method_6268() {
    }

    public void method_6265(EnumSet<class_4134> controls) {
        // Kept only: no goal here ever blocks another over controls.
        this.controls = controls;
    }
}
