/*
 * Shows the song page for song/naikgunung.mp3: the layout is inflated under AppTheme, an
 * AudioPlayer is created for the track, and five floating buttons drive it. Home, previous and
 * next call clearmp and then replace content_frame with MenuFragment, NaikDelmanFragment or
 * NaikKeretaApiFragment; replay calls restart and stop calls clearmp. A banner loads into adView
 * and is paused, resumed and destroyed with the fragment, while an InterstitialAd is created here
 * with the full-screen unit id from resources. onDestroy calls clearmp on the player as well.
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

public class NaikGunungFragment extends Fragment {
    /**
     * Built fresh in each onCreateView and reachable only through this field, which both the
     * button listeners and onDestroy use.
     */
    AudioPlayer audioPlayer;
    FloatingActionButton fab_next,fab_prev,fab_replay,fab_stop,fab_home;
    AdRequest adRequest;
    InterstitialAd mInterstitialAd;
    private AdView mAdView;

    public NaikGunungFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        // The cloned inflater carries AppTheme, so the views inflated here use its attributes
        // regardless of the activity's own theme; the view is returned unattached for the fragment
        // manager to add.
        View currentView = localInflater.inflate(R.layout.fragment_naik_gunung, container, false);

        audioPlayer = new AudioPlayer("song/naikgunung.mp3",getActivity());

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
                // Same call as the stop button, made before leaving; onDestroy makes it again,
                // which does nothing once the player is released.
                audioPlayer.clearmp();
                fragment = new MenuFragment();
                // Replacing without a back stack entry drops this fragment, so its onDestroy
                // follows and Back never returns to this page.
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_next.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
                fragment = new NaikKeretaApiFragment();
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_prev.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
                fragment = new NaikDelmanFragment();
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replay works on the existing player; nothing here builds a new AudioPlayer.
                audioPlayer.restart();
            }
        });

        fab_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
            }
        });

        // Banner request with default settings; the layout's adView starts loading as soon as the
        // view is built.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(getActivity());
        // The unit id comes from the interstitial_full_screen string resource, the same one the
        // other song pages use.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        return currentView;
    }

    /**
     * show runs only when isLoaded is true; otherwise the method returns with no effect.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /** Called when leaving the fragment */
    @Override
    public void onPause() {
        // Pause before super and resume after super, so the banner is idle whenever the fragment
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
        // Guards cover destruction before any view was created, when neither field has been
        // assigned.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (audioPlayer != null) {
            audioPlayer.clearmp();
        }
        super.onDestroy();
    }
}
