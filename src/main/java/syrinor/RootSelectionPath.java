package syrinor;

import syrinor.path.SelectionPath;

/**
 * The selection path of the root glyph of a facade: the top of the
 * selection tree, of rank 0 like the top of the paths walked with it.
 * Having no parent, it is never cut from the tree.
 */
public final class RootSelectionPath extends SelectionPath {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/RootSelectionPath.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Construct an empty root selection path, of rank 0.
     */
    public RootSelectionPath() {
        super(0);
    }
}
