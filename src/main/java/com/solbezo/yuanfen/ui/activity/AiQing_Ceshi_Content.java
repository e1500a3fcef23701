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
 * Screen for the five-question love quiz: shows one question at a time, remembers the last viewed
 * index across launches, and opens CeShi_Reault with the analysis of the picked answer.
 */
public class AiQing_Ceshi_Content extends BaseActivity implements View.OnClickListener {

    Context context;
    private ImageView backImage;
    private TextView titleText;
    private ImageView prevImage;
    private ImageView nextImage;
    private TextView questionText;
    private TextView contentText;
    private ImageView submitImage;
    private RadioButton optionButton0;
    private RadioButton optionButton1;
    private RadioButton optionButton2;
    private RadioButton optionButton3;
    private RadioButton optionButton4;
    private RadioGroup optionGroup;

    String categoryName;
    String resultText;

    String optionLabel0;
    String optionLabel1;
    String optionLabel2;
    String optionLabel3;
    String selectedAnswer;

    /**
     * Indexed by questionIndex (0 to 4), as are questionContents, choices and results; its length
     * also sets the last index the next button can reach.
     */
    String[] questionTitles = {"测你在爱情里是主动还是被动", "测你的桃花什么时候来", "测你最在意恋人的哪一点", "测你的恋爱能不能长久", "测你会遇到怎样的另一半"};

    String[] questionContents = {"和喜欢的人一起走在路上，突然下起了大雨，你会怎么做？", "走进一家花店，你第一眼注意到的是哪种花？",
            "约会时对方迟到了半个小时，你最先想到的是什么？", "朋友送你一盆小植物，你会怎样照顾它？", "周末的下午，你最想去下面哪个地方？"};

    /**
     * Each row of choices lines up with the same row of results, so choices[q][i] yields
     * results[q][i]. Every choice text is unique, as resolveResult looks the answer up by text.
     */
    String[][] choices = {
            {"A、拉着对方跑去躲雨", "B、脱下外套给对方挡雨", "C、等对方先想办法", "D、干脆一起在雨里慢慢走"},
            {"A、红玫瑰", "B、向日葵", "C、百合", "D、满天星"},
            {"A、会不会路上出了什么事", "B、是不是根本不重视我", "C、正好可以自己多逛一会儿", "D、等会儿一定要让对方请客"},
            {"A、每天按时浇水", "B、想起来才去照看一下", "C、上网查好方法细心养护", "D、交给家里人帮忙照顾"},
            {"A、安静的图书馆", "B、热闹的游乐园", "C、海边的咖啡馆", "D、郊外的小山坡"}};

    String[][] results = {
            {"A、主动出击型\n你在爱情里从不拖泥带水，喜欢一个人就会想办法靠近。你的热情很容易打动对方，但也要留意对方的节奏，别让对方觉得太快。",
                    "B、默默付出型\n你习惯用行动表达爱意，总是先想到对方的感受。你的体贴让人安心，不过也要记得把心里话说出来，让对方知道你的付出。",
                    "C、等待被爱型\n你在感情里比较被动，总希望对方先迈出一步。你内心其实很细腻，只是害怕受伤。适当地勇敢一点，好的缘分就不会错过。",
                    "D、浪漫随性型\n你相信感觉，喜欢享受和对方在一起的每一刻。你的浪漫让恋爱充满乐趣，只是偶尔也要考虑现实，让感情走得更稳。"},
            {"A、桃花就在眼前\n你的魅力正处在高峰，身边已经有人在默默关注你。多留意周围的朋友和同事，说不定对方正在等你的回应。",
                    "B、三个月内桃花到\n你性格开朗，很容易让人产生好感。接下来多参加聚会和活动，你会在热闹的场合遇到心动的人。",
                    "C、半年后桃花渐旺\n你对感情要求很高，不愿意将就。再耐心等一等，半年左右会遇到一个真正懂你的人，这段缘分值得你用心经营。",
                    "D、桃花一直都在\n你人缘很好，身边从不缺少追求者，只是你还没有认真看待。静下心来想一想自己想要什么样的人，桃花自然会结出果子。"},
            {"A、最在意对方给的安全感\n你很会替别人担心，在爱情里最看重的是平平安安、踏踏实实。你需要一个让人放心、做事靠谱的恋人。",
                    "B、最在意对方的态度\n你很在乎自己在对方心里的位置，一点点冷落都会让你难过。你需要一个把你放在第一位、愿意常常表达爱意的恋人。",
                    "C、最在意彼此的自由\n你不喜欢黏得太紧的感情，觉得两个人都要有自己的空间。你需要一个独立、懂得尊重你的恋人。",
                    "D、最在意相处的乐趣\n你觉得恋爱就应该开开心心，小小的惩罚也是一种情趣。你需要一个有幽默感、能陪你玩闹的恋人。"},
            {"A、长久指数90%\n你做事有恒心，对感情也一样专一。只要认定了对方，你就会一心一意地经营下去，这样的爱情很容易细水长流。",
                    "B、长久指数50%\n你的热情来得快去得也快，恋爱初期甜蜜无比，时间久了就容易松懈。多花一点心思在平淡的日子里，感情才能走得更远。",
                    "C、长久指数80%\n你懂得用心经营感情，遇到问题会主动想办法解决。只是不要太过追求完美，给彼此留一点犯错的余地。",
                    "D、长久指数60%\n你比较依赖别人，在感情里也希望对方多付出一些。学着承担起自己的那一份，你们的感情会更加稳固。"},
            {"A、温文尔雅的知识型\n你的另一半很可能有学识、有修养，说话温和，懂得倾听。和他（她）在一起，你会觉得踏实又安心。",
                    "B、活泼开朗的开心果\n你的另一半性格外向，总能给你带来欢笑。和他（她）在一起，生活永远不会无聊。",
                    "C、浪漫体贴的情调型\n你的另一半懂得制造惊喜，记得每一个纪念日。和他（她）在一起，你会感受到被宠爱的幸福。",
                    "D、踏实可靠的稳重型\n你的另一半话不多，却总在你需要的时候出现。和他（她）在一起，你不用再担心风雨。"}};

