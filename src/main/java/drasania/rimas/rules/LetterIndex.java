package drasania.rimas.rules;

public class LetterIndex {
    /**
     * Returns the 1-based code of a rule flag character, or -1 if it has none
     */
    public static int codeOf(char chr) {
        // Flags are case-sensitive, so p is 1 and P is 18. Each code from 1 to 20 is used once,
        // and alphabetSize must match because buildSecondaryIndex creates slots only up to it.
        switch (chr) {
            case 'p':
                return 1;
            case 'f':
                return 2;
            case 'm':
                return 3;
            case 'N':
                return 4;
            case 'W':
                return 5;
            case 'd':
                return 6;
            case 'i':
                return 7;
            case 'c':
                return 8;
            case 'M':
                return 9;
            case 'n':
                return 10;
            case 'D':
                return 11;
            case 'X':
                return 13;
            case 'Y':
                return 14;
            case 'Z':
                return 15;
            case 'K':
                return 16;
            case 'L':
                return 17;
            case 'P':
                return 18;
            case 'J':
                return 20;
            case 'B':
                return 19;
            case 'v':
                return 12;
            default:
                return -1;
        }
    }

    /**
     * Returns the code of the first character of the string
     */
    public static int codeOfFirstLetter(String str) {
        // Only the first character counts; an empty string throws.
        return codeOf(str.charAt(0));
    }

    /**
     * Returns the number of codes
     */
    public static int alphabetSize() {
        return 20;
    }
}
