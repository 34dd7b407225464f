/*
 * Collects a tie-up request (type, name, mobile, company, call time, comments), checks it, and
 * posts it to the "corporate" endpoint, with a banner carousel above the form. onCreate binds the
 * views and starts the GET for "corporate/banner-images". onApiResult then sends each reply to a
 * branch by its tag: the form reply shows a dialog, and the banner reply fills the pager and
 * starts auto-sliding. The handler, the stopSliding flag and the taskSlideImage runnable form the
 * slide loop. A drag on the pager pauses the loop, lifting the finger restarts it, and onDestroy
 * clears every pending post.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.misc.CirclePageIndicator;
import dorlelor.app.com.yesmadamservices.module.login.MobilesPopupAdapter;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.utitlity.Validator;

public class TieUpFormActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Delay in milliseconds between automatic page changes, and also how long the last page stays
     * before the pager wraps to the first.
     */
    private static final long TIME_INTERVAL_SLIDER = 5000;

    private ViewPager vPager;
    private CirclePageIndicator mIndicator;
    private TextView vSubmit;
    private TextInputEditText vType, vName, vMobile, vCompanyName, vTime, vComments;
    private Handler handler;
    /**
     * Set while the user drags the pager; taskSlideImage does nothing and posts nothing more while
     * it is true.
     */
    private boolean stopSliding;
    /**
     * Stays null until the banner reply arrives, so the touch listener checks it before restarting
     * the loop.
     */
    private List<String> sliders;
    private BannerSliderAdapter sliderAdapter;

    private void getSlider() {
        callApiByGet("corporate/banner-images", "");
    }

    /**
     * Both replies carry "status" and "message", and both are read before branching, so a reply
     * without either key fails here and is only logged by the catch below.
     */
    @Override
    public void onApiResult(String tag, String result, String statusCode, final Object retryData) {
        super.onApiResult(tag, result, statusCode, retryData);
        try {
            JSONObject object = new JSONObject(result);
            final String status = object.getString("status");
            final String message = object.getString("message");
            // The form reply always shows the server message, but the activity closes only when
            // the user taps OK and the status is "success". On failure the form stays filled so
            // the user can try again.
            if (tag.equals("corporate")) {
                Utility.getAppDialog(this, message).setCallback(new AppDialog.Callback() {
                    @Override
                    public void onClickOk() {
                        super.onClickOk();
                        if (status.equals("success"))
                            finish();
                    }
                }).show();
            } else if (tag.equals("corporate/banner-images")) {
                TieUpSliderApiModel model = new Gson().fromJson(result, TieUpSliderApiModel.class);
                sliders = model.getImages();
                // With no images the pager is hidden and no slide task is posted, so
                // taskSlideImage never runs on an empty adapter.
                if (sliders.isEmpty()) vPager.setVisibility(View.GONE);
                else {
                    vPager.setVisibility(View.VISIBLE);
                    sliderAdapter.update(sliders);
                    mIndicator.setViewPager(vPager);
                    // The first page shows for one full interval before the first move.
                    handler.postDelayed(taskSlideImage, TIME_INTERVAL_SLIDER);
                }
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the submit button and the time field, told apart by view id.
        int id = v.getId();
        if (id == R.id.submit) {
            String name = vName.getText().toString();
            String mobile = vMobile.getText().toString();
            String companyName = vCompanyName.getText().toString();
            String time = vTime.getText().toString();
            String comments = vComments.getText().toString();

            // The checks run in form order and stop at the first failure, so only one snackbar
            // shows at a time. Comments are optional and are never checked.
            if (TextUtils.isEmpty(name)) {
                Dialogs.showSnack(v, "Name required !");
                return;
            }

            if (!Validator.isValidMobile(mobile)) {
                Dialogs.showSnack(v, "Valid contact number required!");
                return;
            }

            if (TextUtils.isEmpty(companyName)) {
                Dialogs.showSnack(v, "Company name required !");
                return;
            }

            if (TextUtils.isEmpty(time)) {
                Dialogs.showSnack(v, "Time required !");
                return;
            }

            // Type is sent as typed and may be empty. The "event" and "id" entries are always sent
            // as an empty string and 0 for this form.
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", vType.getText().toString());
            params.put("name", name);
            params.put("mobile", mobile);
            params.put("companyName", companyName);
            params.put("timeForCall", time);
            params.put("commants", comments);

            params.put("event", "");
            params.put("id", 0);

            callApiByPost("corporate", params);

        } else if (id == R.id.time) {
            // Picks a date, then opens a time picker, and writes "date time" into the field only
            // after both are chosen. Dismissing either picker leaves the field unchanged.
            DatePickerDialog datePickerDialog = Dialogs.getDatePicker(this, new Dialogs.DatePickerCallback() {
                @Override
                public void onPickDate(final String date) {
                    Dialogs.getTimePicker(TieUpFormActivity.this, new Dialogs.TimerPickerCallback() {
                        @Override
                        public void onPickTime(String time) {
                            vTime.setText(date + " " + time);
                        }
                    }).show();
                }
            });
            // The date range runs from today to 14 days ahead. For example, opened on the 3rd, the
            // picker allows the 3rd through the 17th.
            Date today = new Date();
            datePickerDialog.getDatePicker().setMinDate(today.getTime());

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(today);
            calendar.add(Calendar.DAY_OF_WEEK, 14);

            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            datePickerDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tie_up_form);
        setUpActionBar(R.drawable.toolbar_back);
        handler = new Handler();
        vPager = findViewById(R.id.view_pager);
        mIndicator = findViewById(R.id.indicator);
        vType = findViewById(R.id.type);
        vName = findViewById(R.id.name);
        vMobile = findViewById(R.id.mobile);
        vCompanyName = findViewById(R.id.company_name);
        vTime = findViewById(R.id.time);
        vComments = findViewById(R.id.comments);

        vSubmit = findViewById(R.id.submit);
        vSubmit.setOnClickListener(this);
        vTime.setOnClickListener(this);

        vPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Stops the parent view from taking over horizontal swipes meant for the pager.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (sliders != null && !sliders.isEmpty()) {
                            stopSliding = false;
                            // Clears every pending post, including a pending wrap-to-first
                            // runnable, so only one slide loop is running after the restart.
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(taskSlideImage, TIME_INTERVAL_SLIDER);
                        }
                        break;
                    // The first move event of a drag cancels the next scheduled slide; later move
                    // events skip this because stopSliding is already true.
                    case MotionEvent.ACTION_MOVE:
                        if (handler != null && !stopSliding) {
                            stopSliding = true;
                            handler.removeCallbacks(taskSlideImage);
                        }
                        break;
                }
                // Returning false lets the ViewPager still handle the touch and page normally.
                return false;
            }
        });

        sliderAdapter = new BannerSliderAdapter();
        vPager.setAdapter(sliderAdapter);

        // One popup is reused across taps. Anchor, adapter and listener are set again on each tap
        // before it is shown.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        vType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPopupWindow.setAnchorView(vType);
                MobilesPopupAdapter adapter = new MobilesPopupAdapter();
                adapter.setIsTieUpTypes(true);
                listPopupWindow.setAdapter(adapter);
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String item = (String) parent.getItemAtPosition(position);
                        vType.setText(item);

                        listPopupWindow.dismiss();
                    }
                });

                // The three tie-up types are fixed here; the chosen label is copied as it is into
                // the type field and later sent as "type".
                ArrayList<String> list = new ArrayList<>();
                list.add("Society Events");
                list.add("Corporate Tie Up");
                list.add("Women Entrepreneur");

                adapter.update(list);
                listPopupWindow.show();
            }
        });

        getSlider();
    }

    @Override
    protected void onDestroy() {
        // Removes all slide posts so no runnable touches the pager after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Moves forward one page per interval and reposts itself each time, so one run keeps the loop
     * going. With 3 pages it shows pages 0, 1, 2, waits one more interval on 2, then returns to 0.
     */
    private final Runnable taskSlideImage = new Runnable() {
        public void run() {
            // When sliding is paused the task ends without reposting, which breaks the loop until
            // the next ACTION_UP posts it again.
            if (!stopSliding) {
                int itemPosition = vPager.getCurrentItem();
                if (itemPosition == vPager.getAdapter().getCount() - 1) {
                    // Stay on the last page for one interval, then wrap around to the first
                    vPager.setCurrentItem(itemPosition);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            vPager.setCurrentItem(0);
                            handler.postDelayed(taskSlideImage, TIME_INTERVAL_SLIDER);
                        }
                    }, TIME_INTERVAL_SLIDER);
                } else {
                    vPager.setCurrentItem(itemPosition + 1);
                    handler.postDelayed(taskSlideImage, TIME_INTERVAL_SLIDER);
                }
            }
        }
    };
}
