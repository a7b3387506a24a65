/*
 * A paragraph-based row whose integer constructor turns each setting into a measure, and which
 * prints and saves its children one line at a time. toString and both extrinsic-state writers walk
 * the LineData chain from getEndOfLines, visiting child indices from each line's begin up to but
 * not including its end. writeState and writeXHTMLState wrap the element in a math element only
 * when the parent is not a MathML glyph. writeOpenMathTarget and writeCloseMathTarget use the
 * row's rank among its siblings to decide whether this row opens or closes that wrapper.
 */
package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;

import java.io.IOException;
import java.io.Writer;

/** Standard line.
 */
public class Row extends syrinor.box.Paragraph {
   
   /** Create a row.
    * @param space space between two lines.
    * @param indent indent.
    * @param interline interline space.
    */
   public Row(MeasureInterface space, MeasureInterface indent,
              MeasureInterface interline) {
      super(space, indent, interline) ;
   }
   
   /** Constructor.
    */
   public Row(int space, int indent, int interline) {
      // Each integer becomes a Measure in BLANK_TENTH units, so Row(2, 0, 0) gives a space measure
      // of 2 in that unit and zero indent and interline.
      this(new Measure(space, UnitInterface.BLANK_TENTH),
           new Measure(indent, UnitInterface.BLANK_TENTH),
           new Measure(interline, UnitInterface.BLANK_TENTH));
   }
   
   public Row() {
      // Defaults are a space of 2 and no indent or interline.
      this(2, 0, 0) ;
   }
   
   //------------\_/----------
   //         Debug. 
   //------------/*\----------
   
   public final String toString() {
      StringBuffer buff = new StringBuffer("Row<") ;
      // The loop moves to the next line before reading it, so the LineData returned here is never
      // printed itself. A line with begin 0 and end 3 prints "0:…,1:…,2:…" and then " [EOL] ".
      LineData lineData = getEndOfLines() ;
      while ( lineData.getNextLine() != null ) {
         lineData = lineData.getNextLine() ;
         int indiceEndLine = lineData.getEndOfLine() ;
         int index = lineData.getBeginOfLine() ;
         boolean firstPass = true ;
         while ( index < indiceEndLine ) {
            // A comma goes only between children of the same line, never before the first child of
            // a line.
            if ( firstPass ) {
               firstPass = false ;
            }
            else {
               buff.append(",") ;
            }
            buff.append(index).append(":").append(getChild(index).toString()) ;
            index++ ;
         }
         buff.append(" [EOL] ") ;
      }
      buff.append(">") ;
      return buff.toString() ;
   }
   
   //-----\_/-----
   // XML Writer
   //-----/*\-----

   public final String getName() {
      return "mrow" ;
   }

   public boolean isMathMlGlyph()
   {
      return true;
   }
   /**
    * A row has no attributes, so nothing is written between the element name and the end of its
    * start tag.
    */
   protected final void writeIntrinsicState(Writer out)
             throws IOException {
   }

   protected final boolean writeExtrinsicState(Writer out, String prefix)
             throws IOException {
      // The ">" that ends the start tag is written only when the first child is met. If no line
      // holds a child, nothing is written and false is returned, so writeState writes "/>"
      // instead.
      boolean notEmptyWrited = false ;
      LineData lineData = getEndOfLines() ;
      while ( lineData.getNextLine() != null ) {
         lineData = lineData.getNextLine() ;
         int indiceEndLine = lineData.getEndOfLine() ;
         int index = lineData.getBeginOfLine() ;
         while ( index < indiceEndLine ) {
            if ( !notEmptyWrited ) {
               out.write(">") ;
               if ( prefix != null ) {
                  out.write("\n") ;
               }
            }
            notEmptyWrited = true ;
            getChild(index).writeState(out, prefix) ;
            index++ ;
         }
      }
      return notEmptyWrited ;
   }

     public void writeState(Writer out, String prefix)
         throws IOException
     {
         // Rows nested in a MathML parent are written bare; only a row under a non-MathML parent
         // gets a math wrapper around it.
         if (!getParent().isMathMlGlyph())
         {
             writeOpenMathTarget (out, prefix);
         }

         if (prefix != null)
         {
           out.write (prefix);
         }

         out.write ("<" + getName());
         writeIntrinsicState (out);
         // Children receive the prefix plus two spaces, so each nesting level indents two more. A
         // null prefix stays null, giving compact output with no newlines.
         if (writeExtrinsicState (out, prefix == null ? null : prefix + "  "))
         {
             if (prefix != null)
             {
               out.write (prefix);
             }
             out.write ("</" + getName() + ">");
         }
         else
         {
             out.write ("/>");
         }

         if (prefix != null)
         {
           out.write ("\n");
         }

         if (!getParent().isMathMlGlyph())
         {
              writeCloseMathTarget (out, prefix);
         }
     }

