package syrinor.box;

/**
 * Horizontal justification of the children of a vertical glyph, or of the
 * parts of a fraction: left, center or right. The instances are compared by
 * identity.
 */
public final class Justification {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/Justification.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Code of LEFT, returned by getEnum.
     */
    public static final int LEFT_CODE = 0;

    /**
     * Code of CENTER, returned by getEnum.
     */
    public static final int CENTER_CODE = 1;

    /**
     * Code of RIGHT, returned by getEnum.
     */
    public static final int RIGHT_CODE = 2;

    /**
     * Construct a justification.
     *
     * @param theEnum code of the justification.
     * @param name name of the justification.
     */
    private Justification(int theEnum, String name) {
        _enum = theEnum;
        _name = name;
    }

    /**
     * Flush to the left.
     */
    public static final Justification LEFT = new Justification(LEFT_CODE, "Left");

    /**
     * Center.
     */
    public static final Justification CENTER = new Justification(CENTER_CODE, "Center");

    /**
     * Flush to the right.
     */
    public static final Justification RIGHT = new Justification(RIGHT_CODE, "Right");

    /**
     * Return the code of this justification.
     *
     * @return LEFT_CODE, CENTER_CODE or RIGHT_CODE.
     */
    public final int getEnum() {
        return _enum;
    }

    /**
     * Return the name of this justification.
     *
     * @return "Left", "Center" or "Right".
     */
    public final String getName() {
        return _name;
    }

    /**
     * Return a representation of this justification.
     *
     * @return the name.
     */
    public final String toString() {
        return _name;
    }

    /**
     * Return the justification of a name, case ignored.
     *
     * @param name the name.
     * @return the justification, or null if the name is unknown.
     */
    public static final Justification valueOf(String name) {
        if (name.equalsIgnoreCase("Left"))
            return LEFT;
        else if (name.equalsIgnoreCase("Center"))
            return CENTER;
        else if (name.equalsIgnoreCase("Right"))
            return RIGHT;
        else
            return null;
    }

    /**
     * The code of this justification.
     */
    private int _enum;

    /**
     * The name of this justification.
     */
    private String _name;
}
