/*
 * Shows the song page for song/naikdelman.mp3 in content_frame, with the same button and ad wiring
 * as the other song fragments in this package. Previous goes to KasihIbuFragment, next to
 * NaikGunungFragment and home to MenuFragment; each of the three calls clearmp on the player
 * before committing a replace transaction. The banner in adView is loaded once per view and tracks
 * the fragment's pause, resume and destroy. An interstitial built from the same AdRequest is
 * displayed the moment its listener hears that it loaded.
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

public class NaikDelmanFragment extends Fragment {
    /**
     * One player per created view; restart, clearmp and the null check in onDestroy all go through
     * this field, so reassigning it would leave the earlier player without a clearmp call.
     */
    AudioPlayer audioPlayer;
    FloatingActionButton fab_next,fab_prev,fab_replay,fab_stop,fab_home;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    private AdView mAdView;

    public NaikDelmanFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        // false keeps inflate from attaching the view; the fragment manager inserts the returned
        // view into container.
        View currentView = localInflater.inflate(R.layout.fragment_naik_delman, container, false);

        audioPlayer = new AudioPlayer("song/naikdelman.mp3",getActivity());

        mAdView = currentView.findViewById(R.id.adView);

        // These lookups assume fragment_naik_delman defines all five fab ids; a missing one stays
        // null and its setOnClickListener call below throws a NullPointerException.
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
                // Without addToBackStack the replaced fragment is not kept, so pressing Back
                // afterwards never shows this page again and its onDestroy runs.
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_next.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
                fragment = new NaikGunungFragment();
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_prev.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
                fragment = new KasihIbuFragment();
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // restart keeps the same player; stop, the navigation buttons and onDestroy call
                // clearmp.
                audioPlayer.restart();
            }
        });

        fab_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
            }
        });

        // Default request, built once and passed to both the banner and the interstitial.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd is called; onAdLoaded hands off to
        // showInterstitial, whose isLoaded check lets show run only for a ready ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        return currentView;
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /** Called when leaving the fragment */
    @Override
    public void onPause() {
        // Pausing before the superclass call and resuming after it keeps the banner stopped for
        // the whole time the fragment is not resumed.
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
        // mAdView and audioPlayer are null when no view was ever created, so both releases are
        // guarded.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (audioPlayer != null) {
            audioPlayer.clearmp();
        }
        super.onDestroy();
    }
}
