/*
 * Runs a fixed seven-question quiz: each screen shows one question, its scenario text and four or
 * five radio-button answers. The user moves between questions, and the position is saved through
 * RhythmUtil after every click and restored on the next launch. The checked radio button feeds
 * selectedAnswer, which resolveResult looks up by exact text across every option array to pick the
 * matching result paragraph. Confirming starts CeShi_Reault and passes that paragraph as the
 * "name" extra.
 */
package com.solbezo.yuanfen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solbezo.base.BaseActivity;
import com.solbezo.base.util.RhythmUtil;
import com.solbezo.base.util.ToastTool;
import com.solbezo.yuanfen.R;
import com.qq.e.comm.util.StringUtil;

/**
 * A BaseActivity whose initViews, initData and initListeners hooks wire up the layout from
 * getLayoutResId; it also handles clicks on the back, previous, next and confirm images.
 */
public class EGao_Ceshi_Content extends BaseActivity implements View.OnClickListener {

	private ImageView backImg;
	private TextView titleText;
	private ImageView leftImg;
	private ImageView rightImg;
	private TextView questionText;
	private TextView detailText;
	private ImageView okImg;
	private RadioButton radioOption1;
	private RadioButton radioOption2;
	private RadioButton radioOption3;
	private RadioButton radioOption4;
	private RadioButton radioOption0;
	private RadioGroup optionGroup;

	/**
	 * The result paragraph chosen by resolveResult. It is sent to the result screen, and it keeps
	 * its previous value whenever no option text matches.
	 */
	String resultText;
	Context context;
	/**
	 * One Intent reused for every confirm click, so each putExtra("name", ...) overwrites the
	 * previous extra.
	 */
	Intent intent = new Intent();
	String categoryName;

	/**
	 * Texts of the answers currently on screen, filled by showQuestion; option5Text is only
	 * assigned on the last question, the only one with a fifth choice.
	 */
	String option1Text;
	String option2Text;
	String option3Text;
	String option4Text;
	String option5Text;
	/**
	 * The text of the checked answer, not its index, so resolveResult must compare it against the
	 * option strings.
	 */
	String selectedAnswer;

	/**
	 * Parallel to questionDetails: index i of both arrays, plus the i-th option and result arrays
	 * below, make up question i.
	 */
	String[] questions = { "你的嫉妒心有多强？", "你发疯之后会变成什么样子？", "你和你的王子会在哪些地方偶遇呢？", "你让人产生性冲动的指数", "你嘴贱的指数有多高", "有思想的段子手是你可以担当的吗？", "最近你会被人抢走什么？" };

	String[] questionDetails = { "你很喜欢对方、却不知怎么去告诉他。你打算想要藉由某种巫术或是灵异的东西来解决你的烦恼，你认为用那一种东西会最有效呢？", "神仙给了你一个机会，一挥手，把你带到了你生平最恨的人家里。仇人正好不在家，你可以任意毁坏他/她家里任何家具、电器、用品，如果有四样东西让你选，你会先选择毁坏那一样？", "桌子上放着一瓶酒和一种水果，你会作何种联想。", "假设让你跟魔鬼交换灵魂，你希望得到什么利益？　", "你不小心在森林里迷路了，然后误闯一个黑洞， 远远的突然有一对眼睛在瞪着你，你的直觉会是谁的眼睛？", "请在以下杂志中选择一本自己喜欢的。？", "请从下面5组数字中选出你最喜欢的的一组数字：" };

