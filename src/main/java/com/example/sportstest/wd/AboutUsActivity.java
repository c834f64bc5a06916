/*
 * Shows a static "about us" page from layout activity_us, with a shared header whose title is set
 * in code and whose back button closes the screen.
 */
package com.example.sportstest.wd;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sportstest.R;
import com.example.sportstest.TsBaseActivity;

public class AboutUsActivity extends TsBaseActivity {

    ImageView imgBack;
    TextView titleText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us);

        imgBack = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.head_name_tv);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this activity from the back stack and returns to whichever
                // screen started it; no result is set.
                finish();
            }
        });

        titleText.setText("关于我们");
        // setTextSize(float) takes scaled pixels, so the 22 follows the user's font-size setting.
        titleText.setTextSize(22.0f);
    }
}
