/*
 * Drives the app through Robolectric: each test starts MainActivity, taps menu rows and page
 * buttons the way a user would, and then checks which fragment fills R.id.content_frame and what
 * state each MediaPlayer is in. setUp lets every shadow player accept any source with a 3000 ms
 * length and records each player in creation order, so current() is the most recently created one,
 * normally the open page's song. The helpers open and click run the main looper after each action
 * so that fragment transactions and listeners have taken effect before the asserts.
 */
package id.melvovia.laguanakhits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import id.melvovia.laguanakhits.Indonesia.KasihIbuFragment;
import id.melvovia.laguanakhits.Indonesia.KukuruyukFragment;
import id.melvovia.laguanakhits.Indonesia.LihatKebunkuFragment;
import id.melvovia.laguanakhits.Indonesia.NaikDelmanFragment;
import id.melvovia.laguanakhits.Indonesia.NaikGunungFragment;
import id.melvovia.laguanakhits.Indonesia.NaikKeretaApiFragment;
import id.melvovia.laguanakhits.Indonesia.PotongBebekFragment;
import id.melvovia.laguanakhits.Indonesia.RasaSayangeFragment;

/** The song pages, started from MainActivity's menu as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class SongPagesTest {
    /** The pages in the menu's order, which is also the order of Next. */
    private static final List<Class<?>> PAGES = List.of(KasihIbuFragment.class,
            KukuruyukFragment.class, LihatKebunkuFragment.class, NaikDelmanFragment.class,
            NaikGunungFragment.class, NaikKeretaApiFragment.class, PotongBebekFragment.class,
            RasaSayangeFragment.class);
    /** What Prev opens on each of them; NaikDelmanFragment's goes back to KasihIbuFragment. */
    private static final List<Class<?>> PREV = List.of(RasaSayangeFragment.class,
            KasihIbuFragment.class, KukuruyukFragment.class, KasihIbuFragment.class,
            NaikDelmanFragment.class, NaikGunungFragment.class, NaikKeretaApiFragment.class,
            PotongBebekFragment.class);
    /**
     * Asset names under song/, in the order of PAGES; assertPlaying adds the folder and the .mp3
     * ending.
     */
    private static final List<String> SONGS = List.of("kasihibu", "kukuruyuk", "lihatkebunku",
            "naikdelman", "naikgunung", "naikkeretaapi", "potongbebekangsa", "rasasayange");

    /**
     * Filled by the create listener; each AudioPlayer construction or restart adds one player, so
     * its size counts the players made.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void setUp() {
        // The host's part: the shadow player plays any source, and a descriptor's source is named
        // by its offset in the APK, which tells the asset files apart.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Each source lasts 3000 ms and prepares with no delay, so after start, idling the looper
        // for 1 s moves the position to about 1000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The activity is built only after the listeners are set, so the players of every page it
        // opens are recorded.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachSongInTheMenuOpensItsPageAndPlaysItsSong() throws Exception {
        String[] titles = activity.getResources().getStringArray(R.array.song_titles);
        // For each row: check its title against the array, open it, check the page class and that
        // its song plays while every earlier player has ended, then go Home so the next row is
        // tapped in a fresh menu.
        for (int i = 0; i < PAGES.size(); i++) {
            TextView item = (TextView) ((MenuFragment) shown()).getListView().getChildAt(i);
            assertEquals(titles[i], item.getText().toString());
            open(i);
            assertEquals(PAGES.get(i), shown().getClass());
            assertPlaying(SONGS.get(i));
            click(R.id.fab_home);
        }
    }

    @Test
    public void replayPlaysTheSongAgainFromItsStartWhilePlayingAndAfterStop() throws Exception {
        // Position 3 opens NaikDelmanFragment; after 1 s of play, replay must give a new player at
        // position 0, and after stop has ended it, replay must start from 0 again.
        open(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.fab_replay);
        assertPlaying("naikdelman");
        assertEquals(0, current().getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.fab_stop);
        assertEquals(State.END, shadowOf(current()).getState());
        click(R.id.fab_replay);
        assertPlaying("naikdelman");
        assertEquals(0, current().getCurrentPosition());
    }

    @Test
    public void stopPressedTwiceLeavesNothingPlaying() {
        open(0);
        click(R.id.fab_stop);
        click(R.id.fab_stop);
        // One player in all: the second stop finds no player, so nothing is made or released
        // twice.
        assertEquals(1, players.size());
        assertEquals(State.END, shadowOf(current()).getState());
    }

    @Test
    public void nextAndPrevOpenThePagesThatEachPageNamesAndStopTheSong() {
        for (int i = 0; i < PAGES.size(); i++) {
            // Next wraps by modulo: for i = 7, (7 + 1) % 8 = 0, so RasaSayangeFragment's Next must
            // open KasihIbuFragment.
            assertLeavesFor(i, R.id.fab_next, PAGES.get((i + 1) % PAGES.size()));
            assertLeavesFor(i, R.id.fab_prev, PREV.get(i));
        }
    }

    @Test
    public void homeBringsBackTheMenuAndStopsTheSong() {
        open(5);
        click(R.id.fab_home);
        assertTrue(shown() instanceof MenuFragment);
        assertEquals(State.END, shadowOf(current()).getState());
    }

    @Test
    public void backOnEachPageClosesTheAppAndStopsItsSong() {
        for (int i = 0; i < PAGES.size(); i++) {
            // A new activity each round, because Back finishes the one before.
            ActivityController<MainActivity> controller =
                    Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
            open(i);
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            // Driving the controller through destroy runs the page's onDestroy, which is what ends
            // the song here; since the pages add no back-stack entry, Back finishes the activity.
            controller.pause().stop().destroy();
            assertEquals(State.END, shadowOf(current()).getState());
        }
    }

    @Test
    public void aMissingSongLeavesThePlayerStoppedWithoutThrowing() {
        // openFd fails for an asset that does not exist, so the player AudioPlayer made is
        // released and is last in players; restart repeats that, and clearmp then has nothing left
        // to release.
        AudioPlayer audioPlayer = new AudioPlayer("song/missing.mp3", activity);
        assertEquals(State.END, shadowOf(current()).getState());
        audioPlayer.restart();
        audioPlayer.clearmp();
        assertEquals(State.END, shadowOf(current()).getState());
    }

    private void assertLeavesFor(int position, int button, Class<?> page) {
        open(position);
        // The player is taken before the click, since the click may open a page whose new song
        // becomes current().
        MediaPlayer playing = current();
        click(button);
        assertEquals(State.END, shadowOf(playing).getState());
        assertEquals(page, shown().getClass());
        click(R.id.fab_home);
    }

    private void open(int position) {
        ListView list = ((MenuFragment) shown()).getListView();
        // performItemClick with the row view and its position reaches MenuFragment's
        // onListItemClick as a tap would.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private void click(int id) {
        // Looks the button up in whichever fragment fills content_frame now, which relies on idle
        // having finished the previous transaction.
        shown().getView().findViewById(id).performClick();
        idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private MediaPlayer current() {
        // Throws IndexOutOfBoundsException when no player has been made yet.
        return players.get(players.size() - 1);
    }

    private void assertPlaying(String song) throws Exception {
        // The expected source is built from the same descriptor values AudioPlayer passes, so with
        // the offset transform both name the asset by its offset in the APK.
        try (AssetFileDescriptor afd = activity.getAssets().openFd("song/" + song + ".mp3")) {
            assertEquals(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength()), shadowOf(current()).getDataSource());
        }
        assertEquals(State.STARTED, shadowOf(current()).getState());
        // Every earlier player must have been released, so only one song plays at a time.
        for (MediaPlayer player : players.subList(0, players.size() - 1)) {
            assertEquals(State.END, shadowOf(player).getState());
        }
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due now, without moving the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