	// 题目1
	String[] firstOptions = { "A、玫瑰花瓣", "B、乌鸦的羽毛", "C、用稻草做成的娃娃", "D、做出对方长相的泥娃娃" };
	/**
	 * Index k holds the result for firstOptions[k]; each results array below pairs the same way
	 * with its options array.
	 */
	String[] firstResults = { "A、会选择拿在手中又轻，取得又方便的玫瑰花瓣的人，基本上嫉妒心是不怎么强的，甚至很低的人。在感情方面，泥对于你的爱情会相当地执着，你会非常地相信对方，在生活方面，你认为现在地一切都非常地完美，你很满意你地现状，所以你根本不会去嫉妒人。你每天都很安分，知足地过日子。", "B、乌鸦的羽毛？听起来虽然好像有那么一点诡异的气氛，但是这也是比较容易弄到手的东西，所以这代表你嫉妒心和执着度算中等，还好，不强也不弱。只要不是太夸张的情况之下，你都能接受事实。过着很安稳的生活，不会去和人家争劝夺利的，在感情上面野火四如此，你会很认命地经营自己地爱情，别人怎么样是他家地是，与你无关。", "C、这种娃娃是需要花时间，花功夫去做出来的，你选择的稻草娃娃，正表示你是个执念很深，嫉妒心很强的人。只要别人的成绩比你好，运气比你好，恋爱对象比你都好时，你就会抓狂了！然后越想越嫉妒，越想越受不了，把自己弄得非常地痛哭。什么都要和别人比是很累的！不要那么小心眼想不开嘛！光是嫉妒又不能改变现状。有时候还会令人丧失理智做出一些冲动的傻事，要小心一点喔！", "D、哇！这个已经和诅咒差不多的手段了，做一个对方的分身，然后来进行一种仪式，以达到你的“阴谋”" };

	// 题目2
	String[] secondOptions = { "A：背投电视", "B：波斯地毯", "C：科勒马桶", "D：实木衣柜" };
	String[] secondResults = { "选A：疯狂指数60分\n看来理智得疯子，说你是疯子过分了点，其实是偶尔精神分裂。“", "选B：疯狂指数75分\n爱记仇，当你被仇恨冲昏头时，是可怕的疯子，对仇人绝不留情。", "选C：疯狂指数50分\n可爱的疯子，发疯时不忘如周星驰电影般搞笑耍宝，很多人乐于与你这种半风半醒的人依起寻乐。", "选D：疯狂指数100分\n不折不扣的疯子！！你的突发性思维很强，有时候你会莫名其妙想破坏东西，哪怕这些东西跟你毫无关西。" };

	// 题目3
	String[] thirdOptions = { "A、水果打成汁之后要加入一点儿酒。例如柳橙汁里加入一些威士忌。", "B、这可能是一幅广告招贴画，瓶中的酒是一种果酒。", "C、吃完水果后喝酒或喝完酒之后吃水果。", "D、这水果可能是要加入酒中。例如伏特加要掺少许柠檬计。" };
	String[] thirdResults = { "A、爱神就在郊外\n或许是学校办的毕业旅行，或许是公司举行的员工活动，总而言之。你在外出散心时巧遇到你的白马王子。而且有一段非常浪漫的恋爱过程，罗曼蒂克的情节足以媲美电影《罗马假日》。这次轰轰烈烈的爱情将成为你一生中最值得回味的往事。", "B、爱神就在交通工具上\n如果你每天固定地走同一条上班路线。从今天起，换个路线走，因为你的爱神正在交通工具上等着你。", "C、爱神就在娱乐场所\n你的联想显示。你很可能去公开的娱乐场所认识你的另一半，而且他（她）一定是你第一眼就被吸引的杰出人物。", "D、爱神就在办公室，学校\n典型的“近水楼台先得月”" };

	// 题目4
	String[] fourthOptions = { "A.一辈子爱你的真爱。", "B.一辈子没烦恼的生活。", "C.一辈子的好名声。", "D.一辈子花不完的财富。" };
	String[] fourthResults = { "选择A你太正派理性，异性最多在脑中闪一下却不会有行动。让人性冲动的指数20%。\n这类型的人属于教官型，有独特的魅力，虽然很正直很正派，给人家的印象还不错，但是怕进一步被拒绝，或是被训话，不如就仅止于欣赏就好了　　　", "选择B说话甜死人的你，听到你的声音就会冲动。让人性冲动的指数80%。\n　这类型的人想法很感性浪漫，当人家跟他（她）谈话时就会有意无意的感受到他（她）的温柔跟体贴，另一半或者任何的异性听到的话，自然而然久而久之就会产生性的冲动。", "选择C身材诱人的你，让人忍不住想死盯着你看。让人性冲动的指数50%。\n　　　这类型的人外形或者身材在团体中很容易就受到大家的属目，最重要的是他（她）会让人家产生一个距离感，让人只是会有欣赏的举动。　　", "选择D性魅力太强的你，动不动就勾起异性原始欲念。让人性冲动的指数99%。\n　　　　这类型的人走实力路线，最重要的是他（她）有自信心，自信感散发出来时，异性看到就会觉得很有魅力。" };

