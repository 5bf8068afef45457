// Stand-in for Minecraft 1.20.1's PathAwareEntity, with MobEntity's members: not the game.
package net.minecraft;

public class class_1314 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    private boolean aiDisabled;

    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0);
    }

    protected void method_5959() {
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public boolean isAiDisabled() {
        return aiDisabled;
    }

    public void method_5977(boolean disabled) {
        aiDisabled = disabled;
    }

    // Nothing despawns in the stand-in, so there is nothing to keep.
    public void method_5971() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!aiDisabled) {
            field_6201.tick();
            navigation.tick();
        }
    }
}
