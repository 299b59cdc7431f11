/*
 * Lists the user's code word groups and lets the user add up to five. On every resume an AsyncTask
 * reads all groups off the main thread and hands them to the adapter. updateCount then shows
 * either the empty view or an "n/5" message and enables the add button only below five. Adding
 * saves a new group with default colour, haptic and enabled state, saves its first word with the
 * default text, and reloads with the new group marked for focus. List items report focus through
 * onFocusChange, which disables adding while a word is being edited.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrerio.Localization;
import com.solrerio.BaseActivity;
import com.solrerio.CodeWordAdapter;
import com.solrerio.ServerUrls;
import com.solrerio.KeyboardHelper;
import com.solrerio.DataManager;
import com.solrerio.wearables.fsl.codeword.Word;
import com.solrerio.wearables.fsl.codeword.WordGroup;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.EditListItem;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public class CodeWordsActivity extends BaseActivity implements CodeWordAdapter.CodeWordCountListener, EditListItem.OnFocusChangedListener {

    private RecyclerView recyclerView;
    private Button addButton;
    private CodeWordAdapter adapter = null;
    private ImageButton closeButton;
    private TextView messageTextView;
    private RelativeLayout noCodeWordView;

    @Override
    public void onCountChanged(int count) {
        updateCount(count);
    }

    /**
     * Static Start activity
     *
     * @param context context
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, CodeWordsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_words);

        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        addButton = (Button) findViewById(R.id.btn_add);
        closeButton = (ImageButton) findViewById(R.id.btn_close);
        messageTextView = (TextView) findViewById(R.id.message_text_view);
        noCodeWordView = (RelativeLayout) findViewById(R.id.noCodeWordView);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addWordGroup();
            }
        });

        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CodeWordAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // No items are inflated, so the menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so groups changed elsewhere are picked up; false means no item is
        // marked for focus.
        loadWordGroups(false);
        this.setStatusBarColor(getResources().getColor(R.color.status_color_activity_code_words));
    }

    private void loadWordGroups(final boolean focusNewGroup) {

        AsyncTask<Void, Void, List<WordGroup>> asyncTask = new AsyncTask<Void, Void, List<WordGroup>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected List<WordGroup> doInBackground(Void... voids) {

                // Runs on a worker thread. A null result becomes an empty list, so onPostExecute
                // can call size() and show the empty view.
                List<WordGroup> findWordGroups = DataManager.getInstance().getCodeWordProvider().getAllWordGroups();

                if (findWordGroups == null) {
                    return new ArrayList<>();
                } else {
                    return findWordGroups;
                }
            }

            @Override
            protected void onPostExecute(List<WordGroup> wordGroups) {
                super.onPostExecute(wordGroups);

                adapter.setWordGroups(wordGroups);

                // The focus flag is set before the adapter is told to rebind, so the rebuilt rows
                // can see it.
                if (focusNewGroup) {
                    adapter.markPendingFocus();
                }

                adapter.notifyDataSetChanged();
                updateCount(wordGroups.size());
            }
        };

        asyncTask.execute();
    }

    private void updateCount(int groupCount) {
        boolean isEmptyView = groupCount == 0;
        setEmptyViewVisible(isEmptyView);

        // Example: 3 groups put "3/5" into the code_words_title pattern and leave the add button
        // enabled; 5 groups give "5/5" and disable it.
        messageTextView.setText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.code_words_title), String.valueOf(groupCount) + "/5"));
        setAddEnabled(groupCount < 5);
    }

    private void setAddEnabled(boolean isEnabled) {
        if (!isEnabled) {
            addButton.setEnabled(false);
            // A disabled button is also dimmed to 30% opacity so its state is visible.
            addButton.setAlpha(0.3f);
        } else {
            addButton.setEnabled(true);
            addButton.setAlpha(1f);
        }
    }

    private void setEmptyViewVisible(boolean isVisible) {
        // The empty view and the count message are never visible together.
        if (isVisible) {
            noCodeWordView.setVisibility(View.VISIBLE);
            messageTextView.setVisibility(View.GONE);
        } else {
            noCodeWordView.setVisibility(View.GONE);
            messageTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void addWordGroup() {

        //check limit 5 items

        if (adapter.getItemCount() < 5) {

            WordGroup wordGroup = new WordGroup();

            wordGroup.setColor(ServerUrls.YELLOW_COLOR_NAME);

            wordGroup.setHaptic(ServerUrls.LONG_HAPTIC_VALUE);
            wordGroup.setEnabled(true);

            // The group is saved before its first word, which then points to it through setGroup.
            DataManager.getInstance().getCodeWordProvider().saveWordGroup(wordGroup);

            Word word;
            // Reuses the group's first word if it already has one; otherwise a new Word is
            // created.
            if (wordGroup.getWords() != null && wordGroup.getWords().size() > 0) {
                word = wordGroup.getWords().get(0);
            } else {
                word = new Word();
            }

            List<WordGroup> wordGroups = DataManager.getInstance().getCodeWordProvider().getAllWordGroups();
            String textDefault = getString(R.string.code_words_default);

            // Append the item count when the default text is already used
            for (WordGroup wordGroup2 : wordGroups) {

                // Example: with two items shown and a group whose first word equals the default
                // text, "2" is appended. Later groups are compared with that new text, so one
                // already holding it gets "2" appended again.
                if (wordGroup2.getWords().size() > 0 && textDefault.equals(wordGroup2.getWords().get(0).getValue())) {
                    textDefault += adapter.getItemCount();
                }
            }

            word.setValue(textDefault);

            word.setGroup(wordGroup);

            DataManager.getInstance().getCodeWordProvider().saveWord(word);
            // Passing true marks the new group for focus once the list is rebuilt.
            loadWordGroups(true);
        }

    }

    @Override
    protected void onPause() {
        // Focus is cleared and the keyboard hidden before super.onPause, so no edit stays open
        // when the screen is left.
        adapter.clearFocus();
        KeyboardHelper.hideKeyboard(this);
        super.onPause();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        MFLogger.e(TAG, "On focus code word change");
        // Focus alone decides here; the five-group limit is applied again by the next updateCount.
        setAddEnabled(!hasFocus);
    }
}
