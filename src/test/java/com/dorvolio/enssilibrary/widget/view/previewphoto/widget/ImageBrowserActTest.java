/*
 * Starts ImageBrowserAct with three image paths, two web and one local, and a start position. It
 * checks that the ViewPager opens on that page, that the index label reads the one-based
 * "current/total", and that paging keeps the label in step.
 */
package com.dorvolio.enssilibrary.widget.view.previewphoto.widget;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LXApplication.class)
public class ImageBrowserActTest {

    @Test
    public void opensAtTheGivenImageAndPagesThroughTheList() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                "http://img.example/a.jpg", "http://img.example/b.jpg", "/sdcard/DCIM/c.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowserAct.class)
                .putExtra(ImageBrowserAct.IMAGES_URLS, urls)
                .putExtra(ImageBrowserAct.POSITION, 1);
        ImageBrowserAct activity = Robolectric.buildActivity(ImageBrowserAct.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.imagebrowser_svp_pager);
        TextView index = activity.findViewById(R.id.tv_index);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", index.getText().toString());

        // Without smooth scrolling the page changes at once, so the label is already updated when
        // the next assertion reads it.
        pager.setCurrentItem(2, false);
        assertEquals("3/3", index.getText().toString());
    }
}
