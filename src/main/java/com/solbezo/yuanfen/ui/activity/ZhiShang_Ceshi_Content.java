/*
 * Runs a nine-question quiz screen. Each question shows four radio options, or five for the second
 * question, and the user can step back and forth or submit the current answer. Question i draws on
 * parallel data: questionTitles[i], questionContents[i], the i-th option set and the i-th results
 * array. showQuestion loads the option texts into the radio buttons and into the
 * firstOption..fifthOption fields. The checked-change listener then copies the chosen text into
 * selectedOption, and computeResult turns that text back into a result paragraph by string
 * comparison. The question index is saved after each click that onClick handles and is restored in
 * initData, so the quiz reopens where it was left.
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
 * 智商测试内容
 */
public class ZhiShang_Ceshi_Content extends BaseActivity implements View.OnClickListener{

	private ImageView backImage;
	private TextView titleText;
	private ImageView leftImage;
	private ImageView rightImage;
	private TextView questionText;
	private TextView contentText;
	private ImageView okImage;
	private RadioButton secondRadio;
	private RadioButton thirdRadio;
	private RadioButton fourthRadio;
	private RadioButton fifthRadio;
	private RadioButton firstRadio;
	private RadioGroup radioGroup;
	/**
	 * The five option fields hold the texts of the question on screen, filled by showQuestion.
	 * selectedOption holds the text of the checked radio, and computeResult uses it as the lookup
	 * key for resultText.
	 */
	String title,resultText,secondOption,thirdOption,fourthOption,fifthOption,firstOption,selectedOption;
	/**
	 * One Intent serves the whole activity and is reused on each submit; putExtra replaces the
	 * previous "name" value each time.
	 */
	Intent intent = new Intent();
	Context context;
	/**
	 * questionTitles and questionContents are indexed by questionIndex. Their length of 9 also
	 * sets the upper bound that the right arrow checks against.
	 */
	String[] questionTitles = {
			"别人跟你沟通真的是头疼",
			"测试你的逻辑缜密程度",
			"丢三落四_你的健忘程度有多惨？",
			"你的才能在什么时候会被激发",
			"你的反应判断力如何",
			"你的生活理智消费还是感性消费？",
			"你是真聪明还是小精明",
			"你是真傻还是装傻？",
			"以你的头脑适合创业吗"
	};
	String[] questionContents = {
			"在魔法大门前，你会用哪句咒语开门？",
			"新来的维修工负责维修某地段内电话亭的电话机。在他的职责范围内，共有15个电话亭。主管告诉他，前八个电话亭中有五个都需要修理，并让他先试修其中的一个。维修工听后，直接走向其中一个肯定需要维修的电话亭进行维修。你知道是几号电话亭吗？",
			"请从以下“一”字开头的成语中选择自己最有感觉得一组。",
			"现在你被关在一个密室里，在你的眼前有一颗定时炸弹，即将引爆。你盯着炸弹上的数字直发抖，用你的直觉想一想，你认为还剩下几分钟炸弹就会爆炸了？",
			"真是个难得的假日清晨，你竟然五点就起床了！原来是和情人约了去晨跑！当你们在河边瞥见一位戴太阳镜的，一身新潮打扮的美女站在树荫下，正好你经过她身旁，看见她打开LV红色水桶袋内，东翻西找的，你猜她在找什么？",
			"针对“美丽只是表面”这句话，你觉得美丽是外在的还是内在的？什么才是真的美丽？你偏向何种解释？？",
			"说起“鸡蛋”这个词，你会联想到什么？",
			"你喜欢用什么颜色的盘子盛装美味清爽的优酪乳沙拉？",
			"假设你有十个空的啤酒瓶子，三个空瓶子可以换得一瓶啤酒，那么算一算，你最多可以喝到几瓶啤酒呢？"
	};
	String[] optionSetA = {
		"【A】呜伊达姆！金色稻穗~随风摇摆！丰收！眷顾！来临！",
		"【B】跳跃！游戏！欢乐！蕴藏的能量请释放！",
		"【C】啊撒咕~~语言！声音将永远为你飞翔！~~啊撒咕！",
		"【D】旋转！旋转！万能的风、冰、水，震动吧~"
	};
	/**
	 * This is the only set with five entries, so question 1 is the only question that keeps the
	 * fifth radio visible.
	 */
	String[] optionSetB = {
		"A、1号","B、2号","C、4号","D、6号","E、8号"
	};
	String[] optionSetC = {
		"A、一梦华胥","B、一碧万顷","C、一无所长","D、一误再误"
	};
	String[] optionSetD = {
		"1、40分钟以上。","2、26分钟到40分钟之间。","3、11分钟到25分钟之间。","4、10分钟之内。"
	};
	String[] optionSetE = {
		"1.面纸","2.化妆品","3.钱包　","4.小镜子"
	};
	String[] optionSetF = {
		"A：美丽的表面可以化妆，心灵却不能掩饰",
		"B：外表只是臭皮囊",
		"C：愈毒的玫瑰，外表愈漂亮",
		"D：内在涵养比外表重要"
	};
	String[] optionSetG = {
		"A、母鸡妈妈真伟大。","B、煎鸡蛋好吃还是煮鸡蛋好吃。","C、养鸡场是什么样的。","D、许多烘焙烹饪中都离不开鸡蛋。"
	};
	String[] optionSetH = {
		"A、黑色","B、透明","C、白色","D、绿色"
	};
	String[] optionSetI = {
		"A、四瓶","B、三瓶","C、六瓶","D、五瓶"
	};
	/**
	 * Each results array lines up with the option set of the same letter: choosing optionSetX[k]
	 * yields resultsX[k].
	 */
	String[] resultsA = {
		"选A的朋友，领悟指数50%\n丰年、勤学达人\n脚踏实地、稳扎稳打是你的生活哲学，苦读加上不断温习，让你学习来的知识永远不会忘记。在大家眼中你也是个好学努力的乖孩子，不过你要注意的是，不要一味埋头学习苦读。而是要把学到的知识活用，以及尽可能多的与别人互动，因为这样能让你得到更多的意想不到的智慧。只要想通这点，你旧能成为站在颠峰的人，而非只有理论的学者。",
		"选B的朋友，领悟指数100%\n魔法、创意达人\n你是无师自通的天才梦想家，轻易就能学会别人难以学会的事物，洞悉问题关键，你花在思考上的时间永远超过空谈，并且行动力也很足够，可以算是最有学习天赋的人。唯一注意的是你自负的雄心，这点会抑制你继续向上发展的潜力，所以虚心求教，并且从平凡的事情上找寻大道理。这些对你非常有帮助，发现学习的乐趣，你的进步会非常神速！",
		"选C的朋友，领悟指数75%\n信使、沟通达人\n\t语言是你最擅长使用的工具，沟通对你来说也是不可或缺的能力。以学习力来看，向来讲究语言技术的你，会用各种方法“问”“说”“聊”来寻找心中的解答，属于举一反三的智慧学士派，唯一缺点是容易低估问题的难度，花在学习基础和解决事情方法上的时间比较少，而是把注意重心都放在了表面的聪明上，有时会不小心忽视真正的大智慧哦！所以要记得从基础做起哦！",
		"选D的朋友，领悟指数25%\n\t飓风、解决问题达人\n\t对于找出问题关键，你可以说是个中好手。对于环境适应能力相当好。不过有时候生存之道是来自生活经验的积累，多变的你，不喜欢艰深的道理，这样就会缺少很多学习的乐趣。知识能开阔人的眼界，重点在于如何能让自己由学习而变得更有深度。增加定力是眼前最重要的努力课题。"
	};
	String[] resultsB = {
			"答案A\n\t你的心思不够缜密哦，再好好看清题目，答案就在里面。",
			"答案B\n\t你的心思不够缜密哦，再好好看清题目，答案就在里面。",
			"答案C\n\t你的心思不够缜密哦，再好好看清题目，答案就在里面。",
			"答案D\n\t你的心思不够缜密哦，再好好看清题目，答案就在里面。",
			"答案E\n\t你对话语的破绽了如指掌，真是个心思缜密的人。解答：一般情况下，如果第八个电话亭不需要维修的话，主管会说前面七个（或六个）中的五个需要维修。新来的维修工负责维修某地段内电话亭的电话机。在他的职责范围内，共有15个电话亭。主管告诉他，前八个电话亭中有五个都需要修理，并让他先试修其中的一个。"
	};
	String[] resultsC = {
			"A、健忘指数30%\n　　亲的偶尔健忘对于你来说并无太多害处。你其实非常细心，别人的拜托你的事情你总会记得特别清楚，但是唯独自己的事情却丢三落四。可以说你是个先人后己的模范。在这个大多数人以自我为中心为首位的时代，亲还能保持如此高尚的品质，真的难能可贵。",
			"B、健忘指数5%\n亲的记性其实特别好，什么事情都计划打理的井井有条。唯独一点是你太过认真，有时候会出现焦虑的情况。你一着急就会突然大脑空白，容易忘记自己刚才要做什么事情。还好亲的心态特别好，让你慌张的事情还是比较少的。建议亲不要给自己太大压力，适当放松，这样会对你的健忘有益处，也能缓解情绪。",
			"C、健忘指数60%\n亲就是贵人多忘事的代表人物。你有些丢三落四，经常容易出现找不到钥匙，手机之类的事情，还容易将别人的人名搞混。有时候这种情况比较尴尬，因为突然想不起一些重要的事物，亲会特别慌张，健忘有时候会影响你的正常生活。建议亲平时准备一个记事本，这样有助于帮助记忆而且养成思维习惯，对你的健忘是有益的。",
			"D、健忘指数20%\n亲并不是健忘，而是将一些不愉快强制淡忘。亲是极其大智若愚的人，你非常洒脱，但是实则相当重感情。因为以前的一些朋友做了背叛出卖你的事情，所以你对事非常谨慎。可以说你只是假装忘记一些人事物，但是那些不愉快带给你的伤害你会深深记在脑海里。建议亲多散心，不要将心事憋在心里，找家人适当倾诉。"
	};
	String[] resultsD = {
		"1、从你的选择分析：认为40分钟以上才会爆炸的人，你是属于大器晚成型。虽然在年轻的时候你也有发挥过你的才能，但，那只是你真正才能的一半而已，并没有完全发挥出来。你需要十年以上的时间，才能才会出现。把年轻时所得来的经验累积起来，将是你日後一笔庞大的财产。建议你有机会多看看书，多和人接触、交往，将会无往不利！",
		"40分之间会爆炸的人，你需要一点时间，才能才会出现。从现在开始算起约十年后，就是你最有希望的时期。而且在这期间你会经历一次很大的转变，多多拓展你的人脉将会对你有所帮助。",
		"25分之间会爆炸的人，你的潜在才能将在不久的将来（三到七年之间）会出现。你要一直持续对你有兴趣的事情，总有一天，你就会比别人更上一层楼。所以若是现在还没有成功，请不要气馁，继续努力就对啦！",
		"4、从你的选择分析：认为10分钟之内会爆炸的人，你的才能在三年之内将会出现。而且是在你完全没有心理准备的情况下突然出现的。你不妨试着挑战看看，认为搞不好你也能做得到的事，事情的结果将会令人满意得吓一跳！"
	};
	String[] resultsE = {
			"1. 选“面纸”\n　　选这个答案的人，你的反应力算是差强人意，但是由于你是个十分注重国民礼仪的人，所以你的观察力算不错，能由对方的一点小动作 ，推出他人的企图及动机。",
			"2. 选“化妆品”\n选这个答案的人，由于你的观察力十分敏锐，猜测事情通常八九不离十，然而你的缺点是太爱探测他的人隐私，真正该关心的事物反而不去在意，这可是会使你在做事时，放错了重点喔。",
			"3. 选“钱包”\n一群人一起出去玩时，最能发挥你的敏锐观察力了，因为你很怕大家都有不付账，于是乎你会一直注意他人有没有掏钱的动作，若没人付账的意思，上厕所和先去打个电话，就是你标准逃避藉口。",
			"4. 选“小镜子”\n你很注意表面工夫，在乎出席场合的自己的外表得不得体，所以你对他人的观察能力很差，对事物的反映力更是差得无人可及，你这种人最容易吃亏上当。"
	};
	String[] resultsF = {
			"A：由你的选择看：\n　　你容易被喜欢冲昏了头，而毫不考虑的买下来；如果因为嫌贵而放弃，事后可能会念念不忘好些日子。展现巨蟹座、天蝎座和双鱼座的不舍。",
			"B：由你的选择看：\n你只要口袋现金足够或身上带着信用卡，一见到喜爱之物，可能会莫名其妙浮现冲动的购买欲。展现白羊座、狮子座和射手座的迅速。",
			"C：由你的选择看：\n你如果价格合理，再加上正好想到这样物品可以拿来作什么用途的话，会乾脆买下车。展现双子座、天秤座和宝瓶座的盘算。",
			"D：由你的选择看：\n你购物之前总会稍微犹豫一下；讲究物品的实用性，不会冲动去买些用途少的物品。展现金牛座、处女座和摩羯座的慎思。"
	};
	String[] resultsG = {
			"A、聪明程度20分\n　　亲就像孩子一样天真，在社会上混是吃不开的。你总是用学校中学习的死知识去生搬硬套社会上遇到的种种问题，这是行不通的。你甚至遇到疑惑，还要依靠别人的帮助才能解决，比如求助父母亲朋好友。虽然大家都会耐心帮助你，但是你的智商在别人看来真的不高，而且没有人说你聪明。大家对你的评价是幼稚木讷。",
			"B、聪明程度50分\n亲总是认为自己智商非常高，或许是曾经IQ测试高得分让自己翘了辫子。其实，说起聪明，亲只是小聪明。你的生活阅历处事水准还远远不够。但是你总认为自己很优秀，孤芳自赏。你周围的朋友其实都有些看不惯你，因为你只把小聪明用在对熟人的算计上。与其说小聪明，不如说亲是有些别人能够识破的小精明而已。",
			"C、聪明程度99分\n可能亲小时候的学习成绩并不理想，不是老师眼中的乖孩子好学生。但是亲长大之后步入社会，身经百战，情商智商都得到了非常大的锻炼与提高，没有人再敢说你是个笨孩子。你非常老练成熟，你的处事风度水准比同龄人高出许多，就连你的上司长辈以及朋友都对你赞不绝口，认识这么聪明的你，是他们的福气。",
			"D、聪明程度80分\n虽然没有99分那么高，但是亲已经算是一位大师级别的聪明人物了。你是很多朋友的主心骨，唯独缺少斩钉截铁的干练，做事容易拖泥带水效率不高。虽然你很聪明，善于融会贯通，但是还是离满分有一定的差距。因为你有一些骄傲，认为别人都没有你聪明，如果亲能再谦虚一些，或许就真是聪明百分了。"
	};
	String[] resultsH = {
		"选择A：你的突发奇想常常让人会心一笑，或许你不是刻意的搞笑，但是却反而“笑”果十足。你的外表看起来严肃，其实具有另类幽默的实力，这一点可能连你自己都不知道，所以当你一不小心显露出自我本性的时候，也会被自己的表现吓一跳。",
		"　　选择B：你根本就是一个装笑的高手，也不知道你的逻辑到底是怎么培养的，无论在什么状况下，你都能跟别人想的不一样，而且从你嘴里说出来的话，就是有“怪异”之处，也不能说你说得不对，不过就是会让人有听不懂，是一种很难解释的奇特感觉。",
		"　　选择C：正经八百和装疯卖傻是天平的两端，等于是活在两个不同的世界里，而你呢，就是前者的典型人物，想要和装笑扯上一点关系都不太可能。你的言行举止和观念一直在正常标准值的范围内，不会有出捶的状况发生，但也显得有点无趣。",
		"　　选择D：你在办正事的时候，绝对是不苟言笑的人，但是一回到日常生活里，你却可以马上变成一个搞笑天才。你的微笑带有一点假装的成分，但是还好你的演技不错，大家宁可享受你带来的趣味，也不愿意拆穿事情的真相。"
	};
	String[] resultsI = {
			"A、你有点小聪明喔，脑筋较灵光。在日常生活中时常体现出精明的特点，颇具精打细算的能力，总体来说，如果经商的话，你会能赚到一些小钱财，但对大的商机的处理略嫌不足，企业长期经营获利还是需要更灵活的经营想法。",
			"B、你是个老实本分的人，考虑事情通常以最简单、最直接的角度入手，脑筋不能多转一圈，如果你要经商的话，可能会弄不清楚商场险恶，可能会错过许多机会。所以，建议你好好考虑清楚吧！",
			"C、Play巫师不知道你是如何换到第六瓶啤酒的，如果不是你计算错误的话，那么就是你太不老实了，若你自行创业的话，大家可得担心你会不会成为掏空公司资产、债留台湾的经济犯。",
			"D、恭喜你！你是很适合经商的人，不仅懂得善加运用自己手中的资源，甚至知道如何能最精简的筹码，向外界借取最大的力量，若你真得最好了创业的准备，那就去做吧。"
	};

