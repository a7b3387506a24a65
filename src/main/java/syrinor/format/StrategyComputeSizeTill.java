package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;

/**
 * Strategy for
 * <code>computeSizeTill(int)</code>
 * method.
 */
public abstract class StrategyComputeSizeTill {

  public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/StrategyComputeSizeTill.java,v $ $revision$ $Date: 1998/11/23 14:51:35 $ Copyright 1998 Example Institute.";

  /**
   * Only subclasses can build one, and THE_END and THE_RANK are single shared objects. THE_RANK
   * keeps its rank between calls, so setRank affects every user. THE_END throws on setRank.
   */
  protected StrategyComputeSizeTill() {
  }

  /**
   * Set the rank of the "last computed" ("rank glyph").
   */
  public abstract void setRank(int rank);


  /**
   * Return true if computation of the rank is still requested.
   */
  public abstract boolean doAlgorithm(GlyphInterface forest, int rank);


  /**
   * Get the size of the "rank" subtree.
   * General usage is the normal size, but if the sub-tree
   * is not completely computed, return the estimation
   * (difference between theses two situation occurs when
   * rank is the one of the "last one computed" ("rank glyph").
   */
  public abstract Dimension getExactOrEstimatedSize(GlyphInterface forest, int rank);


  /**
   * Set status to glyph.
   */
  public abstract void setFormatStatus(GlyphInterface  glyph, int rank);


  /**
   * Strategy to be used when <code>computeSizeTillTheEnd</code> is requested.
   */
  public final static StrategyComputeSizeTill THE_END = new StrategyComputeSizeTillTheEnd();


  /**
   * Strategy to be used when <code>computeSizeTill(int directChildNumberOfRankGlyph)</code> is requested.
   */
  public final static StrategyComputeSizeTill THE_RANK = new StrategyComputeSizeTillTheRank();


}
