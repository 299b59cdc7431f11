package com.portfolio.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.solrerio.BaseContactSearchActivity;
import com.solrerio.KeyboardHelper;

public class ContactSearchActivity extends BaseContactSearchActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initSearchToggle() {
        // The container's tag, "1" or "0", records whether search is open; the header tag is
        // always set to the opposite value.
        this.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTag() must never be null here, or toString() throws, so the layout has to
                // give the container an initial tag.
                if (ContactSearchActivity.this.searchContainer.getTag().toString().equals("1")) {
                    ContactSearchActivity.this.searchContainer.setTag("0");
                    // Visibility 8 is GONE and 0 is VISIBLE; closing search restores the header
                    // and the list.
                    ContactSearchActivity.this.searchContainer.setVisibility(8);
                    ContactSearchActivity.this.rlHeader.setTag("1");
                    ContactSearchActivity.this.rlHeader.setVisibility(0);
                    ContactSearchActivity.this.contentList.setVisibility(0);
                    return;
                }
                ContactSearchActivity.this.searchContainer.setTag("1");
                ContactSearchActivity.this.searchContainer.setVisibility(0);
                // Focus is requested before showing the keyboard so the keyboard attaches to the
                // search field.
                ContactSearchActivity.this.searchInput.requestFocus();
                KeyboardHelper.showKeyboard(ContactSearchActivity.this.searchInput, v.getContext());
                ContactSearchActivity.this.rlHeader.setTag("0");
                ContactSearchActivity.this.rlHeader.setVisibility(8);
                // Visibility 4 is INVISIBLE, so the list keeps its layout space while hidden
                // behind the search.
                ContactSearchActivity.this.contentList.setVisibility(4);
            }
        });
    }

    @Override
    protected void initCancelButton() {
        this.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always closes search, whatever the tag says, and empties the query first.
                ContactSearchActivity.this.searchInput.setText("");
                KeyboardHelper.hideKeyboard(ContactSearchActivity.this.searchInput, v.getContext());
                ContactSearchActivity.this.searchContainer.setTag("0");
                ContactSearchActivity.this.searchContainer.setVisibility(8);
                ContactSearchActivity.this.rlHeader.setTag("1");
                ContactSearchActivity.this.rlHeader.setVisibility(0);
                ContactSearchActivity.this.contentList.setVisibility(0);
            }
        });
    }
}
