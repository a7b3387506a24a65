package syrinor.various;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * The document job: Test.main with "ascii", "mini" and the example document doc.xml, which Test
 * loads through an AWTFacade(InputStream) and shows in place of the mini tree. Standard output is
 * captured; without blanks, the text must hold the words of the document in their order.
 */
public class XMLJobTest {

	@org.junit.Test
	public void asciiMiniShowsTheExampleDocument() throws Exception {
		TestThread.MINI_TEST_FLAG = false;
		TestThread.ALPHABET_TEST_FLAG = false;
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Test.main(new String[] {"ascii", "mini", "doc.xml"});
			Test._testThread.join();
		} finally {
			System.setOut(out);
			Test.ROOT_GLYPH = null;
		}
		String text = buffer.toString().replaceAll("[ \n]", "");
		String[] words = {"***DONE***", "Anexampledocument", "Averticalboxholdsonelineperchild.",
			"Ahorizontalbox,astyleandalink.", "Aparagraphbreaksitswords", "byfourblanks.",
			"[inset]", "a", "MathML:-+x2", "2"};
		int at = 0;
		for (int i = 0; i < words.length; i++) {
			int found = text.indexOf(words[i], at);
			assertTrue(words[i] + " missing or out of order in " + text, found >= 0);
			at = found + words[i].length();
		}
	}
}
