/*
 * Shows two FAQ lists built from fixed strings in code: general wellness questions and
 * common-condition questions. onCreate gives each RecyclerView its own adapter and fills it once
 * from the matching builder method. No network call or user input changes either list afterwards.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;

public class WellnessFaqActivity extends BaseActivity {

	/**
	 * Both recyclers are looked up in onCreate and fed only by the adapters created there.
	 */
	private RecyclerView                      vAboutWellnessRecycler;
	private RecyclerView                      vCommonConditionsRecycler;

	private WellnessFaqCommonConditionsAdapter mCommonConditionsAdapter;
	private WellnessFaqQuestionsAdapter        mWellnessFaqQuestionsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wellness_faq);
		setUpActionBar();

		vAboutWellnessRecycler = findViewById(R.id.aboutWellnessrecycler);
		vCommonConditionsRecycler = findViewById(R.id.commonConditionsrecycler);

		mWellnessFaqQuestionsAdapter = new WellnessFaqQuestionsAdapter();
		vAboutWellnessRecycler.setAdapter(mWellnessFaqQuestionsAdapter);
		// update copies the returned list and signals a full change, so the rows appear on the
		// next layout pass.
		mWellnessFaqQuestionsAdapter.update(getFaqQuestions());

		mCommonConditionsAdapter = new WellnessFaqCommonConditionsAdapter();
		vCommonConditionsRecycler.setAdapter(mCommonConditionsAdapter);
		mCommonConditionsAdapter.update(getFaqCommonConditionsQuestions());

	}

	/**
	 * Returns a new list of two common-condition questions in the order they are shown.
	 */
	private List<WellnessFaqCommonConditionQuestion> getFaqCommonConditionsQuestions() {
		List<WellnessFaqCommonConditionQuestion> faqs = new ArrayList<>();
		WellnessFaqCommonConditionQuestion wellnessFaqCommonConditionQuestion1 = new WellnessFaqCommonConditionQuestion(
				"What are the most common conditions that your dermatologist treat?");

		WellnessFaqCommonConditionQuestion wellnessFaqCommonConditionQuestion2 = new WellnessFaqCommonConditionQuestion(
				"What conditions do you not treat?");


		faqs.add(wellnessFaqCommonConditionQuestion1);
		faqs.add(wellnessFaqCommonConditionQuestion2);
		return faqs;
	}

	/**
	 * Returns a new list of seven questions in display order. Entries five, six and seven carry
	 * the same text, and each appears as its own row.
	 */
	private List<WellnessFaqQuestion> getFaqQuestions() {

		List<WellnessFaqQuestion> faqs = new ArrayList<>();
		WellnessFaqQuestion wellnessFaqQuestion1 = new WellnessFaqQuestion(
				"What does wellness do?");

		WellnessFaqQuestion wellnessFaqQuestion2 = new WellnessFaqQuestion(
				"How does the process work?");

		WellnessFaqQuestion wellnessFaqQuestion3 = new WellnessFaqQuestion(
				"Who are the working with Wellness?");

		WellnessFaqQuestion wellnessFaqQuestion4 = new WellnessFaqQuestion(
				"How can a doctor provide me advice without seeing me in person?");

		WellnessFaqQuestion wellnessFaqQuestion5 = new WellnessFaqQuestion(
				"Is Wellness right for me?");

		WellnessFaqQuestion wellnessFaqQuestion6 = new WellnessFaqQuestion(
				"Is Wellness right for me?");

		WellnessFaqQuestion wellnessFaqQuestion7 = new WellnessFaqQuestion(
				"Is Wellness right for me?");

		faqs.add(wellnessFaqQuestion1);
		faqs.add(wellnessFaqQuestion2);
		faqs.add(wellnessFaqQuestion3);
		faqs.add(wellnessFaqQuestion4);
		faqs.add(wellnessFaqQuestion5);
		faqs.add(wellnessFaqQuestion6);
		faqs.add(wellnessFaqQuestion7);

		return faqs;
	}
}
