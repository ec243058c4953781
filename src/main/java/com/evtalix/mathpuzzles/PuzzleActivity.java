/*
 * Runs the main puzzle screen. onCreate loads the saved level, and showLevel draws its label and
 * question picture. checkAnswer, wired from the layout, compares the typed text with that level's
 * answer. It then either toasts, finishes after the last level, or saves and shows the next level.
 * The level field and the stored value move together, so leaving and coming back resumes where
 * play stopped, and showSolution passes the current level on to SolutionActivity.
 */
package com.evtalix.mathpuzzles;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

/**
 * Plays the saved level, stored as int key "level" (from 1, missing reads as 1) in
 * HomeActivity.MyPREFERENCES. A right answer saves and shows the next level.
 */
public class PuzzleActivity extends AppCompatActivity {
    SharedPreferences sharedpreferences;
    TextView puzzle_level;
    ImageView puzzle_image;
    EditText puzzle_answer;
    int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_puzzle);

        puzzle_level=findViewById(R.id.puzzle_level);
        puzzle_image=findViewById(R.id.puzzle_image);
        puzzle_answer=findViewById(R.id.puzzle_answer);

        sharedpreferences = getSharedPreferences(HomeActivity.MyPREFERENCES, Context.MODE_PRIVATE);
        level= sharedpreferences.getInt("level", 1);
        showLevel();
    }

    /**
     * Clears the answer box so the last answer does not carry over; level starts at 1, hence the
     * -1 index into PuzzleString.questions.
     */
    void showLevel(){
        puzzle_level.setText("Level: "+level);
        puzzle_answer.setText("");
        Glide.with(this).load(PuzzleString.questions[level-1]).into(puzzle_image);
    }

    public void checkAnswer(View view){
        // Trimmed before an exact string match, so " 9 " matches "9".
        String answer=puzzle_answer.getText().toString().trim();
        if(answer.isEmpty()){
            Toast.makeText(this, "Please enter an answer", Toast.LENGTH_SHORT).show();
        }else if(!answer.equals(PuzzleString.answers[level-1])){
            Toast.makeText(this, "Wrong answer, try again", Toast.LENGTH_SHORT).show();
        }else if(level==PuzzleString.answers.length){
            Toast.makeText(this, "All levels solved!", Toast.LENGTH_LONG).show();
            finish();
        }else{
            level++;
            // commit writes at once, so the new level is stored before the next question shows.
            sharedpreferences.edit().putInt("level", level).commit();
            showLevel();
        }
    }

    public void showSolution(View view){
        Intent intent = new Intent(this, SolutionActivity.class);
        // SolutionActivity takes an index from 0, so level 2 sends 1.
        intent.putExtra("sol_no", level-1);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
