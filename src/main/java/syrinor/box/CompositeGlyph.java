package syrinor.box;

import syrinor.format.ModificationInterface;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.geometry.Dimension;
import syrinor.internal.ContextInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * Base of the glyphs having children. It keeps the size and the parent links of the children;
 * each subclass keeps its children in its own storage and calls insertChild, replaceChild and
 * removeChild(int) of this class before changing that storage.
 */
public abstract class CompositeGlyph extends Glyph {

    /**
     * Version identifier of the class.
     */
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/CompositeGlyph.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * The size, null until it is first computed.
     */
    private Dimension _size = null;

    /**
     * Construct a composite glyph without size.
     */
    protected CompositeGlyph() {
    }

    /**
     * The copy has no size: it is computed again when the copy is formatted.
     */
    public Object clone() throws CloneNotSupportedException {
        CompositeGlyph copy = (CompositeGlyph) super.clone();
        copy._size = null;
        return copy;
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Children
    //

    /**
     * Returns the child of the given index, from the storage of the subclass.
     */
    public abstract GlyphInterface getChild(int index);

    /**
     * Returns the number of children, from the storage of the subclass.
     */
    public abstract int numberOfChildren();

    /**
     * Makes this glyph the parent of the new child. The subclass then stores it.
     */
    public void insertChild(int index, GlyphInterface child) {
        child.setParent(this);
    }

    /**
     * Clears the parent of the child at the index, if any, and makes this glyph the parent of
     * the new child. The subclass then stores it.
     */
    public void replaceChild(int index, GlyphInterface child) {
        if ((index >= 0) && (index < numberOfChildren())) {
            GlyphInterface old = getChild(index);
            if (old != null) {
                old.clearParent();
            }
        }
        child.setParent(this);
    }

    /**
     * Clears the parent of the child at the index, if there is one. The subclass then removes
     * it from its storage.
     */
    public void removeChild(int index) {
        if ((index >= 0) && (index < numberOfChildren())) {
            GlyphInterface old = getChild(index);
            if (old != null) {
                old.clearParent();
            }
        }
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Size
    //

    /**
     * Returns the size, or null before it is computed.
     */
    public Dimension getSizeValue() {
        return _size;
    }

    /**
     * Sets the size, without recording anything.
     */
    public void setSize(Dimension size) {
        _size = size;
    }

    /**
     * Sets the size; when the box changes, the old size is recorded in the modification, taken
     * from the pool of the context when none is pending.
     */
    public void resetSize(Dimension size, ContextInterface context) {
        if ((_size != null) && (!_size.sameShape(size)
                                || (_size.getX() != size.getX())
                                || (_size.getY() != size.getY()))) {
            ModificationInterface modification = getModification();
            if (!modification.isModified()) {
                modification = context.newModification();
                setModification(modification);
            }
            modification.setSize(_size);
        }
        _size = size;
    }

    /**
     * A composite passes on the strategy chosen by its caller.
     */
    protected StrategyImproveSizeEstimation chooseAlgorithm(StrategyImproveSizeEstimation strategy) {
        return strategy;
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    XML output
    //

    /**
     * Writes the children. Before the first one, closes the start tag with "&gt;" (and a new
     * line when indenting). Returns true when a child was written.
     */
    protected boolean writeExtrinsicState(Writer writer, String indent) throws IOException {
        boolean written = false;
        int count = numberOfChildren();
        for (int i = 0; i < count; i++) {
            if (!written) {
                writer.write(">");
                if (indent != null) {
                    writer.write("\n");
                }
                written = true;
            }
            getChild(i).writeState(writer, indent);
        }
        return written;
    }

    /**
     * Writes the children in XHTML, at the same indentation. Before the first one, closes the
     * start tag with "&gt;" (and a new line when indenting). Returns true when a child was
     * written.
     */
    public boolean writeXHTMLExtrinsicState(Writer writer, String indent) throws IOException {
        boolean written = false;
        int count = numberOfChildren();
        for (int i = 0; i < count; i++) {
            if (!written) {
                writer.write(">");
                if (indent != null) {
                    writer.write("\n");
                }
                written = true;
            }
            getChild(i).writeXHTMLState(writer, indent);
        }
        return written;
    }
}
