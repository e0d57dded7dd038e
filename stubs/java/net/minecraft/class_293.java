// Stand-in for the game's vertex format and draw modes.
package net.minecraft;

public record class_293(String name) {
    public enum class_5596 { field_29344 }
}
