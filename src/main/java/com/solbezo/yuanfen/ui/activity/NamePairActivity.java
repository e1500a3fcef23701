/*
 * Shows the result of a name pairing: it reads a girl's name, a boy's name and a stroke difference
 * from the launching Intent, shows the two names as a coloured "VS" line, and maps the difference
 * to a match score, a short verdict and a longer passage. initViews binds the views, initData
 * reads the extras and fills those views, and initListeners lets the back button close the screen.
 * The view fields are assigned in initViews and written to in initData, so initViews must run
 * before initData.
 */
package com.solbezo.yuanfen.ui.activity;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbezo.base.BaseActivity;
import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.swipeactivity.BaseSwipeBackActivity;
import com.solbezo.base.util.DisplayUtil;
import com.solbezo.yuanfen.R;

/**
 * @类介绍：姓名配对结果展示界面
 */
public class NamePairActivity extends BaseActivity {

    private ImageView backButton;
    private String girlName;
    private String boyName;
    /**
     * Stroke difference kept as text; showPairResult matches it only by exact string equality,
     * never as a number.
     */
    private String strokeDiff;
    private TextView percentText;
    private TextView nameText;
    private TextView descText;
    private TextView infoText;


    @Override
    public void initViews() {

        // Inflates a second copy of the same layout, used only as the argument for the status bar
        // setup below.
        View rootView = LayoutInflater.from(NamePairActivity.this).inflate(getLayoutResId(), null);
        // The transparent status bar is set up only when this call returns true; otherwise the
        // status bar is left unchanged.
        if (DisplayUtil.MIUISetStatusBarLightMode(this, true)) {
            BaseSwipeBackActivity.setupTransparentStatusBar(this, rootView);
        }
        // These lookups return the views already on the screen, not the copy inflated above, and
        // they must succeed before initData and initListeners use the fields.
        backButton = findViewById(R.id.imgBack);    //返回按钮
        percentText = findViewById(R.id.tvPairPrecent); //匹配指数


        nameText = findViewById(R.id.tvName);   //名字

        descText = findViewById(R.id.tvDes);    //描述

        infoText = findViewById(R.id.tvInfo);   //配对内容
    }

    @Override
    public void initData() {
        // Extras are read with keys spelled exactly "grilName", "boyName" and "strokesDiff", so
        // the sender must use the same spellings. If an extra is missing, getStringExtra returns
        // null and trim() throws a NullPointerException.
        girlName = getIntent().getStringExtra("grilName").trim();
        boyName = getIntent().getStringExtra("boyName").trim();
        // Trimming makes " 5" match "5" in showPairResult, but a value such as "05" is not changed
        // and still misses every case.
        strokeDiff = getIntent().getStringExtra("strokesDiff").trim();
        // Builds one styled line: the girl's name in a pink shade, a smaller grey "VS", then the
        // boy's name in a blue shade. For example, girl "A" and boy "B" appear as "A VS B".
        nameText.setText(Html.fromHtml("<font color='#FF7F7E'>"
                + girlName + "</font><font color='#828282'> <small>VS</small> </font>" +
                "<font color='#82B1FF'>" + boyName + "</font>"));
        // Runs after the names are set, because it fills the score, verdict and detail views from
        // the trimmed strokeDiff.
        showPairResult();

    }

    @Override
    public int getLayoutResId() {
        // The same layout is used for the screen and for the copy inflated in initViews.
        return R.layout.activity_detail_pair;
    }

