package com.talvonia.utils.misc;

import com.badlogic.gdx.utils.StringBuilder;

import java.util.Arrays;

public class StringEscapeUtil {

    private char escapeIndicator;

    /** Creates a new StringEscapeUtil without an escape indicator set **/
    public StringEscapeUtil(){}

    /** Creates a new StringEscapeUtil with the given escape indicator **/
    public StringEscapeUtil(char escapeIndicator){
        this.escapeIndicator = escapeIndicator;
    }

    /** Set the escape indicator **/
    public void setEscapeIndicator(char escapeIndicator){
        this.escapeIndicator = escapeIndicator;
    }

    /** Return the escape indicator **/
    public char getEscapeIndicator() {
        return escapeIndicator;
    }

    /** Searches for endChar in given string, then stops and returns the position if the string.
     *  Escaped endChars are still allowed.
     *  This function unescapes the string and updates its length.
     *  If no endChar has been found -1 is returned.*/
    public int searchUnescape(StringBuilder text, char endChar){
        return performSearchUnescape(text, 0, endChar);
    }

    /** Searches for endChar in given string, then stops and returns the position if the string.
     *  Escaped endChars are still allowed.
     *  Search starts at the given offset and continues to the end of the given string.
     *  This function unescapes the string and updates its length.
     *  If no endChar has been found -1 is returned.*/
    public int searchUnescape(StringBuilder text, int offset, char endChar){
        return performSearchUnescape(text, offset, endChar);
    }

    private int performSearchUnescape(StringBuilder text, int offset, char endChar){
        // An offset at or past the end finds nothing and leaves the text unchanged.
        if (offset >= text.length)
            return -1;
        boolean previousWasEscapeIndicator = false;
        // Reading the backing array directly is valid because deletion only shifts chars within
        // it.
        char[] chars = text.chars;
        int length = text.length;
        for (int i = offset, amountI = length;
             i < amountI;
             i++){
            char ch = chars[i];
            // A doubled indicator stands for one literal indicator: the second is deleted and the
            // flag cleared so it cannot escape the next char.
            if (ch == escapeIndicator){
                if (!previousWasEscapeIndicator){
                    previousWasEscapeIndicator = true;
                } else {
                    previousWasEscapeIndicator = false;
                    text.deleteCharAt(i); // delete double indicator
                    i--; amountI--; // adjust array as text will be shorter after deletion
                }
            } else {
                // An escaped char is kept but its indicator removed, and it is never taken as
                // endChar, so "\;" does not end the search for ';'.
                if (previousWasEscapeIndicator) {
                    text.deleteCharAt(i - 1); // delete escape indicator
                    i--; amountI--; // adjust array as text will be shorter after deletion
                } else if (ch == endChar){
                    // Returned index is in the already shortened text; only the part before it has
                    // been unescaped.
                    return i; // if it is the endChar, our position is what we want, else the next char may be the position
                }
                previousWasEscapeIndicator = false;
            }
        }
        return -1;
    }

    /** Unescapes the given string and updates its length.*/
    public void unescape(StringBuilder text){
        performUnescape(text, 0, text.length);
    }

    /** Unescapes a subsequence of the given string and updates its length.*/
    public void unescape(StringBuilder text, int offset, int length){
        performUnescape(text, offset, length);
    }

    private void performUnescape(StringBuilder text, int offset, int length){
        // Same rules as the search but over a fixed range; length is counted in the escaped text,
        // and the end shrinks as indicators are removed.
        if (offset >= text.length || length == 0)
            return;
        boolean previousWasEscapeIndicator = false;
        char[] chars = text.chars;
        int amount = offset + length;
        for (int i = offset, amountI = amount;
             i < amountI;
             i++){
            char ch = chars[i];
            if (ch == escapeIndicator){
                if (!previousWasEscapeIndicator){
                    previousWasEscapeIndicator = true;
                } else {
                    previousWasEscapeIndicator = false;
                    text.deleteCharAt(i); // delete double indicator
                    i--; amountI--; // adjust array as text will be shorter after deletion
                }
            } else {
                if (previousWasEscapeIndicator) {
                    text.deleteCharAt(i - 1); // delete escape indicator
                    i--; amountI--; // adjust array as text will be shorter after deletion
                }
                previousWasEscapeIndicator = false;
            }
        }
    }