      public void writeOpenMathTarget(Writer out, String prefix)
         throws IOException
      {
          int         rank, num;

          // A wrapper opens when this row is the only child or the first child, or when the
          // sibling just before it is not a MathML glyph. Runs of MathML siblings therefore share
          // one math element. For children [text, row, row], the row at rank 1 opens and the row
          // at rank 2 does not.
          rank= getParent().indexOf (this);
          num= getParent().numberOfChildren();

          if (num == 1)
          {
              if (prefix != null)
              {
                  out.write (prefix);
              }
              out.write ("<math xmlns=\"http://www.w3.org/1998/Math/MathML\">\n");
          }
          else if  ( num==2 )
          {
              if (rank == 0)
              {
                  if (prefix != null)
                  {
                      out.write (prefix);
                  }
                  out.write ("<math xmlns=\"http://www.w3.org/1998/Math/MathML\">\n");
              }
              else if (!getParent().getChild(rank - 1).isMathMlGlyph())
                  {
                      if (prefix != null)
                      {
                          out.write (prefix);
                      }
                      out.write ("<math xmlns=\"http://www.w3.org/1998/Math/MathML\">\n");
                  }
          }
          else if  ( num>=3 )
          {
              if (rank == 0)
              {
                  if (prefix != null)
                  {
                      out.write (prefix);
                  }
                  out.write ("<math xmlns=\"http://www.w3.org/1998/Math/MathML\">\n");
              }
              else if (!getParent().getChild(rank - 1).isMathMlGlyph())
              {
                  if (prefix != null)
                  {
                      out.write (prefix);
                  }
                  out.write ("<math xmlns=\"http://www.w3.org/1998/Math/MathML\">\n");
              }
          }

    }

      public void writeCloseMathTarget(Writer out, String prefix)
         throws IOException
      {
          int         rank, num;

          // This mirrors the opening rule. A wrapper closes when this row is the only or last
          // child, or when the next sibling is not a MathML glyph. For [row, row, text], rank 0
          // leaves the wrapper open and rank 1 closes it.
          rank= getParent().indexOf (this);
          num= getParent().numberOfChildren();

          if (num == 1)
          {
              if (prefix != null)
              {
                  out.write (prefix);
              }
              out.write ("</math>\n");
          }
          else if  (num==2)
          {
              if (rank == 0)
              {
                  if (!getParent().getChild(rank + 1).isMathMlGlyph())
                  {
                      if (prefix != null)
                      {
                          out.write (prefix);
                      }
                      out.write ("</math>\n");
                  }
              }
              else
              {
                  if (prefix != null)
                  {
                      out.write (prefix);
                  }
                  out.write ("</math>\n");
              }
          }

          else if  (num>=3)
          {
              if (rank == num-1)
              {
                  if (prefix != null)
                  {
                      out.write (prefix);
                  }
                  out.write ("</math>\n");
              }
              else if (!getParent().getChild(rank + 1).isMathMlGlyph())
              {
                  if (prefix != null)
                  {
                      out.write (prefix);
                  }
                  out.write ("</math>\n");
              }
          }
    }

      public String getXHTMLName()
      {
          return "mrow";
      }

   public boolean writeXHTMLExtrinsicState(Writer out, String prefix)
          throws IOException {
      boolean notEmptyWrited = false ;
      LineData lineData = getEndOfLines() ;
      // This walks the lines in the same order as writeExtrinsicState, but each child is written
      // through writeXHTMLState.
      while ( lineData.getNextLine() != null ) {
         lineData = lineData.getNextLine() ;
         int indiceEndLine = lineData.getEndOfLine() ;
         int index = lineData.getBeginOfLine() ;
         while ( index < indiceEndLine ) {
            if ( !notEmptyWrited ) {
               out.write(">") ;
               if ( prefix != null ) {
                  out.write("\n") ;
               }
            }
            notEmptyWrited = true ;
            getChild(index).writeXHTMLState(out, prefix) ;
            index++ ;
         }
      }
      return notEmptyWrited ;
   }

   public void writeXHTMLState(Writer out, String prefix)
          throws IOException
   {
       if (!getParent().isMathMlGlyph())
       {
           writeOpenMathTarget (out, prefix);
       }
      if (prefix != null) {
         out.write(prefix) ;
      }
      out.write("<" + getXHTMLName()) ;
      writeXHTMLIntrinsicState(out) ;
      // Unlike writeState, children get the same prefix unchanged, so XHTML nesting adds no
      // indentation.
      if ( writeXHTMLExtrinsicState(out, (prefix == null ? null : prefix)) ) {
         if ( prefix != null ) {
            out.write(prefix) ;
         }
         out.write("</" + getXHTMLName() + ">") ;
      }
      else {
         out.write("/>") ;
      }
      if ( prefix != null ) {
         out.write("\n") ;
      }
      if (!getParent().isMathMlGlyph())
      {
          writeCloseMathTarget (out, prefix);
      }

   }

   public void writeXHTMLIntrinsicState(Writer out)
          throws IOException {
   }
}
