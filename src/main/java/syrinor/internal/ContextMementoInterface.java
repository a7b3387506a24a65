package syrinor.internal;

import syrinor.resource.ColorInterface;

/**
 * A saved state of a context, returned by ContextInterface.set and given back
 * to setState (to restore it) and to disposeMemento (to recycle it).
 */
public interface ContextMementoInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/ContextMementoInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Return the background set by the selections applied with this memento.
     *
     * @return the background, or null when no selection set one.
     */
    public ColorInterface getBackground();

    /**
     * Tell whether the foreground and the background are both set, so that
     * selections of lower priority change nothing.
     *
     * @return true when both are set.
     */
    public boolean isFull();
}
