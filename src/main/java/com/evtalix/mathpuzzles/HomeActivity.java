/*
 * Home screen that opens the puzzle and level-list screens, toggles the click sound, clears saved
 * progress, and hands off to outside apps for email feedback, store rating, sharing and web pages.
 * The sound flag is stored under key "sound" in the mathsSound preferences. A value of 0 means
 * sounds on and any other value means off. Every handler rereads the flag, so the stored value
 * decides rather than the cached field. Progress lives in the separate maths preferences file,
 * which is wiped only after the user confirms in a dialog. Leaving the app, whether by button or
 * by the back key, also goes through a confirmation dialog.
 */
package com.evtalix.mathpuzzles;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.shashank.sony.fancygifdialoglib.FancyGifDialog;
import com.shashank.sony.fancygifdialoglib.FancyGifDialogListener;

public class HomeActivity extends AppCompatActivity{
    /**
     * Bound to the maths progress file only when the user confirms clearing data.
     */
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "maths" ;
    public static final String SoundPREFERENCES = "mathsSound" ;
    SharedPreferences sound_sharedpreferences;
    ImageView sound_OnOff,share_image;
    TextView sound_text;
    /**
     * Cached copy of the sound flag: 0 is on and anything else is off.
     */
    int sound;
    /**
     * Holds the most recent click player; each click creates a new one that releases itself when
     * playback ends.
     */
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, //flag for making the app full screen
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //flags for setting screen orientation [Protrait mode is set here]
        setContentView(R.layout.home_test);

        sound_OnOff=findViewById(R.id.sound_OnOff);
        sound_text=findViewById(R.id.sound_text);
        share_image=findViewById(R.id.share_image);

