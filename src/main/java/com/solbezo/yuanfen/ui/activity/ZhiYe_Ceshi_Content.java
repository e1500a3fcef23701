/*
 * Runs a twelve-question quiz one question at a time: each question shows a title, a description
 * and three to five radio options taken from a per-question choices array, and the user steps
 * backward and forward with the left and right images. The fields questionIndex, the option texts,
 * selectAnsw and result are shared by every method. showQuestion must fill the option texts before
 * the check listener or computeResult reads them. On confirm, the chosen option's text is looked
 * up across all choices arrays, and the paired result text is sent to CeShi_Reault. The current
 * index is written through RhythmUtil after every click and read back when data is initialised.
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
 * A single onClick serves the back, left, right and confirm images, dispatching on the clicked
 * view's id.
 */
public class ZhiYe_Ceshi_Content extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the five option buttons. Its check listener is the only place where selectAnsw follows
     * the user's choice.
     */
    private RadioGroup optionGroup;
    private ImageView backImage;
    private TextView titleText;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView questionText;
    private TextView contentText;
    private ImageView okImage;
    /**
     * option0Button is the first option and the one resetOptions checks by default. option3Button
     * and option4Button are hidden for questions with fewer choices.
     */
    private RadioButton option1Button;
    private RadioButton option2Button;
    private RadioButton option3Button;
    private RadioButton option4Button;
    private RadioButton option0Button;
    /**
     * Text from the incoming intent's "name" extra, shown as the screen title.
     */
    String title;
    /**
     * One Intent is reused for every confirm click, so each click overwrites its "name" extra and
     * its target class.
     */
    Intent intent = new Intent();
    Context context;
    /**
     * Last text picked by computeResult. It keeps its old value, or null if nothing was ever
     * matched, when computeResult returns early.
     */
    String result;
    /**
     * Choice text currently shown on each option button, copied from the current question's
     * choices array by showQuestion. The check listener reads these fields to turn a button id
     * into answer text.
     */
    String option1Text;
    String option2Text;
    String option3Text;
    String option4Text;
    /**
     * Text of the option currently selected. computeResult compares it against every choices
     * array, so it must be exactly one of those strings.
     */
    String selectAnsw;
    String option0Text;

    /**
     * Layout whose ids are looked up in initViews.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.ceshi_content;
    }

    /**
     * Every other method dereferences these view fields, so this must run before initData and
     * initListeners.
     */
    @Override
    public void initViews() {
        backImage = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.tvTitle);
        leftImage = findViewById(R.id.leftImg1);
        rightImage = findViewById(R.id.rightImg);
        questionText = findViewById(R.id.timuText);
        contentText = findViewById(R.id.neirongText);
        okImage = findViewById(R.id.okImg);
        option1Button = findViewById(R.id.radio1);
        option2Button = findViewById(R.id.radio2);
        option3Button = findViewById(R.id.radio3);
        option4Button = findViewById(R.id.radio4);
        option0Button = findViewById(R.id.radio0);
        optionGroup = findViewById(R.id.radioGroup);
    }

    /**
     * Writes into titleText and the question views, so it depends on initViews having already
     * bound them.
     */
    @Override
    public void initData() {
        context = ZhiYe_Ceshi_Content.this;
        title = getIntent().getStringExtra("name");
        titleText.setText(title);

        // Resume at the question index saved on the last visit
        String value = RhythmUtil.getValue("zhiye_key_leave_index");
        // A missing or empty stored value starts at the first question. Otherwise the value must
        // be a decimal integer, or Integer.parseInt throws NumberFormatException. It must also be
        // between 0 and questionTitles.length - 1, or showQuestion matches no branch.
        if ( StringUtil.isEmpty(value)) {
            questionIndex = 0;
        } else {
            questionIndex = Integer.parseInt(value);
        }
        // showQuestion checks option0Button, but setChecked only notifies the listener when the
        // checked state changes. So selectAnsw is set explicitly to the first option's text, which
        // showQuestion has just assigned.
        showQuestion();
        selectAnsw = option0Text;
    }

    /**
     * Registers the views bound in initViews. Until the check listener is attached, selections do
     * not update selectAnsw.
     */
    @Override
    public void initListeners() {
        backImage.setOnClickListener(this);
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        okImage.setOnClickListener(this);
        optionGroup.setOnCheckedChangeListener(optionCheckListener);
    }

    /**
     * Translates the checked button id into the text that button currently shows. Because
     * showQuestion rewrites the option texts on every question change, the same button yields a
     * different answer on each question.
     */
    RadioGroup.OnCheckedChangeListener optionCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // An id matching none of the five buttons, for example -1 after the group's check is
            // cleared, leaves selectAnsw unchanged.
            if (checkedId == option0Button.getId()) {
                selectAnsw = option0Text;
            } else if (checkedId == option1Button.getId()) {
                selectAnsw = option1Text;
            } else if (checkedId == option2Button.getId()) {
                selectAnsw = option2Text;
            } else if (checkedId == option3Button.getId()) {
                selectAnsw = option3Text;
            } else if (checkedId == option4Button.getId()) {
                selectAnsw = option4Text;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.leftImg1:
                // At index 0 a toast reports that this is the first question, and the index stays
                // where it is.
                if (questionIndex == 0) {
                    ToastTool.showToast("已经是第一个啦");
                } else {
                    questionIndex--;
                    showQuestion();
                    selectAnsw = option0Text;
                }
                break;
            case R.id.rightImg:
                // The upper bound comes from questionTitles.length. With 12 titles, a right click
                // at index 11 shows the last-question toast, while at index 10 it moves to 11 and
                // shows the adjective choices.
                if (questionIndex == questionTitles.length - 1) {
                    ToastTool.showToast("已经是最后一个啦");
                } else {
                    questionIndex++;
                    showQuestion();
                    // Re-aligns selectAnsw with the default checked first option after the new
                    // question is drawn, as in initData.
                    selectAnsw = option0Text;
                }
                break;
            case R.id.okImg:
                // computeResult runs first so result reflects the current selectAnsw. For example,
                // option 2 on question 5 sets result to fruitResults[2] before it is put as the
                // "name" extra.
                computeResult();
                intent.putExtra("name", result);
                // setClass returns the same Intent, so the extras set just above travel with it.
                startActivity(intent.setClass(context, CeShi_Reault.class));
                break;
        }
        // Runs after every branch, including back and confirm, so the index seen when the screen
        // closes is what initData restores. Index 3 is stored as the string "3".
        RhythmUtil.saveValue("zhiye_key_leave_index", questionIndex+"");
    }

    // Maps the selected option text to the matching result text
    private void computeResult() {
        // With no selected text there is nothing to match, so result keeps its previous value.
        if (TextUtils.isEmpty(selectAnsw)) {
            return;
        }
        // Each choices array is tested in question order, and the first equal string wins, with
        // choices[i] paired with results[i] of the same topic. Each choice string must therefore
        // be unique across all arrays for its own result to be reached. Example: selecting
        // fruitChoices[2] fails every lift, seat, book, house and disguise comparison, then
        // matches and sets result to fruitResults[2].
        if (selectAnsw.equals(liftChoices[0])) {
            result = liftResults[0];
        } else if (selectAnsw.equals(liftChoices[1])) {
            result = liftResults[1];
        } else if (selectAnsw.equals(liftChoices[2])) {
            result = liftResults[2];
        } else if (selectAnsw.equals(liftChoices[3])) {
            result = liftResults[3];
        } else if (selectAnsw.equals(seatChoices[0])) {
            result = seatResults[0];
        } else if (selectAnsw.equals(seatChoices[1])) {
            result = seatResults[1];
        } else if (selectAnsw.equals(seatChoices[2])) {
            result = seatResults[2];
        } else if (selectAnsw.equals(seatChoices[3])) {
            result = seatResults[3];
        } else if (selectAnsw.equals(seatChoices[4])) {
            result = seatResults[4];
        } else if (selectAnsw.equals(bookChoices[0])) {
            result = bookResults[0];
        } else if (selectAnsw.equals(bookChoices[1])) {
            result = bookResults[1];
        } else if (selectAnsw.equals(bookChoices[2])) {
            result = bookResults[2];
        } else if (selectAnsw.equals(bookChoices[3])) {
            result = bookResults[3];
        } else if (selectAnsw.equals(houseChoices[0])) {
            result = houseResults[0];
        } else if (selectAnsw.equals(houseChoices[1])) {
            result = houseResults[1];
        } else if (selectAnsw.equals(houseChoices[2])) {
            result = houseResults[2];
        } else if (selectAnsw.equals(houseChoices[3])) {
            result = houseResults[3];
        } else if (selectAnsw.equals(houseChoices[4])) {
            result = houseResults[4];
        } else if (selectAnsw.equals(disguiseChoices[0])) {
            result = disguiseResults[0];
        } else if (selectAnsw.equals(disguiseChoices[1])) {
            result = disguiseResults[1];
        } else if (selectAnsw.equals(disguiseChoices[2])) {
            result = disguiseResults[2];
        } else if (selectAnsw.equals(disguiseChoices[3])) {
            result = disguiseResults[3];
        } else if (selectAnsw.equals(fruitChoices[0])) {
            result = fruitResults[0];
        } else if (selectAnsw.equals(fruitChoices[1])) {
            result = fruitResults[1];
        } else if (selectAnsw.equals(fruitChoices[2])) {
            result = fruitResults[2];
        } else if (selectAnsw.equals(fruitChoices[3])) {
            result = fruitResults[3];
        } else if (selectAnsw.equals(fruitChoices[4])) {
            result = fruitResults[4];
        } else if (selectAnsw.equals(memoryChoices[0])) {
            result = memoryResults[0];
        } else if (selectAnsw.equals(memoryChoices[1])) {
            result = memoryResults[1];
        } else if (selectAnsw.equals(memoryChoices[2])) {
            result = memoryResults[2];
        } else if (selectAnsw.equals(memoryChoices[3])) {
            result = memoryResults[3];
        } else if (selectAnsw.equals(insectChoices[0])) {
            result = insectResults[0];
        } else if (selectAnsw.equals(insectChoices[1])) {
            result = insectResults[1];
        } else if (selectAnsw.equals(insectChoices[2])) {
            result = insectResults[2];
        } else if (selectAnsw.equals(insectChoices[3])) {
            result = insectResults[3];
        } else if (selectAnsw.equals(travelChoices[0])) {
            result = travelResults[0];
        } else if (selectAnsw.equals(travelChoices[1])) {
            result = travelResults[1];
        } else if (selectAnsw.equals(travelChoices[2])) {
            result = travelResults[2];
        } else if (selectAnsw.equals(travelChoices[3])) {
            result = travelResults[3];
        } else if (selectAnsw.equals(drinkChoices[0])) {
            result = drinkResults[0];
        } else if (selectAnsw.equals(drinkChoices[1])) {
            result = drinkResults[1];
        } else if (selectAnsw.equals(drinkChoices[2])) {
            result = drinkResults[2];
        } else if (selectAnsw.equals(timeChoices[0])) {
            result = timeResults[0];
        } else if (selectAnsw.equals(timeChoices[1])) {
            result = timeResults[1];
        } else if (selectAnsw.equals(timeChoices[2])) {
            result = timeResults[2];
        } else if (selectAnsw.equals(timeChoices[3])) {
            result = timeResults[3];
        } else if (selectAnsw.equals(adjectiveChoices[0])) {
            result = adjectiveResults[0];
        } else if (selectAnsw.equals(adjectiveChoices[1])) {
            result = adjectiveResults[1];
        } else if (selectAnsw.equals(adjectiveChoices[2])) {
            result = adjectiveResults[2];
        } else if (selectAnsw.equals(adjectiveChoices[3])) {
            result = adjectiveResults[3];
        } else if (selectAnsw.equals("")) {
            result = "没找到";
        }
    }

    // Fills the question, its description and the option buttons for the current index
    private void showQuestion() {
        // resetOptions runs first to make all buttons visible. Each branch then hides the buttons
        // its question does not use, so visibility never carries over from the previous question.
        resetOptions();
        // Each index from 0 to 11 selects one choices array plus the same index into
        // questionTitles and questionContents. An index outside that range matches no branch, so
        // the question and option texts stay as they were.
        if (questionIndex == 0) {
            option0Text = liftChoices[0];
            option1Text = liftChoices[1];
            option2Text = liftChoices[2];
            option3Text = liftChoices[3];
            questionText.setText(questionTitles[0]);
            contentText.setText(questionContents[0]);
            option0Button.setText(option0Text);
            option1Button.setText(option1Text);
            option2Button.setText(option2Text);
            option3Button.setText(option3Text);
            // Four-choice questions leave option4Text holding the previous question's fifth
            // choice. Hiding option4Button keeps that stale text from being selected.
            option4Button.setVisibility(View.GONE);
        } else if (questionIndex == 1) {
            option0Text = seatChoices[0];
            option1Text = seatChoices[1];
            option2Text = seatChoices[2];
            option3Text = seatChoices[3];
            // Five-choice questions set all five texts and rely on resetOptions having made
            // option4Button visible again.
            option4Text = seatChoices[4];
            questionText.setText(questionTitles[1]);
            contentText.setText(questionContents[1]);
            option0Button.setText(option0Text);
            option1Button.setText(option1Text);
            option2Button.setText(option2Text);
            option3Button.setText(option3Text);
            option4Button.setText(option4Text);
        } else if (questionIndex == 2) {
            option0Text = bookChoices[0];
            option1Text = bookChoices[1];
            option2Text = bookChoices[2];
            option3Text = bookChoices[3];
            questionText.setText(questionTitles[2]);
            contentText.setText(questionContents[2]);
            option0Button.setText(option0Text);
            option1Button.setText(option1Text);
            option2Button.setText(option2Text);
            option3Button.setText(option3Text);
            option4Button.setVisibility(View.GONE);
        } else if (questionIndex == 3) {
            option0Text = houseChoices[0];
            option1Text = houseChoices[1];
            option2Text = houseChoices[2];
            option3Text = houseChoices[3];
            option4Text = houseChoices[4];
            questionText.setText(questionTitles[3]);
            contentText.setText(questionContents[3]);
            option0Button.setText(option0Text);
            option1Button.setText(option1Text);
            option2Button.setText(option2Text);
            option3Button.setText(option3Text);
            option4Button.setText(option4Text);
        } else if (questionIndex == 4) {
            option0Text = disguiseChoices[0];
            option1Text = disguiseChoices[1];
            option2Text = disguiseChoices[2];
            option3Text = disguiseChoices[3];
            questionText.setText(questionTitles[4]);
            contentText.setText(questionContents[4]);
            option0Button.setText(option0Text);
            option1Button.setText(option1Text);
            option2Button.setText(option2Text);
            option3Button.setText(option3Text);
            option4Button.setVisibility(View.GONE);
        } else if (questionIndex == 5) {
            option0Text = fruitChoices[0];
            option1Text = fruitChoices[1];
            option2Text = fruitChoices[2];
            option3Text = fruitChoices[3];
            option4Text = fruitChoices[4];
            questionText.setText(questionTitles[5]);
            contentText.setText(questionContents[5]);
            option0Button.setText(option0Text);
            option1Button.setText(option1Text);
            option2Button.setText(option2Text);
            option3Button.setText(option3Text);
            option4Button.setText(option4Text);
        } else if (questionIndex == 6) {
            option0Text = memoryChoices[0];
            option1Text = memoryChoices[1];
            option2Text = memoryChoices[2];
            option3Text = memoryChoices[3];
            questionText.setText(questionTitles[6]);
            contentText.setText(questionContents[6]);
            option0Button.setText(option0Text);
            option1Button.setText(option1Text);
            option2Button.setText(option2Text);
            option3Button.setText(option3Text);
            option4Button.setVisibility(View.GONE);
        } else if (questionIndex == 7) {
            option0Text = insectChoices[0];
            option1Text = insectChoices[1];
            option2Text = insectChoices[2];
            option3Text = insectChoices[3];
            questionText.setText(questionTitles[7]);
            contentText.setText(questionContents[7]);
            option0Button.setText(option0Text);
            option1Button.setText(option1Text);
            option2Button.setText(option2Text);
            option3Button.setText(option3Text);
            option4Button.setVisibility(View.GONE);
        } else if (questionIndex == 8) {
            option0Text = travelChoices[0];
            option1Text = travelChoices[1];
            option2Text = travelChoices[2];
            option3Text = travelChoices[3];
            questionText.setText(questionTitles[8]);
            contentText.setText(questionContents[8]);
            option0Button.setText(option0Text);
            option1Button.setText(option1Text);
            option2Button.setText(option2Text);
            option3Button.setText(option3Text);
            option4Button.setVisibility(View.GONE);
        } else if (questionIndex == 9) {
            option0Text = drinkChoices[0];
            option1Text = drinkChoices[1];
            option2Text = drinkChoices[2];
            questionText.setText(questionTitles[9]);
            contentText.setText(questionContents[9]);
            option0Button.setText(option0Text);
            option1Button.setText(option1Text);
            option2Button.setText(option2Text);
            // Question 9 has three choices, so both option3Button and option4Button are hidden.
            option3Button.setVisibility(View.GONE);
            option4Button.setVisibility(View.GONE);
        } else if (questionIndex == 10) {
            option0Text = timeChoices[0];
            option1Text = timeChoices[1];
            option2Text = timeChoices[2];
            option3Text = timeChoices[3];
            questionText.setText(questionTitles[10]);
            contentText.setText(questionContents[10]);
            option0Button.setText(option0Text);
            option1Button.setText(option1Text);
            option2Button.setText(option2Text);
            option3Button.setText(option3Text);
            option4Button.setVisibility(View.GONE);
        } else if (questionIndex == 11) {
            option0Text = adjectiveChoices[0];
            option1Text = adjectiveChoices[1];
            option2Text = adjectiveChoices[2];
            option3Text = adjectiveChoices[3];
            questionText.setText(questionTitles[11]);
            contentText.setText(questionContents[11]);
            option0Button.setText(option0Text);
            option1Button.setText(option1Text);
            option2Button.setText(option2Text);
            option3Button.setText(option3Text);
            option4Button.setVisibility(View.GONE);
        }
    }

    // Shows all option buttons again and selects the first one
    private void resetOptions() {
        // Restores any button hidden for the previous question. For example, moving from question
        // 9 to question 10 makes option3Button visible again so its fourth choice can be shown.
        option1Button.setVisibility(View.VISIBLE);
        option2Button.setVisibility(View.VISIBLE);
        option3Button.setVisibility(View.VISIBLE);
        option4Button.setVisibility(View.VISIBLE);
        option0Button.setVisibility(View.VISIBLE);
        // Puts the selection back on the first option for the new question. If the first option
        // was already checked, no change event fires, which is why callers set selectAnsw
        // themselves afterwards.
        option0Button.setChecked(true);
    }

    /**
     * Indexed by questionIndex in parallel with questionContents. Its length, 12, fixes the last
     * reachable index used by the right-arrow check.
     */
    String[] questionTitles = {"别人喜欢你的为人处事方法吗？", "测你的职场贵人会是谁？", "工作中做这些你就是在招人厌", "你的事业前景怎么样",
            "你靠什么吃饭，测试看看", "你是工作中的小贱人还是小天使？", "你适合做一个领导吗", "你在公司混得怎么样，测试下就知道",
            "女强人_爱情还是事业你选择哪种？", "上司到底是怎样看你的？", "事业的黄金期在什么时候", "这些星座和你在职场中永远不会是朋友"};
    /**
     * Description for each question, at the same index as its title in questionTitles.
     */
    String[] questionContents = {"当你坐电梯的时候，同你一块在一楼等电梯的人很多，可电梯迟迟不来。这时，你会如何打发等电梯的时间呢？",
            "假如你到一家大公司上班，你会如何选择自己的位置，分析谁会是小人，谁又是你的贵人。",
            "下面四种读物，你更喜欢看哪一种？",
            "你希望能够在大安森林公园，看到什么样的建筑物？",
            "夜晚，你独自坐在末班车上，一个打扮得很奇怪的人上车了，凭想象，你认为那个人把自己打扮成什么样？",
            "问题：在以下水果中，你最讨厌那一种。",
            "有一天在路上，你遇到失去联络的旧情人，你相约到附近的咖啡厅去坐坐，除了聊聊目前的生活之外，难免谈起一起的时光，这时候，你最怕旧情人提起什么？",
            "如果有一天你突然被恶魔诅咒了，变成了一种恶心的昆虫，令人想马上打死，你觉得会是：",
            "如果有一天你要出国，是第一次而且是一个人到一个语言不通的国家，你最害怕什么？",
            "吃饭的时候会喝汤或者喝粥吗？",
            "假如，现在你被关在一个密室里，在你的眼前有一颗定时炸弹，即将引爆。你盯着炸弹上的数字直发抖，用你的直觉想一想，你认为还剩下几分钟炸弹就会爆炸呢？",
            "听音乐可以让人放松心情，每个人都有自己喜欢的歌曲类型，那么，在你的电脑中的音乐哪种类型比较多呢？"};
    /**
     * Each choices array supplies the option texts for one question, in button order from option0
     * upward. Lengths are 4, 5, 4, 5, 4, 5, 4, 4, 4, 3, 4 and 4 for questions 0 to 11, which
     * decides how many buttons showQuestion keeps visible.
     */
    String[] liftChoices = {"A、死盯着每个楼层显示灯，准备冲进先开的电梯", "B、左顾右盼周围的人", "C、猛按升降机按钮", "D、低头看着双脚"};
    String[] seatChoices = {"A坐在老板办公桌的附近", "B坐在靠近大门附近的办公桌", "C坐在靠近窗户与角落的办公桌", "D坐在靠近影印机附近的办公桌",
            "E坐在靠近会议室附近的办公桌"};
    String[] bookChoices = {"A、小说类书籍", "B、纸质杂志", "C、新闻报纸", "D、电子杂志"};
    String[] houseChoices = {"A、童话式的糖果屋", "B、充满SPA禅风的木屋", "C、有牛有羊的牧场", "D、人文气息的庙宇", "E、豪华独栋的别墅"};
    String[] disguiseChoices = {"1：扮成吸血鬼的样子", "2：扮成小丑的样子", "3：扮成巫婆的样子", "4：扮成超人的样子"};
    String[] fruitChoices = {"A、苹果", "B、榴莲", "C、莲雾", "D、香蕉", "E、鸭梨"};
    String[] memoryChoices = {"A、两人刚认识时的甜蜜回忆", "B、分手时的感觉", "C、当初介入你们的第三者", "D、有一次出国旅行的经验"};
    String[] insectChoices = {"A：蜘蛛", "B：毛毛虫", "C：蚂蚁", "D：蚊子"};
    String[] travelChoices = {"A、护照证件不见", "B、身上没有一分钱", "C、因犯罪嫌疑被拘留", "D、遇到坏人"};
    String[] drinkChoices = {"A、有的喝就喝，没有也就不喝呗。", "B、必须喝，我有时候喝汤喝粥胜过吃饭吃菜。", "C、不爱喝，宁可喝水。"};
    String[] timeChoices = {"A：10分钟之内", "B：11分钟到25分钟之间", "C：26分钟到40分钟之间", "D：40分钟以上"};
    String[] adjectiveChoices = {"A、流行的", "B、都不是", "C、怀旧的", "D、古典的"};

    /**
     * Each results array is parallel to the choices array of the same topic: computeResult maps
     * choices[i] to results[i]. The two arrays must keep the same length and order.
     */
    String[] liftResults = {
            "A、谨慎的你，颇受晚辈、部下的依赖。你对事情请求合理，不会感情用事或冲动行事，但也由于你过于坚持己见，常常令人觉得你太顽固。",
            "B、你是个懂得时时吸取新知识的人，因为你的求知欲强、敏锐度高。然而，你害怕别人过于了解你，所以你总和别人保持着距离，因此你没什么朋友，只有几个深交的朋友，所以陌生人、浅交者，都以为你是个冷漠的人。",
            "C、由于你的幽默感，相信你的人缘不错，而你这类型的人，多能在专业领域有良好的发展。然而你的个性极端，对于你不喜欢的人和物，你常常表现出一副极度冷漠的态度；对于喜欢的，又崇拜到忘我的境界。所以别这么主观，会破坏感情哦！",
            "D、你就像润滑油一般，在团体中是个老好人，和任何人都相处得来，任何事情都逆来顺受。这主要是因为你不擅于表达自己的意见，是个内向、消极的人。所以很多事你都无法依照自己所想的去付诸行动。人不该只为他人活着，试着表达自己的想法吧！"};
    String[] seatResults = {"A、长辈\n你的贵人会是你的上司，或者是你的长辈，从小你就被寄往予很高的期望，自然你也想全力以赴。但是你的工作环境，人脉也是很重要的因素，所以想要有好的前程，务必要跟自己上级多多交流。",
            "B、客户与朋友\n公司的的同事或者朋友，客户。你是一个机会主义者，所以哪里对你有利，你就会毅然决然的离开，成功的机会也大。但是，也要注意被身边的朋友扯后退。你在职场中的小人是双子座、天蝎座、双鱼座，你总会觉得这些星座的人会出卖你。",
            "C、你自己\n你自己就是自己的贵人，因为你对自己的能力还有才华是非常有自信的。源于接受的教育比较好，自然就产生了与众不同的优越感。但是这种心理会让你变得很固执，过于主观，往往很难听进别人的劝告。你的职场小人是白羊座，水瓶座，摩羯座，他们看你不顺眼，你也懒得理你。",
            "D、未知数\n依据目前的情况看，你的职场贵人还未出现，你只能先靠自己努力。需要注意的是，你是一个缺乏自信的人，依赖性也比较强，而且还爱做白日梦，需要别人给你指明方向。建议你发挥自己的口才与温柔的特质，培养一技之长。你的职场小人是巨蟹座，狮子座，射手座，因为你常常需要帮他们处理额外的工作。",
            "E、身边的同事\n你的工作很容易受自己的情绪影响，一旦要面对业绩的压力，你就会处于十分烦躁的状态，容易产生抑郁的倾向。对于生活，历来你就缺乏热情，总觉得没意思。看待事情的角度往往有些悲观，倘若你继续保持这样的悲观情绪，很容易患上抑郁症。你的职场小人其实就是自己。"};
    String[] bookResults = {"A、在你表现卓越的同时切忌锋芒毕露。在工作中要踏实肯干，不要做办公室的小人。以最佳的方式，获得在职场中的好人缘。锋芒太露，必遭人忌。不要稍有成就便得意忘形，以为自己绝顶聪明，别人算不得什么，这可是聪明太显，殊不知树敌太多，事事必受他人阻挠。",
            "B、懂得说话的艺术极其重要。说话谁都会，但把话说得动听，通过说话给别人留下良好印象，却未必是每个人的专长。老板在公司里是最高的决策者，掌握着生杀予夺的大权，不要代替老板做决定。否则，你显得太自作聪明，不招人恨都难。",
            "C、你在闲暇的时候喜欢议论他人，但是千万要记住，议论也要分场合和对象。在午休时，或是在闲暇的时候与同事聊天，不注意说了关于上司和公司的坏话，说不定就会被谁听了去。结果传到了上司的耳中，上司对你的态度就会有很大的转变。这种事在现实生活中确实不少。这就是人们常说的“祸从口出”",
            "D、办公室里别谈爱情，你可能对这样的论调不予苟同，不过，自从有了共同办公的场所，不同性别的男女共处一室一起工作以来，彼此互相仰慕的办公室恋情便举不胜数。即便公司没有规定不能发生办公室恋情，你跟同事恋爱，秀恩爱，简直就是在招单身同事的怨恨啊。"};
    String[] houseResults = {
            "选A的人：你未必不切实际，但你有时会有逃脱现实的渴望，与其说你期待在事业上有所成就，不如说你更希望有一个人，能成全你、了解你。",
            "选B的人：你对物质的享受其实并不那么留恋，物质不过是你实现心灵的用具罢了！你在事业上对自己会有做什么就做到的期许。",
            "选C的人：你是一个能够同时兼顾事业的理想，与家庭幸福美满的人，对你而言，事业与家庭有一项不完满，都是莫大的缺憾。",
            "选D的人：人你的事业将不会循着前人铺好的规则走，你的内在风格独特，在事业上将有一番不同于社会现状的作为。",
            "选E的人：你对事业有一番期许，理想高远，希望自己能达到一定的社会地位，另外你也希望自己的经济能力能够同样高人一等。"};
    String[] disguiseResults = {
            "1：选“扮成吸血鬼的样子”\n今生你靠体力吃饭。你属于不眠不休型的。通常你都满有理想，可能也是大老板，可是，与其说他是大老板，不如说你比员工还要像员工，当你的公司越大，睡眠时间就越少，大小事情没有一样放的下心，什么都要插手、都要做，真的会让人感受你是个劳工。",
            "2：选“扮成小丑的样子”\n今生你靠嘴巴吃饭，你是很会舌灿莲花，很能讲话，而且你就是一张嘴，可以说笑话。又可以讨论严肃的事情，你本身也很喜欢吸取新知，所以演艺圈很多一线的主持人呢，大部分都是你，一定可以游刃有余！",
            "3：选“扮成巫婆的样子”\n今生你靠脑袋吃饭。你不太喜欢靠嘴巴，因为你其实不是那么爱说话的，或者是说，必须要面对很熟的人。你才能够敞愉快扉，而且对你而言，靠着外表吃饭也会让你感受很不实在。因为你满想要有安全感的，你一定会靠脑袋，并且很多事情都可以在运筹帷幄当中，或者是用权谋就可以生存的很好，一样是用脑袋的！",
            "4：选“扮成超人的样子”\n今生你靠长相吃饭。你的架势很足。到任何地方，即使你的心里、脑袋里是一片空白，但你站出去，就是一副胸有成竹、准备的很充分的样子。很唬人、很有派头，所以，光是外表。你就很像主管了。即使你只是一个小员工。这一点就可以靠外表唬人了，打扮一下，穿起衣服还人模人样、人五人六的。"};
    String[] fruitResults = {"A、你不是小贱人，而是小天使。\n你总是带给同事快乐与安全感，大家都非常喜欢和你在一起。因为你能保守秘密而且非常有正义感又善良。你就像莲花一样，出淤泥而不染，在这个复杂的社会依旧洁白无瑕。",
            "B、不得不说你是小贱人最高级的皇后级别。\n你不仅见风使舵城府极深，而且报复嫉妒心特别强。总爱装作一副被伤害的模样，其实是你一直在打压伤害别人。其实每个人心里都清楚，所以大家对你面和心不合，当心哪天翻船。",
            "C、你是大家的清新同事。\n你一点都不具备职场小贱人的性格特色，你做事严谨为人忠诚，大家都相信你的人品，所以都把你当成非常棒的合作伙伴来对待。你没有敌人，而且你会用善良化敌为友。",
            "D、你是职场豆芽菜小贱人。\n你喜欢以柔弱示人来引起大家的同情心，而且你总喜欢为自己说小谎，大家都心知肚明。你总认为自己不被重视，所以想方设法引起大家注意，哪怕闹乌龙。你有点像个小丑。",
            "E、你是一个职场傻白甜。\n大家都拿你当垫脚石出气筒，因为你脾气好，特别能人。每个人都认为你特别好欺负，其实你只是和为贵而已。你这么做只是为了安安稳稳地挣工资。亲，真的好心疼你的善良。"};
    String[] memoryResults = {
            "选择A:\n你的领导才能回在小团体内发挥，一旦人变多了、关系变复杂了，你就会撑不住局势，甚至招致民怨，“宁为鸡首、不为牛尾”一个就是说明你的领导力如何的最佳说法了。",
            "选择B:\n\t　　你在团体当中通常是一个帮大家做事情的角色，你的生活哲学是“平生无大志，只求有饭吃”,随遇而安的个性，让你完全没有名利之心，觉得照顾好自己最实在。",
            "选择C:\n\t　　你有领导的才能，可惜却没有领导的气度。想要让一群人对你服从，可不是很有才华就可以的，你必须懂得唯才是用，能屈能伸，善用智谋，如果有勇气和冲劲是不够的。",
            "选择D:\n\t　　你是天生的领导者，有指挥群众的天分和魅力。你并不会刻意表现出自己的野心和企图心，但是大家自然会找你解决问题，喜欢喝你在一起，可能就是你有一股王者的风范吧！"};
    String[] insectResults = {
            "选择A：你对现在高不成低不就的地位感到有点不耐，对于别人的升迁，一直有老板怎么不长眼的想法，可是这种不满之心，不会表现在脸上，所以不要怪别人不懂。",
            "选择B：你还属于公司的“纯洁派”。你的个性单纯，单纯到连职场应有的厚黑学都看不透也想不通，简直到了有点“蠢”的地步！用点智慧，要学会听懂“话中话”。",
            "选择C：你这个人并不多话，至少你的生活很正面，很少在人前抱怨，对于工作你有很认命的想法，认为只要努力工作，总有一天会出头的。",
            "选择D：对你而言，和同事去哪吃喝玩乐，要比工作来的重要得多，劝你玩玩是可以的，可是多多少少要自制点，小心老板在注意你哟。"};
    String[] travelResults = {"A、事业80%,爱情20%、你的事业心很重，为了冲刺光明的前程，可以暂时不顾儿女私情。",
            "B、事业60%,爱情40%、你的另一半如果不是感情用事的人，相信你会是很幸福的一对",
            "C、事业40%,爱情60%、你是个很重感情的人，为了爱情甘心放弃自己辛苦打拼的事业。",
            "D、事业20%,爱情80%、事业心不重，甚至不喜欢工作，所以你会花很多心思在爱情上，但婚后你会发现没钱是一件多么可怕的事。"};
    String[] drinkResults = {
            "A、“干活不仔细，马马虎虎，但是人还是不错的，特别机灵，会看颜色，这孩子可以再继续培养一下。相处的时间不算太久，但是还是个好苗子”天呐，亲，原来上司真的有在关注你啊，这是好事情可喜可贺，只要再加把劲，一定可以把工作做得更细致更优秀的。",
            "　　B“有你在办公室工作，我放心，哪怕出差外地都觉得你是我的主心骨。有你在我这个上司心里踏实，你能来公司上班，也是我的荣幸。”哇哦，原来亲在上司眼里是这么优秀，你的一举一动看来都逃不过上司的火眼金睛呢。亲，千万不要骄傲，继续努力争取更好的发展空间吧。",
            "　　C、“实在是有些问题，可是这孩子确实在认真工作，就是做不到点上，我也不知道该怎么提点，还怕吓着这孩子。这几个同事需要帮一下这孩子，哎，谁让我舍不得这小家伙呢”亲，上司知道你有在热忱工作哦。不过是不是亲工作中效率准确率还是不够高呢？千万别气馁，相信你在新的一年里一定会有很大进步的。"};
    String[] timeResults = {
            "\t选A的人：你的才能在三年之内将会出现。而且是在你完全没有心理准备的情况下突然出现的。你不妨试着挑战，试试做那些你一直认为你做不到的事，事情的结果将会令人满意得吓一跳。",
            "选B的人：你的潜在才能将在不久得将来出现。你要一直持续你有兴趣的事情，总有一天，你会比别人更上一层楼。所以若是现在还没有成功，请不要气馁，继续努力。",
            "选C的人：你需要一点时间，才能才会出现。从现在开始算起约十年后，就是你最有希望的时期。而且在这期间，你会经历一次很大的转变，多多拓展你的人缘，将会对你有所帮助。",
            "选D的人：你属于大器晚成型。你需要十年以上的时间，才能才会出现。把年轻时所得来的经验累积起来，将是你日后一笔庞大的财产。建议你有机会多看看书，多和人接触、交往，将会无往不利。"};
    String[] adjectiveResults = {
            "A、你和天蝎如果同在一个职场的话，那简直就没有办法工作了。你看重的是业绩和经济效益。你的算盘打得很精明，不赚钱的事情根本就不会提起你的兴趣。而天蝎又只想在数据上和虚无的统计表中看到工作业绩的提升。",
            "B、你对待工作的态度非常认真。工作起来的你严肃而苛刻。你只想把工作做到最好，做到最完满。因为你对工作过度地苛求尽善尽美，因此若你在职场中遇到凡事都只追求感觉的双子就会很容易抓狂。",
            "C、你和摩羯对到工作都很有冲劲。摩羯的坚持精神和你的肯打拼精神似乎搭配起来会是职场的完美搭档。其实不然，这两人在职场里碰到的话绝对会是死对头。对待工作你非常努力，你会为自己打气加油，显得很乐观，这本是一件好事，但在摩羯看来你的乐观显得太盲目了。",
            "D、你认定的事情就会大胆去做，因此在职场中你做下的决定，你就会放下包袱和压力，尽心一搏。而天秤怕前怕后，摇摆不定，犹犹豫豫的态度又总会阻止你放胆前进。"};
    /**
     * Index of the question on screen, from 0 to questionTitles.length - 1. It is moved only by
     * the arrow clicks, persisted after every click and restored from storage in initData.
     */
    private int questionIndex = 0;
}
