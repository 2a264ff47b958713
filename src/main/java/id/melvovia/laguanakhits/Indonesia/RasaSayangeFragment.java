/*
 * Builds one song page that starts song/rasasayange.mp3 while its view is inflated and ties five
 * floating buttons to that one player. Home, next and prev each release the song first and then
 * replace whatever fills R.id.content_frame with MenuFragment, KasihIbuFragment or
 * PotongBebekFragment, so Next from here wraps round to the first song; no transaction is added to
 * the back stack, so Back leaves the activity. Replay and stop act on the same AudioPlayer in
 * place. The banner and the interstitial share one AdRequest, and the lifecycle callbacks forward
 * pause, resume and destroy to the banner, with onDestroy also releasing the song.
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

/**
 * One song page: plays song/rasasayange.mp3, with PotongBebekFragment before it and
 * KasihIbuFragment after it.
 */
public class RasaSayangeFragment extends Fragment {
    /**
     * Made in onCreateView and shared by the button listeners and onDestroy; clearmp() can be
     * called on it repeatedly, as it releases only a player it still holds.
     */
    AudioPlayer audioPlayer;
    FloatingActionButton fab_next,fab_prev,fab_replay,fab_stop,fab_home;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    private AdView mAdView;

    public RasaSayangeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflating through this themed clone gives the page's views R.style.AppTheme whatever
        // theme the host activity's inflater carries.
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        View currentView = localInflater.inflate(R.layout.fragment_rasa_sayange, container, false);

        // Constructing the player starts the song before the view is returned; if the asset cannot
        // be opened, AudioPlayer logs it and keeps no player, and the page stays usable.
        audioPlayer = new AudioPlayer("song/rasasayange.mp3",getActivity());

        mAdView = currentView.findViewById(R.id.adView);

        fab_next = currentView.findViewById(R.id.fab_next);
        fab_prev = currentView.findViewById(R.id.fab_prev);
        fab_replay = currentView.findViewById(R.id.fab_replay);
        fab_stop = currentView.findViewById(R.id.fab_stop);
        fab_home = currentView.findViewById(R.id.fab_home);

        // The song is released before the replace so it stops when the page is left; without
        // addToBackStack the replaced page is not kept for Back.
        fab_home.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
                fragment = new MenuFragment();
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_next.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
                fragment = new KasihIbuFragment();
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        fab_prev.setOnClickListener(new View.OnClickListener() {
            Fragment fragment;
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
                fragment = new PotongBebekFragment();
                getFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        });

        // restart() releases the current player and builds a fresh one from the same asset, so
        // replay begins at the start, even after stop.
        fab_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioPlayer.restart();
            }
        });

        // Stop releases rather than pauses; a second press finds nothing to release, and only
        // replay or reopening the page plays the song again.
        fab_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioPlayer.clearmp();
            }
        });

        // One request object is built and reused for the banner and the interstitial.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(adRequest);
        // The interstitial is shown over the page as soon as it reports that it has loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        return currentView;
    }

    private void showInterstitial() {
        // show() is reached only when the ad reports itself loaded.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /** Called when leaving the fragment */
    @Override
    public void onPause() {
        // mAdView gets its value only in onCreateView, so these checks let the lifecycle callbacks
        // run for a fragment without a built view.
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
        if (mAdView != null) {
            mAdView.destroy();
        }
        // This release covers a page destroyed with no button pressed, for example when Back
        // closes the app.
        if (audioPlayer != null) {
            audioPlayer.clearmp();
        }
        super.onDestroy();
    }
}
