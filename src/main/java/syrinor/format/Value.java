package syrinor.format;

/**
 * A value that supports memo-ization, that is
 *
 * <BOL>
 * <LI>
 * when a value (for example a dimension) that depends on one or more 
 * glyphs has been computed, a notification is sent when any one of the
 * glyph it depends on modifies ;
 * 
 * <LI>
 * a value holds the calculation depending on it
 * </BOL>
 *
 * Such a value can be used to cache geometrical information about family
 * of glyphes, in order to avoid (re-)computation when a glyph modifies.
 * 
 */
public abstract class Value {

   /**
    * RCS id.
    */
   public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/format/Value.java,v $ $revision$ $Date: 1998/11/23 14:51:38 $ Copyright 1998 INRIA.";

   /**
    * Calculation depending on this value.
    */
   private ComputedValueInterface _dependent;

   /**
    * Do not use this method.
    */
    protected Value() { 
       _dependent = null;
   }

    /**
     * Remove data to start again...
     */
    protected void init() { 
	// After this, changes notify no one until addDependent is called again.
	_dependent = null;
    }


    /**
     * The value has changed (notification is sent).
     */
    public final void notifyChange() {
	// With no dependent, the notification is silently dropped.
	if ( _dependent != null ) {
	    _dependent.update();
	}
    }


    /**
     * The value has been recalculated and maybe changed (Notification is sent).
     */
    public final void notifyEagerChange() {
	if ( _dependent != null ) {
	    // Same null guard as notifyChange, but it calls updateEager instead of update.
	    _dependent.updateEager();
	}
    }


    /**
     * Add a dependent value to this value.
     * The calculation with value will be notified when this value 
     * changes. 
     */
    public final void addDependent(ComputedValueInterface val) {
	// Only one dependent is held. Adding a second replaces the first, which then receives no
	// further notifications.
	_dependent = val;
    }
	

   /**
    * Return the calculation depending on this value.
    */
   public final ComputedValueInterface getDependent() {
      return _dependent;
   }
	
    /**
     * Remove assessment that depends on this value.
     */
    public final void removeDependent() {
	_dependent = null;
    }


}
