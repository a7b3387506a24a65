/*
 * Parses a PK font stream into one BitMapChar per character code from 0 to 255. The constructor
 * checks the header and calls loadFont, which reads commands until the end command and sends each
 * character flag byte to decodeCharacter. decodeCharacter reads the flag byte's fields and calls
 * readPKBitMapChar, which unpacks the pixels either as raw bits or as nybble run counts. Errors
 * inside loadFont are kept in lastError, and pks is set to null only on success.
 */
package syrinor.jape;

import java.io.IOException;
import java.io.InputStream;

/**
 * Class that encapsulates the function required to
 * generate a {@link syrinor.jape.BitMapChar} for each character
 * from a PK file.
 */

final class RawPKFont
{ public static final String VERSION_ID =
  "@(#) $Source: /net/croap/CVSROOT/syrinor/java/jape/PKBitMapFont.java,v $ $revision$ $Date: 1998/11/02 15:55:24 $ Copyright 1998, Alex Sample, Exampleton.";

  private static final int  Magic = 63321,
                            CmdX1 = 240, CmdX2 = 241, CmdX3 = 242, CmdX4 = 243, CmdY = 244,
                            CmdPOST = 245, CmdNOOP = 246, CmdPRE = 247, Cmd248 = 248, Cmd249 = 249,
                            Cmd250  = 250, Cmd251 = 251, Cmd252 = 252, Cmd253 = 253, Cmd254 = 254, Cmd255 = 255;

  protected RawPKFont(InputStream pkfile, String name) throws IOException
  { sourceName = name;
    pks = new ByteCodedInputStream(pkfile);
    // The first two bytes are read as one unsigned 16-bit value, which must equal Magic.
    if (pks.unsigned2()!=Magic)
    { throw new IOException("RawPKFont: stream not a PK file: "+name);
    }
    // A length byte gives the comment to skip. Four bytes are then skipped, a four-byte checksum
    // is kept, and eight more bytes are skipped.
    int skip = pks.unsigned1();
    pks.skip(skip);
    pks.skip(4);
    checksum = pks.unsigned4();
    pks.skip(8);
    loadFont();
    if (pks != null)
    { throw new IOException("RawPKFont: cannot load PK stream "+name+": "+lastError);
    }
  }

  public BitMapChar bitmaps[] = new BitMapChar[256];
  private long checksum;

  private ByteCodedInputStream pks;
  private String sourceName;

  private void
  loadFont()
  { try
    { boolean finished = false;
      while (!finished)
      { int  cmd = pks.unsigned1();
        // Commands 240 to 243 give a 1- to 4-byte length of data to skip, and 244 skips four
        // bytes. Values below 240 are character flag bytes.
        switch (cmd)
        { case CmdX1   : pks.skip(pks.unsigned1()); break;
          case CmdX2   : pks.skip(pks.unsigned2()); break;
          case CmdX3   : pks.skip(pks.unsigned3()); break;
          case CmdX4   : pks.skip(pks.unsigned4()); break;
          case CmdY    : pks.skip(4);  break;
          case CmdNOOP : break;
          case CmdPOST : finished = true; break;

          case CmdPRE    :
          case Cmd248    :
          case Cmd249    :
          case Cmd250    :
          case Cmd251    :
          case Cmd252    :
          case Cmd253    :
          case Cmd254    :
          case Cmd255    :
            throw
            (new IOException
                    ("RawPKFont: bad command "+cmd+" in PK stream "+sourceName)
            );

          default      : decodeCharacter(cmd);
        }
      }
      pks.close();
      pks = null;
      lastError = null;
    } catch (Exception e) { lastError = e; };
  }

  private void decodeCharacter(int flag) throws IOException
  { boolean isblack;
    int character, length, mode;

    int countSize;
    // With flag 0x5A the low bits are 010, so the short form applies. Length is (2<<8) plus the
    // next byte, bit 3 makes the first run black, and the mode is 5.
    if ( (flag & 0x7) == 0x7 )
    { length = (int)pks.unsigned4();
      character = (int)pks.unsigned4();
      countSize = 4;
    } 
    else
    if ( (flag & 0x4) == 0x4 )
    { length = ((flag & 0x3)<<16) + pks.unsigned2();
      character = pks.unsigned1();
      countSize = 2;
    } 
    else
    { length = ((flag & 0x3)<<8) + pks.unsigned1();
      character = pks.unsigned1();
      countSize = 1;
    }
    if ( character < 0 || character >= bitmaps.length )
    { throw new IOException("RawPKFont: character code "+character+" out of range in PK stream "+sourceName);
    }
    isblack = (flag & 0x8) != 0;
    mode = flag >> 4;

    bitmaps[character] = readPKBitMapChar(mode, isblack, countSize, length);
  }

