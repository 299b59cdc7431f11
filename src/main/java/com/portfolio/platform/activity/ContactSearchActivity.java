/*
 * Switches a contact search screen between a search mode and its normal header. The search button
 * toggles between the two, using the string tags "1" and "0" on searchHeader and rlHeader to
 * record which one is shown. The cancel button always returns to the normal header.
 */
package com.portfolio.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.solrerio.AbstractContactSearchActivity;
import com.solrerio.KeyboardHelper;

public class ContactSearchActivity extends AbstractContactSearchActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupSearchToggle() {
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A searchHeader tag of "1" means search mode is open, so this click closes it and
                // shows the header and list again.
                if (ContactSearchActivity.this.searchHeader.getTag().toString().equals("1")) {
                    ContactSearchActivity.this.searchHeader.setTag("0");
                    ContactSearchActivity.this.searchHeader.setVisibility(View.GONE);
                    ContactSearchActivity.this.rlHeader.setTag("1");
                    ContactSearchActivity.this.rlHeader.setVisibility(View.VISIBLE);
                    ContactSearchActivity.this.recyclerView.setVisibility(View.VISIBLE);
                    return;
                }
                // Opening search focuses the text field and raises the keyboard. The list is set
                // to INVISIBLE rather than GONE, so it keeps its layout space while hidden.
                ContactSearchActivity.this.searchHeader.setTag("1");
                ContactSearchActivity.this.searchHeader.setVisibility(View.VISIBLE);
                ContactSearchActivity.this.searchEditText.requestFocus();
                KeyboardHelper.showKeyboard(ContactSearchActivity.this.searchEditText, v.getContext());
                ContactSearchActivity.this.rlHeader.setTag("0");
                ContactSearchActivity.this.rlHeader.setVisibility(View.GONE);
                ContactSearchActivity.this.recyclerView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void setupCancelButton() {
        this.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the query and hides the keyboard before restoring the normal
                // header, whatever the current tags are.
                ContactSearchActivity.this.searchEditText.setText("");
                KeyboardHelper.hideKeyboard(ContactSearchActivity.this.searchEditText, v.getContext());
                ContactSearchActivity.this.searchHeader.setTag("0");
                ContactSearchActivity.this.searchHeader.setVisibility(View.GONE);
                ContactSearchActivity.this.rlHeader.setTag("1");
                ContactSearchActivity.this.rlHeader.setVisibility(View.VISIBLE);
                ContactSearchActivity.this.recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }
}
