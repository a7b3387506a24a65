package syrinor.io.xml;

import java.util.Hashtable;

/**
 * The names of the XML elements that Utility builds by a case of its own; the
 * numbers returned by getEnum are the case labels of Utility. Every other
 * name gives UNKNOWN, whose number matches no case, so that the element is
 * built by reflection with the new&lt;name&gt; method of Utility.
 */
public final class TagName {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/io/xml/TagName.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * The instances by lower-case name. Declared before the instances, which
     * register themselves in it.
     */
    private static final Hashtable _registry = new Hashtable();

    /**
     * Construct a tag name.
     *
     * @param name the name of the element.
     * @param value the number of the name.
     */
    private TagName(String name, int value) {
        _name = name;
        _enum = value;
        if (name != null) _registry.put(name.toLowerCase(), this);
    }

    /**
     * Any name that has no case of its own in Utility.
     */
    public static final TagName UNKNOWN = new TagName(null, -1);

    /**
     * A fraction (SyrinorML).
     */
    public static final TagName FRACTION = new TagName("Fraction", 10);

    /**
     * An atom.
     */
    public static final TagName ATOM = new TagName("Atom", 11);

    /**
     * A glyph built by the new&lt;Name&gt; method of Utility.
     */
    public static final TagName COMB = new TagName("Comb", 12);

    /**
     * A horizontal glyph.
     */
    public static final TagName H = new TagName("H", 13);

    /**
     * A vertical glyph.
     */
    public static final TagName V = new TagName("V", 14);

    /**
     * A paragraph.
     */
    public static final TagName P = new TagName("P", 15);

    /**
     * A change of graphical context.
     */
    public static final TagName CONTEXT = new TagName("Context", 19);

    /**
     * Insets.
     */
    public static final TagName INSETS = new TagName("Insets", 20);

    /**
     * A hyperlink.
     */
    public static final TagName HYPERLINK = new TagName("Hyperlink", 21);

    /**
     * A lightweight combinator.
     */
    public static final TagName OBJECT = new TagName("Object", 22);

    /**
     * MathML fraction.
     */
    public static final TagName MFRAC = new TagName("mfrac", 23);

    /**
     * MathML subscript.
     */
    public static final TagName MSUB = new TagName("msub", 24);

    /**
     * MathML superscript.
     */
    public static final TagName MSUP = new TagName("msup", 25);

    /**
     * MathML subscript and superscript.
     */
    public static final TagName MSUBSUP = new TagName("msubsup", 26);

    /**
     * MathML wrapper, whose children are spliced into the list of the parent.
     */
    public static final TagName MATH = new TagName("math", 27);

    /**
     * MathML identifier.
     */
    public static final TagName MI = new TagName("mi", 28);

    /**
     * MathML number.
     */
    public static final TagName MN = new TagName("mn", 29);

    /**
     * MathML operator.
     */
    public static final TagName MO = new TagName("mo", 30);

    /**
     * MathML row.
     */
    public static final TagName MROW = new TagName("mrow", 31);

    /**
     * Return the name of the element.
     *
     * @return the name, or null for UNKNOWN.
     */
    public final String getName() {
        return _name;
    }

    /**
     * Return the number of this tag name, a case label of Utility.
     *
     * @return the number, -1 for UNKNOWN.
     */
    public final int getEnum() {
        return _enum;
    }

    /**
     * Return a representation of this tag name.
     *
     * @return the name.
     */
    public final String toString() {
        return "tagname<" + _name + ">";
    }

    /**
     * Return the tag name of an element name, case ignored.
     *
     * @param name the (local) name of the element, may be null.
     * @return the tag name, UNKNOWN if the name has no case of its own; never null.
     */
    public static final TagName valueOf(String name) {
        TagName result = (name == null) ? null : (TagName) _registry.get(name.toLowerCase());

        return (result == null) ? UNKNOWN : result;
    }

    /**
     * The name of the element.
     */
    private String _name;

    /**
     * The number of the name.
     */
    private int _enum;
}
