/*
 * Shows the song page for song/naikkeretaapi.mp3 and lets five floating buttons control it and
 * move through the song list. Previous leads to NaikGunungFragment, next to PotongBebekFragment
 * and home to MenuFragment, each after clearmp on this page's player; replay calls restart, stop
 * calls clearmp. The banner in adView loads with a default AdRequest and is paused, resumed and
 * destroyed alongside the fragment. The interstitial loads with that same request, and its
 * listener shows it from onAdLoaded once loading succeeds.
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

public class NaikKeretaApiFragment extends Fragment {
    /**
     * Only one AudioPlayer exists per created view; every listener reaches it through the
     * fragment, not a captured copy, so they all act on whatever this field holds at click time.
     */
    AudioPlayer audioPlayer;
    FloatingActionButton fab_next,fab_prev,fab_replay,fab_stop,fab_home;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    private AdView mAdView;

    public NaikKeretaApiFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        // Inflated with attachToRoot false under the AppTheme wrapper; the returned view is what
        // the fragment manager places into container.
        View currentView = localInflater.inflate(R.layout.fragment_naik_kereta_api, container, false);

        audioPlayer = new AudioPlayer("song/naikkeretaapi.mp3",getActivity());

        mAdView = currentView.findViewById(R.id.adView);

        // Each id must be present in fragment_naik_kereta_api, or the matching setOnClickListener
        // below fails with a NullPointerException.
        fab_next = currentView.findViewById(R.id.fab_next);
        fab_prev = currentView.findViewById(R.id.fab_prev);
        fab_replay = currentView.findViewById(R.id.fab_replay);
        fab_stop = currentView.findViewById(R.id.fab_stop);
        fab_home = currentView.findViewById(R.id.fab_home);

        fab_home.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                // Each navigation button calls clearmp first; onDestroy calls it too, for the Back
                // key and the activity finishing.
                audioPlayer.clearmp();
                fragment = new MenuFragment();
                // commit only schedules the replace, so the new fragment's view is created later;
                // since no back stack entry is added, this fragment is destroyed.
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_next.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
                fragment = new PotongBebekFragment();
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_prev.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
                fragment = new NaikGunungFragment();
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replays through the existing player rather than constructing another one.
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
        mInterstitialAd.loadAd(adRequest);
        // setAdListener follows loadAd; once loading completes onAdLoaded routes to
        // showInterstitial, so a full-screen ad appears on each visit to this page that gets a
        // loaded ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        return currentView;
    }
    /**
     * Reached from onAdLoaded only; the isLoaded guard keeps show from running on an ad that is
     * not ready.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /** Called when leaving the fragment */
    @Override
    public void onPause() {
        // Banner work is paused before the superclass pauses and resumed after it resumes.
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
        // Null checks allow onDestroy on a fragment whose onCreateView never ran.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (audioPlayer != null) {
            audioPlayer.clearmp();
        }
        super.onDestroy();
    }
}
