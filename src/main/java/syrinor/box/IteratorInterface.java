/*
 * Cursor contract over a glyph's children: one group of calls moves or resets an integer index,
 * and the other reads the child and rank at that index.
 */
package syrinor.box;

public interface IteratorInterface
{
    public static final String VERSION_ID =
    "@(#) $Source: /net/vcs/CVSROOT/syrinor/java/box/IteratorInterface.java,v $ $revision$ $Date: 2001/03/23 14:58:14 $ Copyright 1998 Example Lab.";

    // Use to change index of Iterator
    public boolean hasMoreElements();
    public void atBegin();
    public void atEnd();
    public void resetIndex(int i);
    public void advance();
    public void retreat();
    public void between(int inf,int sup);

    // Information
    public GlyphInterface currentGlyph();
    public int currentIndex();
}
