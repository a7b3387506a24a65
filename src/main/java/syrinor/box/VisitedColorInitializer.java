package syrinor.box;

import syrinor.resource.ColorInterface;

/**
 * Builds a hyperlink's visited color from its string form and stores it on the owner.
 */
final class VisitedColorInitializer extends HyperlinkInitializer {

  protected VisitedColorInitializer(Hyperlink h) {
    super(h);
  }


  /**
   * Init the resource using its string representation.
   * Computes the color, sets it as the visited color of the owner and returns it.
   */
  public final ColorInterface initResource(String s) {
    ColorInterface ci = newColor(_owner, s);
    // The owner is updated before returning, so the color applies even if the caller ignores the
    // result.
    _owner.setVisitedColor(ci);
    return ci;
  }
}
