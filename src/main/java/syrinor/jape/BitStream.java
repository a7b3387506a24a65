package syrinor.jape;

/**
 * Reads the bits of a byte array one at a time, most significant bit first
 * (the order of a PK raster).
 */
final class BitStream
{ public static final String VERSION_ID =
  "@(#) $Source: /net/example/CVSROOT/syrinor/java/jape/BitStream.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

  /** The bytes read, and the number of bits read so far. */
  private byte buffer[];
  private int index = 0;

  /** @param buffer the bytes to read. */
  BitStream(byte buffer[])
  { this.buffer = buffer;
  }

  /**
   * @return the next bit, 0 or 1.
   */
  int bit()
  { int b = (buffer[index>>3] >> (7 - (index&7))) & 1;
    index++;
    return b;
  }
}
