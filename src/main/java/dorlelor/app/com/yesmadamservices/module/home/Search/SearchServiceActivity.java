/*
 * Lets the user search services: typing in the SearchView schedules a delayed request to
 * "services/search" with the text and the stored hub id, and the parsed reply fills SearchAdapter.
 * The searchQuery field links both ends: the delayed task reads it when it runs, and the result
 * handler drops a reply once the query has become too short. A tapped result goes to DeepLink.
 */
package dorlelor.app.com.yesmadamservices.module.home.Search;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.moengage.MoEngageTracker;
import dorlelor.app.com.yesmadamservices.core.deeplinking.DeepLink;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

public class SearchServiceActivity extends BaseActivity
    implements SearchAdapter.Callback {

  private static final long TIME_LAP_SEARCH = 800;
  private RecyclerView vRecycler;
  private SearchAdapter mSearchAdapter;
  private SearchView vSearchView;
  private Handler handler;
  private String searchQuery;
  private String mHubId;

  /**
   * Reads searchQuery when it runs, not when posted, so it always searches the latest text.
   */
  private final Runnable taskSearch = new Runnable() {
    @Override public void run() {
      search(searchQuery);
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_service);
    setUpActionBar(R.drawable.toolbar_back);
    // A no-argument Handler posts to the thread that created it, here the UI thread, so taskSearch
    // runs there.
    handler = new Handler();

    mHubId = PreferenceHandler.readString(this, "hub_id", "");

    vSearchView = (SearchView) findViewById(R.id.search_view);
    vRecycler = (RecyclerView) findViewById(R.id.recycler_view);
    vRecycler.addItemDecoration(new SpacesItemDecoration(8));
    mSearchAdapter = new SearchAdapter(this);
    vRecycler.setAdapter(mSearchAdapter);

    vSearchView.onActionViewExpanded();
    vSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override public boolean onQueryTextSubmit(String query) {
        search(query);
        return false;
      }

      @Override public boolean onQueryTextChange(String query) {

        // Debounce typing before searching
        if (query.length() > 2) {
          searchQuery = query;
          handler.removeCallbacks(taskSearch);
          handler.postDelayed(taskSearch, TIME_LAP_SEARCH);
        } else {
          searchQuery = query;
          handler.removeCallbacks(taskSearch);
          mSearchAdapter.clear();
        }
        return false;
      }
    });
  }

  private void search(String query) {
    showLoader(true);
    // For example, query "hair" with hub id "3" gives "?text=hair&hubid=3".
    callApiByGet("services/search", "?text=" + query + "&hubid=" + mHubId);
  }

  @Override protected void onStart() {
    super.onStart();
    MoEngageTracker.getInstance().showInAppFor(this);
  }

  @Override public void onApiResult(String url, String response, String method, Object param) {
    super.onApiResult(url, response, method, param);
    try {
      if (url.equals("services/search")) {
        SearchApiModel searchApiModel = new Gson().fromJson(response, SearchApiModel.class);
        if (searchApiModel.getStatus().equals("success")) {
          // A reply that arrives after the text was cut to 2 chars or fewer is dropped, so the
          // list cleared in onQueryTextChange stays empty.
          if (TextUtils.isEmpty(searchQuery) || searchQuery.length() <= 2) {
            showLoader(false);
            return;
          }
          if (searchApiModel.getServices().isEmpty()) {
            mSearchAdapter.clear();
            noDataFound(true);
          } else {
            noDataFound(false);
            mSearchAdapter.update(searchApiModel.getServices());
          }
        } else {
          showAppDialog(searchApiModel.getMessage());
        }
      }
    } catch (Exception e) {
      // Parse errors or a missing status end here; the loader is still hidden below.
      Log.exception(e);
    }
    showLoader(false);
  }

  @Override public void onClickService(SearchApiModel.Service item) {
    item.setDeeplinkCode(1);
    new DeepLink(getActivityContext()).process(item);
  }
}
