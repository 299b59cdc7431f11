/*
 * Keeps code word groups and their words in an ORMLite database that BaseDbProvider sets up from
 * the version, entity classes and upgrades given here. Each operation gets a DAO from the shared
 * databaseHelper and runs one query or write. On SQLException it logs the error and returns an
 * empty list or nothing. Removing a group deletes its words first and then the group row.
 */
package com.solrerio.wearables.fsl.codeword;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ORMLite store of the code words; failures are logged and give an empty result.
 */
public class CodeWordProviderImpl extends BaseDbProvider implements CodeWordProvider {
    private static final String TAG = CodeWordProviderImpl.class.getSimpleName();

    public CodeWordProviderImpl(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    protected int getDbVersion() {
        // Version 1, with WordGroup and Word as the mapped tables.
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{WordGroup.class, Word.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        // No upgrade commands are supplied.
        return null;
    }

    private Dao<WordGroup, Integer> getWordGroupDao() throws SQLException {
        return this.databaseHelper.getDao(WordGroup.class);
    }

    private Dao<Word, Integer> getWordDao() throws SQLException {
        return this.databaseHelper.getDao(Word.class);
    }

    @Override
    public List<WordGroup> getAllWordGroups() {
        try {
            // Reads every group. Each group's words are loaded with it through WordGroup's eager
            // foreign collection.
            return getWordGroupDao().queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, ".getAllWordGroups - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public void saveWordGroup(WordGroup wordGroup) {
        try {
            // createOrUpdate inserts the group, or updates the existing row with the same id.
            getWordGroupDao().createOrUpdate(wordGroup);
        } catch (SQLException e) {
            Log.e(TAG, ".saveWordGroup - e=" + e);
        }
    }

    @Override
    public void removeWordGroup(WordGroup wordGroup) {
        try {
            // Words are deleted by their group_id column, matched to the group's row id, before
            // the group itself is deleted. The two deletes run as separate statements, so an
            // exception after the first leaves the group stored without its words.
            DeleteBuilder<Word, Integer> deleteBuilder = getWordDao().deleteBuilder();
            deleteBuilder.where().eq("group_id", wordGroup.getDbRowId());
            deleteBuilder.delete();
            getWordGroupDao().delete(wordGroup);
        } catch (SQLException e) {
            Log.e(TAG, ".removeWordGroup - e=" + e);
        }
    }

    @Override
    public void saveWord(Word word) {
        try {
            // createOrUpdate inserts the word, or updates the existing row with the same id. The
            // word's group reference is saved as its group id.
            getWordDao().createOrUpdate(word);
        } catch (SQLException e) {
            Log.e(TAG, ".saveWord - e=" + e);
        }
    }
}
