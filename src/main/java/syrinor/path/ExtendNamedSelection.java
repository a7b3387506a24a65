package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * Extend a selection.
 * <P>
 * The glyph identified by the path on which this operation is attached is
 * added to a selection.
 * <DL>
 * <DT><B>Overview</B> : <DD> Extend a selection.
 * <DT><B>Use</B> : <DD> The glyph identified by the path on which this
 * operation is attached is added to a selection.
 * </DL>
 */
public final class ExtendNamedSelection implements PathOperationInterface {
    
    /** Version identifier.		     */
    public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/path/ExtendNamedSelection.java,v $ $revision$ $Date: 2000/02/08 16:42:27 $ Copyright 1998 Example Institute.";

    /**
     * The selection is referred to by name only. The name is written as given, both as the XML
     * Name attribute and in toString, and clone copies the same string.
     */
    private String _name;
    
    public ExtendNamedSelection(final String name) {
        _name = name;
    }

    //--------- PathOperationInterface interface ---------
    
    public final Object clone() {
        return new ExtendNamedSelection(_name);
    }

    /**
     * This operation is never dispatched to a visitor. Both accept variants only print a message
     * to standard error and leave the glyph and the selection unchanged.
     */
    public final void accept(final PathVisitorInterface visitor,
                             final GlyphInterface glyph,
                             final SelectionPathInterface path) {
        System.err.println("method 'accept' must not be called on an instance of 'ExtendNamedSelection' class");
    }

    public final void accept(final PathVisitorInterface visitor,
                             final GlyphInterface glyph) {
        System.err.println("method 'accept' must not be called on an instance of 'ExtendNamedSelection' class");
    }
    
    public final String toString() {
        return new StringBuffer().append("ExtendSelection<").append(_name).append(">").toString();
    }

    /*
      <ExtendSelection Name="..."/>
      */

    public final void writeState(final Writer output, final String prefix)
        throws IOException {
        // With a null prefix the element is written inline, with no indentation and no trailing
        // newline.
        if (prefix != null) {
            output.write(prefix);
        }

        output.write("<ExtendSelection Name=\"");
        output.write(_name);
        output.write("\"/>");
        
        if (prefix != null) {
            output.write("\n");
        }
    }
}
