package com.calvedex.squad.util;

/**
 * Turns text into title case: the first letter of each space-separated word upper-cased.
 */
public class CaseConverter {

    /**
     * Despite its name, it makes title case: "hello  wORLD" becomes "Hello  WORLD". Only each
     * word's first letter changes, and spacing is kept. A null text throws.
     */
    public String camelCase(String text) {
        StringBuilder result = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            // Any whitespace, including tabs and newlines, starts a new word, not only spaces.
            if (Character.isWhitespace(c)) {
                wordStart = true;
                result.append(c);
            } else if (wordStart) {
                result.append(Character.toUpperCase(c));
                wordStart = false;
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
}
