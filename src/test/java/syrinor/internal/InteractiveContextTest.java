package syrinor.internal;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import syrinor.AWTFacade;
import syrinor.resource.BasicColor;
import syrinor.resource.ColorInterface;
import syrinor.resource.FontFamily;
import syrinor.resource.FontInterface;
import syrinor.resource.FontStyle;

/**
 * The state rule of the context glyphs draw in: a set changes what it is given (a null keeps
 * the current value), and setState with the memento of that set brings back the font and colours
 * of before, also for sets nested in one another and for a memento taken back from the pool.
 */
public class InteractiveContextTest {

	private static void assertState(ContextInterface context, FontInterface font, ColorInterface color,
			ColorInterface background) {
		assertSame(font, context.getFont());
		assertSame(color, context.getColor());
		assertSame(background, context.getBackground());
	}

	@Test
	public void setStateRestoresFontAndColours() throws Exception {
		AWTFacade facade = new AWTFacade();
		try {
			ContextInterface context = facade.getContext();
			FontInterface font0 = context.getFont();
			ColorInterface color0 = context.getColor();
			ColorInterface background0 = context.getBackground();
			FontInterface big = facade.doGetFont("big", FontFamily.COURIER, FontStyle.BOLD, 20, false);
			ColorInterface red = facade.doGetColor("red", BasicColor.RED);
			ColorInterface blue = facade.doGetColor("blue", BasicColor.BLUE);
			ColorInterface yellow = facade.doGetColor("yellow", BasicColor.YELLOW);

			ContextMementoInterface outer = context.set(big, red, yellow);
			assertState(context, big, red, yellow);
			ContextMementoInterface inner = context.set(null, blue, null);
			assertState(context, big, blue, yellow);
			context.setState(inner);
			context.disposeMemento(inner);
			assertState(context, big, red, yellow);

			ContextMementoInterface reused = context.set(null, null, blue);
			assertState(context, big, red, blue);
			context.setState(reused);
			context.disposeMemento(reused);
			assertState(context, big, red, yellow);

			context.setState(outer);
			context.disposeMemento(outer);
			assertState(context, font0, color0, background0);
		} finally {
			facade.dispose();
		}
	}
}
