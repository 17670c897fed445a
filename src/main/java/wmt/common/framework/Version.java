/*
 * Parses version strings such as "2.1#5" into integer parts and compares them part by part, with
 * the shorter list first on a tie. Non-numeric parts count as 0, so equality follows the numbers,
 * not the text. isCompatibleWith matches only the first three parts and then applies a length
 * rule.
 */
package wmt.common.framework;

import java.util.Arrays;
import java.util.StringTokenizer;

public final class Version implements Comparable {
	private final String text;
	private final Integer[] parts;
	/**
	 * Its single token "----" parses to 0, so EMPTY equals new Version("0").
	 */
	public static final Version EMPTY = new Version("----");
	
	public Version(final String text) {
		this.text = text;
		// Both '.' and '#' split the text, and consecutive delimiters yield no empty token, so
		// "1..2" gives [1, 2].
		StringTokenizer tokenizer = new StringTokenizer(text, ".#");
		this.parts = new Integer[tokenizer.countTokens()];
		
		for(int i = 0; i < this.parts.length; ++i) {
			try { this.parts[i] = new Integer(tokenizer.nextToken()); }
			catch(final NumberFormatException nfe) { this.parts[i] = new Integer(0); }
		}
	}
	
	/**
	 * For example, "1.2" against "1.2.0" ties on the shared parts and returns -1 because it is
	 * shorter. Non-Version arguments throw ClassCastException.
	 */
	public final int compareTo(final Object given) {
		Version compared = (Version)given;
		int comparison;
		for(int i = 0; i < this.parts.length && i < compared.parts.length; ++i)
			if((comparison = this.parts[i].compareTo(compared.parts[i])) != 0) return comparison;
		if(this.parts.length < compared.parts.length) return -1;
		if(this.parts.length > compared.parts.length) return 1;
		return 0;
	}
	
	/**
	 * Equality is consistent with compareTo, so "1.x" equals "1.0". hashCode follows the parts.
	 */
	public final boolean equals(final Object given) {
		if(!(given instanceof Version)) return false;
		if(this.compareTo(given) == 0) return true;
		return false;
	}
	
	public final int hashCode() {
		return Arrays.hashCode(this.parts);
	}
	
	public final String toString() {
		return this.text;
	}
	
	public final boolean isCompatibleWith(final Version compared, final int eliding) {
		for(int i = 0; i < this.parts.length && i < compared.parts.length && i < 3; ++i)
			if(this.parts[i].compareTo(compared.parts[i]) != 0) return false;
		if(this.parts.length == compared.parts.length) return true;
		if(this.parts.length > 3 && compared.parts.length > 3) return true;
		return false;
	}

}
