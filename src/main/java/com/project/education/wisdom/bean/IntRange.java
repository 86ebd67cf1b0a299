/*
 * Mutable closed interval of ints, with a membership test and a bracketed text form.
 */
package com.project.education.wisdom.bean;

/**
 * 闭区间 [start, end]
 */
public class IntRange {
    private int start;
    private int end;

    public IntRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public boolean contains(int value) {
        // Both ends are inclusive: [3, 5] contains 3, 4 and 5. If start is greater than end, no
        // value is contained.
        return value >= start && value <= end;
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + "]";
    }
}
