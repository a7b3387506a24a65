package syrinor.io.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import syrinor.AWTFacade;
import syrinor.box.Above;
import syrinor.box.ChangeGraphicalContextAnonymous;
import syrinor.box.ChangeGraphicalContextNamed;
import syrinor.box.Exp;
import syrinor.box.AtomAbstract;
import syrinor.box.GlyphInterface;
import syrinor.geometry.Point;
import syrinor.io.ParsingException;

/**
 * Documents read by the default loader into an AWT facade, and written back by the facade.
 */
public class DefaultLoaderTest {

    private static final String HEAD =
        "<Facade xmlns=\"http://syrinor.example/syrinor\"><Root>";
    private static final String TAIL = "</Root></Facade>";

    private static AWTFacade load(String document) throws Exception {
        return new AWTFacade(new ByteArrayInputStream(document.getBytes("ISO-8859-1")));
    }

    private static String xml(AWTFacade facade) throws Exception {
        StringWriter writer = new StringWriter();
        facade.writeAsXML(writer);
        return writer.toString();
    }

    /**
     * The example written as XML loads back into a facade whose tree writes the same XML: the
     * namespaces, the single Unit of V, the Insets element and the several children of a
     * Hyperlink all survive. (The resources are written in Hashtable order.)
     */
    @Test
    public void exampleWrittenAsXmlLoadsBackToTheSameTree() throws Exception {
        InputStream in = new FileInputStream("doc.xml");
        AWTFacade facade = new AWTFacade(in);
        in.close();
        String first = xml(facade);
        String second = xml(load(first));
        assertTrue(first, first.indexOf("<Insets ") > 0 && first.indexOf("<Hyperlink") > 0);
        assertEquals(first.substring(first.indexOf("<Root>")), second.substring(second.indexOf("<Root>")));
        assertTrue(second.indexOf("<Style Name=\"sheetos\" Font=\"moyen\" Foreground=\"noir\" Background=\"jaune\"/>") > 0);
    }

    /**
     * writeAsXHTML writes a well-formed XHTML page holding the text and the MathML of the tree.
     */
    @Test
    public void exampleWrittenAsXhtmlIsAPageOfTheTree() throws Exception {
        InputStream in = new FileInputStream("doc.xml");
        AWTFacade facade = new AWTFacade(in);
        in.close();
        StringWriter writer = new StringWriter();
        facade.writeAsXHTML(writer);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document page = factory.newDocumentBuilder().parse(
            new ByteArrayInputStream(writer.toString().getBytes("ISO-8859-1")));
        assertEquals("http://www.w3.org/1999/xhtml", page.getDocumentElement().getNamespaceURI());
        String text = page.getDocumentElement().getTextContent().replaceAll("\\s+", " ");
        assertTrue(text, text.indexOf("An example document") >= 0 && text.indexOf("[ inset ]") >= 0);
        org.w3c.dom.Element fraction = (org.w3c.dom.Element)
            page.getElementsByTagNameNS("http://www.w3.org/1998/Math/MathML", "mfrac").item(0);
        assertEquals(2, fraction.getElementsByTagNameNS("*", "mo").getLength());
    }

    /**
     * A Fraction of plain atoms is written as an mfrac holding Atom elements, which load back.
     * The reader takes an mfrac's thickness from Args only (else 1), so that is the one change.
     */
    @Test
    public void fractionOfAtomsWrittenAsXmlLoadsBack() throws Exception {
        String first = xml(load("<Facade xmlns=\"http://syrinor.example/syrinor\" Width=\"400\"><Root><V>"
                                + "<Atom Value=\"Frac:\"/><Fraction><Atom Value=\"top\"/><Atom Value=\"bottom\"/>"
                                + "</Fraction></V>" + TAIL));
        assertTrue(first, first.matches("(?s).*<mfrac .*<Atom Value=\"top\"/>.*"));
        assertEquals(first.replace("linethickness=\"3\"", "linethickness=\"1\""), xml(load(first)));
    }

    /**
     * A facade read from a stream and shown in a Frame has its figure laid out, with no
     * buildComplete from the caller.
     */
    @Test
    public void facadeReadFromAStreamShowsItsFigure() throws Exception {
        AWTFacade facade = load(HEAD + "<V><Atom Value=\"first\"/><Atom Value=\"second\"/></V>" + TAIL);
        Frame frame = new Frame();
        frame.add(facade.getAwtComponent());
        frame.setSize(300, 200);
        frame.setVisible(true);
        try {
            GlyphInterface glyph = facade.getDeepestContains(3, 3, new Point()).getGlyph();
            assertEquals("first", ((AtomAbstract) glyph).getAtomValue());
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void malformedDocumentGivesParsingException() throws Exception {
        try {
            load(HEAD + "<V>" + TAIL);
            fail();
        } catch (ParsingException e) {
        }
    }

    /**
     * An element with no case of its own is built by the new&lt;Tag&gt; method of Utility, with
     * one argument per token of Args. A plain combinator is written back as a Comb element
     * holding only its children.
     */
    @Test
    public void unknownTagsAreBuiltByReflection() throws Exception {
        AWTFacade facade = load(HEAD + "<H><Above Args=\"3,3,PIXEL\"><Atom Value=\"a\"/><Atom Value=\"b\"/></Above>"
                                + "<Exp><Atom Value=\"e\"/><Atom Value=\"x\"/></Exp></H>" + TAIL);
        GlyphInterface h = facade.getRootGlyph().getChild(0);
        assertTrue(h.getChild(0) instanceof Above);
        assertEquals(2, h.getChild(0).numberOfChildren());
        assertTrue(h.getChild(1) instanceof Exp);
        String written = xml(facade);
        assertTrue(written, written.matches("(?s).*<Comb Name=\"Exp\">\\s*<Atom Value=\"e\"/>.*"));
    }

    /**
     * A Context with no child element, and an mglyph, read while the facade has no context yet
     * (it takes the default font).
     */
    @Test
    public void emptyContextAndMglyphLoad() throws Exception {
        AWTFacade facade = load(HEAD + "<H><Context Style=\"s\"/><math xmlns=\"http://www.w3.org/1998/Math/MathML\">"
                                + "<mi><mglyph fontfamily=\"SYMBOL\" index=\"242\"/></mi></math></H>" + TAIL);
        GlyphInterface h = facade.getRootGlyph().getChild(0);
        assertTrue(h.getChild(0) instanceof ChangeGraphicalContextNamed);
        assertTrue(h.getChild(1) instanceof ChangeGraphicalContextAnonymous);
        assertTrue(facade.isFontDefined("font2"));
    }
}
