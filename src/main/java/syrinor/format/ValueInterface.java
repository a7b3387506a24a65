package syrinor.format;

/**
 * A value (for example a dimension) that is the result of a computation
 * depending on the value of one or more glyphs
 */

public interface ValueInterface {


	/**
	 * RCS id.
	 */
    public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/format/ValueInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:38 $ Copyright 1998 INRIA.";

    /**
     * The value has changed (notification is sent).
     */
    public void notifyChange();

    /**
     * The value has been recalculated and maybe changed.
     */
    public void notifyEagerChange();

    /**
     * Add a dependent value to this value.
     * The calculation with value will be notified when this value 
     * changes. 
     */
    public void addDependent(ComputedValueInterface val);
	

    /**
     * Return the calculation depending on this value.
     */
    public ComputedValueInterface getDependent();
	
    /**
     * Remove the calculation that depends on this value.
     */
    public void removeDependent();

    /**
     * Try the alternative algorithm.
     */
    public void tryAlternative(AlternativeInterface alternative);

}
