/*
 * Plays one song page: the layout is inflated under AppTheme, an AudioPlayer is built for
 * song/lihatkebunku.mp3, and five floating buttons are wired to it. Home, next and previous call
 * clearmp and then replace whatever sits in content_frame with MenuFragment, NaikDelmanFragment or
 * KukuruyukFragment; replay calls restart and stop calls clearmp. A banner loads into adView, and
 * an interstitial loaded with the same AdRequest is shown from its onAdLoaded callback. The banner
 * follows onPause, onResume and onDestroy, and onDestroy also calls clearmp.
 */
package id.melvovia.laguanakhits.Indonesia;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import id.melvovia.laguanakhits.AudioPlayer;
import id.melvovia.laguanakhits.MenuFragment;
import id.melvovia.laguanakhits.R;

public class LihatKebunkuFragment extends Fragment {
    /**
     * Assigned only in onCreateView and read by every button listener and by onDestroy; it is
     * still null if the fragment is destroyed before any view was made, hence the check there.
     */
    AudioPlayer audioPlayer;
    FloatingActionButton fab_next,fab_prev,fab_replay,fab_stop,fab_home;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    private AdView mAdView;

    public LihatKebunkuFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Cloning the inflater around a ContextThemeWrapper makes the inflated views resolve their
        // style attributes from R.style.AppTheme rather than from the inflater's own context.
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        View currentView = localInflater.inflate(R.layout.fragment_lihat_kebunku, container, false);

        // A new player is built with each view; clearmp runs from the buttons and from onDestroy,
        // which the Back key reaches.
        audioPlayer = new AudioPlayer("song/lihatkebunku.mp3",getActivity());

        mAdView = currentView.findViewById(R.id.adView);

        fab_next = currentView.findViewById(R.id.fab_next);
        fab_prev = currentView.findViewById(R.id.fab_prev);
        fab_replay = currentView.findViewById(R.id.fab_replay);
        fab_stop = currentView.findViewById(R.id.fab_stop);
        fab_home = currentView.findViewById(R.id.fab_home);

        fab_home.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
                fragment = new MenuFragment();
                // replace without addToBackStack removes this fragment for good, so Back cannot
                // return to it and it goes on to onDestroy; commit only schedules the swap, which
                // runs later on the main thread.
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_next.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
                fragment = new NaikDelmanFragment();
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_prev.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
                fragment = new KukuruyukFragment();
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioPlayer.restart();
            }
        });

        fab_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
            }
        });

        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // loadAd is called before setAdListener; when loading completes, onAdLoaded calls
        // showInterstitial, so the full-screen ad appears as soon as it is ready, once for each
        // view this fragment creates.
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        return currentView;
    }

    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /** Called when leaving the fragment */
    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed only after super.onResume, so it
        // is active only while the fragment itself is resumed.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the fragment */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the fragment is destroyed */
    @Override
    public void onDestroy() {
        // Both null checks cover a fragment destroyed without onCreateView having run, where
        // mAdView and audioPlayer were never assigned.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (audioPlayer != null) {
            audioPlayer.clearmp();
        }
        super.onDestroy();
    }
}