	/**
	 * Valid values run from 0 to 8. The value is also stored as decimal text under
	 * "zhishang_key_leave_index" and read back on start.
	 */
	private int questionIndex = 0; //题目序号
	@Override
    public void initViews() {
		backImage = findViewById(R.id.imgBack);
		titleText = findViewById(R.id.tvTitle);
		leftImage = findViewById(R.id.leftImg1);
		rightImage = findViewById(R.id.rightImg);
		questionText = findViewById(R.id.timuText);
		contentText = findViewById(R.id.neirongText);
		okImage = findViewById(R.id.okImg);
		secondRadio = findViewById(R.id.radio1);
		thirdRadio = findViewById(R.id.radio2);
		fourthRadio = findViewById(R.id.radio3);
		fifthRadio = findViewById(R.id.radio4);
		firstRadio = findViewById(R.id.radio0);
		radioGroup = findViewById(R.id.radioGroup);
	}

	@Override
    public void initData() {
		// Kept for building the result Intent in onClick.
		context = this;
		// The screen title is taken from the "name" extra of the launching Intent.
		title = getIntent().getStringExtra("name");
		titleText.setText(title);
		// Restores the question saved by onClick, and an empty value starts at question 0.
		// Integer.parseInt throws on non-numeric text, while onClick only stores the decimal form
		// of questionIndex. A stored value outside 0 to 8 would match no branch in showQuestion
		// and leave the views unfilled.
		String index = RhythmUtil.getValue("zhishang_key_leave_index");
		if (StringUtil.isEmpty(index)) {
			questionIndex = 0;
		} else {
			questionIndex = Integer.parseInt(index);
		}
		showQuestion();
		// Set directly because resetRadios checks the first radio before showQuestion loads the
		// new texts, so any listener call in that step copies the previous first option. If the
		// first radio was already checked, no change event fires at all.
		selectedOption = firstOption;
	}

