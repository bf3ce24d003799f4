/*
 * Drives a concrete AbsPersonListActivity over eleven fixed names and checks two things. Touching
 * a letter on the SideBar scrolls the RecyclerView to the first person under that letter and
 * echoes the letter. Typing in the search box filters by pinyin initials, full pinyin or Chinese
 * characters, and the filtered row stays tappable. Every filling and sorting hook in the subclass
 * returns false, so the base activity's own row rendering and ordering are what gets checked.
 * Filtering finishes on another thread, so assertFinds polls the adapter while idling the main
 * looper.
 */
package com.dorvolio.enssilibrary.widget.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.model.AbsModel;
import com.dorvolio.enssilibrary.widget.view.LXContactLogo;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.enssilibrary.widget.view.sidebar.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = LXApplication.class)
public class AbsPersonListActivityTest {

    public static class Person extends AbsModel {
        private final long id;
        private final String name;

        /**
         * Both fields are set before initSortIndexByName runs, so any getter it reads already
         * returns the final values.
         */
        Person(long id, String name) {
            this.id = id;
            this.name = name;
            initSortIndexByName();
        }

        @Override public long getId() { return id; }
        @Override public String getName() { return name; }
        @Override public String getNameConcernAll() { return name; }
        @Override public String getLogo() { return ""; }
        @Override public int getPersonGender() { return 0; }
    }

    /** A screen as the app would write it: a fixed, sorted list of persons with the letter headers. */
    public static class PersonListActivity extends AbsPersonListActivity<Person> {
        private final ArrayList<Person> persons = new ArrayList<>();
        Person clicked;

        @Override
        protected ArrayList<Person> getData() {
            // The list is filled only on the first call and then reused, so repeated getData calls
            // return the same eleven persons instead of adding more.
            if (persons.isEmpty()) {
                // The order here fixes the expected positions. Anna, Andrew, Ben, Bella and Chen
                // Li come first, so Lucy, the first L name, sits at index 5.
                String[] names = {"Anna", "Andrew", "Ben", "Bella", "Chen Li", "Lucy", "Li Ming", "Mike", "Tom", "王小明", "张三"};
                for (int i = 0; i < names.length; i++) {
                    // Ids start at 1, one per name in array order.
                    persons.add(new Person(i + 1, names[i]));
                }
            }
            return persons;
        }

        /**
         * Records the tapped person so the search test can check which row the click reached.
         */
        @Override protected void onItemClick(Person data) { clicked = data; }
        @Override protected void setUpYourView() { }
        @Override protected void onSetTopBar(Topbar topbar) { topbar.setTitle("Persons"); }
        @Override protected void setItemDecoration() { createDefaultItemDecoration(); }
        @Override public boolean onFillingLogo(BaseViewHolder h, Person p, LXContactLogo logo) { return false; }
        @Override public boolean onFillingName(BaseViewHolder h, Person p, TextView name) { return false; }
        @Override public boolean onFillingLogoBottomIcon(BaseViewHolder h, Person p, ImageView icon) { return false; }
        @Override public boolean onFillingNameTailImg(BaseViewHolder h, Person p, ImageView tail) { return false; }
        @Override public boolean onFillingSection(BaseViewHolder h, Person p, Person pre, TextView section) { return false; }
        @Override public boolean onFillingLeftCheckBox(BaseViewHolder h, Person p, CheckBox box) { return false; }
        @Override public boolean onSortData(ArrayList<Person> data) { return false; }

        @Override
        protected void onSetAdapterToListAfterAllWorkDone() {
            // The base step runs first; refreshAdapter then runs on whatever that step set up.
            super.onSetAdapterToListAfterAllWorkDone();
            refreshAdapter();
        }
    }

    @Test
    public void touchingALetterScrollsToItsFirstPerson() {
        // setup().visible() creates, starts and resumes the activity and attaches its window, so
        // views can be laid out and receive touches.
        PersonListActivity activity = Robolectric.buildActivity(PersonListActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SideBar sideBar = activity.findViewById(R.id.sideBar);
        // The list is given a 480x200 box so only a few rows fit and the first visible position
        // means something. The side bar gets 20 px for each of its 27 letters, 540 px in all.
        list.measure(0, 0);
        list.layout(0, 0, 480, 200);
        sideBar.layout(0, 0, 40, 27 * 20);

        long now = SystemClock.uptimeMillis();
        // The touch lands in the middle of slot 11 counted from zero: (11 + 0.5) * 20 = 230 px.
        // This assumes the bar splits its height evenly among its letters.
        float letterL = (11 + 0.5f) * 20; // "L" is the 12th of the side bar's 27 letters
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, letterL, 0));
        // Idling runs the posted scroll work. The second measure and layout let the layout manager
        // apply the new position before it is read.
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 480, 200);

        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(5, manager.findFirstVisibleItemPosition()); // "Lucy"
        // The touched letter is also written into the et_search_side view.
        assertEquals("L", ((TextView) activity.findViewById(R.id.et_search_side)).getText().toString());
    }

    @Test
    public void searchFindsPersonsByNameInitialsAndFullPinyinAndTheRowIsTappable() throws Exception {
        PersonListActivity activity = Robolectric.buildActivity(PersonListActivity.class).setup().visible().get();
        // Each key replaces the previous text, and each must narrow the list to exactly one
        // person.
        assertFinds(activity, "zs", "张三");
        assertFinds(activity, "xiao", "王小明");
        assertFinds(activity, "张", "张三");

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // After the last filter only 张三 is left, so the first child laid out is its row.
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.name)).getText().toString());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point form a click. Idling afterwards lets the posted click
        // reach onItemClick.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("张三", activity.clicked.getName());
    }

    /** Types the key into the search box and waits for the filter (it runs on its own thread) to show its result. */
    private static void assertFinds(PersonListActivity activity, String key, String... names) throws Exception {
        ((EditText) activity.findViewById(R.id.EditText_Search)).setText(key);
        List<String> shown = null;
        // shown starts as null so the loop runs at least once. It stops as soon as the names
        // match, or after 100 rounds of 20 ms, about two seconds. The assertEquals after it then
        // names the key and the last list seen.
        for (int i = 0; i < 100 && !Arrays.asList(names).equals(shown); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shown = new ArrayList<>();
            for (Person p : activity.adapter.getData()) {
                shown.add(p.getName());
            }
        }
        assertEquals(key, Arrays.asList(names), shown);
    }
}