    /** Escapes all occurrences of the given chars-array and updates the Strings length.
     *  The given char array needs to be sorted. */
    public void escape(StringBuilder text, char[] escapedChars){
        escape(text, escapedChars, 0, text.length);
    }

    /** Escapes all occurrences of the given chars-array in a subsequence of the string
     *  and updates the Strings length.
     *  The given char array needs to be sorted.*/
    public void escape(StringBuilder text, char[] escapedChars, int offset, int length){
        int cLength = text.length;
        // The indicator is escaped first, so indicators added next are not doubled again.
        performEscape(text, escapeIndicator, offset, length); // escape the escapeIndicator itself
        // extend the length by the escapeIndicators that got added
        performEscape(text, escapedChars, offset, text.length - cLength + length);
    }

    /** Escapes all occurrences of the given char and updates the Strings length. */
    public void escape(StringBuilder text, char escapedChar){
        escape(text, escapedChar, 0, text.length);
    }

    /** Escapes all occurrences of the given char in a subsequence of the string
     *  and updates the Strings length. */
    public void escape(StringBuilder text, char escapedChar, int offset, int length){
        int cLength = text.length;
        performEscape(text, escapeIndicator, offset, length); // escape the escapeIndicator itself
        // extend the length by the escapeIndicators that got added
        performEscape(text, escapedChar, offset, text.length - cLength + length);
    }

    private void performEscape(StringBuilder text, char[] escapedChars, int offset, int length){
        if (offset >= text.length || length == 0)
            return;
        if (length == 1) {
            // A single char is handled here without the search loop; escapedChars must be sorted
            // for the binary search.
            if (Arrays.binarySearch(escapedChars, text.chars[offset]) >= 0) {
                text.insert(offset, escapeIndicator);
            }
            return;
        }
        // Starting one before offset lets the first search begin exactly at offset.
        int iterPos = offset - 1;
        int targetPos = offset + length;
        while (true) {
            boolean found = false;
            // Re-read every round because an insert may move the text to a larger array.
            char[] chars = text.chars; // the array may have been replaced by an insertion
            // searching
            for (int i = iterPos + 1;
                 i < targetPos;
                 i++) {
                char ch = chars[i];
                if (Arrays.binarySearch(escapedChars, ch) >= 0){
                    iterPos = i;
                    found = true;
                    break;
                }
            }
            if (!found)
                return; // we don't expect any more occurrences
            // Inserting before the match shifts it right by one; iterPos then points at the
            // matched char so the next search starts after it, and the end moves by one.
            text.insert(iterPos, escapeIndicator);
            iterPos++;
            targetPos++;
        }
    }

    private void performEscape(StringBuilder text, char escapedChar, int offset, int length){
        if (offset >= text.length || length == 0)
            return;
        if (length == 1) {
            if (escapedChar == text.chars[offset]) {
                text.insert(offset, escapeIndicator);
            }
            return;
        }
        int iterPos = offset - 1;
        int targetPos = offset + length;
        while (true) {
            boolean found = false;
            char[] chars = text.chars; // the array may have been replaced by an insertion
            // searching
            for (int i = iterPos + 1;
                 i < targetPos;
                 i++) {
                char ch = chars[i];
                if (escapedChar == ch){
                    iterPos = i;
                    found = true;
                    break;
                }
            }
            if (!found)
                return; // we don't expect any more occurrences
            text.insert(iterPos, escapeIndicator);
            iterPos++;
            targetPos++;
        }
    }
}
