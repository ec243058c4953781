/*
 * Reads the saved level from the app's private preferences and builds two parallel lists with one
 * row per level, from 1 up to that level. Each row holds the level number as text and that level's
 * question picture from PuzzleString.questions. A vertical RecyclerView shows the rows through
 * LevelAdapter.
 */
package com.evtalix.mathpuzzles;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Lists the levels from 1 to the level reached, through LevelAdapter.
 */
public class LevelsActivity extends AppCompatActivity {
    RecyclerView levels_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_levels);

        int level = getSharedPreferences(HomeActivity.MyPREFERENCES, Context.MODE_PRIVATE).getInt("level", 1);
        ArrayList<String> levelNumbers = new ArrayList<String>();
        ArrayList<Integer> levelImages = new ArrayList<Integer>();
        // Index i holds level i+1: a stored level of 2 gives the numbers "1" and "2" with the
        // pictures questions[0] and questions[1].
        for(int i=1;i<=level;i++){
            levelNumbers.add(String.valueOf(i));
            levelImages.add(PuzzleString.questions[i-1]);
        }

        levels_list=findViewById(R.id.levels_list);
        levels_list.setLayoutManager(new LinearLayoutManager(this));
        levels_list.setAdapter(new LevelAdapter(levelNumbers, levelImages, this));
    }
}