	@Override
    public void initListeners() {
		backImage.setOnClickListener(this);
		leftImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);
		okImage.setOnClickListener(this);
		// The listener is the only path by which a user's choice reaches selectedOption.
		radioGroup.setOnCheckedChangeListener(checkedListener);
	}
	
	/**
	 * Maps the checked radio id to the option text currently loaded for that position. An id that
	 * matches none of the five leaves selectedOption unchanged.
	 */
	RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == firstRadio.getId()) {
				selectedOption = firstOption;
			} else if (checkedId == secondRadio.getId()) {
				selectedOption = secondOption;
			} else if (checkedId == thirdRadio.getId()) {
				selectedOption = thirdOption;
			} else if (checkedId == fourthRadio.getId()) {
				selectedOption = fourthOption;
			} else if (checkedId == fifthRadio.getId()) {
				selectedOption = fifthOption;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Every case falls through to the save below the switch, including back and submit.
		switch (v.getId()) {
		case R.id.imgBack:
			finish();
			break;
		case R.id.leftImg1:
			// Previous and next keep questionIndex within 0 to questionTitles.length - 1. At
			// either end they show a toast instead of moving.
			if (questionIndex == 0) {
				ToastTool.showToast("已经是第一个啦");
			} else {
				questionIndex--;
				showQuestion();
				// Reset to match the radio that resetRadios checked; the reason is the same as in
				// initData.
				selectedOption = firstOption;
			}
			break;
		case R.id.rightImg:
			// With 9 titles, the last index is 8.
			if (questionIndex == questionTitles.length - 1) {
				ToastTool.showToast("已经是最后一个啦");
			} else {
				questionIndex++;
				showQuestion();
				selectedOption = firstOption;
			}
			break;
		case R.id.okImg:
			// computeResult must run first so that resultText reflects the current selection. The
			// text is then passed under "name" to CeShi_Reault.
			computeResult();
			intent.putExtra("name", resultText);
			startActivity(intent.setClass(context, CeShi_Reault.class));
			break;
		}
		//保存当前题目的位置
		RhythmUtil.saveValue("zhishang_key_leave_index", questionIndex + "");
	}

	/**
	 * 计算结果
	 */
	private void computeResult() {
		// A null or empty selection becomes "" so that equals can be called safely and the final
		// branch yields "没找到".
		if (TextUtils.isEmpty(selectedOption)) {
			selectedOption = "";
		}
		if (selectedOption.equals(optionSetA[0])) {
			resultText = resultsA[0];
		} else if (selectedOption.equals(optionSetA[1])) {
			resultText = resultsA[1];
		} else if (selectedOption.equals(optionSetA[2])) {
			resultText = resultsA[2];
		} else if (selectedOption.equals(optionSetA[3])) {
			resultText = resultsA[3];
		} else if (selectedOption.equals(optionSetB[0])) {
			resultText = resultsB[0];
		} else if (selectedOption.equals(optionSetB[1])) {
			resultText = resultsB[1];
		} else if (selectedOption.equals(optionSetB[2])) {
			resultText = resultsB[2];
		} else if (selectedOption.equals(optionSetB[3])) {
			resultText = resultsB[3];
		} else if (selectedOption.equals(optionSetB[4])) {
			resultText = resultsB[4];
		} else if (selectedOption.equals(optionSetC[0])) {
			resultText = resultsC[0];
		} else if (selectedOption.equals(optionSetC[1])) {
			resultText = resultsC[1];
		} else if (selectedOption.equals(optionSetC[2])) {
			resultText = resultsC[2];
		} else if (selectedOption.equals(optionSetC[3])) {
			resultText = resultsC[3];
		} else if (selectedOption.equals(optionSetD[0])) {
			resultText = resultsD[0];
		} else if (selectedOption.equals(optionSetD[1])) {
			resultText = resultsD[1];
		} else if (selectedOption.equals(optionSetD[2])) {
			resultText = resultsD[2];
		} else if (selectedOption.equals(optionSetD[3])) {
			resultText = resultsD[3];
		} else if (selectedOption.equals(optionSetE[0])) {
			resultText = resultsE[0];
		} else if (selectedOption.equals(optionSetE[1])) {
			resultText = resultsE[1];
		} else if (selectedOption.equals(optionSetE[2])) {
			resultText = resultsE[2];
		} else if (selectedOption.equals(optionSetE[3])) {
			resultText = resultsE[3];
		} else if (selectedOption.equals(optionSetF[0])) {
			resultText = resultsF[0];
		} else if (selectedOption.equals(optionSetF[1])) {
			resultText = resultsF[1];
		} else if (selectedOption.equals(optionSetF[2])) {
			resultText = resultsF[2];
		} else if (selectedOption.equals(optionSetF[3])) {
			resultText = resultsF[3];
		} else if (selectedOption.equals(optionSetG[0])) {
			resultText = resultsG[0];
		} else if (selectedOption.equals(optionSetG[1])) {
			resultText = resultsG[1];
		} else if (selectedOption.equals(optionSetG[2])) {
			resultText = resultsG[2];
		} else if (selectedOption.equals(optionSetG[3])) {
			resultText = resultsG[3];
		} else if (selectedOption.equals(optionSetH[0])) {
			resultText = resultsH[0];
		} else if (selectedOption.equals(optionSetH[1])) {
			resultText = resultsH[1];
		} else if (selectedOption.equals(optionSetH[2])) {
			resultText = resultsH[2];
		} else if (selectedOption.equals(optionSetH[3])) {
			resultText = resultsH[3];
		} else if (selectedOption.equals(optionSetI[0])) {
			resultText = resultsI[0];
		} else if (selectedOption.equals(optionSetI[1])) {
			resultText = resultsI[1];
		} else if (selectedOption.equals(optionSetI[2])) {
			resultText = resultsI[2];
		} else if (selectedOption.equals(optionSetI[3])) {
			resultText = resultsI[3];
		} else if (selectedOption.equals("")) {
			resultText = "没找到";
		}
	}

	/**
	 * Each branch copies one option set into the option fields and radio labels and fills the
	 * title and question text. Only the branch for the current index runs, so values from 0 to 8
	 * each fill the screen and anything else changes only the radios reset below.
	 */
	private void showQuestion() {
		// Must run before the fields change. It checks the first radio, which may fire the
		// listener while firstOption still holds the previous question's text.
		resetRadios();
		if (questionIndex == 0) {
			firstOption = optionSetA[0];
			secondOption = optionSetA[1];
			thirdOption = optionSetA[2];
			fourthOption = optionSetA[3];
			questionText.setText(questionTitles[0]);
			contentText.setText(questionContents[0]);
			firstRadio.setText(firstOption);
			secondRadio.setText(secondOption);
			thirdRadio.setText(thirdOption);
			fourthRadio.setText(fourthOption);
			// Question 0 has four options, so the fifth radio is hidden again after resetRadios
			// made it visible.
			fifthRadio.setVisibility(View.GONE);
		} else if (questionIndex == 1) {
			firstOption = optionSetB[0];
			secondOption = optionSetB[1];
			thirdOption = optionSetB[2];
			fourthOption = optionSetB[3];
			// Only this branch assigns fifthOption and leaves the fifth radio visible; the other
			// branches do not touch fifthOption.
			fifthOption = optionSetB[4];
			questionText.setText(questionTitles[1]);
			contentText.setText(questionContents[1]);
			firstRadio.setText(firstOption);
			secondRadio.setText(secondOption);
			thirdRadio.setText(thirdOption);
			fourthRadio.setText(fourthOption);
			fifthRadio.setText(fifthOption);
		} else if (questionIndex == 2) {
			firstOption = optionSetC[0];
			secondOption = optionSetC[1];
			thirdOption = optionSetC[2];
			fourthOption = optionSetC[3];
			questionText.setText(questionTitles[2]);
			contentText.setText(questionContents[2]);
			firstRadio.setText(firstOption);
			secondRadio.setText(secondOption);
			thirdRadio.setText(thirdOption);
			fourthRadio.setText(fourthOption);
			fifthRadio.setVisibility(View.GONE);
		} else if (questionIndex == 3) {
			firstOption = optionSetD[0];
			secondOption = optionSetD[1];
			thirdOption = optionSetD[2];
			fourthOption = optionSetD[3];
			questionText.setText(questionTitles[3]);
			contentText.setText(questionContents[3]);
			firstRadio.setText(firstOption);
			secondRadio.setText(secondOption);
			thirdRadio.setText(thirdOption);
			fourthRadio.setText(fourthOption);
			fifthRadio.setVisibility(View.GONE);
		} else if (questionIndex == 4) {
			firstOption = optionSetE[0];
			secondOption = optionSetE[1];
			thirdOption = optionSetE[2];
			fourthOption = optionSetE[3];
			questionText.setText(questionTitles[4]);
			contentText.setText(questionContents[4]);
			firstRadio.setText(firstOption);
			secondRadio.setText(secondOption);
			thirdRadio.setText(thirdOption);
			fourthRadio.setText(fourthOption);
			fifthRadio.setVisibility(View.GONE);
		} else if (questionIndex == 5) {
			firstOption = optionSetF[0];
			secondOption = optionSetF[1];
			thirdOption = optionSetF[2];
			fourthOption = optionSetF[3];
			questionText.setText(questionTitles[5]);
			contentText.setText(questionContents[5]);
			firstRadio.setText(firstOption);
			secondRadio.setText(secondOption);
			thirdRadio.setText(thirdOption);
			fourthRadio.setText(fourthOption);
			fifthRadio.setVisibility(View.GONE);
		} else if (questionIndex == 6) {
			firstOption = optionSetG[0];
			secondOption = optionSetG[1];
			thirdOption = optionSetG[2];
			fourthOption = optionSetG[3];
			questionText.setText(questionTitles[6]);
			contentText.setText(questionContents[6]);
			firstRadio.setText(firstOption);
			secondRadio.setText(secondOption);
			thirdRadio.setText(thirdOption);
			fourthRadio.setText(fourthOption);
			fifthRadio.setVisibility(View.GONE);
		} else if (questionIndex == 7) {
			firstOption = optionSetH[0];
			secondOption = optionSetH[1];
			thirdOption = optionSetH[2];
			fourthOption = optionSetH[3];
			questionText.setText(questionTitles[7]);
			contentText.setText(questionContents[7]);
			firstRadio.setText(firstOption);
			secondRadio.setText(secondOption);
			thirdRadio.setText(thirdOption);
			fourthRadio.setText(fourthOption);
			fifthRadio.setVisibility(View.GONE);
		} else if (questionIndex == 8) {
			// This is the last question; indexes above 8 match no branch.
			firstOption = optionSetI[0];
			secondOption = optionSetI[1];
			thirdOption = optionSetI[2];
			fourthOption = optionSetI[3];
			questionText.setText(questionTitles[8]);
			contentText.setText(questionContents[8]);
			firstRadio.setText(firstOption);
			secondRadio.setText(secondOption);
			thirdRadio.setText(thirdOption);
			fourthRadio.setText(fourthOption);
			fifthRadio.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示全部选项并默认选中第一项
	 */
	private void resetRadios() {
		// Makes every radio visible so that each question only has to hide what it does not use.
		secondRadio.setVisibility(View.VISIBLE);
		thirdRadio.setVisibility(View.VISIBLE);
		fourthRadio.setVisibility(View.VISIBLE);
		fifthRadio.setVisibility(View.VISIBLE);
		firstRadio.setVisibility(View.VISIBLE);
		// Any listener call caused by this happens before showQuestion loads the new texts, which
		// is why callers assign selectedOption afterward.
		firstRadio.setChecked(true);
	}

	@Override
	public int getLayoutResId() {
		// The layout must contain every id looked up in initViews.
		return R.layout.ceshi_content;
	}
}