    @Override
    public void initListeners() {
        // A tap on the back arrow ends this activity and returns to the screen below it on the
        // back stack.
        backButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * Picks one of 23 fixed results for the values "0" through "22". Each result sets a score,
     * writes the verdict to descText, and writes the verdict again plus its passage to infoText.
     * Any other value falls through to a default.
     */
    private void showPairResult() {
        // 匹配指数
        String parcent;

        // Equal strings are needed, so "0" takes this branch and "-0" or "00" goes to the default.
        if (strokeDiff.equals("0")) {
            parcent = "99";
            descText.setText("天生一对，佳偶天成");
            infoText.setText("天生一对，佳偶天成\n" +
                    "你们是如此的匹配，如此和谐，往往是你刚想说“可惜”;他已经开始叹惜。你们性格相合，有共同的爱好，品味一致。就是这么默契，令人们羡慕得不得了。没办法，谁叫你们连姓名的笔画也一样呢。\n");
        } else if (strokeDiff.equals("1")) {
            parcent = "77";
            descText.setText("有缘无分，两两相忘");
            infoText.setText("有缘无分，两两相忘\n" +
                    "你们的感情一般是从学生时代开始的，那青涩的恋爱留给你们酸酸甜甜的味道让你们用一生去怀念彼此，但是你们的爱情却注定了没有结果，你们会试着遗忘对方，开始自己新的生活，但心中那最温柔的角落一直被初恋占据。\n");
        } else if (strokeDiff.equals("2")) {
            parcent = "88";
            descText.setText("一见钟情，两情相悦");
            infoText.setText("一见钟情，两情相悦\n" +
                    "你们在看到对方的第一眼就深深地被吸引，并立刻爱上对方，接着就是干柴烈火般的热。海誓山盟的爱情宣言是你们奉行的金科玉律。她崇拜他，同样她也令他着迷，他们就像磁石与铁一样相互吸引。\n");
        } else if (strokeDiff.equals("3")) {
            parcent = "77";
            descText.setText("一本好书，只看一半");
            infoText.setText("一本好书，只看一半\n" +
                    "你们都是很有内秀的人，也都能看穿人的内心。你们的感情甜美却不持久，当对方不能吸引你时，你会决然地放手。他(她)就像一本小说，你打开了，却没能读完。\n");
        } else if (strokeDiff.equals("4")) {
            parcent = "99";
            descText.setText("执子之手，与子携老");
            infoText.setText("执子之手，与子携老\n" +
                    "你们是众人眼中的神仙眷侣，站在一起怎么看怎么般配，很有传说中的夫妻相。你们之间或许没有惊天地泣鬼神的爱情神话，或许没有刻骨铭心的激情，但是你的之间的温情和默契却能让你们的心越走越近，一起慢慢变老。\n");
        } else if (strokeDiff.equals("5")) {
            parcent = "90";
            descText.setText("风雨之后，亮丽彩虹");
            infoText.setText("风雨之后，亮丽彩虹\n" +
                    "你们都是性情中人，你们都受过感情的伤，你们都一样脆弱而敏感同。同样的经历，同样的伤痛，让你更容易靠近。你们的感情在相互疗伤中一点一点加深，你们的心痊愈了，你们的爱情也圆满了。\n");
        } else if (strokeDiff.equals("6")) {
            parcent = "80";
            descText.setText("欢喜冤家，分分合合");
            infoText.setText("欢喜冤家，分分合合\n" +
                    "你们前世是冤家，今生做情侣，所以就难免有一些不和谐的音符出现来折磨你们的爱情。你们的感情大起大落，分分合合，不过你们最终会修成正果，恩爱到老的。\n");
        } else if (strokeDiff.equals("7")) {
            parcent = "80";
            descText.setText("知心朋友，心灵相通");
            infoText.setText("知心朋友，心灵相通\n" +
                    "你们可以无话不谈，你们可以心有灵犀，但是你们却很难成为情侣。因为你们太熟悉彼此，太了解对方了，所以很难擦出火花。其实你们不用遗憾，人生得一知己足矣，就这样一直做朋友也很不错。\n");
        } else if (strokeDiff.equals("8")) {
            parcent = "88";
            descText.setText("日久生情，顺理成章");
            infoText.setText("日久生情，顺理成章\n" +
                    "你们很可能是在一起工作的同事，你们发展的是办公室爱情。朝九晚五的生活使你们互相产生好感，上下班路上的闲谈增进你们相互了解。你们的手牵在一起是顺理成章的事， 在办公室里偷看一眼心上人也是你们最大的乐趣。\n");
        } else if (strokeDiff.equals("9")) {
            // Several differences share a score: "9", "13" and "18" all give 55, and "0" and "4"
            // both give 99.
            parcent = "55";
            descText.setText("你喜欢他(她)，他(她)爱别人");
            infoText.setText("你喜欢他(她)，他(她)爱别人\n" +
                    "在爱情的舞会上，你来晚了一步，你的心上人已经有了自己的 NO.1 ，两人亲密无间，你已无缝插针。因此注定了你这段感情要深埋在心里，注定你是暗恋了小倒霉蛋。所以赶快清理一下心绪，去属于自己的爱情里做主角吧。\n");
        } else if (strokeDiff.equals("10")) {
            parcent = "90";
            descText.setText("青梅竹马，两小无猜");
            infoText.setText("青梅竹马，两小无猜\n" +
                    "你们的父母就很好的朋友，你们从穿开裆裤时就在一起。一起进幼儿园，一起上小学，一起过家家，一起闯祸后对家长撒谎。你们是长辈默认的娃娃亲，你们是邻居眼中的金童玉女，走到一起是天经地义的事。\n");
        } else if (strokeDiff.equals("11")) {
            parcent = "80";
            descText.setText("牛郎织女，聚少离多");
            infoText.setText("牛郎织女，聚少离多\n" +
                    "你们的爱情基础非常深厚，牢不可破，然而却因为求学或工作的原因，使得你们分隔两地，聚少离多。也许是因为相聚短暂而益显珍贵，而信来往，电话传情给你们平添一份情调。\n");
        } else if (strokeDiff.equals("12")) {
            parcent = "77";
            descText.setText("浓情蜜意，情手难牵");
            infoText.setText("浓情蜜意，情手难牵\n" +
                    "你们真的很合适，总能从对方的一个眼神洞悉心上人心中的一切。但是你们却走不到一起，并不是你们的原因，而是其他的因素，所以你们这段无疾而终的恋情令所有知情者扼腕。\n");
        } else if (strokeDiff.equals("13")) {
            parcent = "55";
            descText.setText("同床异梦，貌合神离");
            infoText.setText("同床异梦，貌合神离\n" +
                    "在外人的眼中你们或许是一对模范夫妻，只有你自己心里明白根本不是那么一回事。你们根本就不了解对方，也不想去了解，各自有各自的圈子，交集很少。长痛不如短痛，还是选择放手吧。\n");
        } else if (strokeDiff.equals("14")) {
            parcent = "88";
            descText.setText("相约黄昏，共赏夕阳");
            infoText.setText("相约黄昏，共赏夕阳\n" +
                    "你们或许因为年少轻狂，或许月老作弄，你们错过了年轻时激扬的热情。当你们的缘分到来的时候，你们已经经历了大半辈子的沧桑。好不容易结合的你们会更加珍惜、享受这迟来的爱。\n");
        } else if (strokeDiff.equals("15")) {
            parcent = "80";
            descText.setText("水深火热，水火相容");
            infoText.setText("水深火热，水火相容\n" +
                    "谁水火不相容的，你们就相处得不错。你们一个似水，平和，内殓。一个如火，热情，洒脱。两个性情迥异的人一样可以找到共同点，一样可以谱写爱曲。\n");
        } else if (strokeDiff.equals("16")) {
            parcent = "90";
            descText.setText("缘分天定，破镜重圆");
            infoText.setText("缘分天定，破镜重圆\n" +
                    "你们真是一对打不散的鸳鸯，情投意合，相互吸引。但是或话由于你们都太花心，都想有更多的选择，所以你们的罗曼史都很丰富。但是经历过后都会回头看到彼此，做出最正确的选择。\n");
        } else if (strokeDiff.equals("17")) {
            parcent = "88";
            descText.setText("悠悠岁月，爱情长跑");
            infoText.setText("悠悠岁月，爱情长跑\n" +
                    "你们爱情的战线拉得很长，或许三五年，或许十几年。但是结果是令人满意的，爱与被爱的人最后都会死心塌地。\n");
        } else if (strokeDiff.equals("18")) {
            parcent = "55";
            descText.setText("单恋一枝花");
            infoText.setText("单恋一枝花\n" +
                    "你的爱情也是从暗恋开始的，不过你会让他(她)上你。或许很曲折，会受伤，但你一直执着。朋友劝你天涯处处有芳草，你却单恋一枝花。\n");
        } else if (strokeDiff.equals("19")) {
            parcent = "66";
            descText.setText("一眼万年，相思连连");
            infoText.setText("一眼万年，相思连连\n" +
                    "你们可能是被现实分开的情侣，你们可能是在有归宿后相见。你们相爱，却不能在一起，只能遥远地思念。\n");

        } else if (strokeDiff.equals("20")) {
            parcent = "88";
            descText.setText("顺其自然，水到渠成");
            infoText.setText("顺其自然，水到渠成\n" +
                    "如果问你们是谁先追的谁，是谁主动，你们回答不出来，因为你们的爱情在不知不觉中就来了，你们只不过是顺其自然地携起手。\n");
        } else if (strokeDiff.equals("21")) {
            parcent = "88";
            descText.setText("爱是永恒，平淡是真");
            infoText.setText("爱是永恒，平淡是真\n" +
                    "你们可能是经人介绍的，你们可能没有经过热就。但是你们感情却很真实，与其你们的爱情平淡，不如说你们是大爱无声。\n");
        } else if (strokeDiff.equals("22")) {
            parcent = "90";
            descText.setText("丑小鸭，白天鹅");
            infoText.setText("丑小鸭，白天鹅\n" +
                    "你们的差距很大，你们的结合完全打破了门当户对的传说。但是不管别人怎么看，你们就是这么恩爱。白天鹅怎么会爱上丑小鸭，只有他们自己清楚。\n");
        } else {
            // The default case catches everything outside "0" to "22", such as "23", "-1" or
            // non-numeric text, and gives it a score of 50.
            parcent = "50";
            descText.setText("远在天边，遥遥相望");
            infoText.setText("远在天边，遥遥相望\n" +
                    "温温独游迹，遥遥相望情，他的世界没有她,她的世界也没有他,停留在遥遥相望中任感情蹉跎。\n");
        }
        // The score is shown as a bare number with no percent sign, so "0" displays as "99".
        percentText.setText(parcent);

    }

}
