/*
 * Stops at a rank stored through setRank: doAlgorithm continues while the rank is at most _rank.
 * The glyph at exactly that rank is treated as only partly computed, so its size comes from the
 * estimate and it is not marked clean. Earlier ranks get their exact size and are marked clean.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;

/**
 * Strategy called "compute till the rank".
 */

final class StrategyComputeSizeTillTheRank
   extends StrategyComputeSizeTill {

  public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/StrategyComputeSizeTill.java,v $ $revision$ $Date: 1998/11/23 14:51:35 $ Copyright 1998 Example Institute.";

  // Glyph number of the lastest computed glyph of a forest.
  private int _rank;


  public StrategyComputeSizeTillTheRank() {
      // Starting at -1, doAlgorithm is false for every rank of 0 or more until setRank is called.
      // After setRank(2), ranks 0 to 2 run and rank 2 uses the estimate.
      _rank = -1;
  }


  @Override
  public final boolean doAlgorithm(GlyphInterface forest, int rank) {
       return (rank <= _rank);
  }


  @Override
  public final void setRank(int rank) {
       _rank = rank;
  }


  @Override
  public final Dimension getExactOrEstimatedSize(GlyphInterface forest, int rank) {
      if (rank == _rank) {
          return forest.getSizeEstimation();
      } else {
          return forest.getSizeValue();
      }
  }

  @Override
  public final void setFormatStatus(GlyphInterface glyph, int rank) {
      // Only the last glyph, at _rank, stays unclean, since its subtree is not yet fully computed.
      if (rank != _rank) {
          glyph.setClean();
      }
  }


}
