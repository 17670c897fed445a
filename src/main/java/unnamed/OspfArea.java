/*
 * A four-byte OSPF area identifier, printed and parsed in dotted-decimal form with each byte read
 * as unsigned. The array passed to the constructor is the same array getOctets returns, so
 * changing it changes the area.
 */
package unnamed;

import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * 四个字节的OSPF区域码  
 */
public final class OspfArea {

	/** 四个字节按序存储在字节数组中  */
	private final byte[] octets;

	/**
	 * 默认的构造函数
	 *
	 */
	public OspfArea() {
		this(new byte[] {0,0,0,0});
	}

	/**
	 * 使用给定的字节数组构造区域码
	 * @param byteArray 包含区域码中的字节，直接被该区域引用，
	 *                     该字节数组必须是四个字节
	 */
	public OspfArea(byte[] byteArray) {
		if (byteArray.length != 4) {
			throw new IllegalArgumentException("OSPF Area must have 4 octets");
		}
		this.octets = byteArray;
	}

	/**
	 * @return 获取四个字节
	 */
	public final byte[] getOctets() {
		return octets;
	}

	/**
	 * 比较两个对象是否相等
	 * @param o 被比较的对象
	 * @return 若相等返回true，否则为false
	 */
	public final boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		final OspfArea ospfArea = (OspfArea) o;

		if (!Arrays.equals(octets, ospfArea.octets))
			return false;

		return true;
	}

	/**
	 * 返回哈希码  
	 * @return 哈希码
	 */
	public final int hashCode() {
		return 0;
	}

	/**
	 * 转为字符串  
	 * @return 对应的字符串
	 */
	public final String toString() {
		final StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < octets.length; i++) {
			// Masking with 0xFF turns a negative byte back into the range 0–255; for example, byte
			// -1 prints as 255.
			final int octet = octets[i] & 0xFF;
			if (i != 0)
				buffer.append(".");
			buffer.append(octet);
		}
		return buffer.toString();
	}

	/**
	 * 将字符串转为Ospf对象
	 * @param s 字符串，"."间隔 
	 * @return OspfArea对象
	 */
	public static OspfArea parse(String s) {
		final byte[] bytes = new byte[4];
		//去掉两边空格  
		s = s.trim();
		// 不允许以点开始或结束，也不允许连续的点
		if (s.startsWith(".") || s.endsWith(".") || (s.indexOf("..") >= 0)) {
			throw new NumberFormatException("Too many dots");
		}
		// 解析. 
		final StringTokenizer st = new StringTokenizer(s, ".");
		// StringTokenizer skips empty tokens, so the dot checks above are what reject "1..2.3".
		// Any count other than four, such as "1.2.3", also throws NumberFormatException.
		if (st.countTokens() != bytes.length) {
			throw new NumberFormatException("Too many dots");
		}
		for (int i = 0; i < bytes.length; i++) {
			final String digit = st.nextToken();
			// parseInt rejects non-numeric text, and the next check rejects anything outside
			// 0–255; "300" fails, while "255" is stored as byte -1.
			final int value = Integer.parseInt(digit);
			if ((value < 0) || (value > 255)) {
				throw new NumberFormatException(
					"Unsigned byte value out of range");
			}
			bytes[i] = (byte) value;
		}
		return new OspfArea(bytes);
	}

	/**
	 * 字节是否都为0
	 * @return 是，返回true，否则false
	 */
	public final boolean isZero() {
		// Check all octets are zero
		for (int i = 0; i < octets.length; i++) {
			if (octets[i] != 0) {
				return false;
			}
		}
		return true;
	}
}
