package com.evtanix.android.fundtrade.obj;

/**
 * 货币基金知识实体类
 */
public final class SybHelpKnowledge {
	
	/**
	 * 问
	 */
	private String question;
	
	/**
	 * 答
	 */
	private String answer;

	/**
	 * @return the question
	 */
	public String getQuestion() {
		return question;
	}

	/**
	 * @param question
	 *            the question to set
	 */
	public void setQuestion(String question) {
		this.question = question;
	}

	/**
	 * @return the answer
	 */
	public String getAnswer() {
		return answer;
	}

	/**
	 * @param answer
	 *            the answer to set
	 */
	public void setAnswer(String answer) {
		this.answer = answer;
	}

	@Override
	public String toString() {
		// The label is spelled "SybHelpKnowLedge", with a capital L, so search logs for that
		// spelling rather than the class name.
		return "SybHelpKnowLedge [question=" + question + ", answer=" + answer + "]";
	}

}
