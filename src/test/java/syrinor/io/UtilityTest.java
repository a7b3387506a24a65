/*
 * Checks that writing a string as an XML value turns markup characters into entity references.
 */
package syrinor.io;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.junit.Test;

/**
 * The escaping of XML values.
 */
public class UtilityTest {

    @Test
    public void markupCharactersAndNonAsciiAreEscaped() throws Exception {
        StringWriter writer = new StringWriter();
        Utility.writeStringAsXmlValue(writer, "a&b<c>\"d'\u00e9");
        // Code point 0xE9 is 233 in decimal, hence &#233;.
        assertEquals("a&amp;b&lt;c&gt;&quot;d&apos;&#233;", writer.toString());
    }
}
