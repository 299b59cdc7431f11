/*
 * Backs a list of code-word groups, each row an editable line showing the group's first word. Each
 * row's holder commits text to wordChangeListener only when its field loses focus. That listener
 * blanks the value if another group already has the same first word, ignoring case. It then
 * removes the group when the value fails WordGroup.isValidWord, or saves the word through the
 * DataManager code-word provider, and reports the new count either way. Holders record the focused
 * view so clearFocus can drop focus later. markPendingFocus makes the next bind of the last row
 * empty and focused.
 */
package com.solrerio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solrerio.wearables.fsl.codeword.Word;
import com.solrerio.wearables.fsl.codeword.WordGroup;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.view.EditListItem;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CodeWordAdapter extends RecyclerView.Adapter {
    private static final String TAG = CodeWordAdapter.class.getName();
    /**
     * Literal single-space pattern used to strip spaces from typed text.
     */
    private static final Pattern SPACE_PATTERN = Pattern.compile(" ", Pattern.LITERAL);

    private List<WordGroup> wordGroups = new ArrayList<>();
    /**
     * Set by a holder whenever its field gains focus.
     */
    private View focusedView;

    /**
     * Set by markPendingFocus and consumed by the first qualifying bind.
     */
    private boolean pendingFocus;

    /**
     * Done clears focus, which makes the holder commit the word, then hides the keyboard;
     * returning false leaves the default handling in place.
     */
    final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                textView.clearFocus();
                KeyboardHelper.hideKeyboard(textView, textView.getContext());
            }
            return false;
        }
    };

    final WordChangeListener wordChangeListener = new WordChangeListener() {
        @Override
        public void onWordChanged(int index, String value) {
            // -1 is what getLayoutPosition returns for a holder with no position, so such commits
            // are dropped.
            if (index != -1) {
                // An invalid word reported one past the end belongs to the last item
                if (!WordGroup.isValidWord(value) && index == getItemCount()) {
                    index = index - 1;
                }

                // Compares against the first word of every other group. For example, typing
                // "Alpha" when another row holds "alpha" turns the value into an empty string
                // before validation.
                for (int i = 0; i < wordGroups.size(); i++) {
                    if (i != index) {
                        List<Word> words = wordGroups.get(i).getWords();
                        if (words != null && words.size() > 0) {
                            if (value.equalsIgnoreCase(words.get(0).getValue())) {
                                value = "";
                            }
                        }
                    }
                }

                // The group is deleted from both the provider and the in-memory list before the
                // row removal is announced at the same index.
                if (!WordGroup.isValidWord(value)) {
                    // Clear the word from the list
                    WordGroup wordGroup = wordGroups.get(index);
                    Word word = wordGroup.getWords() != null && wordGroup.getWords().size() > 0
                            ? wordGroup.getWords().get(0) : null;
                    DataManager.getInstance().getCodeWordProvider().removeWordGroup(wordGroup);
                    wordGroups.remove(wordGroup);
                    notifyItemRemoved(index);
                } else {
                    Word word;
                    // Reuses the group's first word when one exists, or creates one, then links it
                    // to the group before saving.
                    if (wordGroups.get(index).getWords() != null && wordGroups.get(index).getWords().size() > 0) {
                        word = wordGroups.get(index).getWords().get(0);
                    } else {
                        word = new Word();
                    }
                    word.setValue(value);
                    word.setGroup(wordGroups.get(index));
                    DataManager.getInstance().getCodeWordProvider().saveWord(word);
                }

                // Called after both removal and save.
                itemListener.onCountChanged(wordGroups.size());
            }
        }
    };

    private final EditListItem.FocusChangeListener focusListener;
    private final CodeWordCountListener itemListener;

    public CodeWordAdapter(CodeWordCountListener listener, EditListItem.FocusChangeListener focusListener) {
        this.itemListener = listener;
        this.focusListener = focusListener;
    }

    /**
     * Swaps the list without notifying, so the caller must refresh the view afterwards.
     */
    public void setWordGroups(List<WordGroup> wordGroups) {
        this.wordGroups = wordGroups;
    }

    public void clearFocus() {
        MFLogger.d(TAG, "Manually removing focus");
        // The focused view is remembered so that focus can be removed from it later
        if (focusedView != null && focusedView.hasFocus()) {
            focusedView.clearFocus();
        }
    }

    public void markPendingFocus() {
        pendingFocus = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCodeWordHolder(parent, viewType);
    }

    public CodeWordViewHolder createCodeWordHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_code_word, parent, false);

        // Every holder shares the one wordChangeListener, which identifies rows by position.
        return new CodeWordViewHolder(itemView, wordChangeListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindCodeWordHolder((CodeWordViewHolder) viewHolder, position);
    }

    public void bindCodeWordHolder(CodeWordViewHolder codeWordViewHolder, int position) {
        WordGroup wordGroup = wordGroups.get(position);
        // An empty group, or the last item awaiting focus, gets an empty editable field.
        if (position == getItemCount() - 1 && pendingFocus || wordGroup.getWords().isEmpty()) {
            codeWordViewHolder.editItem.setTitle("");
            codeWordViewHolder.editItem.setEditable(true);
            codeWordViewHolder.editItem.requestFocus();
            pendingFocus = false;
        } else {
            codeWordViewHolder.editItem.setTitle(wordGroup.getWords().get(0).getValue());
            // Editable only while the group is enabled.
            codeWordViewHolder.editItem.setEditable(wordGroup.isEnabled());
        }
    }

    @Override
    public int getItemCount() {
        return wordGroups.size();
    }

    public interface CodeWordCountListener {
        void onCountChanged(int newCount);
    }

    interface WordChangeListener {
        void onWordChanged(int position, String value);
    }

    /**
     * Inner class, so it can write the adapter's focusedView and reuse editorActionListener.
     */
    public class CodeWordViewHolder extends RecyclerView.ViewHolder implements EditListItem.FocusChangeListener {
        EditListItem editItem;
        WordChangeListener wordListener;

        public CodeWordViewHolder(View itemView, WordChangeListener wordListener) {
            super(itemView);
            editItem = (EditListItem) itemView.findViewById(R.id.editItem);
            // Single-line input with a Done key, whose action leads to the focus-loss commit.
            editItem.getTitleEditTextView().setImeOptions(EditorInfo.IME_ACTION_DONE);
            editItem.getTitleEditTextView().setSingleLine(true);
            editItem.setFocusChangeListener(this);
            editItem.getTitleEditTextView().setOnEditorActionListener(editorActionListener);
            editItem.getTitleEditTextView().addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Code Words can't accept spaces.
                    String input = s.toString();
                    if (input.contains(" ")) {
                        // For example, "a b" becomes "ab". Resetting the title fires this callback
                        // again, but the text no longer contains a space, so it stops there.
                        editItem.setTitle(SPACE_PATTERN.matcher(input).replaceAll(""));
                        editItem.moveCursorToEnd();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            this.wordListener = wordListener;
        }

        @Override
        public void onFocusChanged(View view, boolean isFocused) {
            MFLogger.d(TAG, "Focus Changed. IsFocused = " + isFocused);
            if (isFocused) {
                focusedView = view;
                if (view instanceof EditText) {
                    ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    editItem.moveCursorToEnd();
                }
            }
            focusListener.onFocusChanged(view, isFocused);
            if (!isFocused && view instanceof EditText) {
                wordListener.onWordChanged(getLayoutPosition(), ((EditText) view).getText().toString());
            }
        }
    }
}
