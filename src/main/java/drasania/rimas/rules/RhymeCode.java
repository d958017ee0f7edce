/*
 * Maps each of thirty case-sensitive characters to a distinct index from 1 to 30, returning -1 for
 * any other character; firstCharIndex applies that mapping to a string's first character, and
 * getAlphabetSize gives the matching upper bound.
 */
package drasania.rimas.rules;

public class RhymeCode {

    /**
     * Index 0 is never returned, so valid results run from 1 to 30; case matters, e.g. 'h' gives
     * 15 but 'H' gives 8.
     */
    public static int charToIndex(char chr)
    {
        switch (chr)
        {
            case 'p': return 1;
            case 'k': return 5;
            case 'b': return 6;
            case 'm': return 7;
            case 'f': return 4;
            case 'H': return 8;
            case 't': return 14;
            case 'h': return 15;
            case 'z': return 16;
            case 'c': return 17;
            case 'n': return 19;
            case 'M': return 18;
            case 's': return 11;
            case 'l': return 30;
            case 'L': return 24;
            case 'r': return 10;
            case 'Y': return 23;
            case 'j': return 28;
            case 'y': return 26;
            case 'G': return 29;
            case 'D': return 20;
            case 'd': return 12;
            case 'X': return 22;
            case 'w': return 27;
            case 'v': return 21;
            case 'P': return 25;
            case 'a': return 2;
            case 'e': return 3;
            case 'i': return 13;
            case 'q': return 9;
            default: return -1;
        }
    }

    /**
     * str must be non-empty, or charAt throws.
     */
    public static int firstCharIndex(String str)
    {
        return charToIndex(str.charAt(0));
    }

    /**
     * Equals both the number of mapped characters and the largest index charToIndex returns.
     */
    public static int getAlphabetSize()
    {
        return 30;
    }
}
