// Stand-in for the game's mining tool (pickaxe, axe...): suits the blocks of its kind up to its tier.
package net.minecraft;

public class class_1766 extends class_1792 {
    private final String kind;
    private final int tier;
    private final float speed;

    public class_1766(String kind, int tier, float speed, int maxDamage) {
        super(1, maxDamage);
        this.kind = kind;
        this.tier = tier;
        this.speed = speed;
    }

    @Override
    public boolean isSuitableFor(class_2680 state) {
        class_2248 block = state.method_26204();
        return kind.equals(block.toolKind()) && tier >= block.toolTier();
    }

    @Override
    public float miningSpeed(class_2680 state) { return isSuitableFor(state) ? speed : 1; }
}
