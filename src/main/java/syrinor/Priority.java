package syrinor;

/**
 * The priority of a selection. Where several selections cover a glyph, the
 * one with the higher priority is applied first: HIGH has the largest value.
 */
public final class Priority {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/Priority.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * Construct a priority.
	 */
	private Priority(String name, int value) {
		_name = name;
		_enum = value;
	}

	/**
	 * The lowest priority.
	 */
	public static final Priority LOW = new Priority("LOW", 0);

	/**
	 * The middle priority.
	 */
	public static final Priority MEDIUM = new Priority("MEDIUM", 1);

	/**
	 * The highest priority.
	 */
	public static final Priority HIGH = new Priority("HIGH", 2);

	/**
	 * Name of this priority.
	 */
	private String _name;

	/**
	 * Value of this priority; the higher, the earlier applied.
	 */
	private int _enum;

	/**
	 * Returns the value of this priority.
	 */
	public int getEnum() {
		return _enum;
	}

	/**
	 * Returns the name of this priority, as written in XML.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Returns the priority of this name, whatever its case, or null if the
	 * name is unknown.
	 */
	public static Priority valueOf(String name) {
		if (HIGH.getName().equalsIgnoreCase(name)) {
			return HIGH;
		}
		if (MEDIUM.getName().equalsIgnoreCase(name)) {
			return MEDIUM;
		}
		if (LOW.getName().equalsIgnoreCase(name)) {
			return LOW;
		}
		return null;
	}

	/**
	 * Returns the name of this priority.
	 */
	public String toString() {
		return _name;
	}
}
