/*
 * Inflates the splash layout from the application context and checks that R's numbers still find
 * their resources: two views looked up by id, and the layout id mapped back to its entry name.
 */
package com.pridenix.searchingforfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource table that aapt builds keeps R.java's numbers. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void pinnedLayoutInflatesWithItsViews() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.splash_view, null);
        assertNotNull(root.findViewById(R.id.relative_01));
        assertNotNull((TextView) root.findViewById(R.id.text10));
        // getResourceEntryName throws or names another entry if R's number points anywhere but
        // splash_view.
        assertEquals("splash_view", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(R.layout.splash_view));
    }
}
