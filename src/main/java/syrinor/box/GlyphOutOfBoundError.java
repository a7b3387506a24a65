package syrinor.box;

/**
 * This class represents an exception thrown when a grip try to access
 * to an unknown child.
 */

public
class GlyphOutOfBoundError
    extends syrinor.error.Error
{

// Constants

/**
 * This is the version Id of the class.
 */

public static final String VERSION_ID =
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/box/GlyphOutOfBoundError.java,v $ $revision$ $Date: 2001/03/23 14:58:13 $ Copyright 1998 Example Institute.";

// Variables

private
GlyphInterface
_glyph;

/**
 * This is the index that was asked for and had no child, stored exactly as given. It may be
 * negative or at least the child count.
 */
private
int
_rank;

// Constructors

protected
GlyphOutOfBoundError(GlyphInterface gi, int rank)
{
    _glyph = gi;
    _rank = rank;
}

// Methods


/**
 * Returns the glyph concerned by this error.
 */

public
final
GlyphInterface
getGlyph()
{
    return _glyph;
}


/**
 * Returns the rank of the unknown child.
 */

public
final
int
getRank()
{
    return _rank;
}

}
