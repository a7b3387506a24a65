/*
 * Stateless path operation that passes itself to a PathVisitorInterface through markUnstable, with
 * or without a selection path. The visitor supplies the behaviour, and writeState writes the
 * operation out as an empty XML-like element.
 */
package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;

import java.io.IOException;
import java.io.Writer;

public final class MarkUnstable implements PathOperationInterface {
   public final Object clone() {
      // no internal fields to clone; return same instance
      return this;
   }
   /**
    * Hands the visitor both the target glyph and the selection path; the two-argument overload
    * below omits the path.
    */
   public final void accept(
      PathVisitorInterface pvi, GlyphInterface gi, SelectionPathInterface spi
   ) {
      pvi.markUnstable(this, gi, spi);
   }
   public final void accept(PathVisitorInterface pvi, GlyphInterface gi) {
      pvi.markUnstable(this, gi);
   }
   public final String toString() {
      return "MarkUnstable<>";
   }
   /**
    * Without a prefix, the element is written alone and unterminated; with one, it is indented by
    * the prefix and ends with a newline, like "\t<MarkUnstable/>" plus a line break for a tab
    * prefix.
    */
   public final void writeState(Writer writer, String prefix) throws IOException {
      writer.write(prefix == null ? "<MarkUnstable/>" : prefix + "<MarkUnstable/>\n");
   }
   private MarkUnstable() {
   }
   /**
    * The only instance, because the constructor is private; clone returns it unchanged since there
    * is no state to copy.
    */
   static final public PathOperationInterface INSTANCE = new MarkUnstable();
   public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/path/MarkUnstable.java,v $ $revision$ $Date: 1998/11/02 15:55:30 $ Copyright 1998 INRIA.";
}
