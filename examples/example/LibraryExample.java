// The app library's example: what a host app writes with its reusable parts. A BaseFragment page got from ARouter
// (route classes in examples/com/alibaba/android/arouter/routes) and shown through ViewPagerAdapter, a
// DropDownMenuAdapter list with a checked row, and the widgets in one layout. Run (README):
// mvn -q test -Dtest=LibraryExample; it prints the screen and writes target/example.png.
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsazo.core.R;
import com.dalsazo.core.base.BaseFragment;
import com.dalsazo.core.base.ViewPagerAdapter;
import com.dalsazo.core.utils.ARouterUtils;
import com.dalsazo.core.widget.DrawableCenterTextView;
import com.dalsazo.core.widget.ForbidEmojiEditText;
import com.dalsazo.core.widget.MyDrawerLayout;
import com.dalsazo.core.widget.menu.DropDownMenuAdapter;

import host.StartApp;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Robolectric draw real pixels, which the PNG written by
 * StartApp.screen needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryExample {
    /** Registered with ARouter under /example/timetable (routes/ARouter$$Group$$example). */
    public static class TimetableFragment extends BaseFragment {
        /**
         * A platform list row layout whose single TextView, text1, is the only view initView
         * touches.
         */
        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        /**
         * Depends on the view being inflated before initView runs; a null getView() here would
         * throw NullPointerException.
         */
        @Override
        protected void initView() {
            ((TextView) getView().findViewById(android.R.id.text1)).setText("Timetable page (route /example/timetable)");
        }
    }

    /**
     * Builds the whole screen in code, with no layout file: four widgets stacked top to bottom.
     */
    public static class ExampleActivity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            DrawableCenterTextView title = new DrawableCenterTextView(this);
            title.setText("Bus lines");
            // Puts the library's check icon at the left of the title; the zeros leave the other
            // three sides empty.
            title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0);
            ForbidEmojiEditText search = new ForbidEmojiEditText(this);
            search.setText("Line 5");
            search.append("\uD83D\uDE8C"); // an emoji: the filter drops it

            RecyclerView menu = new RecyclerView(this);
            menu.setLayoutManager(new LinearLayoutManager(this));
            DropDownMenuAdapter lines = new DropDownMenuAdapter(Arrays.asList("Line 3", "Line 5", "Line 8"));
            lines.setCheckItem(1);
            menu.setAdapter(lines);

            // The page is created through ARouter from the route in ARouter$$Group$$example,
            // before the pager adapter is given it.
            Fragment page = ARouterUtils.INSTANCE.getFragment("/example/timetable");
            ViewPager pager = new ViewPager(this);
            // Fragment transactions place a page into its container by view id, so the pager needs
            // an id before the adapter adds the page.
            pager.setId(View.generateViewId());
            // One page and one title; the two lists line up by index.
            pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),
                    Collections.singletonList(page), Collections.singletonList("Timetable")));
            MyDrawerLayout drawer = new MyDrawerLayout(this); // sits in a wrap_content slot
            drawer.addView(pager);

            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            // Each child fills the width and wraps its height, in the order added.
            root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            root.addView(search, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            root.addView(menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            root.addView(drawer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(root);
        }
    }

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so onCreate's
        // views exist and are attached.
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // Runs the tasks waiting on the main looper, such as the pager's fragment transaction, so
        // the page is in place before the screen is captured.
        shadowOf(Looper.getMainLooper()).idle();
        // Prints the screen and writes the PNG at this path.
        StartApp.screen(activity, "target/example.png");
    }
}