	// 题目5
	String[] fifthOptions = { "A.大黑熊　", "B.响尾蛇", "C.老虎　", "D.蝙蝠" };
	String[] fifthResults = { "选‘大黑熊’朋友：\n你喜欢偶尔嘴贱去逗朋友，让生活增加欢乐气氛。这类型的人就是不拘小节，觉得生活上偶尔嘴贱一下会让朋友跟朋友之间拉近距离，他会放下身段让朋友开心。\n你的嘴贱指数：50﹪", "选‘响尾蛇’朋友：\n天生嘴贱的你只要一张口，就会贱到一万人想要扁你。这类型的人个性特质就是比较毒的，给人家很没有分寸的感觉，跟人在一起不管熟与不熟都会直接说对方，感觉上不像是在开玩笑，好像在恶意中伤。\n你的嘴贱指数：90﹪", "选‘老虎’朋友：\n你只有遇到让自己很讨厌的人时，才会用贱嘴去酸对方。这类型的人平常是属于好恶分明的人，跟好朋友在一起时非常温和，当他碰到很讨厌的人，而且对方总是喜欢说一些很酸的话时，他被对方激到受不了的时候才会酸回去一两句。\n你的嘴贱指数：40﹪", "选‘蝙蝠’朋友：\n你目前不想再造口业，所以会掌握住自己的嘴贱程度。这类型的人在这段时间有一种体悟，他觉得嘴贱有时候只是一时快感，可是却有可能成为别人一辈子的阴影， 因此目前不会讲嘴贱的话，反而常常会讲一些鼓励的话。\n你的嘴贱指数：20﹪" };

	// 题目6
	String[] sixthOptions = { "A、《故事会》", "B、《瑞丽》", "C、《昕薇》", "D、《现代兵器》" };
	String[] sixthResults = { "A、萌芽段子手。\n你的写段子说段子功底不深厚，编起来各种费劲。你的朋友看你朋友圈写一大段话，可是一点侧重点都没有，可谓是一堆文字堆成的废话连篇。亲需要多读网络段子，吸取写手的文笔精华。", "B、初级段子手。\n亲比起萌芽阶段要段子水平要高那么一点点。你至少可以让文笔流畅，而且段子还有中心意思，虽然非常通俗易懂，但是写的还是没有什么新意，而且你表达能力也需要提高，说瞎话简直会被一下子识破。", "C、神级别段子手。\n你真的非常牛，而且潜力还很大。你其实可以在网上找个写段子兼职，不仅可以写段子，都可以写小说和软文了。你是在是相当于大侠级别的段子手，几个字一句话，就会让别人刮目相看。", "D、中级段子手。\n亲还是很厉害的，不是职业段子手，但是已具备写段子的各种条件。你喜欢发现生活，从人生中寻找写段子说段子的启发。跟你在一起的朋友都喜欢围着你听段子。" };

	// 题目7
	String[] numberOptions = { "433", "316", "174", "358", "146" };
	/**
	 * Five results matching the five entries of numberOptions, used by the last question.
	 */
	String[] numberResults = { "你选择的是数字433\n　　东西不保指数0分。恭喜你，未来一个月没有什么东西会被抢走喔！凡事只要放轻松，一切都会相当如意顺心！", "你选择的是数字316\n东西不保指数80分。未来一个月要小心感情不保，主要乃因为你的自视甚高所造成的，建议你不要因为自己的心浮气躁而迁怒另一半，否则感情将出现裂痕。", "你选择的是数字174\n东西不保指数60分。未来一个月要小心你的工作不保，有可能面临公司裁员或遇缺不补等问题，建议选到174的你在最近要学着不要抱怨，可以确保你在工作上的地位。", "你选择的是数字358\n东西不保指数20分。未来一个月只要小心健康上的问题就好了，你可能会有些轻微拉肚子的情况，只要小心卫生，大致上都不会有问题喔！", "你选择的是数字146\n东西不保指数40分。代表财运会被小人给破坏，可以开始戴上有宝石或玉石的尾戒，减低小人对你财运的阻挡喔！" };

