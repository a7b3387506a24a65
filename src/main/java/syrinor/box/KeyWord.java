package syrinor.box;

import syrinor.error.ShouldNotBeCalledError;
import syrinor.format.AlternativeInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.StopFormattingSonsException;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.format.StrategySetSize;
import syrinor.geometry.Dimension;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.io.Utility;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.resource.StyleDefered;
import syrinor.resource.StyleInitializer;
import syrinor.resource.StyleInterface;
import syrinor.resource.StyleOwnerInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * An atom drawn with a named style: the style gives the font (when it has
 * one), the color and the background.
 * Built by {@link syrinor.box.Atom#newAtom(String, String)}.
 */
public class KeyWord extends AtomAbstract implements StyleOwnerInterface {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/KeyWord.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * The shared text and size.
	 */
	private FlyWeightKeyWord _flyWeight;

	/**
	 * The style, deferred until the facade is reached.
	 */
	private StyleInterface _style;

	/**
	 * Type of target written in XML (see AtomAbstract.getTypeTarget).
	 */
	private int _typeTarget = 0;

	/**
	 * Construct a keyword.
	 *
	 * @param text the text drawn.
	 * @param styleName the name of the style of the facade.
	 */
	public KeyWord(String text, String styleName) {
		_flyWeight = Atom.PATCH.newFlyWeightKeyWord(text);
		_style = new StyleDefered(styleName, new StyleInitializer(this));
	}

	/**
	 * Construct a keyword.
	 *
	 * @param text the text drawn.
	 * @param styleName the name of the style of the facade.
	 * @param typeTarget the type of target.
	 */
	public KeyWord(String text, String styleName, int typeTarget) {
		this(text, styleName);
		_typeTarget = typeTarget;
	}

	/**
	 * @return a keyword with the same text, style and type of target.
	 */
	public Object clone() throws CloneNotSupportedException {
		return new KeyWord(getText(), _style.getName(), _typeTarget);
	}

	/**
	 * @return the style.
	 */
	public StyleInterface getStyle() {
		return _style;
	}

	/**
	 * Set the style.
	 */
	public void setStyle(StyleInterface style) {
		_style = style;
	}

	/**
	 * @return the text.
	 */
	protected final String getText() {
		return _flyWeight.getText();
	}

	/**
	 * @return the type of target as a decimal string.
	 */
	public final String getTypeTarget() {
		return Integer.toString(_typeTarget);
	}

	/**
	 * @return the size, held by the flyweight.
	 */
	public final Dimension getSizeValue() {
		return _flyWeight.getSizeValue();
	}

	/**
	 * The size can not be set from the outside.
	 */
	public final void setSize(Dimension size) {
		report(new ShouldNotBeCalledError());
	}

	/**
	 * The size can not be set from the outside.
	 */
	public final void resetSize(Dimension size, ContextInterface context) {
		report(new ShouldNotBeCalledError());
	}

	/**
	 * Measure the text with the font of the style, or the current one when
	 * the style has no font.
	 */
	public final void format2D(ContextInterface context, FontMetricInterface fontMetric,
			AlternativeInterface alternative, DistanceInterface distance,
			StrategyImproveSizeEstimation improve, StrategySetOrigin origin,
			StrategySetSize size, boolean incremental) throws StopFormattingSonsException {
		FontInterface font = _style.getFont();
		if (font != null) {
			fontMetric = context.getFontMetric(font);
		}
		_flyWeight = _flyWeight.format2D(context, fontMetric, distance);
		distance.checkAfter(this, alternative);
	}

	/**
	 * Draw the keyword when clean; returns whether it is clean.
	 */
	public final boolean draw2D(ContextInterface context, Transformer t, SelectionPathInterface selection,
			Rectangle clip, Rectangle refreshZone) {
		if (isClean()) {
			draw2DClean(context, t, selection, clip, refreshZone);
			return true;
		}
		return false;
	}

	/**
	 * Draw the keyword with its selection.
	 */
	protected final void draw2DClean(ContextInterface context, Transformer t, SelectionPathInterface selection,
			Rectangle clip, Rectangle refreshZone) {
		_flyWeight.draw2DClean(this, context, t, selection);
	}

	/**
	 * Draw the keyword when clean; returns whether it is clean.
	 */
	protected final boolean draw2D(ContextInterface context, Transformer t, Rectangle clip, Rectangle refreshZone) {
		if (isClean()) {
			draw2DClean(context, t, clip, refreshZone);
			return true;
		}
		return false;
	}

	/**
	 * Draw the keyword.
	 */
	protected final void draw2DClean(ContextInterface context, Transformer t, Rectangle clip, Rectangle refreshZone) {
		_flyWeight.draw2DClean(this, context, t);
	}

	/**
	 * Write &lt;Atom Value="text" Style="name"/&gt;, read back as a keyword.
	 */
	public void writeState(Writer writer, String tab) throws IOException {
		if (tab != null) {
			writer.write(tab);
		}
		writer.write("<Atom Value=\"");
		Utility.writeStringAsXmlValueWithSpaces(writer, getText());
		writer.write("\" Style=\"");
		Utility.writeStringAsXmlValue(writer, _style.getName());
		writer.write("\"/>");
		if (tab != null) {
			writer.write("\n");
		}
	}
}
