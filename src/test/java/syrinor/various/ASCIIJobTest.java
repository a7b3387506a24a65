package syrinor.various;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import syrinor.internal.AvailableVersion;

/**
 * The three text jobs, started as the command line starts them (Test.main with "ascii" and the
 * test name) and joined as Test joins its test thread; standard output is captured. Without
 * blanks, the text read row by row must be the words of the tree in their order.
 */
public class ASCIIJobTest {

	/**
	 * Runs one job and returns what it printed.
	 */
	private static String run(String test) throws Exception {
		TestThread.MINI_TEST_FLAG = false;
		TestThread.ALPHABET_TEST_FLAG = false;
		TestThread.ITERATIONS = 1000000;
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Test.main(new String[] {"ascii", test});
			Test._testThread.join();
		} finally {
			System.setOut(out);
		}
		String text = buffer.toString();
		int width = AvailableVersion.newASCIIVersion().getDefaultFormattingWidth();
		for (String line : text.split("\n")) {
			assertTrue(line, line.length() <= width);
		}
		return text;
	}

	private static String collapse(String text) {
		return text.replaceAll("[ \n]", "");
	}

	private static String repeat(String s, int n) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < n; i++) buffer.append(s);
		return buffer.toString();
	}

	/**
	 * The characters from..to-1 as the text output writes them: '?' for a control character.
	 */
	private static String face(int from, int to) {
		StringBuffer buffer = new StringBuffer();
		for (int c = from; c < to; c++) {
			if (c != ' ') buffer.append((c < ' ' || (c >= 0x7f && c < 0xa0)) ? '?' : (char) c);
		}
		return buffer.toString();
	}

	@org.junit.Test
	public void mini() throws Exception {
		String text = collapse(run("mini"));
		String[] words = {"1", "xxx&#169;yyy", "test", "3:" + face(128, 192), "4:" + face(192, 256),
			"1:" + face(0, 64), "2:" + face(64, 128), "zzz&#xA9;www", "2", "{houba}", "{pasglop}",
			"{Nouveau}", "{Un}", "{Premier}", "{Petit}", "{Test}{New}X?Y??Zg", "?WClickonmeZ{Neuf}",
			"pim", "youknowwhati'mhappy", "pam", "poum", "*********************",
			"<XXXYYYPasGlopPasGlopZZZ>", "*********************"};
		int at = 0;
		for (int i = 0; i < words.length; i++) {
			int found = text.indexOf(words[i], at);
			assertTrue(words[i] + " missing or out of order", found >= 0);
			at = found + words[i].length();
		}
	}

	@org.junit.Test
	public void big() throws Exception {
		String text = run("big");
		String first = "{Nouveau}" + repeat("{Nouveau}untest", 15);
		String other = "{Nouveau}" + repeat("{Nouveau}untest", 2) + repeat("Desatomes", 3)
			+ repeat("{Nouveau}untest", 12);
		assertEquals("{houba}{pasglop}{Nouveau}{Un}{Premier}{Petit}{Test}{New}{Neuf}{pimpampoum}{hop}"
			+ repeat(first, 30) + repeat(other, 470), collapse(text));
	}

	@org.junit.Test
	public void alphabet() throws Exception {
		String text = run("3");
		StringBuffer expected = new StringBuffer("***TEST******");
		for (int i = 0; i < 10; i++) expected.append("<" + i + ">");
		expected.append("*1**2**3*");
		for (int i = 0; i < 650; i++) expected.append("<" + i + ">@");
		expected.append(repeat(repeat(".->FooBarGeeabcdefghijklmnopqrstuvwxyz", 3), 2));
		assertEquals(expected.toString(), collapse(text));
	}
}
