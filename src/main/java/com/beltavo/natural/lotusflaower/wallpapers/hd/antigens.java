package com.beltavo.natural.lotusflaower.wallpapers.hd;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * The screen before an interstitial: shows the "antennas" message and, after "robertson"
 * milliseconds, ends with RESULT_OK so that AdManager.handleActivityResult shows the ad. Going back
 * ends it cancelled, and the ad is dropped.
 */
public class antigens extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra("antennas"));
        setContentView(message);
        // Without a "robertson" extra the delay is 0, so the screen ends on the next turn of the
        // main loop.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                // After a back press the activity is already finishing, and skipping here keeps
                // its result cancelled.
                if (!isFinishing()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, getIntent().getLongExtra("robertson", 0));
    }
}
