/*
 * Feeds the level grid: each row shows "Level: " plus its number and loads its image through
 * Glide. Tapping a row plays the click sound if sounds were on when the adapter was built. If an
 * interstitial ad has loaded, it is shown and the level opens only after the ad closes; otherwise
 * the level opens at once. Either way, QuestionsActivity receives the image resource as "q_image"
 * and the parsed level number as "q_no", with the tapped image as a shared-element transition.
 */
package com.evtalix.mathpuzzles;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

/**
 * Adapter for the level list. levelNumbers holds level numbers as strings and levelImages the
 * matching image resource at the same index. Item count comes from levelNumbers, so levelImages
 * must be at least as long.
 */
public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.MyViewHolder> {
    public static final String SoundPREFERENCES = "mathsSound" ;
    MediaPlayer mp;
    ArrayList<String> levelNumbers = new ArrayList<String>();
    ArrayList<Integer> levelImages = new ArrayList<Integer>();
    Context context;
    ProgressDialog pDialog;
    SharedPreferences sound_sharedpreferences;
    /**
     * The sound flag is read once in the constructor, so toggling sounds after the adapter exists
     * does not change its clicks.
     */
    int sound;
    /**
     * A single interstitial is requested in the constructor and shared by every row.
     */
    InterstitialAd mInterstitialAd;

    public static  class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView all_questions;
        TextView all_Qnumber;

        public MyViewHolder(View itemView) {
            super(itemView);
            all_questions = itemView.findViewById(R.id.all_questions);
            all_Qnumber = itemView.findViewById(R.id.all_Qnumber);

        }
    }

    public LevelAdapter(ArrayList<String> levelNumbers, ArrayList<Integer> levelImages, Context context) {

        this.context = context;
        this.levelNumbers = levelNumbers;
        this.levelImages = levelImages;
        sound_sharedpreferences = context.getSharedPreferences(SoundPREFERENCES,
                Context.MODE_PRIVATE);
        sound= sound_sharedpreferences.getInt("sound", 0);

        // The ads SDK is initialized before the interstitial is created and loaded.
        MobileAds.initialize(context);
        mInterstitialAd= new InterstitialAd(context);

        mInterstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id));
        AdRequest adRequest= new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.level_list, parent, false);

        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        // The label concatenates the stored string unchanged, for example "7" becomes "Level: 7".
        holder.all_Qnumber.setText("Level: "+levelNumbers.get(listPosition));

        Glide.with(context).load(levelImages.get(listPosition)).into(holder.all_questions);

        holder.all_questions.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(sound==0){
                    mp=MediaPlayer.create(context,R.raw.clickbutton);
                    mp.start();
                    mp.setOnCompletionListener(MediaPlayer::release);
                }

                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                    // open the level once the ad is dismissed
                    mInterstitialAd.setAdListener(new AdListener(){

                        // The annotation only informs lint; it does not guard the call at runtime.
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onAdClosed(){
                            // Pairs the tapped image with the transition name "transImage" so it
                            // can animate into the next screen.
                            Pair<View, String> p1 = Pair.create(holder.all_questions, "transImage");

                            Intent intent = new Intent(context, QuestionsActivity.class);
                            intent.putExtra("q_image", levelImages.get(listPosition));

                            // Every levelNumbers entry must parse as an int, or Integer.valueOf throws
                            // NumberFormatException.
                            intent.putExtra("q_no", Integer.valueOf(levelNumbers.get(listPosition)));
                            // The cast requires the adapter's context to be an Activity, or it
                            // throws ClassCastException.
                            ActivityOptionsCompat actv = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, p1);
                            context.startActivity(intent,actv.toBundle());
                        }
                    });
                }else {
                    // item select code is here
                    Pair<View, String> p1 = Pair.create(holder.all_questions, "transImage");

                    Intent intent = new Intent(context, QuestionsActivity.class);
                    intent.putExtra("q_image", levelImages.get(listPosition));

                    intent.putExtra("q_no", Integer.valueOf(levelNumbers.get(listPosition)));
                    ActivityOptionsCompat actv = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, p1);
                    context.startActivity(intent, actv.toBundle());
                }

            }
        });



    }

    @Override
    public int getItemCount() {
        // The row count comes from levelNumbers alone.
        return levelNumbers.size();
    }

}
