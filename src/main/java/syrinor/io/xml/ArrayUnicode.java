/*
 * Maps MathML character names to Unicode strings through a static table that is filled once, at
 * class load, from the array of name and string pairs. The only public entry, unicodeOf, looks a
 * name up exactly as given and turns any miss into an empty string. Several names are aliases of
 * one character: "le" and "leq" both give U+2264, and "rArr", "DoubleRightArrow" and "Implies" all
 * give U+21D2. The private constructor means no instance is ever made. After the static
 * initializer finishes, the table is only read, and Hashtable synchronizes its methods, so lookups
 * from several threads need no extra locking.
 */
package syrinor.io.xml;

import java.util.Hashtable;

/**
 * The characters of the MathML character names (the name attribute of an
 * mchar element), as Unicode strings: Greek letters, operators, relations,
 * arrows and the invisible operators.
 */
public final class ArrayUnicode {
    /**
     * Public identification string of this class; neither the table nor the lookup reads it.
     */
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/io/xml/ArrayUnicode.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Pairs of a character name and its Unicode string.
     */
    private static final String[][] _names = {
        {"alpha", "\u03B1"},
        {"beta", "\u03B2"},
        {"gamma", "\u03B3"},
        {"delta", "\u03B4"},
        {"epsilon", "\u03B5"},
        {"zeta", "\u03B6"},
        {"eta", "\u03B7"},
        {"theta", "\u03B8"},
        {"iota", "\u03B9"},
        {"kappa", "\u03BA"},
        {"lambda", "\u03BB"},
        {"mu", "\u03BC"},
        {"nu", "\u03BD"},
        {"xi", "\u03BE"},
        {"omicron", "\u03BF"},
        {"pi", "\u03C0"},
        {"rho", "\u03C1"},
        {"sigma", "\u03C3"},
        {"tau", "\u03C4"},
        {"upsilon", "\u03C5"},
        {"phi", "\u03C6"},
        {"chi", "\u03C7"},
        {"psi", "\u03C8"},
        {"omega", "\u03C9"},
        {"Alpha", "\u0391"},
        {"Beta", "\u0392"},
        {"Gamma", "\u0393"},
        {"Delta", "\u0394"},
        {"Epsilon", "\u0395"},
        {"Zeta", "\u0396"},
        {"Eta", "\u0397"},
        {"Theta", "\u0398"},
        {"Iota", "\u0399"},
        {"Kappa", "\u039A"},
        {"Lambda", "\u039B"},
        {"Mu", "\u039C"},
        {"Nu", "\u039D"},
        {"Xi", "\u039E"},
        {"Omicron", "\u039F"},
        {"Pi", "\u03A0"},
        {"Rho", "\u03A1"},
        {"Sigma", "\u03A3"},
        {"Tau", "\u03A4"},
        {"Upsilon", "\u03A5"},
        {"Phi", "\u03A6"},
        {"Chi", "\u03A7"},
        {"Psi", "\u03A8"},
        {"Omega", "\u03A9"},
        {"int", "\u222B"},
        {"Integral", "\u222B"},
        {"sum", "\u2211"},
        {"Sum", "\u2211"},
        {"prod", "\u220F"},
        {"Product", "\u220F"},
        {"radic", "\u221A"},
        {"Sqrt", "\u221A"},
        {"plus", "\u002B"},
        {"minus", "\u2212"},
        {"pm", "\u00B1"},
        {"PlusMinus", "\u00B1"},
        {"mp", "\u2213"},
        {"MinusPlus", "\u2213"},
        {"times", "\u00D7"},
        {"divide", "\u00F7"},
        {"div", "\u00F7"},
        {"middot", "\u00B7"},
        {"CenterDot", "\u00B7"},
        {"sdot", "\u22C5"},
        {"equals", "\u003D"},
        {"ne", "\u2260"},
        {"NotEqual", "\u2260"},
        {"le", "\u2264"},
        {"leq", "\u2264"},
        {"ge", "\u2265"},
        {"geq", "\u2265"},
        {"GreaterEqual", "\u2265"},
        {"lt", "\u003C"},
        {"gt", "\u003E"},
        {"equiv", "\u2261"},
        {"Congruent", "\u2261"},
        {"approx", "\u2248"},
        {"sim", "\u223C"},
        {"Tilde", "\u223C"},
        {"prop", "\u221D"},
        {"Proportional", "\u221D"},
        {"oplus", "\u2295"},
        {"otimes", "\u2297"},
        {"perp", "\u22A5"},
        {"ang", "\u2220"},
        {"larr", "\u2190"},
        {"LeftArrow", "\u2190"},
        {"rarr", "\u2192"},
        {"RightArrow", "\u2192"},
        {"uarr", "\u2191"},
        {"UpArrow", "\u2191"},
        {"darr", "\u2193"},
        {"DownArrow", "\u2193"},
        {"harr", "\u2194"},
        {"LeftRightArrow", "\u2194"},
        {"lArr", "\u21D0"},
        {"DoubleLeftArrow", "\u21D0"},
        {"rArr", "\u21D2"},
        {"DoubleRightArrow", "\u21D2"},
        {"Implies", "\u21D2"},
        {"hArr", "\u21D4"},
        {"DoubleLeftRightArrow", "\u21D4"},
        {"mapsto", "\u21A6"},
        {"isin", "\u2208"},
        {"Element", "\u2208"},
        {"notin", "\u2209"},
        {"NotElement", "\u2209"},
        {"sub", "\u2282"},
        {"sup", "\u2283"},
        {"sube", "\u2286"},
        {"supe", "\u2287"},
        {"cap", "\u2229"},
        {"cup", "\u222A"},
        {"empty", "\u2205"},
        {"forall", "\u2200"},
        {"ForAll", "\u2200"},
        {"exist", "\u2203"},
        {"Exists", "\u2203"},
        {"and", "\u2227"},
        {"or", "\u2228"},
        {"not", "\u00AC"},
        {"there4", "\u2234"},
        {"Therefore", "\u2234"},
        {"part", "\u2202"},
        {"PartialD", "\u2202"},
        {"nabla", "\u2207"},
        {"Del", "\u2207"},
        {"infin", "\u221E"},
        {"Infinity", "\u221E"},
        {"DifferentialD", "\u2146"},
        {"ExponentialE", "\u2147"},
        {"ImaginaryI", "\u2148"},
        {"ell", "\u2113"},
        {"weierp", "\u2118"},
        {"real", "\u211C"},
        {"image", "\u2111"},
        {"aleph", "\u2135"},
        {"hbar", "\u210F"},
        {"lceil", "\u2308"},
        {"rceil", "\u2309"},
        {"lfloor", "\u230A"},
        {"rfloor", "\u230B"},
        {"lang", "\u2329"},
        {"rang", "\u232A"},
        {"deg", "\u00B0"},
        {"prime", "\u2032"},
        {"Prime", "\u2033"},
        {"hellip", "\u2026"},
        {"nbsp", "\u00A0"},
        {"ThinSpace", "\u2009"},
        {"ApplyFunction", "\u2061"},
        {"af", "\u2061"},
        {"InvisibleTimes", "\u2062"},
        {"it", "\u2062"},
        {"InvisibleComma", "\u2063"},
        {"ic", "\u2063"},
    };

