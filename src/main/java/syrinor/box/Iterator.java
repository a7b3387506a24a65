/*
 * Moves a cursor over a glyph's children by rank, starting before the first child at -1. advance
 * and retreat skip children that isValid rejects; here isValid accepts every child, and subclasses
 * can narrow it. hasMoreElements scans ahead without moving the cursor.
 */
package syrinor.box;

public class Iterator
    implements IteratorInterface
{
    public static final String VERSION_ID =
    "@(#) $Source: /net/vcs/CVSROOT/syrinor/java/box/Iterator.java,v $ $revision$ $Date: 2001/03/23 14:58:14 $ Copyright 1998 Example Lab.";

    private GlyphInterface _glyph;
    private int _index;

    public Iterator(GlyphInterface aGlyph){
	_glyph = aGlyph;
	atBegin();
    }

    public final boolean hasMoreElements(){
	for (int i = _index + 1;i < _glyph.numberOfChildren(); i++) {
	    if (isValid(_glyph.getChild(i))) return(true);
	}
	return false;
    }

    public final void atBegin(){
	_index = -1;
    }
    public final void atEnd(){
	_index = (_glyph.numberOfChildren());
    }

    public final void advance(){
	// The loop stops only on a valid child and has no bound, so callers should check
	// hasMoreElements first.
	while (!isValid(_glyph.getChild(++_index)))
	    ;
    }
    public final void retreat(){
	while (!isValid(_glyph.getChild(--_index)))
	    ;
    }

    public final void between(int index_inf,int index_sup){
	int index;
	int middle;
	int i;

	index = index_inf;
	if (index_inf >= index_sup) { _index = index_inf; return; }
	// Picks a rank between the bounds: the midpoint if valid, otherwise the nearest valid rank
	// below it, otherwise the nearest above, otherwise index_inf. For example, 0..6 gives 3 when
	// rank 3 is valid.
	middle = index_inf + (index_sup - index_inf) / 2;
	if (isValid(_glyph.getChild(middle))) { _index = middle; return; }
	i = middle - 1;
	while ((i >= index_inf) && !isValid(_glyph.getChild(i)))
	    i -= 1;
	index = i;
	i = middle + 1;
	while ((i <= index_sup) && !isValid(_glyph.getChild(i)))
	    i += 1;
	if (index != index_inf) { _index = index; return; }
	if (i != index_sup) { _index = i; return; }
	_index = index_inf;
    }

    public final GlyphInterface currentGlyph(){
	return _glyph.getChild(_index);
    }
    public final int currentIndex(){
	return _index;
    }
    public final void resetIndex(int i){
	_index = i;
    }


    protected boolean isValid(GlyphInterface aGlyph){
	return true;
    }
}
