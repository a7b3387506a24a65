package syrinor.io;

import syrinor.FacadeInterface;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A reader of the XML form of a facade: it builds the resources, the
 * selections and the glyphs it reads into the facade.
 */
public interface XMLLoaderInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/io/XMLLoaderInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Read a document from a stream into a facade.
     *
     * @param in the stream.
     * @param facade the facade.
     * @exception ParsingException if the document is not well-formed.
     * @exception IOException if the stream can not be read.
     */
    public void load(InputStream in, FacadeInterface facade) throws ParsingException, IOException;

    /**
     * Read a document from a URL into a facade.
     *
     * @param url the URL of the document.
     * @param facade the facade.
     * @exception ParsingException if the document is not well-formed.
     * @exception IOException if the document can not be read.
     */
    public void load(URL url, FacadeInterface facade) throws ParsingException, IOException;
}
