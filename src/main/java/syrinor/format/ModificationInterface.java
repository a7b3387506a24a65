/*
 * Shared contract for Modification, which records origin, size and son-rank changes, and
 * NoModification, which reports nothing modified and throws on every setter. Callers test the
 * is*Modified flags before reading origin, size or son data.
 */
package syrinor.format;

import syrinor.geometry.Dimension;
import syrinor.geometry.Point;
import syrinor.internal.ContextInterface;

/**
 * Interface of modification.
 */
public interface ModificationInterface {

  public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/ModificationInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:34 $ Copyright 1998 Example Institute.";


  public boolean isModified();


  public boolean isOriginModified();


  public boolean isSizeModified();


  public boolean isSonModified();


  public Point getOrigin();


  public void setOrigin(int x, int y);


  public Dimension getSize();


  public void setSize(Dimension size);


  /**
   * Modification returns -2 (NO_RANK_SPECIFIED) when no son rank has been set.
   */
  public int getSonModifiedRank();


  public void setSonModifiedRank(int sonRank);


  public boolean isSonClean();


  public void setSonClean(boolean b);

  public void dispose(ContextInterface c);


}
