/*
 * Shows the song page for song/potongbebekangsa.mp3, with home, previous, next, replay and stop
 * buttons acting on one AudioPlayer. Navigation calls clearmp and then swaps content_frame to
 * MenuFragment, NaikKeretaApiFragment or RasaSayangeFragment; replay calls restart and stop calls
 * clearmp. A banner loads into adView and follows the fragment's pause, resume and destroy
 * callbacks, and an InterstitialAd is created with the full-screen unit id. onDestroy releases the
 * banner and calls clearmp on the player.
 */
package id.melvovia.laguanakhits.Indonesia;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import id.melvovia.laguanakhits.AudioPlayer;
import id.melvovia.laguanakhits.MenuFragment;
import id.melvovia.laguanakhits.R;

public class PotongBebekFragment extends Fragment {
    /**
     * Holds the player made in onCreateView; listeners read it through the fragment at click time,
     * and onDestroy checks it for null before calling clearmp.
     */
    AudioPlayer audioPlayer;
    FloatingActionButton fab_next,fab_prev,fab_replay,fab_stop,fab_home;
    AdRequest adRequest;
    InterstitialAd mInterstitialAd;
    private AdView mAdView;

    public PotongBebekFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        // The views come from an inflater cloned with AppTheme and are returned unattached for the
        // fragment manager to add to container.
        View currentView = localInflater.inflate(R.layout.fragment_potong_bebek, container, false);

        audioPlayer = new AudioPlayer("song/potongbebekangsa.mp3",getActivity());

        mAdView = currentView.findViewById(R.id.adView);

        // Lookups assume all five fab ids exist in fragment_potong_bebek; a missing id makes the
        // following setOnClickListener throw.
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
                // No addToBackStack, so this fragment is destroyed after the replace and Back
                // cannot bring this page back.
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_next.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
                fragment = new RasaSayangeFragment();
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_prev.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
                fragment = new NaikKeretaApiFragment();
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same player, restarted; a new AudioPlayer is only made when a new view is
                // created.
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
        // The banner starts loading as soon as the view is built, with a default request.
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        return currentView;
    }

    private void showInterstitial() {
        // show is reached only when isLoaded returns true; otherwise nothing happens.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /** Called when leaving the fragment */
    @Override
    public void onPause() {
        // Pausing before super and resuming after super keeps the banner idle while the fragment
        // is not resumed.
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
        // Both guards allow destruction of a fragment whose view was never created, leaving the
        // fields null.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (audioPlayer != null) {
            audioPlayer.clearmp();
        }
        super.onDestroy();
    }
}
