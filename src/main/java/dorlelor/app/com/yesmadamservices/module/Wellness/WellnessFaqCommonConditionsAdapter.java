/*
 * Shows common-condition FAQ questions as RecyclerView rows, one question per row, using the
 * row_wellness_faq_question layout. update swaps in a copy of the given list and refreshes every
 * row.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

public class WellnessFaqCommonConditionsAdapter extends RecyclerView.Adapter<WellnessFaqCommonConditionsAdapter.Holder> {

	/**
	 * Filled only by update, which copies the entries, so the caller keeps ownership of its own
	 * list.
	 */
	private final List<WellnessFaqCommonConditionQuestion> questions = new ArrayList<>();

	@Override public int getItemCount() {
		return questions.size();
	}

	/**
	 * Clearing before copying means an empty list leaves no rows. Passing null throws from addAll.
	 */
	public void update(List<WellnessFaqCommonConditionQuestion> quest) {
		questions.clear();
		questions.addAll(quest);
		notifyDataSetChanged();
	}

	/**
	 * The position stays below getItemCount, the size of the copied list, so get does not go out
	 * of range.
	 */
	@Override public void onBindViewHolder(Holder holder, int position) {

		WellnessFaqCommonConditionQuestion question = questions.get(position);

		holder.vQuestion.setText(question.getQuestion());
	}

	@Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_wellness_faq_question, parent, false));
	}

	/**
	 * Looks up the question TextView once per row, so binding does not search the row's views
	 * again.
	 */
	public class Holder extends RecyclerView.ViewHolder {

		private final TextView vQuestion;

		public Holder(View itemView) {
			super(itemView);
			vQuestion = itemView.findViewById(R.id.question);
		}
	}
}
