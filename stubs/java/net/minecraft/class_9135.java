// Stand-in for the game's basic packet codecs.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface class_9135 {
    class_9139<class_9129, Boolean> field_48547 = class_9139.of(class_9129::writeBoolean, class_9129::readBoolean);

    /** A list: its size, then each element through the element codec. */
    static <V> Function<class_9139<class_9129, V>, class_9139<class_9129, List<V>>> method_56363() {
        return element -> class_9139.of((buf, list) -> {
            buf.writeInt(list.size());
            list.forEach(v -> element.encode(buf, v));
        }, buf -> {
            int size = buf.readInt();
            List<V> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) list.add(element.decode(buf));
            return list;
        });
    }
}
