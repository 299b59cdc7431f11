package com.solrerio.wearables.fsl.codeword;

import android.text.TextUtils;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Code words that trigger one notification when a message contains them.
 */
@DatabaseTable(tableName = "wordgroup")
public class WordGroup extends BaseFeatureModel {
    /**
     * Eager: the words are loaded together with the group when it is queried.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<Word> words;

    /**
     * A word is valid when it holds something other than white space.
     */
    public static boolean isValidWord(String word) {
        // null, "" and "  " are invalid; " a " is valid.
        return word != null && !TextUtils.isEmpty(word.trim());
    }

    /**
     * The words stored in this group when it was read; empty for a group not read from the
     * database.
     */
    public List<Word> getWords() {
        // Returns a new list on each call; adding to it or removing from it changes nothing that
        // is stored.
        return this.words == null ? new ArrayList<Word>() : new ArrayList<>(this.words);
    }
}
