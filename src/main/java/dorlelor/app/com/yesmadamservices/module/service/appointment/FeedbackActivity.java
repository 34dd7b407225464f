/*
 * Lets a customer rate a finished order and send feedback, then hands the service rating back to
 * the calling screen. onCreate needs an order id from the intent and closes the screen without
 * one. It sets both ratings to 5, wires listeners that reveal follow-up inputs as ratings change,
 * and fetches the selectable feedback options. onApiResult fills mOptions, which the adapter reads
 * through its callback, so the screen and the list share one list. onClick checks both ratings,
 * collects the codes of ticked options and posts everything. Confirming the server's reply dialog
 * returns the rating with RESULT_OK and finishes.
 */
package dorlelor.app.com.yesmadamservices.module.service.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.AppDialog;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.utitlity.AnimationHelper;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private String mOrderId;
    private String mBeauticianName;

    public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    public static final String KEY_BEAUTICIAN_NAME = "KEY_BEAUTICIAN_NAME";
    public static final String KEY_SERVICE_RATING = "KEY_SERVICE_RATING";

    private View vShareFeedback;
    private AppCompatEditText vRemarks;
    private AppCompatEditText vSuggestions;
    private AppCompatEditText vHowToImproveHygiene;
    private AppCompatRatingBar vServiceRating;
    private AppCompatTextView vServiceFeedbackQuestion;
    private RecyclerView vOptions;
    private FeedbackOptionsAdapter mOptionsAdapter;

    /**
     * Creates the list on first use, so the adapter callback and the submit loop never see null,
     * even before options arrive. The same instance is kept afterwards, so whatever holds it sees
     * later refills.
     */
    private List<FeedbackOptionsApi.Option> getOptions() {
        if(null == mOptions)
            mOptions = new ArrayList<>();
        return mOptions;
    }

    private ArrayList<FeedbackOptionsApi.Option> mOptions;
    private LinearLayoutCompat vHygieneContainer;
    private LinearLayoutCompat vServiceRatingContainer;
    private AppCompatRatingBar vHygieneRating;
    private LinearLayoutCompat vServiceFeedbackQuestionContainer;

    /**
     * Does not call super, so the back key does nothing here; the screen closes only through the
     * finish calls in this class.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onApiResult(String apiId, String apiResultString, String apiCallId, Object passThroughObject) {
        super.onApiResult(apiId, apiResultString, apiCallId, passThroughObject);
        // The loader is hidden for every response, including failures, before any branching.
        showLoader(false);
        if (TextUtils.isEmpty(apiResultString)) {
            Utility.getAppDialog(getContext(), "Servers may be temporarily down. Please try after some time").show();
            return;
        }
        if (apiId.equals("/userapi/implicit-feedbacks")) {
            FeedbackOptionsApi mApi = new Gson().fromJson(apiResultString, FeedbackOptionsApi.class);
            // Without at least one option the screen cannot collect feedback, so it shows a toast
            // and closes.
            if (null == mApi || null == mApi.getOptions() || mApi.getOptions().isEmpty()) {
                Dialogs.showToast(getContext(), "Something went wrong!. Please try after some time");
                finish();
                return;
            }
            List<FeedbackOptionsApi.Option> options = mApi.getOptions();
            // Clears and refills the existing list instead of replacing it, then tells the
            // adapter, which reads this same list through its callback.
            getOptions().clear();
            getOptions().addAll(options);
            mOptionsAdapter.notifyDataSetChanged();
        }else if (apiId.equals("/userapi/feedback")) {
            try {
                JSONObject jsonObj = new JSONObject(apiResultString);
                String status = jsonObj.optString("status");
                String message = jsonObj.optString("message");

                // The server's message is shown whatever the status is; only pressing OK returns
                // the result and closes the screen.
                Utility.getAppDialog(getContext(), message).setCallback(new AppDialog.Callback() {
                    @Override
                    public void onClickOk() {
                        super.onClickOk();
                        Intent intent = new Intent();
                        // The rating is read when OK is pressed and travels as a float extra under
                        // KEY_SERVICE_RATING.
                        intent.putExtra(KEY_SERVICE_RATING,vServiceRating.getRating());
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }).show();

            } catch (Exception e) {
                // A reply that is not valid JSON is only logged; the screen stays open with the
                // loader already hidden.
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vShareFeedback) {
            float serviceRating = vServiceRating.getRating();
            // Both ratings start at 5, so these checks fail only when the user has lowered a
            // rating to zero.
            if (serviceRating <= 0) {
                Dialogs.showToast(getContext(), "Service Rating required!");
                return;
            }
            float hygieneRating = vHygieneRating.getRating();
            if (hygieneRating <= 0) {
                Dialogs.showToast(getContext(), "Hygiene Rating required!");
                return;
            }
            // Holds the codes of ticked options in list order; the array is sent empty when
            // nothing is ticked.
            JSONArray codes = new JSONArray();
            for(FeedbackOptionsApi.Option option : getOptions()) {
                if(option.isSelected()) {
                    codes.put(option.getCode());
                }
            }
            // The loader shown here is hidden by onApiResult when the reply arrives.
            showLoader(true);
            HashMap<String, Object> bodyParams = ApiHelper.getBasicParams(getContext());
            bodyParams.put("user_id", User.getInstance().getId());
            bodyParams.put("order_id", mOrderId);
            bodyParams.put("rating", serviceRating);
            bodyParams.put("hygiene_rating", hygieneRating);
            bodyParams.put("comment", vRemarks.getText().toString());
            bodyParams.put("suggestion", vSuggestions.getText().toString());
            bodyParams.put("hygiene_improvement", vHowToImproveHygiene.getText().toString());
            // Sends the question text currently on screen, which the service rating listener sets
            // from the chosen rating.
            bodyParams.put("service_feedback_question", vServiceFeedbackQuestion.getText().toString());
            bodyParams.put("implicitCodes", codes);
            callApiByPost("/userapi/feedback", bodyParams);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the toolbar home action unhandled and keeps it from reaching the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        if (null != getIntent()) {
            mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
            mBeauticianName = getIntent().getStringExtra(KEY_BEAUTICIAN_NAME);
        }
        // Only the order id is required; a missing provider name falls back to generic wording
        // below.
        if (null == mOrderId) {
            Dialogs.showToast(getContext(), getString(R.string.something_went_wrong1));
            finish();
            return;
        }
        vShareFeedback = findViewById(R.id.vShareFeedback);
        vShareFeedback.setOnClickListener(this);

        AppCompatTextView vServiceProvider = findViewById(R.id.vServiceProvider);
        vServiceProvider.setText(String.format(getString(R.string.service_provider_feedback), TextUtils.isEmpty(mBeauticianName) ? "our service provider" : mBeauticianName));
        vServiceRatingContainer = findViewById(R.id.vServiceRatingContainer);
        vServiceFeedbackQuestionContainer = findViewById(R.id.vServiceFeedbackQuestionContainer);
        // The follow-up question stays hidden until the service rating listener sees a positive
        // rating.
        vServiceFeedbackQuestionContainer.setVisibility(View.GONE);
        vServiceFeedbackQuestion = findViewById(R.id.vServiceFeedbackQuestion);

        vOptions = findViewById(R.id.vOptions);
        // The adapter keeps no list of its own; it reads this activity's mOptions through the
        // callback.
        mOptionsAdapter = new FeedbackOptionsAdapter(new FeedbackOptionsAdapter.Callback() {
            @Override
            public List<FeedbackOptionsApi.Option> getOptions() {
                return FeedbackActivity.this.getOptions();
            }
        });
        vOptions.setAdapter(mOptionsAdapter);

        vHygieneContainer = findViewById(R.id.vHygieneContainer);
        vHowToImproveHygiene = findViewById(R.id.vHowToImproveHygiene);
        vHowToImproveHygiene.setVisibility(View.GONE);
        vRemarks = findViewById(R.id.vRemarks);
        vSuggestions = findViewById(R.id.vSuggestion);
        vServiceRating = findViewById(R.id.vServiceRating);
        vServiceRating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {

            // Whole ratings choose the question: 4–5 ask what was enjoyed, 2–3 what to improve, 1
            // what fell short. Any other value leaves the text as it was.
            if(rating == 5 || rating == 4) {
                vServiceFeedbackQuestion.setText("What did you enjoy about the service?");
            } else if(rating == 3 || rating == 2) {
                vServiceFeedbackQuestion.setText("What can we improve the service?");
            } else if(rating == 1) {
                vServiceFeedbackQuestion.setText("What was not up to the mark with the service?");
            }

            // The bounds animation runs only when visibility actually changes, so repeated
            // positive ratings do not re-animate.
            if (rating > 0) {
                if (vServiceFeedbackQuestionContainer.getVisibility() != View.VISIBLE) {
                    new AnimationHelper().changeBounds(vServiceRatingContainer);
                    vServiceFeedbackQuestionContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (vServiceFeedbackQuestionContainer.getVisibility() == View.VISIBLE) {
                    new AnimationHelper().changeBounds(vServiceRatingContainer);
                    vServiceFeedbackQuestionContainer.setVisibility(View.GONE);
                }
            }
        });
        vHygieneRating = findViewById(R.id.vHygieneRating);
        vHygieneRating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // The hygiene improvement box shows for ratings above 0 up to 3; for example 3 shows
            // it, while 4 or 0 hides it.
            if (rating <= 3 && rating > 0) {
                if (vHowToImproveHygiene.getVisibility() != View.VISIBLE) {
                    new AnimationHelper().changeBounds(vHygieneContainer);
                    vHowToImproveHygiene.setVisibility(View.VISIBLE);
                }
            } else {
                if (vHowToImproveHygiene.getVisibility() == View.VISIBLE) {
                    new AnimationHelper().changeBounds(vHygieneContainer);
                    vHowToImproveHygiene.setVisibility(View.GONE);
                }
            }
        });
        // Both ratings default to 5 after their listeners are attached, so a user who changes
        // nothing can submit at once.
        vServiceRating.setRating(5);
        vHygieneRating.setRating(5);
        // Options are fetched last, once mOptionsAdapter exists, because the result handler calls
        // notifyDataSetChanged on it.
        callApiByGet("/userapi/implicit-feedbacks", "");
    }
}