    /**
     * Also persisted under "aiqing_key_leave_index", so the quiz reopens on the last question
     * shown.
     */
    private int questionIndex = 0;
    /**
     * One Intent is reused for every submit; its "name" extra is overwritten each time.
     */
    Intent intent = new Intent();

    @Override
    public void initViews() {
        backImage = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.tvTitle);
        prevImage = findViewById(R.id.leftImg1);
        nextImage = findViewById(R.id.rightImg);
        questionText = findViewById(R.id.timuText);
        contentText = findViewById(R.id.neirongText);
        submitImage = findViewById(R.id.okImg);
        optionButton0 = findViewById(R.id.radio0);
        optionButton1 = findViewById(R.id.radio1);
        optionButton2 = findViewById(R.id.radio2);
        optionButton3 = findViewById(R.id.radio3);
        optionButton4 = findViewById(R.id.radio4);
        optionGroup = findViewById(R.id.radioGroup);
    }

    /**
     * Reads the title from the "name" extra and restores the saved question index.
     */
    @Override
    public void initData() {
        context = this;
        categoryName = getIntent().getStringExtra("name");
        titleText.setText(categoryName);

        String leaveIndex = RhythmUtil.getValue("aiqing_key_leave_index");
        if (StringUtil.isEmpty(leaveIndex)) {
            questionIndex = 0;
        } else {
            questionIndex = Integer.parseInt(leaveIndex);
        }
        showQuestion();
        // resetOptions checks optionButton0 before the new labels are assigned, so the default
        // answer is set here, after them.
        selectedAnswer = optionLabel0;
    }

    @Override
    public void initListeners() {
        backImage.setOnClickListener(this);
        prevImage.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        submitImage.setOnClickListener(this);
        optionGroup.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Handles back, previous, next and submit, then saves the current index whatever was clicked.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.leftImg1:
                if (questionIndex == 0) {
                    ToastTool.showToast("已经是第一个啦");
                } else {
                    questionIndex--;
                    showQuestion();
                    selectedAnswer = optionLabel0;
                }
                break;
            case R.id.rightImg:
                if (questionIndex == (questionTitles.length - 1)) {
                    ToastTool.showToast("已经是最后一个啦");
                } else {
                    questionIndex++;
                    showQuestion();
                    selectedAnswer = optionLabel0;
                }
                break;
            case R.id.okImg:
                resolveResult();
                intent.putExtra("name", resultText);
                startActivity(intent.setClass(context, CeShi_Reault.class));
                break;
        }
        RhythmUtil.saveValue("aiqing_key_leave_index", "" + questionIndex);
    }

    /**
     * Turns the selected answer text into its analysis by exact string match against every row of
     * choices. With no answer or no match, resultText keeps its previous value.
     */
    private void resolveResult() {
        if (TextUtils.isEmpty(selectedAnswer)) {
            return;
        }
        for (int question = 0; question < choices.length; question++) {
            for (int option = 0; option < choices[question].length; option++) {
                if (selectedAnswer.equals(choices[question][option])) {
                    resultText = results[question][option];
                    return;
                }
            }
        }
    }

    /**
     * Copies the label of the checked button into selectedAnswer.
     */
    RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            if (checkedId == optionButton0.getId()) {
                selectedAnswer = optionLabel0;
            } else if (checkedId == optionButton1.getId()) {
                selectedAnswer = optionLabel1;
            } else if (checkedId == optionButton2.getId()) {
                selectedAnswer = optionLabel2;
            } else if (checkedId == optionButton3.getId()) {
                selectedAnswer = optionLabel3;
            }
        }
    };

    /**
     * Fills the question, content and the four option buttons for questionIndex; every question
     * here has four options, so the fifth button stays hidden. An index outside 0 to 4 changes
     * only visibility and the checked button.
     */
    private void showQuestion() {
        resetOptions();
        optionButton4.setVisibility(View.GONE);
        if (questionIndex < 0 || questionIndex >= questionTitles.length) {
            return;
        }
        optionLabel0 = choices[questionIndex][0];
        optionLabel1 = choices[questionIndex][1];
        optionLabel2 = choices[questionIndex][2];
        optionLabel3 = choices[questionIndex][3];
        questionText.setText(questionTitles[questionIndex]);
        contentText.setText(questionContents[questionIndex]);
        optionButton0.setText(optionLabel0);
        optionButton1.setText(optionLabel1);
        optionButton2.setText(optionLabel2);
        optionButton3.setText(optionLabel3);
    }

    /**
     * Shows the option buttons and checks optionButton0, so a question always starts with its
     * first option selected.
     */
    private void resetOptions() {
        optionButton0.setVisibility(View.VISIBLE);
        optionButton1.setVisibility(View.VISIBLE);
        optionButton2.setVisibility(View.VISIBLE);
        optionButton3.setVisibility(View.VISIBLE);
        // RadioGroup reports a change only when the checked id differs, which is why callers set
        // selectedAnswer themselves.
        optionButton0.setChecked(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ceshi_content;
    }
}
