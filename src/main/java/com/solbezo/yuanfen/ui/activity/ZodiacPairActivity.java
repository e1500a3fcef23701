/*
 * Shows the zodiac match page. initData reads both animal names from the intent, and
 * showCompatibility turns each into its 0 to 11 position in ZODIACS. It tests the pair against
 * four arithmetic rules and passes the score and texts to showPair.
 */
package com.solbezo.yuanfen.ui.activity;

/**
 * 生肖配对结果：按六合、三合、六冲、六害的传统说法给出配对指数和解说。
 */
public class ZodiacPairActivity extends PairResultActivity {

    // 地支顺序：子鼠、丑牛、寅虎、卯兔、辰龙、巳蛇、午马、未羊、申猴、酉鸡、戌狗、亥猪
    private static final String ZODIACS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";

    private String girlZodiac;
    private String boyZodiac;

    @Override
    public void initData() {
        girlZodiac = getIntent().getStringExtra("grilZodiac").trim();
        boyZodiac = getIntent().getStringExtra("boyZodiac").trim();
        showCompatibility();
    }

    private void showCompatibility() {
        // Each name must be one of the twelve single characters in ZODIACS, so 鼠 is 0 and 猪 is 11.
        int girl = ZODIACS.indexOf(girlZodiac);
        int boy = ZODIACS.indexOf(boyZodiac);
        String score;
        String desc;
        String analysis;
        // The four tests never overlap, so their order does not change the result. The 六合 and 六害
        // sums are odd, while a shared remainder mod 4 or a gap of 6 gives an even sum. A gap of 6
        // never keeps the remainder mod 4. For example, 虎 and 猪 give 2 + 11 = 13, and 13 % 12 = 1.
        if ((girl + boy) % 12 == 1) {
            score = "95";
            desc = "六合之缘，天作之合";
            analysis = "属" + girlZodiac + "与属" + boyZodiac + "为六合。六合是生肖中最亲密的一种关系，两人性情互补，心意相通，相处自然融洽。遇事能彼此体谅、共同进退，是旁人眼中的天作之合，婚后家庭和睦，福泽绵长。";
        } else if (girl != boy && girl % 4 == boy % 4) {
            score = "90";
            desc = "三合相生，志同道合";
            analysis = "属" + girlZodiac + "与属" + boyZodiac + "同在三合之中。三合的生肖目标一致，想法相近，在一起互相扶持、彼此成就，感情稳中有进。只要多些沟通，便能携手把日子越过越红火。";
        } else if (Math.abs(girl - boy) == 6) {
            score = "50";
            desc = "六冲相对，磨合为先";
            analysis = "属" + girlZodiac + "与属" + boyZodiac + "为六冲。两人个性都强，看问题的角度常常相反，容易因小事起争执。相处时需要多一分忍让、少一分较真，学会欣赏对方的不同，感情才能长久。";
        } else if ((girl + boy) % 12 == 7) {
            score = "60";
            desc = "六害相妨，以诚相待";
            analysis = "属" + girlZodiac + "与属" + boyZodiac + "为六害。两人之间容易产生误会和猜疑，表面平静，心里却各有想法。彼此坦诚、把话说开，是化解隔阂的关键，用心经营仍可以走得很远。";
        } else {
            score = "75";
            desc = "平和相处，细水长流";
            analysis = "属" + girlZodiac + "与属" + boyZodiac + "既不相合也不相冲，属于平和的组合。两人相处没有大起大落，感情靠日常点滴积累。多一些关心和浪漫，平淡的日子也能过出滋味。";
        }
        showPair("属" + girlZodiac, "属" + boyZodiac, score, desc, analysis);
    }
}
