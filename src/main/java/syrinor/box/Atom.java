package syrinor.box;

import syrinor.error.DefaultErrorHandler;
import syrinor.error.Warning;
import syrinor.resource.FontMetricInterface;

/**
 * This is the factory for atoms. Plain text gives a SharedAtom, and text with a link gives a
 * KeyWord. PATCH selects the flyweight implementation once, when the class is loaded.
 */
public abstract class Atom {
	/**
	 * Version identifier of the class.
	 * @ignore
	 */
	public final static java.lang.String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/Atom.java,v $ $revision$ $Date: 2001/05/11 08:21:35 $ Copyright 1998 Example Institute.";

	
	/**
	 * PATCH stays null when reading the os.name property throws a SecurityException, because that
	 * exception is swallowed below.
	 */
	static Atom PATCH;
	
	
	// Linux and Solaris get the patched implementation, other systems the standard one.
	static {
		try {
			// The trimmed, upper-cased name must equal LINUX or SOLARIS exactly. Any other name
			// gets the standard implementation.
			if (System.getProperty("os.name")
					.trim()
					.toUpperCase()
					.equals("LINUX")
				|| System.getProperty("os.name")
					.trim()
					.toUpperCase()
					.equals("SOLARIS")
			)	{
		 		// The warning is reported once per class load, together with the choice of
		 		// implementation.
		 		DefaultErrorHandler.INSTANCE.report(new Warning("Using patch for drawByte bug under linux/solaris in Atom.java."));
		 		PATCH = new LinuxPatchAtom();
			}
			else {
				PATCH = new StandardAtom();
			}
		}
		catch (SecurityException s) {}
	}
	
	
	protected Atom () {
	}


	/**
	 * Builds a new atom drawing the given string.
	 *
	 * @param simple
	 * The string that will be drawn.
	 *
	 * @param typeTarget
	 * The type of target.
	 *
	 * @return
	 * A new atom.
	 *
	**/
	public static final AtomAbstract newAtom (String simple, int typeTarget) {
		return new SharedAtom(simple, typeTarget);
	}
	

	/**
	 * Builds a new atom drawing the given string.
	 *
	 * @param simple
	 * The string that will be drawn.
	 *
	 * @return
	 * A new atom.
	 *
	**/
	public static final AtomAbstract newAtom (String simple) {
		return new SharedAtom(simple);
	}


	/**
	 * Builds a new atom drawing a single character.
	 *
	 * @param simple
	 * The character that will be drawn.
	 *
	 * @param typeTarget
	 * The type of target.
	 *
	 * @return
	 * A new atom.
	 *
	**/
	public static final AtomAbstract newAtom (char simple, int typeTarget) {
		return new SharedAtom(simple, typeTarget);
	}
	

	/**
	 * Builds a new atom drawing a single character.
	 *
	 * @param simple
	 * The character that will be drawn.
	 *
	 * @return
	 * A new atom.
	 *
	**/
	public static final AtomAbstract newAtom (char simple) {
		return new SharedAtom(simple);
	}


	/**
	 * Builds a new keyword atom.
	 *
	 * @param keyword
	 * The string that will be drawn.
	 *
	 * @param styleName
	 * The name of the style of the facade.
	 *
	 * @param typeTarget
	 * The type of target.
	 *
	 * @return
	 * A new atom.
	 *
	**/
	public static final AtomAbstract newAtom (String keyword, String styleName, int typeTarget) {
		return new KeyWord(keyword, styleName, typeTarget);
	}


	/**
	 * Builds a new keyword atom.
	 *
	 * @param keyword
	 * The string that will be drawn.
	 *
	 * @param styleName
	 * The name of the style of the facade.
	 *
	 * @return
	 * A new atom.
	 *
	**/
	public static final AtomAbstract newAtom (String keyword, String styleName) {
		return new KeyWord(keyword, styleName);
	}


	/**
	 * Each implementation builds its own flyweights, with or without an explicit font metric.
	 */
	abstract FlyWeightChar newFlyWeightChar (char c, FontMetricInterface fontMetric);
	abstract FlyWeightChar newFlyWeightChar (char c);

	abstract FlyWeightString newFlyWeightString (String text);
	abstract FlyWeightString newFlyWeightString (String text, FontMetricInterface fm);

	abstract FlyWeightKeyWord newFlyWeightKeyWord (java.lang.String text, FontMetricInterface fm);
	abstract FlyWeightKeyWord newFlyWeightKeyWord (java.lang.String text);

}