  private BitMapChar
  readPKBitMapChar
  ( int dynF, boolean beginIsBlack, int countSize, int length
  ) throws IOException
  { int escape = (int)pks.signed( countSize == 4 ? 4 : 3 );

    escape = (int)pks.skip( countSize == 4 ? 8 : countSize );

    int width = (int)pks.unsigned(countSize)
      , height = (int)pks.unsigned(countSize)
      , xOffset = (int)pks.signed(countSize)
      , yOffset = (int)pks.signed(countSize)
      , packetSize = length - (4*countSize + (countSize==4 ? 12 : 3 + countSize))
      ;

    if ( width < 0 || height < 0 || packetSize < 0
      || (long)width*(long)height > Integer.MAX_VALUE )
    { throw new IOException("RawPKFont: bad character dimensions in PK stream "+sourceName);
    }

    byte      inData[] = new byte[packetSize];
    escape = pks.read(inData);

    byte      outData[] = new byte[width*height];

    // Mode 14 stores one bit per pixel, row by row. Every other mode is run-length coded in
    // nybbles.
    if (dynF==14) /* Bit-mapped */
    { BitStream bstream = new BitStream(inData);
      for ( int i=0; i<outData.length; i++ )
      {

        outData[i] = (byte)bstream.bit();
         
      }
    } else
    { NybbleStream nstream = new NybbleStream(inData);
      int rW, pi, repeat;
      boolean isblack, repeatnext;
      // pi is the next pixel to paint and rW is the row width. White pixels stay 0 because only
      // black pixels are written.
      rW = width; pi = 0; repeat = 0; repeatnext = false; isblack = beginIsBlack;
  
      while ( pi < outData.length )
      { int dyn;
        int paintLen = 0;
        int nyb = nstream.nybble();

        // Nybble 15 repeats the current row once. Nybble 14 makes the next count a repeat count
        // rather than a run.
        if ( nyb == 15 )
        { repeat = 1;
          continue;
        } else
        if ( nyb == 14 )
        { repeatnext = true;
          continue;
        } else
        if (nyb > dynF)
        {
          // With dynF 5, nybbles 6 then 0 give 96 + 0 - 90 = 6.
          dyn = (nyb << 4)+nstream.nybble() - (15*(dynF+1));
        } else if (nyb > 0) dyn = nyb;
        else /* nyb == 0 */
        { int longcount = 1;
          while ( (nyb = nstream.nybble()) == 0 ) longcount++;
          while ( longcount-- != 0 )
            nyb = (nyb<<4)|nstream.nybble();
          // With dynF 5, nybbles 0, 1, 0 give longcount 1 and value 16, so dyn is 16 + 193 - 75 =
          // 134.
          dyn = nyb+193-15*dynF;
        }

        paintLen = dyn;
        if (repeatnext)
        { repeatnext = false;
          repeat = dyn;
          continue;
        } else
        if (repeat != 0 && (rW - pi % rW) <= dyn)
        { paintLen -= rW-pi%rW;
          if ( isblack )
          { int end = pi+(rW-pi%rW);
            while ( pi < end )
            { outData[pi++] = 1;
            }
          } else pi += (rW-pi%rW);

          int end = pi+repeat*rW;
          while (pi<end)
          { outData[pi] = outData[pi-rW];
            pi++;
          }
          repeat = 0;
        }

        if ( isblack ) 
        { int end = pi+paintLen;
          while ( pi < end )
          { outData[pi++] = 1;
          }
        } else pi+=paintLen;
        isblack = !isblack;
      }
    }
    return new syrinor.jape.BitMapChar(width,height,xOffset,yOffset,outData);
  }


  private static Exception lastError;
  public static Exception lastError() { return lastError; }
}
