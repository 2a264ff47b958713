/*
 * Checks that a freshly started MainActivity puts MenuFragment into R.id.content_frame with all
 * eight song titles, the first being Kasih Ibu.
 */
package id.melvovia.laguanakhits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheSongMenuInContentFrame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(shown instanceof MenuFragment);
        ListView list = ((MenuFragment) shown).getListView();
        // The count comes from the adapter and so checks the array's size, while the title is read
        // from the first row view the list has laid out.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("Kasih Ibu", ((TextView) list.getChildAt(0)).getText().toString());
    }
}
