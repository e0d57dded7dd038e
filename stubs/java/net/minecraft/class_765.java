// Stand-in for the game's lightmap; nothing is lit here.
package net.minecraft;

public class class_765 {
}
