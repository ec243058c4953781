/*
 * Robolectric tests of the home screen. Each test builds HomeActivity through start(), calls its
 * handlers with a null view, and checks the "maths" and "mathsSound" preference files, the sound
 * label and icon, started intents and dialogs. Dialog buttons are clicked and the main looper
 * idled so that their listeners run. The static helpers prefs and assertPlayedAndReleased are
 * shared with GameTest.
 */
package com.evtalix.mathpuzzles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    HomeActivity home;

    @Before
    public void setUp() {
        // The host's part: Robolectric's MediaPlayer needs media info for the click sound.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    static SharedPreferences prefs(String name) {
        // Opens the file by name through the application context, so what a test writes here is
        // read by activities built afterwards.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    HomeActivity start() {
        // setup takes the activity through create, start, resume and visible, so the layout and
        // stored settings are in place before a test reads them.
        return home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    String label() {
        return ((TextView) home.findViewById(R.id.sound_text)).getText().toString();
    }

    int icon() {
        // getCreatedFromResId gives the resource the background was made from, so the icon is
        // compared by its drawable id.
        return shadowOf(home.findViewById(R.id.sound_OnOff).getBackground()).getCreatedFromResId();
    }

    Intent started() {
        // Each call takes one started intent, so checks made one after another see launches in
        // order.
        return shadowOf(home).getNextStartedActivity();
    }

    AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets work posted by the click, such as the dialog's dismissal, run before the
        // test checks the state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The click sound plays to its end and then lets its player go. */
    static void assertPlayedAndReleased(MediaPlayer mp) {
        // Two seconds of looper time let the sound reach its end and its player be released, which
        // leaves the shadow in END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }

    @Test
    public void startShowsStoredSoundSetting() {
        // A stored sound of 1 must make the screen start with the off label and icon.
        prefs("mathsSound").edit().putInt("sound", 1).commit();
        start();
        assertEquals("SOUNDS OFF", label());
        assertEquals(R.drawable.ic_volume_off_black_24dp, icon());
    }

    @Test
    public void soundToggleStoresSettingAndClicksOnlyWhenOn() {
        start().soundOnOff(null);
        assertEquals(1, prefs("mathsSound").getInt("sound", 0));
        assertEquals("SOUNDS OFF", label());
        assertEquals(R.drawable.ic_volume_off_black_24dp, icon());
        // With sound off, startNow must not create a player, so mp stays null.
        home.startNow(null);
        assertNull(home.mp);

        home.soundOnOff(null);
        assertEquals(0, prefs("mathsSound").getInt("sound", 1));
        assertEquals("SOUNDS ON", label());
        assertEquals(R.drawable.ic_volume_up_black_24dp, icon());
        assertPlayedAndReleased(home.mp);
    }

    @Test
    public void clearDataWipesProgressOnlyOnClear() {
        prefs("maths").edit().putInt("level", 3).commit();
        prefs("mathsSound").edit().putInt("sound", 1).commit();
        start().restartSharedPrefrenced(null);
        // Cancel must keep level 3; clear must empty the whole "maths" file but leave the sound
        // setting, which lives in its own file.
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, prefs("maths").getInt("level", 1));

        home.restartSharedPrefrenced(null);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs("maths").getAll().isEmpty());
        assertEquals(1, prefs("mathsSound").getInt("sound", 0));
    }

    @Test
    public void feedbackSendsMail() {
        start().feedBack(null);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // Only the start of the mailto part is checked, so the subject text may change.
        assertTrue(mail.getData().getSchemeSpecificPart().startsWith("support@puzzlestudio.example?subject="));
    }

    @Test
    public void shareSendsStoreLink() {
        start().whatsappShare(null);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("play.google.com/store/apps/details?id=com.evtalix.mathpuzzles"));
    }

    @Test
    public void privacyPolicyOpensPage() {
        start().privacyPolicy(null);
        assertEquals("https://sites.google.com/view/puzzlestudio", started().getDataString());
    }

    @Test
    public void rateAndFollowUseAppsOrFallBackToWeb() {
        start().ratingUs(null);
        // Robolectric does not check by default whether a target exists, so the app links are the
        // ones used.
        assertEquals("market://details?id=com.evtalix.mathpuzzles", started().getDataString());
        home.followInstagram(null);
        assertEquals("com.instagram.android", started().getPackage());

        // Without the store or Instagram app only the web pages resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String store = "http://play.google.com/store/apps/details?id=com.evtalix.mathpuzzles";
        String instagram = "http://instagram.com/puzzle.studio";
        for (String page : new String[]{store, instagram}) {
            // Registers activities for the web addresses only, so the store and Instagram app
            // intents no longer resolve and the handlers are expected to open these pages instead.
            shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
        }
        home.ratingUs(null);
        assertEquals(store, started().getDataString());
        home.followInstagram(null);
        assertEquals(instagram, started().getDataString());
    }

    @Test
    public void exitAsksAndFinishesOnlyOnExit() {
        start().exitApp(null);
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());

        // Back must raise the same exit question as the exit button.
        home.onBackPressed();
        // Exit calls System.exit(0), which would end the JVM that runs the tests: refuse it.
        System.setSecurityManager(new SecurityManager() {
            // Lets every other permission through, so that only exit is refused.
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            press(dialog(), AlertDialog.BUTTON_POSITIVE);
            fail("Exit must end the app");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Removed in finally so later tests run without this manager.
            System.setSecurityManager(null);
        }
        // finish ran before the exit call, so the activity is already finishing.
        assertTrue(home.isFinishing());
    }
}
