package com.solrerio.wearables.fsl.codeword;

import java.util.List;

/**
 * Storage for code word groups and their words.
 */
public interface CodeWordProvider {
    List<WordGroup> getAllWordGroups();

    /**
     * Stores the group row; its words are stored one by one through saveWord.
     */
    void saveWordGroup(WordGroup wordGroup);

    /**
     * Removes the group with its words.
     */
    void removeWordGroup(WordGroup wordGroup);

    void saveWord(Word word);
}
