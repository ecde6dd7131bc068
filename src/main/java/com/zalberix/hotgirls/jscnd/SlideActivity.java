package com.zalberix.hotgirls.jscnd;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.web.SlideEndHandler;
import app.web.SlidePageListener;
import app.web.SlidePagerAdapter;

public final class SlideActivity extends AppCompatActivity {

    public LinearLayout progress;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide);

        View findViewById = findViewById(R.id.progress);
        this.progress = (LinearLayout) findViewById;
        LinearLayout linearLayout = this.progress;
        // 8 is View.GONE; the progress overlay stays hidden until proceed finds no stored URL.
        linearLayout.setVisibility(8);
        View findViewById2 = findViewById(R.id.main_view_pager);
        ViewPager viewPager = (ViewPager) findViewById2;
        SlidePagerAdapter slidePagerAdapter = new SlidePagerAdapter();
        viewPager.setAdapter(slidePagerAdapter);
        slidePagerAdapter.listener = new SlideEndHandler(this);
        viewPager.addOnPageChangeListener(new SlidePageListener(this, slidePagerAdapter));
    }

    /**
     * Opens ViewActivity when MYURL holds a non-empty string; otherwise shows progress for 500 ms,
     * then an error dialog. Reached from both the button and the swipe listener.
     */
    public final void proceed() {

        String str = "";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // getString throws ClassCastException if MYURL is not a string; str then stays "".
            str = sharedPreferences.getString("MYURL", "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (str == null || str.length() <= 0) {
            LinearLayout linearLayout = this.progress;
            linearLayout.setVisibility(0);
            new Handler().postDelayed(new Runnable() {

                @Override
                public final void run() {

                    LinearLayout linearLayout = SlideActivity.this.progress;
                    linearLayout.setVisibility(8);
                    SlideActivity slideActivity = SlideActivity.this;
                    // dialog is non-null while one is showing, so repeated calls do not stack
                    // dialogs; the positive button, Back or an outside tap clears it.
                    if (slideActivity.dialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(slideActivity);
                        builder.setTitle("Sorry");
                        builder.setMessage("The servers are temporarily unavailable");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                SlideActivity.this.dialog = null;
                            }
                        };
                        builder.setPositiveButton(android.R.string.yes, listener);
                        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public final void onCancel(DialogInterface dialogInterface) {
                                SlideActivity.this.dialog = null;
                            }
                        });
                        AlertDialog a2 = builder.create();
                        a2.show();
                        slideActivity.dialog = a2;
                    }
                }
            }, 500);
            return;
        }
        startActivity(new Intent(this, ViewActivity.class));
        // Finishing removes the slides from the back stack, so Back in ViewActivity does not
        // return here.
        finish();
    }

}
