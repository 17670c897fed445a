/*
 * Accepts text in two kinds, plain text through appendText and notes through appendNote.
 */
package wmt.common.components;

public interface TextOutput {

    void appendText(String str);

    void appendNote(String str);

}
