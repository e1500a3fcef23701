/*
 * Shows the star-sign match page. initData reads both sign names from the intent, and
 * showCompatibility maps each name to one of four elements by its position in SIGNS. It then picks
 * a score, verdict and analysis from how the two elements relate and passes them to showPair.
 */
package com.solbezo.yuanfen.ui.activity;

import java.util.Arrays;
import java.util.List;

/**
 * 星座配对结果：按两人星座所属的火、土、风、水四象给出配对指数和解说。
 */
public class ConstellPairActivity extends PairResultActivity {

    // 从白羊座起依次为火、土、风、水，每四个一轮，下标除以 4 的余数即四象
    private static final List<String> SIGNS = Arrays.asList("白羊", "金牛", "双子", "巨蟹", "狮子", "处女",
            "天秤", "天蝎", "射手", "摩羯", "水瓶", "双鱼");
    private static final String[] ELEMENTS = {"火象", "土象", "风象", "水象"};

    private String girlConstell;
    private String boyConstell;

    @Override
    public void initData() {
        girlConstell = getIntent().getStringExtra("grilConstell").trim();
        boyConstell = getIntent().getStringExtra("boyConstell").trim();
        showCompatibility();
    }

    private void showCompatibility() {
        // Names must match SIGNS exactly, without 座. For example 狮子 is at index 4, and 4 % 4 = 0
        // puts it with 白羊 among the fire signs.
        int girl = SIGNS.indexOf(girlConstell) % 4;
        int boy = SIGNS.indexOf(boyConstell) % 4;
        String pair = girlConstell + "座属" + ELEMENTS[girl] + "，" + boyConstell + "座属" + ELEMENTS[boy] + "。";
        String score;
        String desc;
        String analysis;
        // This check must come first, because sums of 2 and 4 also arise from 1+1 and 2+2, which
        // would otherwise score as complementary.
        if (girl == boy) {
            score = "95";
            desc = "同象相知，心有灵犀";
            analysis = pair + "同一象的星座气质相近，价值观和生活节奏都很合拍，不用多说就能懂得对方。在一起轻松自在，感情容易升温，只要别让相同的缺点互相放大，就是令人羡慕的一对。";
        } else if (girl + boy == 2 || girl + boy == 4) {
            // 火与风（0、2）相助，土与水（1、3）相生
            score = "85";
            desc = "相辅相成，彼此成全";
            // Past the equal case, a sum of 2 can only be 0 with 2. So an even girl value means
            // fire with air, and an odd one means earth with water.
            analysis = pair + (girl % 2 == 0 ? "风能助火，火能暖风，" : "水能润土，土能蓄水，")
                    + "两人性格互补，一方的长处正好补上另一方的不足。相处中互相激励、互相照顾，感情越走越稳。";
        } else {
            score = "60";
            desc = "差异明显，需要包容";
            analysis = pair + "两个星座的处事方式差别较大，一个想往前冲，一个想慢慢来，容易因节奏不同而产生摩擦。多站在对方的角度想一想，把差异当作新鲜感，感情同样可以开花结果。";
        }
        showPair(girlConstell + "座", boyConstell + "座", score, desc, analysis);
    }
}
