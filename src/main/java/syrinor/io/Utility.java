package syrinor.io;

import syrinor.UnitInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * Helpers for writing XML: escaped texts and units of measures. The reader is
 * syrinor.io.xml.Utility.
 */
public final class Utility {

    /**
     * Version identifier of the class.
     */
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/io/Utility.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * No instance: only static helpers.
     */
    private Utility() {
    }

    /**
     * Writes the text escaped for an attribute value or element content: &amp; &lt; &gt; &quot;
     * and &apos; as entities, tab, line feed, carriage return and every character beyond
     * 0x7E as character references (a surrogate pair as one reference), so the output is plain
     * ASCII whatever the charset of the writer. The other control characters cannot be
     * written in XML 1.0 and are left out.
     */
    private static void writeEscaped(Writer writer, String text) throws IOException {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&':
                writer.write("&amp;");
                break;
            case '<':
                writer.write("&lt;");
                break;
            case '>':
                writer.write("&gt;");
                break;
            case '"':
                writer.write("&quot;");
                break;
            case '\'':
                writer.write("&apos;");
                break;
            case '\t':
            case '\n':
            case '\r':
                writer.write("&#" + (int) c + ";");
                break;
            default:
                if (c < 0x20) {
                    // Not allowed in XML 1.0, not even as a reference.
                } else if (c <= 0x7E) {
                    writer.write(c);
                } else if (Character.isHighSurrogate(c) && (i + 1 < length)
                           && Character.isLowSurrogate(text.charAt(i + 1))) {
                    writer.write("&#" + Character.toCodePoint(c, text.charAt(i + 1)) + ";");
                    i++;
                } else if (!Character.isSurrogate(c) && (c != 0xFFFE) && (c != 0xFFFF)) {
                    writer.write("&#" + (int) c + ";");
                }
            }
        }
    }

    /**
     * Writes a name (of selection, priority, color...) escaped for an attribute value.
     *
     * @param writer the stream.
     * @param value the text.
     */
    public static void writeStringAsXmlValue(Writer writer, String value) throws IOException {
        writeEscaped(writer, value);
    }

    /**
     * Writes a text that may hold spaces (the text of an atom) escaped for an attribute value
     * or element content. Spaces are written as they are; tabs and line ends as references, so
     * they survive the normalization of attribute values.
     *
     * @param writer the stream.
     * @param value the text.
     */
    public static void writeStringAsXmlValueWithSpaces(Writer writer, String value)
        throws IOException {
        writeEscaped(writer, value);
    }

    /**
     * Writes the unit of a measure as the attribute Unit="NAME", right after the attribute of
     * the measure, but only when it is not BLANK_TENTH: the reader takes BLANK_TENTH when the
     * attribute is missing, and it reads one Unit per element for all its measures, so the
     * usual elements, whose measures are all in BLANK_TENTH, get no Unit at all.
     *
     * @param writer the stream.
     * @param unit the unit.
     */
    public static void writeUnitAsXml(Writer writer, UnitInterface unit) throws IOException {
        if ((unit != null) && (unit != UnitInterface.BLANK_TENTH)) {
            writer.write(" Unit=\"");
            writer.write(unit.getName());
            writer.write('"');
        }
    }
}
