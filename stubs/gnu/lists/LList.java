// Replaces Kawa 1's gnu.lists.LList for this screen: the only Kawa served lacks the calling
// convention that the screen is compiled against.
package gnu.lists;

/** A Scheme list: either the one empty list or a Pair. */
public class LList {
    public static final LList Empty = new LList();

    public static LList makeList(Object[] values, int offset) {
        LList list = Empty;
        for (int i = values.length; --i >= offset; ) {
            list = Pair.make(values[i], list);
        }
        return list;
    }

    public static Pair list2(Object first, Object second) {
        return Pair.make(first, Pair.make(second, Empty));
    }

    public static Pair list4(Object first, Object second, Object third, Object fourth) {
        return Pair.make(first, Pair.make(second, list2(third, fourth)));
    }

    /** Reverses by relinking the pairs themselves, so no new pairs are made. */
    public static LList reverseInPlace(Object list) {
        LList reversed = Empty;
        while (list != Empty) {
            Pair pair = (Pair) list;
            list = pair.cdr;
            pair.cdr = reversed;
            reversed = pair;
        }
        return reversed;
    }
}
