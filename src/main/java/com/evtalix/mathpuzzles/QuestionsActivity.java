/*
 * Shows a level picked from the list. onCreate reads the level number and the question picture id
 * from the launching intent's extras, labels the screen and loads the picture with Glide.
 * showSolution then opens SolutionActivity for that level.
 */
package com.evtalix.mathpuzzles;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Shows the level opened from LevelAdapter: image "q_image" (transition name "transImage") and
 * level "q_no".
 */
public class QuestionsActivity extends AppCompatActivity {
    ImageView question_image;
    TextView question_level;
    int q_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_questions);

        Bundle bundle = getIntent().getExtras();
        q_no = bundle.getInt("q_no");

        question_level=findViewById(R.id.question_level);
        question_level.setText("Level: "+q_no);
        question_image=findViewById(R.id.question_image);
        // The picture is the drawable id carried in the extras, not a PuzzleString lookup, so
        // whatever id the caller sent is shown.
        Glide.with(this).load(bundle.getInt("q_image")).into(question_image);
    }

    public void showSolution(View view){
        Intent intent = new Intent(this, SolutionActivity.class);
        // Turns the level, counted from 1, into the index from 0 that SolutionActivity reads:
        // level 2 sends 1.
        intent.putExtra("sol_no", q_no-1);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
