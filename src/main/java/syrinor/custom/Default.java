/*
 * Configuration that builds an AWT Font directly from the family's name, the style and the size.
 */
package syrinor.custom;

import syrinor.resource.FontFamily;

import java.awt.Font;

public final class Default extends ConfigurationInterface {

  // Public methods

  public final String toString() {
    return "Configuration<Default>";
  }


  public final Font newAwtFont(FontFamily f, int style, int size) {
    return new Font(f.getFamilyName(), style, size);
  }
}
