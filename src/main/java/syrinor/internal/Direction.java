package syrinor.internal;

/**
 * Direction of a search among the children of a glyph. The instances are
 * compared by identity.
 */
public final class Direction {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/Direction.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Towards the top.
     */
    public static final Direction NORTH = new Direction("North");

    /**
     * Towards the bottom.
     */
    public static final Direction SOUTH = new Direction("South");

    /**
     * Here.
     */
    public static final Direction CENTER = new Direction("Center");

    /**
     * Sideways.
     */
    public static final Direction EAST_WEST = new Direction("EastWest");

    /**
     * Construct a direction.
     *
     * @param name name of the direction.
     */
    private Direction(String name) {
        _name = name;
    }

    /**
     * Return the name of this direction.
     *
     * @return the name.
     */
    public final String getName() {
        return _name;
    }

    /**
     * Return a representation of this direction.
     *
     * @return the name.
     */
    public final String toString() {
        return _name;
    }

    /**
     * The name of this direction.
     */
    private String _name;
}
