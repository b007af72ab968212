// Replaces Kawa 1's gnu.kawa.functions.Format for this screen: the only Kawa served lacks the
// calling convention that the screen is compiled against.
package gnu.kawa.functions;

/** Scheme's format, with the one directive the screen uses. */
public class Format {
    /** The first argument is the format: each ~A takes the display text of the next argument. */
    public static String formatToString(int column, Object... args) {
        String format = args[0].toString();
        StringBuilder text = new StringBuilder();
        int next = 1;
        for (int i = 0; i < format.length(); i++) {
            // Lowercase ~a stays literal here, unlike Kawa.
            if (format.startsWith("~A", i)) {
                text.append(args[next++]);
                i++;
            } else {
                text.append(format.charAt(i));
            }
        }
        return text.toString();
    }
}
