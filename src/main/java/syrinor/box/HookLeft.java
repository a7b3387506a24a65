package syrinor.box;

import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;

final
class HookLeft
extends Hook
{
// Constructors

/**
 * Construct a new glyph hook left given its height.
 *
 *  @param    height              the height of the hook.
 */

public
HookLeft(int height)
{
    super(height);

}

// Methods

/**
 * Draw this hook.
 * Ignores clip zone.
 */

public
void
drawBracket(ContextInterface ci, Transformer t, Rectangle clip)
{

int x1 = t.applyToX(getOriginX());
int y1 = t.applyToY(getOriginY());
// getSizeValue must already be set, or this dereferences null.
int height = getSizeValue().getHeight();
int width = getSizeValue().getWidth();

// The left hook is anchored at its right edge, origin plus width. The top is the transformed
// origin minus the upper-left offset.
ci.drawLeftHook(x1 + width,
    y1 - getSizeValue().getUpperLeftY(),
    width, height);

}

}
