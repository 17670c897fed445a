/*
 * Holds eighteen counters decoded from a fixed binary layout: sixteen 64-bit values at offsets 0
 * to 120, then two 32-bit values at 128 and 132 that are scaled by 100. The no-argument
 * constructor leaves every counter at zero. toString renders all counters right-aligned, each
 * padded to 12 characters.
 */
package wmt.common.components;

import unnamed.StringUtils;

public final class StatsRecord
{

  public StatsRecord()
  {
  }

  /**
   * The layout spans 136 bytes, ending with the last 4-byte field. Fields are not read in name
   * order: offset 8 goes to statC and offset 16 to statB.
   */
  public StatsRecord(byte data[])
  {
    ByteReader bytereader = new ByteReader(data);
    statA = bytereader.readLong(0);
    statC = bytereader.readLong(8);
    statB = bytereader.readLong(16);
    statG = bytereader.readLong(24);
    statD = bytereader.readLong(32);
    statF = bytereader.readLong(40);
    statE = bytereader.readLong(48);
    statH = bytereader.readLong(56);
    statI = bytereader.readLong(64);
    statJ = bytereader.readLong(72);
    statK = bytereader.readLong(80);
    statL = bytereader.readLong(88);
    statM = bytereader.readLong(96);
    statN = bytereader.readLong(104);
    statO = bytereader.readLong(112);
    statP = bytereader.readLong(120);
    // The int is widened to long before scaling, so a large raw value cannot overflow; a raw 5
    // becomes 500.
    statQ = 100L * bytereader.readInt(128);
    statR = 100L * bytereader.readInt(132);
  }

  public final long getStatA()
  {
    return statA;
  }

  public final long getStatB()
  {
    return statB;
  }

  public final long getStatC()
  {
    return statC;
  }

  public final long getStatD()
  {
    return statD;
  }

  public final long getStatE()
  {
    return statE;
  }

  public final long getStatF()
  {
    return statF;
  }

  public final long getStatG()
  {
    return statG;
  }

  public final long getStatI()
  {
    return statI;
  }

  public final long getStatJ()
  {
    return statJ;
  }

  public final long getStatK()
  {
    return statK;
  }

  public final long getStatL()
  {
    return statL;
  }

  public final long getStatM()
  {
    return statM;
  }

  public final long getStatN()
  {
    return statN;
  }

  public final long getStatO()
  {
    return statO;
  }

  public final long getStatP()
  {
    return statP;
  }

  public final long getStatQ()
  {
    return statQ;
  }

  public final long getStatR()
  {
    return statR;
  }

  /**
   * Counters are written in order A to R except that K comes before J, with no separator beyond
   * the padding.
   */
  public final String toString()
  {
    StringBuffer stringbuffer = new StringBuffer();
    stringbuffer.append(formatValue(statA, 12));
    stringbuffer.append(formatValue(statB, 12));
    stringbuffer.append(formatValue(statC, 12));
    stringbuffer.append(formatValue(statD, 12));
    stringbuffer.append(formatValue(statE, 12));
    stringbuffer.append(formatValue(statF, 12));
    stringbuffer.append(formatValue(statG, 12));
    stringbuffer.append(formatValue(statH, 12));
    stringbuffer.append(formatValue(statI, 12));
    stringbuffer.append(formatValue(statK, 12));
    stringbuffer.append(formatValue(statJ, 12));
    stringbuffer.append(formatValue(statL, 12));
    stringbuffer.append(formatValue(statM, 12));
    stringbuffer.append(formatValue(statN, 12));
    stringbuffer.append(formatValue(statO, 12));
    stringbuffer.append(formatValue(statP, 12));
    stringbuffer.append(formatValue(statQ, 12));
    stringbuffer.append(formatValue(statR, 12));
    return stringbuffer.toString();
  }

  /**
   * Converts the value to decimal text and pads it on the left with spaces to 12 characters.
   */
  private static String formatValue(long l, int i)
  {
    String s = (new StringBuffer()).append("").append(l).toString();
    return StringUtils.padLeft(s, 12, ' ', true);
  }

  private long statA;
  private long statB;
  private long statC;
  private long statD;
  private long statE;
  private long statF;
  private long statG;
  private long statH;
  private long statI;
  private long statJ;
  private long statK;
  private long statL;
  private long statM;
  private long statN;
  private long statO;
  private long statP;
  private long statQ;
  private long statR;
}
