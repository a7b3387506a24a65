/*
 * Reads a byte array four bits at a time, giving the high half of each byte before its low half.
 */
package syrinor.jape;

final class NybbleStream
{ public static final String VERSION_ID =
  "@(#) $Source: /net/croap/CVSROOT/syrinor/java/jape/PKBitMapFont.java,v $ $revision$ $Date: 1998/11/02 15:55:24 $ Copyright 1998, Alex Sample, Exampleton.";

  byte buffer[];
  int index = 0;
  int nybble;
  boolean more = false;

  NybbleStream(byte buffer[])
  { this.buffer = buffer;
  }

  int nybble()
  { if (more)
    { more = false; return nybble&0xF;
    } else
    { more = true; nybble = buffer[index++];
      // Byte 0xA3 yields 10, then 3; the masks discard the sign extension of negative bytes.
      return (nybble>>4)&0xF;
    }
  }
}
