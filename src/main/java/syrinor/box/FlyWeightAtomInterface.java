/*
 * The contract shared by the character and keyword flyweights. format2D returns the instance to
 * use for a given font metric. The two draw2DClean forms paint a glyph with or without selection
 * highlighting. The size, font metric and text accessors expose the shared state that a glyph
 * reads during layout and drawing.
 */
package syrinor.box;

import syrinor.format.DistanceInterface;
import syrinor.geometry.Dimension;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;

public interface FlyWeightAtomInterface
{
    public static final String VERSION_ID =
        "@(#) $Source: /net/repo.example/CVSROOT/syrinor/java/box/FlyWeightAtomInterface.java,v $ $revision$ $Date: 2001/03/23 14:58:12 $ Copyright 1998 Example Lab.";

    public void dispose();

    /**
     * Callers must keep the returned instance, because it can differ from the receiver when the
     * font metric changes.
     */
    public abstract FlyWeightAtomInterface format2D(ContextInterface context,
                                       FontMetricInterface fontMetric,
                                       DistanceInterface distance2DInterface);

    public abstract int computeWidth(FontMetricInterface fontMetric);

    public abstract void draw2DClean(GlyphInterface glyphe, ContextInterface context,
                                  Transformer transform2D,
                                  SelectionPathInterface selection);

    public abstract void draw2DClean(GlyphInterface glyphe, ContextInterface context,
                                  Transformer transform2D);

    public Dimension getSizeValue();

    public void setFontMetric(FontMetricInterface fontMetric);

    public FontMetricInterface getFontMetric();
    
    public Dimension getSize();

    public void setSize(Dimension size);

    public String getText();
}
