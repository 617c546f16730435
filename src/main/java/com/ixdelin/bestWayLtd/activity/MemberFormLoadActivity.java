/*
 * Reuses the report screen and changes only the text it shows.
 */
package com.ixdelin.bestWayLtd.activity;

/**
 * The member form that the dashboard asks for by its "FRGID"; the register form also carries
 * "USERTYPE" (0 new, 1 existing member) and "USERID".
 */
public class MemberFormLoadActivity extends MemberReportLoadActivity {

    @Override
    protected String describeRequest() {
        String text = "Form " + getIntent().getStringExtra("FRGID");
        // Example: FRGID 7, USERTYPE 1 and USERID 42 give two lines, "Form 7" and "User type 1,
        // user id 42".
        if (getIntent().hasExtra("USERTYPE")) {
            text += "\nUser type " + getIntent().getStringExtra("USERTYPE") + ", user id " + getIntent().getStringExtra("USERID");
        }
        return text;
    }
}
