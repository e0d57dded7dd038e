// Stand-in for the game's block entity; the stand-in blocks have none.
package net.minecraft;

public class class_2586 {
}
