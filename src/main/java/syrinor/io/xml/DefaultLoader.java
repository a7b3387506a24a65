package syrinor.io.xml;

import syrinor.FacadeInterface;
import syrinor.io.ParsingException;
import syrinor.io.XMLLoaderInterface;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The loader used when the facade initializer names none: it parses the
 * document with the JAXP parser of the platform and builds it into the
 * facade with Utility.buildFacade.
 */
public class DefaultLoader implements XMLLoaderInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/io/xml/DefaultLoader.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Construct a loader.
     */
    public DefaultLoader() {
    }

    /**
     * Read a document from a stream into a facade.
     *
     * @param in the stream.
     * @param facade the facade.
     * @exception ParsingException if the document is not well-formed.
     * @exception IOException if the stream can not be read.
     */
    public void load(InputStream in, FacadeInterface facade) throws ParsingException, IOException {
        load(new InputSource(in), facade);
    }

    /**
     * Read a document from a URL into a facade.
     *
     * @param url the URL of the document.
     * @param facade the facade.
     * @exception ParsingException if the document is not well-formed.
     * @exception IOException if the document can not be read.
     */
    public void load(URL url, FacadeInterface facade) throws ParsingException, IOException {
        InputStream in = url.openStream();

        try {
            InputSource source = new InputSource(in);
            // Relative references in the document are resolved against the URL.
            source.setSystemId(url.toExternalForm());
            load(source, facade);
        } finally {
            in.close();
        }
    }

    /**
     * Parse a document and build it into a facade.
     *
     * @param source the document.
     * @param facade the facade.
     * @exception ParsingException if the document is not well-formed.
     * @exception IOException if the document can not be read.
     */
    private void load(InputSource source, FacadeInterface facade) throws ParsingException, IOException {
        Document document;

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Utility dispatches on namespace URIs and local names, which only a
            // namespace-aware parser gives; comments would reach it as elements
            // without a local name; entity references must come as text.
            factory.setNamespaceAware(true);
            factory.setIgnoringComments(true);
            factory.setExpandEntityReferences(true);
            factory.setValidating(false);
            // writeAsXML names a DTD that is not shipped: it is not read.
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Only entities declared with their text in the document are expanded.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            document = builder.parse(source);
        } catch (ParserConfigurationException e) {
            throw new ParsingException(e.getMessage(), e);
        } catch (SAXException e) {
            throw new ParsingException(e.getMessage(), e);
        }
        // Utility keeps the facade being built in a static field.
        synchronized (Utility.class) {
            Utility.buildFacade(facade, document.getDocumentElement());
        }
    }
}
