package syrinor.jape;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that reads big-endian numbers of 1 to 4 bytes, as in TeX files.
 * Every read throws an <TT>EOFException</TT> when the stream ends too soon.
 */
final class ByteCodedInputStream
extends FilterInputStream
{ public static final String VERSION_ID =
  "@(#) $Source: /net/example/CVSROOT/syrinor/java/jape/ByteCodedInputStream.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

  /** @param in the stream to read. */
  ByteCodedInputStream(InputStream in)
  { super(in);
  }

  /** @return the next byte, 0 to 255. */
  int unsigned1() throws IOException
  { int b = read();
    if (b<0) throw new EOFException();
    return b;
  }

  /** @return the next 2 bytes as an unsigned number. */
  int unsigned2() throws IOException
  { return (int)unsigned(2);
  }

  /** @return the next 3 bytes as an unsigned number. */
  int unsigned3() throws IOException
  { return (int)unsigned(3);
  }

  /** @return the next 4 bytes as an unsigned number. */
  long unsigned4() throws IOException
  { return unsigned(4);
  }

  /** @return the next <TT>n</TT> bytes as an unsigned number. */
  long unsigned(int n) throws IOException
  { long v = 0;
    for (int i=0; i<n; i++) v = (v<<8) | unsigned1();
    return v;
  }

  /** @return the next <TT>n</TT> bytes as a two's complement number. */
  long signed(int n) throws IOException
  { long v = unsigned(n);
    return n<8 && (v & (1L<<(8*n-1)))!=0 ? v - (1L<<(8*n)) : v;
  }

  /**
   * Skips exactly <TT>n</TT> bytes.
   * @return <TT>n</TT>.
   */
  public long skip(long n) throws IOException
  { long left = n;
    while (left>0)
    { long k = in.skip(left);
      if (k<=0) { unsigned1(); k = 1; }
      left -= k;
    }
    return n;
  }

  /**
   * Fills <TT>b</TT> completely.
   * @return the length of <TT>b</TT>.
   */
  public int read(byte b[]) throws IOException
  { int off = 0;
    while (off<b.length)
    { int k = read(b, off, b.length-off);
      if (k<0) throw new EOFException();
      off += k;
    }
    return b.length;
  }
}
