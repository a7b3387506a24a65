package syrinor;

/**
 * The unit of a measure. The three units are the constants below, compared
 * by identity; their names are the ones used in XML.
 */
public interface UnitInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/UnitInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Return the name of this unit.
     *
     * @return the name.
     */
    public String getName();

    /**
     * Pixels.
     */
    public static final UnitInterface PIXEL = new Unit("PIXEL");

    /**
     * Tenths of the width of a blank of the current font.
     */
    public static final UnitInterface BLANK_TENTH = new Unit("BLANK_TENTH");

    /**
     * Tenths of the line height of the current font.
     */
    public static final UnitInterface LINE_TENTH = new Unit("LINE_TENTH");

    /**
     * The implementation of the three units.
     */
    static final class Unit implements UnitInterface {

        /**
         * Construct a unit.
         *
         * @param name name of the unit.
         */
        private Unit(String name) {
            _name = name;
        }

        /**
         * Return the name of this unit.
         *
         * @return the name.
         */
        public final String getName() {
            return _name;
        }

        /**
         * Return a representation of this unit.
         *
         * @return the name.
         */
        public final String toString() {
            return _name;
        }

        /**
         * The name of this unit.
         */
        private String _name;
    }
}
