// Stand-in for the emulator (a whole host program, not rebuilt here): an activity that shows the
// game file it was handed in the "gamePath" extra.
package com.seleuco.mame4droid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MAME4droid extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("gamePath"));
        setContentView(text);
    }
}
