package syrinor.io;

import java.io.IOException;
import java.io.Writer;

/**
 * Objects that can write themselves as a whole XML document.
 */
public interface ExternalizableAsXMLInterface extends ExternalizableInterface {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/io/ExternalizableAsXMLInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * Writes this object as an XML document: the declaration, then its state.
	 */
	public void writeAsXML(Writer writer) throws IOException;
}
