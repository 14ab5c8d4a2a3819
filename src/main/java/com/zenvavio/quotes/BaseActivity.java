/*
 * Hosts the navigation drawer and the options menu. onCreate fills the drawer with two entries,
 * Quotes and Favorites, whose selected flags the drawer adapter is given. A tap moves the
 * selection, closes the drawer, and then either recreates the activity or swaps in the favourites
 * list through setContentFragment. The options menu opens the store rating page or
 * SettingActivity.
 */
package com.zenvavio.quotes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvavio.islamicquotes.R;
import com.zenvavio.quotes.adapter.NavigationDrawerAdapter;
import com.zenvavio.quotes.fragment.FavoritesFragment;
import com.zenvavio.quotes.model.AppMenuItem;

import java.util.Arrays;
import java.util.List;

public class BaseActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        final ListView drawerList = (ListView) findViewById(R.id.drawer_list);
        // Arrays.asList gives a fixed-size list. Positions 0 and 1 are the ones the click handler
        // tests.
        final List<AppMenuItem> menuItemList = Arrays.asList(new AppMenuItem(R.string.quotes), new AppMenuItem(R.string.favorites));
        // Quotes starts selected because the activity opens on the quotes view.
        menuItemList.get(0).setSelected(true);
        drawerList.setAdapter(new NavigationDrawerAdapter(this, menuItemList));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (AppMenuItem menuItem : menuItemList) {
                    // Identity comparison marks exactly the tapped entry and clears all the
                    // others.
                    menuItem.setSelected(menuItem == menuItemList.get(position));
                }
                // Redraws the visible rows so they reflect the changed flags.
                drawerList.invalidateViews();
                drawerLayout.closeDrawer(drawerList);

                if (position == 0) {
                    // Starting over brings back the category spinner with all quotes.
                    recreate();
                } else {
                    // Leaves list navigation so the category spinner does not stay over the
                    // favourites list.
                    getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                    setTitle(R.string.favorites);
                    setContentFragment(new FavoritesFragment());
                }
            }
        });
    }

    /**
     * Replaces whatever sits in content_frame. commit is asynchronous, so the fragment appears
     * only after the main looper runs, which is why the tests call idleMainLooper.
     */
    protected void setContentFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.rate_app_menuitem) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } else if (id == R.id.setting_menuitem) {
            startActivity(new Intent(this, SettingActivity.class));
        } else {
            // Other items go to the default handling, which reports whether it consumed them.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
