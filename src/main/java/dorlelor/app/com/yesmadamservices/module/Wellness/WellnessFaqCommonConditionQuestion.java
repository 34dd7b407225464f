/*
 * Holds one immutable common-condition question, set in the constructor and read through its
 * getter.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

public class WellnessFaqCommonConditionQuestion {

	private final String question;

	public WellnessFaqCommonConditionQuestion(String question) {
		this.question = question;
	}

	public String getQuestion() {
		return question;
	}
}
