/*
 * Base of the drawer screens: it sets the drawer layout as the content view, and each subclass
 * then fills the content frame. Each drawer entry holds a name and either an activity class name
 * or one of two markers. A tap closes the drawer, then logs out, opens the material order dialog
 * or starts the named class through startScreen. The @Inject fields have package access and are
 * set when a subclass marked @AndroidEntryPoint is injected, so subclasses in this package use
 * them directly. Logout takes its helpers from the application's component instead.
 */
package com.tormetra.android.pos.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.pojo.NavigationItem;
import com.tormetra.android.pos.repository.ChangePriceEventRepository;
import com.tormetra.android.pos.repository.NewsRepository;
import com.tormetra.android.pos.repository.PersonMobileRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.service.ProcessService;
import com.tormetra.android.pos.view.adapter.NavigationItemListAdapter;
import com.tormetra.android.pos.view.fragments.OrderInventoryFragment;
import com.tormetra.android.pos.view.helper.WorktimeViewHelper;
import com.tormetra.android.session.WibaseMultiSessionController;
import com.tormetra.android.session.pojo.SessionContext;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

/**
 * Screen with the navigation drawer of the cash desk: history, daily closing, delivery slip, goods
 * issues, material order, settings and logout. A screen that this build lacks is named as not available.
 */
public abstract class NavigationDrawerActivity extends AppCompatActivity {

    private static final String LOGTAG = NavigationDrawerActivity.class.getName();

    /**
     * Markers stored in place of a class name, so onNavigationItemClicked can tell these entries
     * apart from screens.
     */
    public static final String LOGOUT = "logout";
    public static final String ORDER_MATERIAL = "order_material";

    @Inject
    SettingsDao settingsDao;

    @Inject
    PersonMobileRepository personMobileRepository;

    @Inject
    WibaseMultiSessionController sessionController;

    @Inject
    NewsRepository newsRepository;

    @Inject
    WicashPreferencesRepository preferencesRepository;

    @Inject
    ChangePriceEventRepository changePriceEventRepository;

    /**
     * The worktime check and the person log of the logout, beside the fields the activity's injector sets.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface LogoutEntryPoint {
        WorktimeViewHelper worktimeViewHelper();

        ProcessService processService();
    }

    protected DrawerLayout drawerLayout;
    protected ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.navigation_drawer_list);
        // The drawer shows the items in the order getNavigationItems returns them.
        drawerList.setAdapter(new NavigationItemListAdapter(this, android.R.layout.simple_list_item_1, getNavigationItems()));
        drawerList.setOnItemClickListener((parent, view, position, id) -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            // The item is taken from the adapter by position, so it is the row that was tapped.
            onNavigationItemClicked((NavigationItem) parent.getItemAtPosition(position));
        });
        // The toggle listens to the drawer, and syncState sets its icon to the drawer's current
        // state; with home shown as up, that icon opens the drawer.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_open, R.string.navigation_close);
        drawerLayout.addDrawerListener(drawerToggle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        drawerToggle.syncState();
    }

    /**
     * Three screens are given by class name as text rather than by class literal, so they are
     * resolved only when tapped; a subclass can override this to give another list.
     */
    protected List<NavigationItem> getNavigationItems() {
        String activities = "com.tormetra.android.pos.view.activities.";
        List<NavigationItem> items = new ArrayList<>();
        items.add(new NavigationItem(getString(R.string.navigation_history), activities + "ProductorderHistoryActivity"));
        items.add(new NavigationItem(getString(R.string.navigation_daily_closing), activities + "DailyClosingActivity"));
        items.add(new NavigationItem(getString(R.string.navigation_delivery_slip), activities + "DeliverySlipActivity"));
        items.add(new NavigationItem(getString(R.string.navigation_goodsissues), GoodsissueActivity.class.getName()));
        items.add(new NavigationItem(getString(R.string.navigation_order_material), ORDER_MATERIAL));
        items.add(new NavigationItem(getString(R.string.navigation_loyalty_card), LoyaltyCardActivity.class.getName()));
        items.add(new NavigationItem(getString(R.string.navigation_settings), SettingActivity.class.getName()));
        items.add(new NavigationItem(getString(R.string.navigation_logout), LOGOUT));
        return items;
    }

    protected void onNavigationItemClicked(NavigationItem item) {
        if (LOGOUT.equals(item.getActivityClassName())) {
            logout();
        } else if (ORDER_MATERIAL.equals(item.getActivityClassName())) {
            // Material order is a dialog over the current screen, not a screen of its own.
            new OrderInventoryFragment().show(getSupportFragmentManager(), OrderInventoryFragment.FRAGTAG);
        } else {
            startScreen(item.getActivityClassName(), item.getNavigationName(), null);
        }
    }

    /**
     * Opens the screen of the class name; a toast when this build has no such screen.
     */
    protected void startScreen(String activityClassName, String name, Bundle extras) {
        try {
            // Class.forName resolves the name at run time, and a name this build lacks ends in the
            // catch.
            Intent intent = new Intent(this, Class.forName(activityClassName));
            // extras is optional; drawer taps pass null.
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            WiLog.w(LOGTAG, "startScreen: " + activityClassName + " not in this build");
            Toast.makeText(this, getString(R.string.navigation_not_available, name), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Ends the session of the user who sells, logged at the time the booth's worktime check gives,
     * and goes back to the login.
     */
    protected void logout() {
        // The helpers come from the application's singleton component at logout time, not from the
        // activity's injected fields.
        LogoutEntryPoint entryPoint = EntryPointAccessors.fromApplication(getApplicationContext(), LogoutEntryPoint.class);
        // The rest runs in the callback, with the logout time that the worktime check passes in.
        entryPoint.worktimeViewHelper().checkLogoutForActiveBooth(this, logoutTimestamp -> {
            Long userId = sessionController.getActiveUserId().getValue();
            // Without an active user, nothing is logged or destroyed, but the login screen still
            // opens.
            if (userId != null) {
                entryPoint.processService().onLogout(this, userId, logoutTimestamp);
                SessionContext sessionContext = sessionController.getActiveContextByUserId(userId);
                if (sessionContext != null) {
                    sessionController.destroyContext(sessionContext);
                }
            }
            startActivity(new Intent(this, POSLoginActivity.class));
            // finish removes this screen, so back doesn't return to it after logout.
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the home button by opening or closing the drawer; any other item gets
        // the default handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
