/*
 * Static helpers that change the letter case of text: whole-string lower or upper case, title case
 * word by word, sentence case for each sentence found by a BreakIterator, and capitalizing only
 * the first letter. Each takes and returns a CharSequence. A null input gives null from the first
 * two, and the others return null or empty input unchanged.
 */
package com.solrerio;

import android.text.TextUtils;

import java.text.BreakIterator;

public class CaseFormatter {
    /**
     * Uses String.toLowerCase with the default locale; a null input returns null instead of
     * throwing.
     */
    public static CharSequence toLowerCase2(CharSequence input) {
        if (input != null) {
            CharSequence formated = input.toString().toLowerCase();
            return formated;
        }
        return null;
    }

    public static CharSequence toUpperCase2(CharSequence input) {
        if (input != null) {
            CharSequence formated = input.toString().toUpperCase();
            return formated;
        }
        return null;
    }

    public static CharSequence toTitleCase(CharSequence input) {
        if (!TextUtils.isEmpty(input)) {
            // Splitting on single spaces gives empty words where spaces repeat, and those are
            // dropped below, so "a  b" becomes "A B" with one space.
            String arr[] = input.toString().toLowerCase().split(" ");
            StringBuilder sb = new StringBuilder();

            for (String anArr : arr) {
                if (!anArr.isEmpty()) {
                    String firstChar = anArr.substring(0, 1);
                    // A leading parenthesis stays in place and the letter after it is capitalized,
                    // so "(usa)" gives "(Usa)".
                    if (firstChar.equals("(") && anArr.length() > 1) {
                        // A word that is exactly "(" goes to the else branch and is kept as is.
                        sb.append(firstChar).append(anArr.substring(1, 2).toUpperCase()).append(anArr.substring(2));
                    } else {
                        sb.append(anArr.substring(0, 1).toUpperCase()).append(anArr.substring(1));
                    }
                    sb.append(" ");
                }
            }

            // Removes the space added after the last word; the builder stays empty only when every
            // word was empty, such as input of only spaces, and the result is then an empty
            // string.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            CharSequence formated = sb.toString();
            return formated;
        }
        return input;
    }

    public static CharSequence toSentenceCase(CharSequence input) {
        if (!TextUtils.isEmpty(input)) {
            StringBuilder builder = new StringBuilder();
            BreakIterator iterator = BreakIterator.getSentenceInstance();
            String sentences = input.toString();
            iterator.setText(sentences);
            int start = iterator.first();
            int end = iterator.next();
            while (end != BreakIterator.DONE) {
                // Upper-cases the first character of each sentence span and lower-cases the rest,
                // so "hello. WORLD" gives "Hello. World".
                builder.append(sentences.substring(start, start + 1).toUpperCase());
                builder.append(sentences.substring(start + 1, end).toLowerCase());
                start = end;
                end = iterator.next();
            }
            CharSequence formated = builder.toString();
            return formated;
        }

        return input;
    }

    public static CharSequence capitalizeFirstLetter(CharSequence input) {
        if (!TextUtils.isEmpty(input)) {
            String sentences = input.toString();
            StringBuilder build = new StringBuilder();
            for (int i = 0; i < sentences.length(); i++) {
                // Characters before the first letter are copied as they are; the first letter is
                // upper-cased, the rest is lower-cased and the loop stops, so "3 apples AND" gives
                // "3 Apples and".
                if (Character.isAlphabetic(sentences.charAt(i))) {
                    build.append(Character.toUpperCase(sentences.charAt(i)));
                    build.append(sentences.substring(i + 1, sentences.length()).toLowerCase());
                    break;
                }
                build.append(sentences.charAt(i));
            }
            CharSequence output = build.toString();
            return output;
        }
        return input;
    }
}
