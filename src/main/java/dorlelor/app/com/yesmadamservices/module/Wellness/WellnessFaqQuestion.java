/*
 * Holds one immutable FAQ question, set once in the constructor and returned by its getter.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

public class WellnessFaqQuestion {

	private final String question;

	public WellnessFaqQuestion(String question) {
		this.question = question;
	}

	public String getQuestion() {
		return question;
	}

}
