/*
 * A closed set of three son modification kinds: KILL, SHRINK and EXPAND. The private constructor
 * makes these constants the only instances, so they can be compared by identity. toString wraps
 * the name, for example "SonModif<Kill>".
 */
package syrinor.format;

/**
 * Kind of modification of a son.
 */
public final class SonModificationStatus {

  public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/SonModificationStatus.java,v $ $revision$ $Date: 1998/11/23 14:51:35 $ Copyright 1998 Example Institute.";

  private String _name;

  @Override
  public final String toString() {
     StringBuffer sb = new StringBuffer("SonModif<");
     sb.append(_name).append(">");
     return sb.toString();
  }

  // Constants ---------------------------------------------

  public final static SonModificationStatus KILL = new SonModificationStatus("Kill");


  public final static SonModificationStatus SHRINK = new SonModificationStatus("Shrink");


  public final static SonModificationStatus EXPAND = new SonModificationStatus("Expand");



  private SonModificationStatus(String name) {
    _name = name;
  }





}
