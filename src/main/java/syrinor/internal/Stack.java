package syrinor.internal;

/**
 * The stack used by the facade and its visitors.
 */
public final class Stack extends java.util.Stack implements StackInterface {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/Stack.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";
}
