package id.melvovia.laguanakhits;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The start: shows the song menu in content_frame, where every page replaces the one before it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On a re-create the fragment manager restores the page that was shown.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new MenuFragment()).commit();
        }
    }
}
