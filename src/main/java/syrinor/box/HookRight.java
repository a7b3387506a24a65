package syrinor.box;

import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;

final
class HookRight
extends Hook
{
// Constructors

/**
 * Construct a new glyph hook right given its height.
 *
 *  @param    height              the height of the hook.
 */

public
HookRight(int height)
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

// The right hook is anchored at its left edge, the transformed origin. The top is the origin minus
// the upper-left offset.
ci.drawRightHook(x1,
    y1 - getSizeValue().getUpperLeftY(),
    width, height);

}

}
