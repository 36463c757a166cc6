// Stand-in for Fragmentation (me.yokeyword.fragmentation): an AppCompatActivity whose Back key goes
// through onBackPressedSupport, which subclasses override.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Pops the fragment back stack, or finishes the activity when it is empty. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
