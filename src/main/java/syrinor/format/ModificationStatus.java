package syrinor.format;

/**
 * Fixed set of change kinds with their transitions. The constructor is private, so only the five
 * constants exist and can be compared by identity.
 */
public final class ModificationStatus {

  public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/ModificationStatus.java,v $ $revision$ $Date: 1998/11/23 14:51:34 $ Copyright 1998 Example Institute.";


  /**
   * @spec Name of the status
   */
  private String _name;


  /**
   * @spec determines whether the origin is modified
   */
  private boolean _originModified;


  /**
   * @spec determines whether the size is modified
   */
  private boolean _sizeModified;


  /**
   * @spec determines whether the son is modified
   */
  private boolean _sonModified;


  /**
   * @spec Store the next "origin modified" value.
   */
  private ModificationStatus _nextStateWhenOriginModified;


   /**
   * @spec Store the next "size modified" value.
   */
  private ModificationStatus _nextStateWhenSizeModified;


  private ModificationStatus(String name,
                             boolean originModified,
                             boolean sizeModified,
                             boolean sonModified) {

    _name = name;
    _originModified = originModified;
    _sizeModified = sizeModified;
    _sonModified = sonModified;
    // To be set at initialisation time.
    _nextStateWhenOriginModified = null;
    _nextStateWhenSizeModified = null;
  }


  public final boolean isModified() {
    // False only for NONE.
    return isOriginModified() || isSizeModified() || isSonModified();
  }


  public final boolean isOriginModified() {
     return _originModified;
  }


  public final boolean isSizeModified() {
     return _sizeModified;
  }


  public final boolean isSonModified() {
     return _sonModified;
  }


  /**
   * Return a ModificationStatus, given this one and rules.
   */
  public final ModificationStatus originModified() {
    // Returns the shared next state; this object is never changed.
    return _nextStateWhenOriginModified;
  }


  /**
   * Return a ModificationStatus, given this one and rules.
   */
  public final ModificationStatus sizeModified() {
    return _nextStateWhenSizeModified;
  }


  public final String toString() {
    return _name;
  }


  // Constants -----------------------------------------------------

  public final static  ModificationStatus NONE = new ModificationStatus("none", false, false, false);


  public final static  ModificationStatus ORIGIN = new  ModificationStatus("origin", true, false, false);


  public final static  ModificationStatus SIZE = new  ModificationStatus("size", false, true, false);


  public final static  ModificationStatus ORIGIN_AND_SIZE = new  ModificationStatus("origin&size", true, true, false);


  public final static  ModificationStatus SON = new  ModificationStatus("son", false, false, true);


  static {
     // Setting origin adds the origin flag and setting size adds the size flag. Once both are set
     // it stays ORIGIN_AND_SIZE.
     NONE._nextStateWhenOriginModified = ORIGIN;
     NONE._nextStateWhenSizeModified = SIZE;

     ORIGIN._nextStateWhenOriginModified = ORIGIN;
     ORIGIN._nextStateWhenSizeModified = ORIGIN_AND_SIZE;

     SIZE._nextStateWhenOriginModified = ORIGIN_AND_SIZE;
     SIZE._nextStateWhenSizeModified = SIZE;

     ORIGIN_AND_SIZE._nextStateWhenOriginModified = ORIGIN_AND_SIZE;
     ORIGIN_AND_SIZE._nextStateWhenSizeModified = ORIGIN_AND_SIZE;

     // The son flag is dropped, e.g. SON then originModified gives ORIGIN, which no longer reports
     // a son change.
     SON._nextStateWhenOriginModified = ORIGIN;
     SON._nextStateWhenSizeModified = SIZE;
  }







}
