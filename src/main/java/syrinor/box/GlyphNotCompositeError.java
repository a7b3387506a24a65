package syrinor.box;

/**
 * This class represents an error raised on a glyph which is not
 * composite.
 */

public
class GlyphNotCompositeError
    extends syrinor.error.Error
{

// Constants

/**
 * This is the version Id of the class.
 */

public static final String VERSION_ID =
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/box/GlyphNotCompositeError.java,v $ $revision$ $Date: 2001/03/23 14:58:13 $ Copyright 1998 Example Institute.";

// Variables

private
GlyphInterface
_glyph;

// Constructors

protected
GlyphNotCompositeError(GlyphInterface gi)
{
    // Only the glyph reference is kept. The constructor is protected, so only this package and
    // subclasses can raise this error.
    _glyph = gi;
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
}
