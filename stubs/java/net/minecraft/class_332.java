// Stand-in for the game's draw context: no GPU here, it keeps every text and fill it is asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Text(String text, int x, int y, int color) {}

    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        texts.add(new Text(s, centerX - renderer.method_1727(s) / 2, y, color));
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        String s = text.getString();
        texts.add(new Text(s, x, y, color));
        return x + renderer.method_1727(s);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }

    /**
     * The bottom colour is dropped and only a fill in the top colour is kept, where the game
     * blends from the top colour to the bottom one.
     */
    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        fills.add(new Fill(x1, y1, x2, y2, colorTop));
    }

    public boolean showsText(String part) { return texts.stream().anyMatch(t -> t.text().contains(part)); }
}