        sound_sharedpreferences = getSharedPreferences(SoundPREFERENCES,
                Context.MODE_PRIVATE);
        // The default is 0, so a fresh install starts with sounds on and the "SOUNDS ON" label.
        sound= sound_sharedpreferences.getInt("sound", 0);
        if(sound==0) {
            sound_OnOff.setBackgroundResource(R.drawable.ic_volume_up_black_24dp);
            sound_text.setText("SOUNDS ON");
        }else{
            sound_OnOff.setBackgroundResource(R.drawable.ic_volume_off_black_24dp);
            sound_text.setText("SOUNDS OFF");
        }
    }

    public void startNow(View view){
        // Rereading the preference here picks up a toggle made since onCreate.
        sound_sharedpreferences = getSharedPreferences(SoundPREFERENCES,
                Context.MODE_PRIVATE);
        sound= sound_sharedpreferences.getInt("sound", 0);
        if(sound==0){
            // A new player per click, with release on completion, lets overlapping clicks each
            // free their own native resources.
            mp=MediaPlayer.create(getApplicationContext(),R.raw.clickbutton);
            mp.start();
            mp.setOnCompletionListener(MediaPlayer::release);
        }

        Intent intent = new Intent(this, PuzzleActivity.class);
        startActivity(intent);
        // Swaps the default activity animation for a fade; it applies to the startActivity call
        // just before it.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    public void allQuestions(View view){
        sound_sharedpreferences = getSharedPreferences(SoundPREFERENCES,
                Context.MODE_PRIVATE);
        sound= sound_sharedpreferences.getInt("sound", 0);
        if(sound==0){
            mp=MediaPlayer.create(getApplicationContext(),R.raw.clickbutton);
            mp.start();
            mp.setOnCompletionListener(MediaPlayer::release);
        }

        Intent intent = new Intent(this, LevelsActivity.class);
        startActivity(intent);

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    public void soundOnOff(View view){
        sound_sharedpreferences = getSharedPreferences(SoundPREFERENCES, Context.MODE_PRIVATE);
        sound= sound_sharedpreferences.getInt("sound", 0);
        // Example: stored 0 shows the off icon and writes 1; the next tap reads 1, plays the click
        // and writes 0. A stored 2 also takes the else branch, plays nothing and is reset to 0.
        if(sound==0){
            sound_OnOff.setBackgroundResource(R.drawable.ic_volume_off_black_24dp);
            sound_text.setText("SOUNDS OFF");
            sound_sharedpreferences = getSharedPreferences(SoundPREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sound_sharedpreferences.edit();
            editor.putInt("sound", 1);
            // commit writes synchronously, so screens that read the flag right after see the new
            // value.
            editor.commit();

        }else{
            if(sound==1){
                // The click is only played when switching sounds back on, since the user has just
                // turned them off in the other branch.
                mp=MediaPlayer.create(getApplicationContext(),R.raw.clickbutton);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
            }
            sound_OnOff.setBackgroundResource(R.drawable.ic_volume_up_black_24dp);
            sound_sharedpreferences = getSharedPreferences(SoundPREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sound_sharedpreferences.edit();
            editor.putInt("sound", 0);
            sound_text.setText("SOUNDS ON");
            editor.commit();
        }

    }

    /**
     * Shows a confirmation dialog; progress is erased only from its positive button.
     */
    public void restartSharedPrefrenced(View view){
        FancyGifDialog.Builder clear= new FancyGifDialog.Builder(this)
                .setTitle("CLEAR DATA? "+System.getProperty("line.separator") +"If you clear the data, you will restart the game from the 1st level.")
                .setMessage("")
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground("#202020")
                .setPositiveBtnText("Clear")
                .setNegativeBtnBackground("#FF525252")
                .isCancellable(true);
        clear.OnPositiveClicked(new FancyGifDialogListener() {
            @Override
            public void OnClick() {

                try {
                    sharedpreferences = getSharedPreferences(MyPREFERENCES,
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Removes every key in the maths file, while the mathsSound file is left
                    // untouched, so the sound choice survives a reset.
                    editor.clear();
                    editor.commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        })
                .OnNegativeClicked(new FancyGifDialogListener() {
                    // Cancel performs no action of its own.
                    @Override
                    public void OnClick() {

                    }
                }).build();

    }

    public void feedBack(View view){
        // The subject and body carry the app name, the device brand and model, the SDK level and a
        // fixed version string "1.0".
        String subject="Submitted details feedback for  \n"+getResources().getString(R.string.app_name)+" Android App";
        String body="Device Name : "+ Build.BRAND+"-"+ Build.MODEL
                +"\nDevice OS Version : "+ Build.VERSION.SDK
                +"\nApp Name : " + getResources().getString(R.string.app_name)
                +"\nApp Version : "+"1.0"+"\n---------------------------------\n\n"
                ;
        // Only the address is passed through Uri.encode; the subject and body are appended to the
        // URI as they are.
        String uriText = "mailto:" + Uri.encode("support@puzzlestudio.example") +
                "?subject=" + subject +
                "&body=" + body;

        Uri uri = Uri.parse(uriText);

        // ACTION_SENDTO with mailto data addresses the intent to email handlers rather than every
        // app that accepts text.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(uri);
        startActivity(sendIntent);
    }
    public void ratingUs(View view){
        // The market scheme is handled by the store app; if none can take it, the catch opens the
        // same package page as a web URL.
        Uri uri = Uri.parse("market://details?id=" + this.getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK); try { startActivity(goToMarket);
        } catch (ActivityNotFoundException e) { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName()))); }
    }

    public void whatsappShare(View view){
        String url = "http://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName();
        String data = "*THE MATH GAME :*  \n"+url;
        // A plain-text ACTION_SEND with no target package or chooser, so the system resolves which
        // app receives the store link.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, data);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

    }
    public void followInstagram(View view){
        Uri uri = Uri.parse("http://instagram.com/_u/puzzle.studio");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        // setPackage restricts the intent to that one app; if it is not installed, startActivity
        // throws and the catch opens the profile in a browser.
        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/puzzle.studio")));
        }

    }
    public void privacyPolicy(View view){
        Intent intent = new Intent ( Intent.ACTION_VIEW , Uri.parse ( "https://sites.google.com/view/puzzlestudio" ) );
        startActivity ( intent );
    }

    public void exitApp(View view){
        FancyGifDialog.Builder exit= new FancyGifDialog.Builder(this)
                .setTitle("EXIT GAME ?")
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground("#101010")
                .setPositiveBtnText("Exit")
                .setNegativeBtnBackground("#FF525252")
                .isCancellable(true);
        exit.OnPositiveClicked(new FancyGifDialogListener() {
            @Override
            public void OnClick() {
                // System.exit(0) ends the whole process after finish, not just this activity.
                finish();
                System.exit ( 0 );



            }
        }).OnNegativeClicked(new FancyGifDialogListener() {
            @Override
            public void OnClick() {

            }
        }).build();

    }
    /**
     * Does not call super, so the back key never closes the screen directly, only through the
     * dialog's Exit button.
     */
    @Override
    public void onBackPressed() {
        FancyGifDialog.Builder exit= new FancyGifDialog.Builder(this)
                .setTitle("EXIT GAME ?")
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground("#101010")
                .setPositiveBtnText("Exit")
                .setNegativeBtnBackground("#FF525252")
                .isCancellable(true);
        exit.OnPositiveClicked(new FancyGifDialogListener() {
            @Override
            public void OnClick() {
                finish();
                System.exit ( 0 );



            }
        }).OnNegativeClicked(new FancyGifDialogListener() {
            @Override
            public void OnClick() {

            }
        }).build();
    }
}
