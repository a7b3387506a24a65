/*
 * Computes until every child is done. doAlgorithm continues while the rank is below the forest's
 * child count, sizes are always exact values, and every glyph is marked clean. Because no stopping
 * rank is used, setRank throws ShouldNotBeCalledError.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.error.ShouldNotBeCalledError;
import syrinor.geometry.Dimension;

/**
 * Strategy called "compute till the end".
 */
final class StrategyComputeSizeTillTheEnd
   extends StrategyComputeSizeTill {

  public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/StrategyComputeSizeTill.java,v $ $revision$ $Date: 1998/11/23 14:51:35 $ Copyright 1998 Example Institute.";

  public StrategyComputeSizeTillTheEnd() {
  }

  public final void setRank(int rank) {
      throw new ShouldNotBeCalledError();
  }


  @Override
  public final boolean doAlgorithm(GlyphInterface forest, int rank) {
      // For a forest with 3 children, ranks 0, 1 and 2 continue and rank 3 stops.
      return rank < forest.numberOfChildren();
  }


  @Override
  public final Dimension getExactOrEstimatedSize(GlyphInterface forest, int rank) {
      return forest.getSizeValue();
  }

  @Override
  public final void setFormatStatus(GlyphInterface glyph, int rank) {
       glyph.setClean();
  }

}
