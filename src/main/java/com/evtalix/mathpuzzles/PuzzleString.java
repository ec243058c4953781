/*
 * Three parallel arrays that must stay the same length, because callers index all of them with
 * level-1 and treat answers.length as the last level.
 */
package com.evtalix.mathpuzzles;

/**
 * The game's levels, one entry a level, index 0 for level 1: the question image, the solution
 * image and the answer text of each level.
 */
public class PuzzleString {
    public static final int[] questions = {R.drawable.question1, R.drawable.question2, R.drawable.question3};
    public static final int[] solutions = {R.drawable.solution1, R.drawable.solution2, R.drawable.solution3};
    public static final String[] answers = {"4", "9", "16"};
}
