/*
 * Full-screen, portrait screen that loads a banner ad and displays one solution image. The image
 * is chosen by indexing PuzzleString.solutions with the "sol_no" intent extra. The back button
 * finishes the screen with a fade.
 */
package com.evtalix.mathpuzzles;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SolutionActivity extends AppCompatActivity {
    ImageView solution_image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, //flag for making the app full screen
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //flags for setting screen orientation [Protrait mode is set here]
        setContentView(R.layout.activity_solution);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        Bundle bundle = getIntent().getExtras();
        // getInt yields 0 when the key is absent, and the value must be a valid index into
        // PuzzleString.solutions.
        final int sol_no = bundle.getInt("sol_no");

        solution_image=findViewById(R.id.solution_image);

        Glide.with(this).load(PuzzleString.solutions[sol_no]).into(solution_image);

    }



    public void backtopuzzle_activities(View view){

        finish();
        // Fade in place of the default close animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
