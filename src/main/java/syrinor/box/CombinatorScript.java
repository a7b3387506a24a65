package syrinor.box;

import syrinor.resource.ColorDefered;
import syrinor.resource.ColorInitializer;
import syrinor.resource.ColorInterface;
import syrinor.resource.FontDefered;
import syrinor.resource.FontInitializer;
import syrinor.resource.FontInterface;

/**
 * The super class of the combinators with scripts (Sup, Sub, SubSup, Over,
 * Under): it holds the font and the color of the scripts.
 */
public abstract class CombinatorScript extends Combinator implements ScriptInterface {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/CombinatorScript.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * The font of the scripts, the default font until set.
	 */
	private FontInterface _scriptFont = new FontDefered("SyrinorDefaultFont", new FontInitializer(this));

	/**
	 * The color of the scripts, the default color until set.
	 */
	private ColorInterface _scriptColor = new ColorDefered("SyrinorDefaultColor", new ColorInitializer(this));

	/**
	 * Construct a combinator with scripts.
	 */
	protected CombinatorScript() {
		super();
	}

	/**
	 * @return the font of the scripts.
	 */
	public FontInterface getScriptFont() {
		return _scriptFont;
	}

	/**
	 * @return the color of the scripts.
	 */
	public ColorInterface getScriptColor() {
		return _scriptColor;
	}

	/**
	 * Set the font of the scripts.
	 */
	public void setFont(FontInterface font) {
		_scriptFont = font;
	}

	/**
	 * Set the color of the scripts.
	 */
	public void setColor(ColorInterface color) {
		_scriptColor = color;
	}
}
