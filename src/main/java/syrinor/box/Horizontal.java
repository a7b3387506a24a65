package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;
import syrinor.internal.VectorGlyph;

/**
 * This class represents the active alignment of glyph along
 * X axis defined by a local coordinate system.
 */

public
final
class Horizontal
extends HorizontalAbstract
{

// Constants

/**
 * This is the version Id of the class.
 */

public static final String VERSION_ID =
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/box/Horizontal.java,v $ $revision$ $Date: 2001/03/23 14:58:13 $ Copyright 1998 Example Institute.";

// Variables

private
VectorGlyph
_children;

// Constructor


/**
 * Construct a new Horizontal glyph given its separator.
 */

public
Horizontal(MeasureInterface separator)
{
    super(separator);

// Each Horizontal starts with its own empty child vector.
_children = new VectorGlyph(5, 5);

}

/**
 * Construct a new Horizontal glyph given its separator in tenths of blank.
 */

public
Horizontal(int separator)
{
    this(new Measure(separator, UnitInterface.BLANK_TENTH));

}


/**
 * Construct a new Horizontal glyph with the default separator.
 */

public
Horizontal()
{
    // The default separator is 10 tenths of a blank, that is, one blank.
    this(10);

}


// Methods


/**
 * Clone this glyph.
 */

public
final
Object
clone()
    throws CloneNotSupportedException
{

Horizontal h = (Horizontal) super.clone();

// super.clone leaves _children shared with the original. Without a new vector, adding to the copy
// would append to the original's children.
h._children = new VectorGlyph(numberOfChildren(), 5);

// children are deeply cloned

int sz = numberOfChildren();
for (int i = 0; i < sz; i++)
    {
    // Children are read from this glyph and appended to the copy through addChild. Whatever
    // bookkeeping addChild performs therefore applies to each cloned child.
    h.addChild((GlyphInterface) getChild(i).clone());
    }

return h;

}




/**
 * Returns the n-th child of this glyph.
 *
 * @param      rank n. That is,
 *             <code>(n-1)th</code> occurrence of <code>/*[n]</code> node
 *             for an XPath expression.
 */

public
final
GlyphInterface
getChild(int rank)
{
return _children.elementAt(rank);

}

/**
 * Insert a child at the specified index, shifting upwards
 * others children if necessary.
 * rank should be within 0 (inclusive) and size (inclusive).
 */

public
final
void
insertChild(int rank, GlyphInterface g)
{

super.insertChild(rank, g);

// insertElementAt is necessary in order to check
// if rank is out of bound
// (automatically throws exception)

_children.insertElementAt(g, rank);

}

/**
 * Replace a child at the specified position.
 */

public
final
void
replaceChild(int rank, GlyphInterface g)
{

super.replaceChild(rank, g);

// setElementAt is necessary in order to check
// if rank is out of bound
// (automatically throws exception)

_children.setElementAt(g, rank);

}


/**
 * Remove n-th child.
 *
 */

public
final
void
removeChild(int rank)
{

super.removeChild(rank);

// removeElementAt is necessary in order to check
// if rank is out of bound
// (automatically throws exception)

_children.removeElementAt(rank);

}



/**
 * Number of children that compute the composite glyph.
 *
 * @return      the number of children of this glyph.
 */

public
final
int
numberOfChildren()
{
// The count always comes from this glyph's own vector.
return _children.size();

}

}
