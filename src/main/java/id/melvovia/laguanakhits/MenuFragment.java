/*
 * Shows the titles of R.array.song_titles as a plain list and turns a tap into the matching song
 * page. The adapter is set in onViewCreated, once ListFragment's own list view exists, and
 * onListItemClick maps the tapped position to a new page fragment and swaps it into
 * R.id.content_frame with no back-stack entry, so the menu is rebuilt each time Home brings it
 * back.
 */
package id.melvovia.laguanakhits;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import id.melvovia.laguanakhits.Indonesia.KasihIbuFragment;
import id.melvovia.laguanakhits.Indonesia.KukuruyukFragment;
import id.melvovia.laguanakhits.Indonesia.LihatKebunkuFragment;
import id.melvovia.laguanakhits.Indonesia.NaikDelmanFragment;
import id.melvovia.laguanakhits.Indonesia.NaikGunungFragment;
import id.melvovia.laguanakhits.Indonesia.NaikKeretaApiFragment;
import id.melvovia.laguanakhits.Indonesia.PotongBebekFragment;
import id.melvovia.laguanakhits.Indonesia.RasaSayangeFragment;

/**
 * The song menu: lists the song titles of R.array.song_titles; a tap opens that song's page.
 */
public class MenuFragment extends ListFragment {

    public MenuFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.song_titles,
                android.R.layout.simple_list_item_1));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Fragment fragment;
        // Positions 0 to 6 name their pages directly and every other position falls to
        // RasaSayangeFragment, so the order of the array must match these cases; for example,
        // tapping the third row, position 2, opens LihatKebunkuFragment.
        switch (position) {
            case 0: fragment = new KasihIbuFragment(); break;
            case 1: fragment = new KukuruyukFragment(); break;
            case 2: fragment = new LihatKebunkuFragment(); break;
            case 3: fragment = new NaikDelmanFragment(); break;
            case 4: fragment = new NaikGunungFragment(); break;
            case 5: fragment = new NaikKeretaApiFragment(); break;
            case 6: fragment = new PotongBebekFragment(); break;
            default: fragment = new RasaSayangeFragment(); break;
        }
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
