/*
 * Precomputes, for each of 84 tributary positions, its number at three nesting levels, and maps a
 * level, framing, frame type and capacity to a tributary label. Positions run 1 to 84 in four
 * groups of 21, and each group is seven rows of three.
 */
package wmt.common.framework;

import unnamed.FrameType;
import unnamed.FramingType;

public final class SdhTributaryTable {
    public SdhTributaryTable() {
        vtNumber = new int[84];
        tugNumber = new int[84];
        tug3Number = new int[84];
        initVtNumbers();
        initTugNumbers();
        initTug3Numbers();
    }

    /**
     * Level 1 cycles through 1, 2 and 3 across the columns, so position 5 (array slot 4, column 1)
     * gets 2.
     */
    private void initVtNumbers() {
        int pos = 0;
        for (int group = 0; group < 4; group++) {
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 3; col++) {
                    vtNumber[pos] = col + 1;
                    pos++;
                }
            }
        }
    }

    /**
     * Level 2 is the row, 1 to 7, within each group, and each row value repeats three times;
     * position 5 falls in row 2.
     */
    private void initTugNumbers() {
        int pos = 0;
        for (int tug3 = 0; tug3 < 4; tug3++) {
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 3; col++)
                    tugNumber[pos++] = row + 1;
            }
        }
    }

    /**
     * Level 3 is the group, 1 to 4; for example, positions 22 to 42 are group 2.
     */
    private void initTug3Numbers() {
        int pos = 0;
        for (int group = 0; group < 4; group++) {
            for (int slot = 0; slot < 21; slot++)
                tug3Number[pos++] = group + 1;
        }
    }

    /**
     * The index is 1-based, so a value outside 1 to 84 raises ArrayIndexOutOfBoundsException, and
     * a level other than 1 to 3 raises IllegalArgumentException.
     */
    public final String getNumber(int index, int level) {
        String result;
        if (level == 1)
            result = String.valueOf(vtNumber[index - 1]);
        else if (level == 2)
            result = String.valueOf(tugNumber[index - 1]);
        else if (level == 3)
            result = String.valueOf(tug3Number[index - 1]);
        else
            throw new IllegalArgumentException();
        return result;
    }

    /**
     * Only E1 and DS1 capacities have labels. Under SDH, level 1 depends on the frame type (TUG3
     * or VC3) and level 3 is TU12 for E1 or TU11 for DS1. Any framing that is not SDH takes the
     * SONET branch, checked only by the assertion. Every combination without a label, such as SDH
     * level 1 with another frame type, falls through to the exception.
     */
    public static String getTributaryLabel(int level, FramingType framing,
                                           FrameType frameType, CapacityType capacity) {
        if (capacity == CapacityType.E1 || capacity == CapacityType.DS1) {
            if (framing == FramingType.SDH) {
                if (level == 1) {
                    if (frameType == FrameType.TUG3)
                        return "TUG3";
                    if (frameType == FrameType.VC3)
                        return "VC3";
                } else if (level == 2)
                    return "TUG2";
                else if (level == 3) {
                    if(capacity == CapacityType.E1)
                        return "TU12";
                    else
                        return "TU11";
                }
            } else {
                assert framing == FramingType.SONET;
                if (level == 1) {
                    return "SPE";
                }else

                if (level == 2)
                    return "VT-G";
                else if (level == 3) {
                    if(capacity == CapacityType.E1)
                        return "VT-2";
                    else
                        return "VT-1.5";
                }
            }
        }
        throw new IllegalArgumentException();
    }

    private int vtNumber[];
    private int tugNumber[];
    private int tug3Number[];
}
