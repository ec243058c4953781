/*
 * Robolectric tests that drive the game screens directly. They seed the saved level, build an
 * activity, call its click handlers with a null view, and read its fields, toasts, started intents
 * and drawn pictures. Shared helpers store and read the level in the "maths" preferences and check
 * the next started activity. Pictures are compared by their centre pixel. HomeActivityTest
 * supplies the preferences lookup and the check that a click sound played and was let go.
 */
package com.evtalix.mathpuzzles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Play, all levels, a question and a solution, as the home screen opens them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    @Before
    public void setUp() {
        // Robolectric's MediaPlayer needs media info for each data source, so every click sound is
        // given an empty one.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Stored with commit, so the value is in place before the activity under test reads it in
     * onCreate.
     */
    static void storeLevel(int level) {
        HomeActivityTest.prefs("maths").edit().putInt("level", level).commit();
    }

    static int storedLevel() {
        return HomeActivityTest.prefs("maths").getInt("level", 1);
    }

    /**
     * Takes the next started intent and fails unless it targets the given class; with nothing
     * started, the null intent makes getComponent throw.
     */
    static Intent started(Activity activity, Class<?> target) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The centre colour of a picture. */
    static int colour(Drawable picture) {
        // A 9x9 bitmap has one exact centre at (4,4); drawing both pictures at the same size lets
        // their colours be compared.
        Bitmap bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        picture.setBounds(0, 0, 9, 9);
        picture.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }

    /** Glide loads asynchronously and fades in: runs the main looper until the picture is in. */
    static void assertShows(int drawable, ImageView image) throws InterruptedException {
        // Up to 500 rounds of a 10 ms real sleep plus one second of looper time, so Glide's
        // background load can post its result and the fade can end; after 500 rounds the check
        // runs anyway.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Compares colours, not drawable objects, because Glide may give back a drawable of its
        // own.
        assertEquals(colour(image.getContext().getDrawable(drawable)), colour(image.getDrawable()));
    }

    static void answer(PuzzleActivity play, String answer, String toast, int level) {
        // After a reset, an answer that shows no toast reads as null, which the right-answer step
        // expects.
        ShadowToast.reset();
        play.puzzle_answer.setText(answer);
        // checkAnswer never reads its view argument, so null is passed.
        play.checkAnswer(null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(level, storedLevel());
    }

    @Test
    public void homeOpensPlayAndAllLevels() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.startNow(null);
        started(home, PuzzleActivity.class);
        HomeActivityTest.assertPlayedAndReleased(home.mp);
        home.allQuestions(null);
        started(home, LevelsActivity.class);
        HomeActivityTest.assertPlayedAndReleased(home.mp);
    }

    @Test
    public void playTellsWrongOrEmptyAnswersAndMovesOnWhenRight() throws InterruptedException {
        storeLevel(2);
        PuzzleActivity play = Robolectric.buildActivity(PuzzleActivity.class).setup().get();
        assertShows(PuzzleString.questions[1], play.puzzle_image);
        answer(play, "", "Please enter an answer", 2);
        answer(play, "5", "Wrong answer, try again", 2);
        assertEquals("Level: 2", play.puzzle_level.getText().toString());
        // A right answer on level 2 shows no toast and saves level 3.
        answer(play, "9", null, 3);
        assertEquals("Level: 3", play.puzzle_level.getText().toString());
        assertFalse(play.isFinishing());

        // "16" answers the last level, so the level stays 3 and the activity finishes.
        answer(play, "16", "All levels solved!", 3);
        assertTrue(play.isFinishing());
    }

    @Test
    public void solutionShowsThePictureOfThePlayedLevel() throws InterruptedException {
        storeLevel(2);
        PuzzleActivity play = Robolectric.buildActivity(PuzzleActivity.class).setup().get();
        play.showSolution(null);
        Intent intent = started(play, SolutionActivity.class);
        // Level 2 reaches SolutionActivity as index 1.
        assertEquals(1, intent.getIntExtra("sol_no", -1));

        SolutionActivity solution = Robolectric.buildActivity(SolutionActivity.class, intent).setup().get();
        assertShows(PuzzleString.solutions[1], solution.solution_image);
        solution.backtopuzzle_activities(null);
        assertTrue(solution.isFinishing());
    }

    @Test
    public void levelsOpenThroughTheAdFirstThenAtOnce() {
        storeLevel(2);
        LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class).setup().get();
        RecyclerView list = levels.levels_list;
        assertEquals(2, list.getAdapter().getItemCount());
        for (int row = 0; row < 2; row++) {
            LevelAdapter.MyViewHolder holder = (LevelAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(row);
            assertEquals("Level: " + (row + 1), holder.all_Qnumber.getText().toString());
            holder.all_questions.performClick();
            HomeActivityTest.assertPlayedAndReleased(((LevelAdapter) list.getAdapter()).mp);
            // The first click should show the ad dialog and start nothing; dismissing it, then
            // idling the looper, must lead to the question. On the second row the question is
            // expected to start at once.
            if (row == 0) {
                assertNull(shadowOf(levels).getNextStartedActivity());
                ShadowAlertDialog.getLatestDialog().dismiss();
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent question = started(levels, QuestionsActivity.class);
            assertEquals(row + 1, question.getIntExtra("q_no", 0));
            assertEquals(PuzzleString.questions[row], question.getIntExtra("q_image", 0));
        }
    }

    @Test
    public void questionShowsItsLevelAndOpensItsSolution() throws InterruptedException {
        // Carries the same extras the list sends (checked in the test above), so no list is
        // needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsActivity.class)
                .putExtra("q_image", PuzzleString.questions[1]).putExtra("q_no", 2);
        QuestionsActivity question = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
        assertEquals("Level: 2", question.question_level.getText().toString());
        assertShows(PuzzleString.questions[1], question.question_image);
        question.showSolution(null);
        assertEquals(1, started(question, SolutionActivity.class).getIntExtra("sol_no", -1));
    }
}
