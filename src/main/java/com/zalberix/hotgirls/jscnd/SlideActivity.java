/*
 * Shows the intro slides and, once they end by the Next button or by a drag past the last slide,
 * decides where to go. With a stored MYURL it opens ViewActivity and closes itself. Otherwise it
 * shows the progress overlay for half a second and then a single dismissable alert. onCreate wires
 * the pager, its adapter, the end handler and the page listener together, and proceed is their
 * shared exit.
 */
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

    /**
     * Overlay shown only during the 500 ms delay in proceed.
     */
    public LinearLayout progress;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide);

        this.progress = findViewById(R.id.progress);
        // The progress overlay stays hidden until proceed finds no stored URL.
        this.progress.setVisibility(View.GONE);
        ViewPager viewPager = findViewById(R.id.main_view_pager);
        SlidePagerAdapter slidePagerAdapter = new SlidePagerAdapter();
        viewPager.setAdapter(slidePagerAdapter);
        // Set before any page can be clicked, since onNextClick calls it unchecked.
        slidePagerAdapter.listener = new SlideEndHandler(this);
        // Both this listener and the button lead to proceed, which can therefore be called more
        // than once.
        viewPager.addOnPageChangeListener(new SlidePageListener(this, slidePagerAdapter));
    }

    public final void proceed() {

        String url = "";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // getString throws ClassCastException if MYURL is not a string; url then stays "".
            url = sharedPreferences.getString("MYURL", "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // A missing key and a failed read both leave the empty default, so both take the alert
        // path.
        if (url == null || url.length() <= 0) {
            this.progress.setVisibility(View.VISIBLE);
            // Handler() binds to the calling thread's looper, the main thread here, so the delayed
            // runnable can change views.
            new Handler().postDelayed(new Runnable() {

                @Override
                public final void run() {

                    SlideActivity.this.progress.setVisibility(View.GONE);
                    // dialog is non-null while one is showing, so repeated calls do not stack
                    // dialogs; the positive button, Back or an outside tap clears it.
                    if (SlideActivity.this.dialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SlideActivity.this);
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
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        // Stored after show, so the null check above sees it on the next proceed.
                        SlideActivity.this.dialog = alertDialog;
                    }
                }
            }, 500);
            return;
        }
        // A stored URL ends the slides: ViewActivity loads it, and finish takes this activity off
        // the back stack.
        startActivity(new Intent(this, ViewActivity.class));
        finish();
    }

}