	@Override
	public void initViews() {

		// The layout's radio0 carries the first answer and radio1 to radio4 carry the second to
		// fifth, so radioOption0 is the first choice.
		backImg = findViewById(R.id.imgBack);
		titleText = findViewById(R.id.tvTitle);
		leftImg = findViewById(R.id.leftImg1);
		rightImg = findViewById(R.id.rightImg);
		questionText = findViewById(R.id.timuText);
		detailText = findViewById(R.id.neirongText);
		okImg = findViewById(R.id.okImg);
		radioOption1 = findViewById(R.id.radio1);
		radioOption2 = findViewById(R.id.radio2);
		radioOption3 = findViewById(R.id.radio3);
		radioOption4 = findViewById(R.id.radio4);
		radioOption0 = findViewById(R.id.radio0);
		optionGroup = findViewById(R.id.radioGroup);
	}

	@Override
	public void initData() {
		// Kept as the Context for building the result Intent in onClick.
		context = this;
		categoryName = getIntent().getStringExtra("name");
		titleText.setText(categoryName);

		// Restores the question index that onClick saved as a decimal string; with no stored value
		// the quiz starts at question 0.
		String index = RhythmUtil.getValue("egao_key_leave_index");
		if (StringUtil.isEmpty(index)) {
			currentIndex = 0;
		} else {
			currentIndex = Integer.parseInt(index);
		}

		showQuestion();
		
		// Set directly because showQuestion only checks radioOption0. If it is already checked,
		// setChecked(true) causes no change, the group sends no callback, and selectedAnswer would
		// keep a stale value.
		selectedAnswer = option1Text;
	}

	@Override
	public void initListeners() {
		backImg.setOnClickListener(this);
		leftImg.setOnClickListener(this);
		rightImg.setOnClickListener(this);
		okImg.setOnClickListener(this);
		// From here on, every change of the checked button rewrites selectedAnswer through
		// checkedListener.
		optionGroup.setOnCheckedChangeListener(checkedListener);
	}

	/**
	 * Index into questions and the option arrays, 0 to 6, and the value saved under
	 * "egao_key_leave_index".
	 */
	private int currentIndex = 0;

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.imgBack:
			finish();
			break;
		case R.id.leftImg1:

			// Stays on question 0 and shows a toast instead of going below the first index.
			if (currentIndex == 0) {
				ToastTool.showToast("已经是第一个啦");
			} else {
				currentIndex--;
				showQuestion();
				// Same reason as in initData: after redrawing, the first answer is checked, so the
				// selection is reset to its text.
				selectedAnswer = option1Text;
			}

			break;
		case R.id.rightImg:
			// With seven questions the last index is 6; moving past it only shows a toast.
			if (currentIndex == questions.length - 1) {
				ToastTool.showToast("已经是最后一个啦");
			} else {
				currentIndex++;
				showQuestion();
				selectedAnswer = option1Text;
			}

