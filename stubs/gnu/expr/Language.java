// Replaces Kawa 1's gnu.expr.Language for this screen: the only Kawa served lacks the calling
// convention that the screen is compiled against.
package gnu.expr;

/** A language that Kawa runs; the one set as default is the one the module bodies run in. */
public class Language {
    private static Language defaultLanguage;

    public static void setDefaults(Language language) {
        defaultLanguage = language;
    }
}
