/*
 * Runs a multiple-choice questionnaire, one question at a time, loaded from a JSON asset.
 * onCreateView parses the questions and sets every entry of answers to -1, meaning unanswered. It
 * then binds the views and shows the first question. showQuestion rebuilds the option rows for
 * currentIndex from the stored answer. onClick moves between questions and will not advance past
 * an unanswered one. On the last question it works out a result type, saves it in preferences and
 * asks the host InvestStyleTestActivity to show the result fragment.
 */
package com.evtanix.android.bank.fragement;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.bank.InvestStyleTestActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.fundtrade.util.AssetUtil;
import com.evtanix.fund.storage.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * [投资风格匹配测试界面]
 */
public class InvestStyleTestFragment extends Fragment implements
		View.OnClickListener {

	Button nextButton;
	private Button lastButton;

	private TextView lastQuestionText;

	TextView nextQuestionText;

	private View backView;

	private TextView questionText;
	private TextView totalText;
	private TextView indicatorText;

	LinearLayout optionContainer;
	/**
	 * InvestStyleQuestion entries in file order; appended to in onCreateView and never cleared.
	 */
	private ArrayList questions = new ArrayList();

	/**
	 * One entry per question, holding the chosen option index or -1 if none is chosen yet.
	 */
	int[] answers;
	int currentIndex = 0;

	/**
	 * Clears old option rows first, so an out-of-range index leaves an empty container rather than
	 * stale options.
	 */
	private void showQuestion() {
		optionContainer.removeAllViews();
		if (questions == null || currentIndex < 0
				|| currentIndex >= questions.size()) {
			return;
		}
		InvestStyleQuestion question = (InvestStyleQuestion) questions
				.get(currentIndex);
		questionText.setText(question.title);
		String[] options = question.options;
		if (options != null) {
			for (int i = 0; i < options.length; i++) {
				 LayoutInflater inflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				 View item = inflater.inflate(R.layout.item_invest_style_test, null);
				 ((TextView) item.findViewById(R.id.option)).setText(options[i]);
				 CheckBox checkBox = ((CheckBox) item.findViewById(R.id.check_box));
				 // Restores any earlier choice, so going back to a question shows its saved answer
				 // checked.
				 if(answers[currentIndex] == i)
				 {
					 checkBox.setChecked(true);
				 }else
				 {
					 checkBox.setChecked(false);
				 }
				 // The option's position is kept as a string tag on the check box, e.g. "2" for
				 // the third option.
				 checkBox.setTag( i + "");
				 checkBox.setOnCheckedChangeListener(new TestOptionCheckedListener(this, checkBox));
				 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				 item.setLayoutParams(params);
				 optionContainer.addView(item);
				 item.setOnClickListener(new TestOptionClickListener(this, checkBox));
			}
			
			// The indicator is 1-based; index 0 shows "1".
			indicatorText.setText((currentIndex + 1) + "");
			if (currentIndex == 0) {
				lastButton.setVisibility(View.GONE);
				lastQuestionText.setVisibility(View.GONE);
			} else {
				lastButton.setVisibility(View.VISIBLE);
				lastQuestionText.setVisibility(View.VISIBLE);
			}
			
			if(questions.size() - 1 == currentIndex)
			{
				
			}
			
			// The next control is greyed out while the current question is unanswered; onClick
			// enforces the same rule.
			if(answers[currentIndex] == -1){
				nextQuestionText.setTextColor(getActivity().getResources().getColor(R.color.font_shallow_gray));
				nextButton.setBackgroundResource(R.drawable.btn_invest_test_next_unselect);
			}else
			{
				nextQuestionText.setTextColor(getActivity().getResources().getColor(R.color.font_dark_gray));
				nextButton.setBackgroundResource(R.drawable.btn_invest_test_next);
				
			}
			// On the last question the next label becomes "查看结果" (view result), because the next
			// tap computes the result instead of advancing.
			if(currentIndex == questions.size() - 1 )
			{
				nextQuestionText.setText("查看结果");
			}else
			{
				nextQuestionText.setText("下一题");
			}
		}
	}

	/**
	 * Both dialog listeners receive this fragment, so they can act on it when a button is pressed.
	 */
	public final void showQuitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.ask_if_quit_invest_test);
		builder.setPositiveButton(R.string.quit_invest_test, new TestFinishActivityListener(this));
		builder.setNegativeButton(R.string.continue_invest_test, new TestDismissDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		if (v == lastButton || v == lastQuestionText) {
			if ( currentIndex > 0) {
				currentIndex--;
				showQuestion();
			}
		} else if (backView == v) {
			showQuitDialog();
		} else if (v == nextButton || v == nextQuestionText) {
			// Advancing is refused until an option is chosen.
			if(answers[currentIndex] == -1)
			{
			   // do nothing
				return;
			}
			if ( currentIndex < questions.size() - 1) {
				currentIndex++;
				showQuestion();
			} else {
				int resultType;
				// answers is sized from questions in onCreateView, so the lengths match. Reading
				// answers[0..2] requires at least three questions. Example: {0,0,0} gives 1;
				// {1,2,2} fails the first test, matches the second and gives 0; {1,0,2} gives 2.
				if ( answers.length == questions.size()) {
					if( answers[0] == 0 && answers[1] == 0 && answers[2] == 0) {
						resultType = 1;
					} else if( answers[1] == 2 && answers[2] == 2) {
						resultType = 0;
					} else
					{
						resultType = 2;
					}
				}else
				{
					resultType = 0;
				}
				// The result is saved before switching fragments, so it survives after the test
				// screen is gone.
				PreferenceStore.put(getActivity(), "invest_test_result_type",
				        Integer.valueOf(resultType), "version_code_sp_name");
			    ((InvestStyleTestActivity) getActivity()).showTestResultFragment(false, resultType);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(
				R.layout.page_invest_style_test, null);
		
		// If the asset cannot be read, questions stays empty and showQuestion returns early. A
		// parse error partway through keeps the questions parsed before it.
		byte[] bytes = AssetUtil.readAssetBytes(getActivity(), "invest_style_test/invest_style_test_questions.txt");
		if(bytes != null )
		{
			String result = new String(bytes);
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray data = jsonObject.getJSONArray("list");
				for (int i = 0; i < data.length(); i++) {
				    JSONObject object = (JSONObject) data.getJSONObject(i);
				    InvestStyleQuestion question = new InvestStyleQuestion(this);
				    question.title = object.getString("question");
				    // Options are separated by '#', so "A#B#C" yields three options.
				    String options = object.getString("option");
					if(options != null)
					{
						question.options = options.split("#");
					}else
					{
						question.options = null;
					}
					questions.add(question);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Each question starts unanswered (-1).
		answers = new int[questions.size()];
		for( int i = 0; i < answers.length; i++)
		{
			answers[i] = -1;
		}
		
		optionContainer = (LinearLayout) fragmentView
				.findViewById(R.id.option);
		questionText = (TextView) fragmentView
				.findViewById(R.id.question);
		lastButton = (Button) fragmentView
				.findViewById(R.id.last_test_question);
		lastButton.setOnClickListener(this);
		lastQuestionText = (TextView) fragmentView
				.findViewById(R.id.last_test_question_description);
		lastQuestionText.setOnClickListener(this);
		nextQuestionText = (TextView) fragmentView
				.findViewById(R.id.next_test_question_description);
		nextQuestionText.setOnClickListener(this);
		
		nextButton = (Button) fragmentView
				.findViewById(R.id.next_test_question);
		nextButton.setOnClickListener(this);
		backView = fragmentView.findViewById(R.id.back);
		backView.setOnClickListener(this);
		indicatorText = (TextView) fragmentView
				.findViewById(R.id.indicator);
		totalText = (TextView) fragmentView
				.findViewById(R.id.total);
		// The total count is set once, from the number of parsed questions.
		totalText.setText(questions.size() + "");
		showQuestion();
		return fragmentView;
	}
}