    /**
     * The characters by name, built from _names.
     */
    private static final Hashtable _table = new Hashtable();

    static {
        // Copies every pair in array order. Hashtable.put replaces an existing value, so a name
        // listed twice would keep the later string. Adding an alias therefore means adding a new
        // row with the same string, as "Integral" does for "int".
        for (int i = 0; i < _names.length; i++) {
            // Index 0 of each row is the key and index 1 the value, so every row must hold exactly
            // two strings. A shorter row would throw during class initialization and leave the
            // class unusable.
            _table.put(_names[i][0], _names[i][1]);
        }
    }

    /**
     * No instance.
     */
    private ArrayUnicode() {
    }

    /**
     * Return the character of a MathML character name. Names are case-sensitive
     * ("Gamma" and "gamma" differ).
     *
     * @param name the name, may be null.
     * @return the character, or "" for an unknown or null name.
     */
    public static final String unicodeOf(String name) {
        // The null test comes first because Hashtable.get throws NullPointerException for a null
        // key. Keys are matched exactly, not lower-cased as TagName.valueOf does: "Gamma" gives
        // U+0393, "gamma" gives U+03B3, and "GAMMA" finds nothing.
        String result = (name == null) ? null : (String) _table.get(name);

        // A null name and a name missing from the table both arrive here as a null result, so the
        // two cases collapse into the same empty string and the method never returns null.
        return (result == null) ? "" : result;
    }
}
