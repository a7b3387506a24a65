package syrinor.io;

import java.io.IOException;
import java.io.Writer;

/**
 * Objects that can write their state as XML elements.
 */
public interface ExternalizableInterface {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/io/ExternalizableInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * Writes the state of this object as XML.
	 * @param writer where to write.
	 * @param prefix the indentation written before each line; null writes all on one line.
	 */
	public void writeState(Writer writer, String prefix) throws IOException;
}