			break;
		case R.id.okImg:
			// resolveResult must run before putExtra so that the extra carries the paragraph for
			// the current selection.
			resolveResult();
			intent.putExtra("name", resultText);
			startActivity(intent.setClass(context, CeShi_Reault.class));
			break;
		}

		// Runs after the switch for every click, including back before the activity finishes.
		RhythmUtil.saveValue("egao_key_leave_index", "" + currentIndex);
	}

	/**
	 * Maps the selected answer text to its result by checking every options array in question
	 * order; the first equal string wins. Example: on question 2 with the third radio checked,
	 * selectedAnswer is thirdOptions[2], so resultText becomes thirdResults[2].
	 */
	private void resolveResult() {
		// With no selection, nothing is assigned and resultText keeps whatever it held before.
		if (TextUtils.isEmpty(selectedAnswer)) {
			return;
		}
		// Matching is on text alone, so the branch reached depends on the answer string, not on
		// currentIndex.
		if (selectedAnswer.equals(firstOptions[0])) {
			resultText = firstResults[0];
		} else if (selectedAnswer.equals(firstOptions[1])) {
			resultText = firstResults[1];
		} else if (selectedAnswer.equals(firstOptions[2])) {
			resultText = firstResults[2];
		} else if (selectedAnswer.equals(firstOptions[3])) {
			resultText = firstResults[3];
		} else if (selectedAnswer.equals(secondOptions[0])) {
			resultText = secondResults[0];
		} else if (selectedAnswer.equals(secondOptions[1])) {
			resultText = secondResults[1];
		} else if (selectedAnswer.equals(secondOptions[2])) {
			resultText = secondResults[2];
		} else if (selectedAnswer.equals(secondOptions[3])) {
			resultText = secondResults[3];
		} else if (selectedAnswer.equals(thirdOptions[0])) {
			resultText = thirdResults[0];
		} else if (selectedAnswer.equals(thirdOptions[1])) {
			resultText = thirdResults[1];
		} else if (selectedAnswer.equals(thirdOptions[2])) {
			resultText = thirdResults[2];
		} else if (selectedAnswer.equals(thirdOptions[3])) {
			resultText = thirdResults[3];
		} else if (selectedAnswer.equals(fourthOptions[0])) {
			resultText = fourthResults[0];
		} else if (selectedAnswer.equals(fourthOptions[1])) {
			resultText = fourthResults[1];
		} else if (selectedAnswer.equals(fourthOptions[2])) {
			resultText = fourthResults[2];
		} else if (selectedAnswer.equals(fourthOptions[3])) {
			resultText = fourthResults[3];
		} else if (selectedAnswer.equals(fifthOptions[0])) {
			resultText = fifthResults[0];
		} else if (selectedAnswer.equals(fifthOptions[1])) {
			resultText = fifthResults[1];
		} else if (selectedAnswer.equals(fifthOptions[2])) {
			resultText = fifthResults[2];
		} else if (selectedAnswer.equals(fifthOptions[3])) {
			resultText = fifthResults[3];
		} else if (selectedAnswer.equals(sixthOptions[0])) {
			resultText = sixthResults[0];
		} else if (selectedAnswer.equals(sixthOptions[1])) {
			resultText = sixthResults[1];
		} else if (selectedAnswer.equals(sixthOptions[2])) {
			resultText = sixthResults[2];
		} else if (selectedAnswer.equals(sixthOptions[3])) {
			resultText = sixthResults[3];
		} else if (selectedAnswer.equals(numberOptions[0])) {
			resultText = numberResults[0];
		} else if (selectedAnswer.equals(numberOptions[1])) {
			resultText = numberResults[1];
		} else if (selectedAnswer.equals(numberOptions[2])) {
			resultText = numberResults[2];
		} else if (selectedAnswer.equals(numberOptions[3])) {
			resultText = numberResults[3];
		} else if (selectedAnswer.equals(numberOptions[4])) {
			resultText = numberResults[4];
		} else if (selectedAnswer.equals("")) {
			resultText = "没找到";
		}
	}

	/**
	 * Fills the question, scenario and radio texts for currentIndex, and records those texts in
	 * option1Text to option5Text so the check listener can report them. An index outside 0 to 6
	 * matches no branch and leaves the texts unchanged.
	 */
	private void showQuestion() {
		// Makes all five buttons visible and checks the first before the branches below hide the
		// fifth where it is not needed.
		resetOptionVisibility();

		if (currentIndex == 0) {
			option1Text = firstOptions[0];
			option2Text = firstOptions[1];
			option3Text = firstOptions[2];
			option4Text = firstOptions[3];

			questionText.setText(questions[0]);
			detailText.setText(questionDetails[0]);
			radioOption0.setText(option1Text);
			radioOption1.setText(option2Text);
			radioOption2.setText(option3Text);
			radioOption3.setText(option4Text);
			// Questions 0 to 5 have only four answers, so the fifth button is hidden and cannot be
			// checked while option5Text is unset.
			radioOption4.setVisibility(View.GONE);
		} else if (currentIndex == 1) {
			option1Text = secondOptions[0];
			option2Text = secondOptions[1];
			option3Text = secondOptions[2];
			option4Text = secondOptions[3];

			questionText.setText(questions[1]);
			detailText.setText(questionDetails[1]);
			radioOption0.setText(option1Text);
			radioOption1.setText(option2Text);
			radioOption2.setText(option3Text);
			radioOption3.setText(option4Text);
			radioOption4.setVisibility(View.GONE);
		} else if (currentIndex == 2) {
			option1Text = thirdOptions[0];
			option2Text = thirdOptions[1];
			option3Text = thirdOptions[2];
			option4Text = thirdOptions[3];

			questionText.setText(questions[2]);
			detailText.setText(questionDetails[2]);
			radioOption0.setText(option1Text);
			radioOption1.setText(option2Text);
			radioOption2.setText(option3Text);
			radioOption3.setText(option4Text);
			radioOption4.setVisibility(View.GONE);
		} else if (currentIndex == 3) {
			option1Text = fourthOptions[0];
			option2Text = fourthOptions[1];
			option3Text = fourthOptions[2];
			option4Text = fourthOptions[3];

			questionText.setText(questions[3]);
			detailText.setText(questionDetails[3]);
			radioOption0.setText(option1Text);
			radioOption1.setText(option2Text);
			radioOption2.setText(option3Text);
			radioOption3.setText(option4Text);
			radioOption4.setVisibility(View.GONE);
		} else if (currentIndex == 4) {
			option1Text = fifthOptions[0];
			option2Text = fifthOptions[1];
			option3Text = fifthOptions[2];
			option4Text = fifthOptions[3];

			questionText.setText(questions[4]);
			detailText.setText(questionDetails[4]);
			radioOption0.setText(option1Text);
			radioOption1.setText(option2Text);
			radioOption2.setText(option3Text);
			radioOption3.setText(option4Text);
			radioOption4.setVisibility(View.GONE);
		} else if (currentIndex == 5) {
			option1Text = sixthOptions[0];
			option2Text = sixthOptions[1];
			option3Text = sixthOptions[2];
			option4Text = sixthOptions[3];

			questionText.setText(questions[5]);
			detailText.setText(questionDetails[5]);
			radioOption0.setText(option1Text);
			radioOption1.setText(option2Text);
			radioOption2.setText(option3Text);
			radioOption3.setText(option4Text);
			radioOption4.setVisibility(View.GONE);
		} else if (currentIndex == 6) {
			// The only branch that sets option5Text and keeps radioOption4 visible, giving five
			// choices.
			option1Text = numberOptions[0];
			option2Text = numberOptions[1];
			option3Text = numberOptions[2];
			option4Text = numberOptions[3];
			option5Text = numberOptions[4];

			questionText.setText(questions[6]);
			detailText.setText(questionDetails[6]);
			radioOption0.setText(option1Text);
			radioOption1.setText(option2Text);
			radioOption2.setText(option3Text);
			radioOption3.setText(option4Text);
			radioOption4.setText(option5Text);
		}
	}

	/**
	 * Undoes the GONE set on radioOption4 by earlier questions and moves the check back to the
	 * first answer.
	 */
	private void resetOptionVisibility() {
		radioOption1.setVisibility(View.VISIBLE);
		radioOption2.setVisibility(View.VISIBLE);
		radioOption3.setVisibility(View.VISIBLE);
		radioOption4.setVisibility(View.VISIBLE);
		radioOption0.setVisibility(View.VISIBLE);
		// Checking radioOption0 makes the group uncheck any other button; the listener sees this
		// only when the checked id actually changes.
		radioOption0.setChecked(true);
	}

	/**
	 * Translates the checked button id into the matching option text; each button maps to one
	 * fixed option field.
	 */
	RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
			if (checkedId == radioOption0.getId()) {
				selectedAnswer = option1Text;
			} else if (checkedId == radioOption1.getId()) {
				selectedAnswer = option2Text;
			} else if (checkedId == radioOption2.getId()) {
				selectedAnswer = option3Text;
			} else if (checkedId == radioOption3.getId()) {
				selectedAnswer = option4Text;
			} else if (checkedId == radioOption4.getId()) {
				// Reachable only on the last question, because radioOption4 is hidden on every
				// other one.
				selectedAnswer = option5Text;
			}
		}
	};

	@Override
	public int getLayoutResId() {
		return R.layout.ceshi_content;
	}

}
