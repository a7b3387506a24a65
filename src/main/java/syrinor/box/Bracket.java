package syrinor.box;

import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;

/**
 * The factory of brackets: it maps a kind of bracket to the glyph drawing it.
 */
public final class Bracket {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/Bracket.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * No instance.
	 */
	private Bracket() {
	}

	/**
	 * Build a bracket glyph.
	 *
	 * @param type the kind of bracket.
	 * @param height the height, in tenths of a blank.
	 * @return hooks and bars as HookLeft, HookRight and Bar; parentheses and
	 * braces as a Parenthese; the horizontal kinds, which no vertical glyph
	 * draws, as a Bar.
	 */
	public static GlyphInterface newBracket(TypeBracket type, int height) {
		switch (type.getEnum()) {
		case TypeBracket.PARENTHESE_LEFT_ENUM:
		case TypeBracket.PARENTHESE_RIGHT_ENUM:
		case TypeBracket.BRACE_LEFT_ENUM:
		case TypeBracket.BRACE_RIGHT_ENUM:
			return new Curve(type, height);
		case TypeBracket.HOOK_LEFT_ENUM:
			return new HookLeft(height);
		case TypeBracket.HOOK_RIGHT_ENUM:
			return new HookRight(height);
		default:
			return new Bar(height);
		}
	}

	/**
	 * A parenthesis or a brace: the width of a Parenthese, drawn as its kind.
	 */
	private static final class Curve extends Parenthese {

		/**
		 * The kind of bracket drawn.
		 */
		private TypeBracket _type;

		/**
		 * Construct a curved bracket.
		 *
		 * @param type parenthesis or brace, left or right.
		 * @param height the height, in tenths of a blank.
		 */
		Curve(TypeBracket type, int height) {
			super(height);
			_type = type;
		}

		/**
		 * Draw the bracket in its box. The left parenthesis and the right
		 * brace are placed by their left edge, the others by their right
		 * edge, as in DelimitorAbstract.
		 */
		public void drawBracket(ContextInterface context, Transformer t, Rectangle clip) {
			int x = t.applyToX(getOriginX());
			int y = t.applyToY(getOriginY()) - getSizeValue().getUpperLeftY();
			int w = getSizeValue().getWidth();
			int h = getSizeValue().getHeight();
			switch (_type.getEnum()) {
			case TypeBracket.PARENTHESE_LEFT_ENUM:
				context.drawLeftParenthese(x, y, w, h);
				break;
			case TypeBracket.PARENTHESE_RIGHT_ENUM:
				context.drawRightParenthese(x + w, y, w, h);
				break;
			case TypeBracket.BRACE_LEFT_ENUM:
				context.drawLeftBrace(x + w, y, w, h);
				break;
			default:
				context.drawRightBrace(x, y, w, h);
			}
		}
	}
}
