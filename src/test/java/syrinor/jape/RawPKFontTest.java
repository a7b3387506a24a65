package syrinor.jape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * Decodes a tiny PK file written here: one raw bitmap character (dyn_f 14).
 */
public class RawPKFontTest {

	@Test
	public void rawBitmapCharacterIsReadMostSignificantBitFirst() throws Exception {
		int[] pk = {
			247, 89, 0,                 // pre, id, empty comment
			0, 0xC0, 0, 0,  0, 0, 0, 0, // design size, checksum
			0, 8, 0x4D, 0x9D,           // hppp (600 dpi)
			0, 8, 0x4D, 0x9D,           // vppp
			0xE0, 9, 'A',               // flag: dyn_f 14, short form; packet length 9; code 'A'
			0, 0, 0,  4,                // tfm width, dm
			3, 2, 0xFE, 1,              // w 3, h 2, hoff -2, voff 1
			0xAC,                       // rows 101 and 011, packed: 1010 1100
			245                         // post
		};
		byte[] bytes = new byte[pk.length];
		for (int i = 0; i < pk.length; i++) bytes[i] = (byte) pk[i];

		BitMapChar a = new RawPKFont(new ByteArrayInputStream(bytes), "tiny").bitmaps['A'];
		assertNotNull(a);
		assertEquals(3, a.width);
		assertEquals(2, a.height);
		assertEquals(-2, a.xoffset);
		assertEquals(1, a.yoffset);
		assertArrayEquals(new byte[] { 1, 0, 1, 0, 1, 1 }, a.data);
	}
}
