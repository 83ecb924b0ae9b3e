/*
 * Shows the notifications for the user id held in GlobalData as a pull-to-refresh list. onCreate
 * sets up the toolbar, the view model and the views. If a network is available it posts the first
 * request, and a refresh gesture repeats it. Every Resource the view model's LiveData emits drives
 * the refresh spinner and the empty or error label. On success it also rebuilds the list, grouped
 * into a today section and an older section with header rows, and stores the unread count as
 * GlobalData's pending count.
 */
package in.drarovia.quickinsure.activity;

import app.adapters.NotificationAdapter;
import app.util3.DateUtilsKt;
import resource.Resource;
import app.util.Logger;
import app.util.NetworkChecker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.notifications.NotificationData;
import in.drarovia.quickinsure.v2.models.drawer.NotificationListResponseV2;
import in.drarovia.quickinsure.v2.viewmodels.utils.UtilsViewModel;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class NotificationListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView notificationListView;
    private TextView no_data_found;
    private SwipeRefreshLayout swipeRefreshLayout;
    private UtilsViewModel utilsViewModel;

    @Override
    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected int getNavigationBarColor() {
        // The white bar is paired with the light navigation-bar appearance requested at the end of
        // onCreate.
        if (isAndroidMOrAbove()) {
            return android.R.color.white;
        } else {
            return R.color.black_bg_color;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);

        Toolbar mainToolbar = findViewById(R.id.mainToolbar);
        setSupportActionBar(mainToolbar);

        // Must come before the request is issued, because getNotificationRequest uses
        // utilsViewModel.
        initializeViewModel();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("NOTIFICATIONS");
            setToolBar();
        }
        // Must run before the network branch below, which uses swipeRefreshLayout and
        // no_data_found.
        bindViews();

        if (NetworkChecker.isNetworkAvailable(this)) {
            // Posting runs the request later on the UI thread, after onCreate has returned, rather
            // than inside it.
            swipeRefreshLayout.post(new Runnable() {
                @Override public void run() {
                    getNotificationRequest();
                }
            });
        }
        else {
            no_data_found.setVisibility(View.VISIBLE);
            no_data_found.setText(getString(R.string.no_network));
        }

        // Any exception from the insets controller is only printed, so onCreate still completes.
        try {
            WindowCompat.getInsetsController(getWindow(), findViewById(R.id.ll_parent)).setAppearanceLightNavigationBars(true);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        startBackAnimation(this);
    }

    private void bindViews() {
        no_data_found = findViewById(R.id.no_data_found);
        notificationListView = findViewById(R.id.notificationListView);
        notificationListView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Handle back press with the new dispatcher
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getNotificationRequest() {
        // Clears any empty or error label left by a previous result before a new request starts.
        no_data_found.setVisibility(View.GONE);
        if (NetworkChecker.isNetworkAvailable(this)) {
            // Observation is bound to this activity's lifecycle. Every emitted state goes to
            // handleNotificationResult.
            utilsViewModel.getNotificationList(GlobalData.getInstance().getUserId()).observe(this, res -> handleNotificationResult((Resource) res));
        } else {
            Logger.debug(getString(R.string.no_network));
        }
    }

    public void initializeViewModel() {
        utilsViewModel = new ViewModelProvider(this).get(UtilsViewModel.class);
    }

    private void handleNotificationResult(Resource res) {
        switch (res.getStatus()) {
            case LOADING:
                swipeRefreshLayout.setRefreshing(true);
                break;
            case SUCCESS:
                swipeRefreshLayout.setRefreshing(false);
                // The list is shown only when the data exists and its notification list is
                // non-null and non-empty. In any other case the empty label is shown instead.
                if (res.getData() != null && ((NotificationListResponseV2) res.getData()).getData().getNotifications() != null && ((NotificationListResponseV2) res.getData()).getData().getNotifications().size() > 0) {
                    setNotifications(((NotificationListResponseV2) res.getData()).getData().getNotifications());
                }
                else {
                    no_data_found.setVisibility(View.VISIBLE);
                }

                // An unread count above zero is stored as is. Zero, a negative count or missing
                // data resets the pending count to 0, so 3 gives 3 and -1 gives 0.
                if (res.getData() != null && ((NotificationListResponseV2) res.getData()).getData().getUnread_count() > 0) {
                    GlobalData.getInstance().setPendingCount(((NotificationListResponseV2) res.getData()).getData().getUnread_count());
                }
                else {
                    GlobalData.getInstance().setPendingCount(0);
                }
                break;
            case ERROR:
                swipeRefreshLayout.setRefreshing(false);
                no_data_found.setVisibility(View.VISIBLE);
                // The error message replaces whatever text the label held before.
                no_data_found.setText(res.getError().getMessage());
                break;
        }
    }

    /**
     * Splits notifications by whether their day equals today and keeps the input order within each
     * group. The output is: header 1, the today items, header 2 (only when both groups exist),
     * then the older items. Two today and three older give [h1, t1, t2, h2, o1, o2, o3]. Zero
     * today and three older give [o1, o2, o3], with no header. An empty input gives an empty list.
     */
    private ArrayList<NotificationData> populateData(ArrayList<NotificationData> tempList) {
        ArrayList<NotificationData> todayList = new ArrayList<>();
        ArrayList<NotificationData> previousList = new ArrayList<>();
        ArrayList<NotificationData> finalList = new ArrayList<>();
        // Header row for today's notifications
        NotificationData data_1 = new NotificationData();
        // Header rows are empty NotificationData objects that differ only by their view type, 1
        // for today and 2 for older.
        data_1.setViewType(1);

        // Header row for older notifications
        NotificationData data_2 = new NotificationData();
        data_2.setViewType(2);

        for (NotificationData data : tempList) {
            // Today's date is rebuilt for each item in the dd-MM-yyyy pattern, so it compares
            // directly with the converted notification date.
            GregorianCalendar calendar = new GregorianCalendar();
            String todayDate = DateUtilsKt.formatDate(
                    calendar,
                    "dd-MM-yyyy"
            );

            // Only the day is compared. The dd-MM-yyyy output drops the time of day from the
            // source timestamp.
            String current_date = DateUtilsKt.convertDateFormat(
                    data.getDate(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSS",
                    "dd-MM-yyyy"
            );
            if (todayDate.equals(current_date)) {
                todayList.add(data);
            }
            else {
                previousList.add(data);
            }
        }
        if (!todayList.isEmpty()) {
            finalList.add(data_1);
            finalList.addAll(todayList);
            // The older-section header is added only when a today section comes before it.
            if (!previousList.isEmpty()) {
                finalList.add(data_2);
            }
        }
        if (!previousList.isEmpty()) {
            finalList.addAll(previousList);
        }
        return finalList;
    }

    private void setNotifications(ArrayList<NotificationData> list) {
        ArrayList<NotificationData> finalList = populateData(list);

        // A new adapter is built on each successful load and replaces the previous one.
        NotificationAdapter notificationAdapter = new NotificationAdapter(this, utilsViewModel, finalList);
        notificationListView.setAdapter(notificationAdapter);
    }

    @Override
    public void onRefresh() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            getNotificationRequest();
        }
        else {
            // Stops the spinner that the gesture started, since no request follows.
            swipeRefreshLayout.setRefreshing(false);
            no_data_found.setVisibility(View.VISIBLE);
            no_data_found.setText(getString(R.string.no_network));
        }
    }
}
