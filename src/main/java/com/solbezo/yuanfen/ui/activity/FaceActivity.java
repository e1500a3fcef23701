/*
 * Shows a face chart with twelve buttons. Tapping a button opens an info panel with that part's
 * description and swaps the main image. The close button hides the panel and resets the image.
 * Descriptions and image names come from face.json in the assets, which initData parses into a
 * list of FaceBean. Each button's tag holds its index into that list as a string, so button order
 * and list order must match, and one FaceClickListener serves every clickable view, telling them
 * apart by identity.
 */
package com.solbezo.yuanfen.ui.activity;

import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solbezo.base.BaseActivity;
import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.util.DisplayUtil;
import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.bean.FaceBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FaceActivity extends BaseActivity {
    private ImageView backButton;
    private ImageView faceImage;
    private Button faceButton1, faceButton2, faceButton3, faceButton4;
    private Button faceButton5, faceButton6, faceButton7, faceButton8;
    private Button faceButton9, faceButton10, faceButton11, faceButton12;
    private LinearLayout infoLayout;
    private ImageView closeButton;
    private TextView infoText;

    /**
     * Starts as an empty list and is replaced by the result of parsing face.json. If the read
     * fails, it keeps this empty list.
     */
    private List<FaceBean> faces = new ArrayList<>();
    private FaceClickListener clickListener = new FaceClickListener();

    @Override
    public void initViews() {
        View rootView = LayoutInflater.from(this).inflate(getLayoutResId(), null);
        if (DisplayUtil.MIUISetStatusBarLightMode(this, true)) {
            setTranslucentStatus(this, rootView);
        }
        backButton = findViewById(R.id.imgBack);
        faceImage = findViewById(R.id.imgFace);

        faceButton1 = findViewById(R.id.btn1);
        faceButton2 = findViewById(R.id.btn2);
        faceButton3 = findViewById(R.id.btn3);
        faceButton4 = findViewById(R.id.btn4);
        faceButton5 = findViewById(R.id.btn5);
        faceButton6 = findViewById(R.id.btn6);
        faceButton7 = findViewById(R.id.btn7);
        faceButton8 = findViewById(R.id.btn8);
        faceButton9 = findViewById(R.id.btn9);
        faceButton10 = findViewById(R.id.btn10);
        faceButton11 = findViewById(R.id.btn11);
        faceButton12 = findViewById(R.id.btn12);
        // Tags are zero-based indexes kept as strings: btn1 carries 0 and btn12 carries 11. On
        // click they are parsed back with Integer.parseInt.
        faceButton1.setTag("0");
        faceButton2.setTag("1");
        faceButton3.setTag("2");
        faceButton4.setTag("3");
        faceButton5.setTag("4");
        faceButton6.setTag("5");
        faceButton7.setTag("6");
        faceButton8.setTag("7");
        faceButton9.setTag("8");
        faceButton10.setTag("9");
        faceButton11.setTag("10");
        faceButton12.setTag("11");

        infoLayout = findViewById(R.id.layoutInfo);
        closeButton = findViewById(R.id.imgClose);
        infoText = findViewById(R.id.tvInfo);
    }

    @Override
    public void initData() {
        AssetManager manager = getAssets();
        InputStream inputStream = null;
        try {
            inputStream = manager.open("face.json");
            // The buffer is sized from available() and filled by a single read call. The bytes are
            // then decoded as UTF-8 and parsed by fastjson into FaceBean objects.
            int len = inputStream.available();
            byte[] buffer = new byte[len];
            inputStream.read(buffer);
            String content = new String(buffer, "utf-8");
            faces = JSON.parseArray(content, FaceBean.class);
            inputStream.close();
        } catch (IOException e) {
            // On an IOException the stack trace is printed and faces keeps its earlier value.
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {

        backButton.setOnClickListener(clickListener);
        faceButton1.setOnClickListener(clickListener);
        faceButton2.setOnClickListener(clickListener);
        faceButton3.setOnClickListener(clickListener);
        faceButton4.setOnClickListener(clickListener);
        faceButton5.setOnClickListener(clickListener);
        faceButton6.setOnClickListener(clickListener);
        faceButton7.setOnClickListener(clickListener);
        faceButton8.setOnClickListener(clickListener);
        faceButton9.setOnClickListener(clickListener);
        faceButton10.setOnClickListener(clickListener);
        faceButton11.setOnClickListener(clickListener);
        faceButton12.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_face;
    }

    private final class FaceClickListener extends NoDoubleClickListener {

        @Override
        public void onNoDoubleClick(View v) {
            if (v == backButton) {
                finish();
            } else if (v == faceButton1 || v == faceButton2 || v == faceButton3 || v == faceButton4
                    || v == faceButton5 || v == faceButton6 || v == faceButton7 || v == faceButton8
                    || v == faceButton9 || v == faceButton10 || v == faceButton11 || v == faceButton12) {
                // The tag gives the list index, so face.json must hold at least twelve entries.
                // For btn3 the tag is 2, and faces.get(2) supplies both the text and the image
                // name.
                int index = Integer.parseInt(v.getTag().toString());
                infoLayout.setVisibility(View.VISIBLE);
                FaceBean bean = faces.get(index);
                infoText.setText(bean.desc);
                // bean.draw is a drawable resource name looked up at run time in this package.
                // getIdentifier returns 0 when no drawable has that name.
                int resId = getResources().getIdentifier(bean.draw, "drawable", getPackageName());
                faceImage.setImageResource(resId);

            } else if (v == closeButton) {
                infoLayout.setVisibility(View.GONE);
                // Closing hides the panel and resets the image to di_face_src.
                faceImage.setImageResource(R.drawable.di_face_src);
            }
        }

    }
}
