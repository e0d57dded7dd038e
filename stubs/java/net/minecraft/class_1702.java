// Stand-in for the game's hunger: every 4 exhaustion takes a saturation point, or a food point once saturation is gone.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturation = 5;
    private float exhaustion;

    public int method_7586() { return foodLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
    public void setSaturation(float saturation) { this.saturation = saturation; }

    public void method_7583(float amount) {
        exhaustion = Math.min(exhaustion + amount, 40);
        while (exhaustion >= 4) {
            exhaustion -= 4;
            if (saturation > 0) saturation = Math.max(saturation - 1, 0);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
    }
}
