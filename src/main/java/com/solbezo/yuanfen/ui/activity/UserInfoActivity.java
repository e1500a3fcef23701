/*
 * Edits the locally stored user profile (avatar, nickname, sex and birthday), which is read and
 * written as strings through RhythmUtil under the keys user_photo, nick_name, user_sex and
 * user_birthday. initViews binds the widgets that initData fills and initListeners wires, so both
 * must run after it. Tapping the avatar starts PicHelper, whose results return through
 * onActivityResult before the image is shown. Saving writes back changed values, derives the star
 * sign, stores the avatar as base64, posts an update_user event and closes the screen.
 */
package com.solbezo.yuanfen.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solbezo.base.BaseActivity;
import com.solbezo.base.event.MessageEvent;
import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.util.BitmapStringUtils;
import com.solbezo.base.util.DisplayUtil;
import com.solbezo.base.util.PicHelper;
import com.solbezo.base.util.RhythmUtil;
import com.solbezo.base.util.ToastTool;
import com.solbezo.base.view.CircleImageView;
import com.solbezo.base.view.datepicker.UIDatePicker;
import com.solbezo.base.view.datepicker.OnItemSelectListener;
import com.solbezo.yuanfen.R;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity {

    private ImageView backButton;
    private CircleImageView avatarView;
    private EditText nameInput;
    private ToggleButton sexToggle;
    private TextView birthdayView;
    private Button saveButton;
    private UIDatePicker datePicker;
    private ClickHandler clickHandler = new ClickHandler();

    @Override
    public void initViews() {
        // The inflated root is passed only to setTranslucentStatus, which runs only when
        // DisplayUtil.MIUISetStatusBarLightMode returns true.
        View root = LayoutInflater.from(this).inflate(getLayoutResId(), null);
        if (DisplayUtil.MIUISetStatusBarLightMode(this, true)) {
            setTranslucentStatus(this, root);
        }
        backButton = findViewById(R.id.imgBack);
        avatarView = findViewById(R.id.imgIcon);
        nameInput = findViewById(R.id.etName);
        sexToggle = findViewById(R.id.tbtnSex);
        birthdayView = findViewById(R.id.tvBirthday);
        saveButton = findViewById(R.id.btnSave);

    }

    @Override
    public void initData() {
        // The photo is stored as a base64 string; an empty or null value falls back to the round
        // logo drawable.
        String photoBitmapStr = RhythmUtil.getValue("user_photo");
        if (!TextUtils.isEmpty(photoBitmapStr)) {
            avatarView.setImageBitmap(BitmapStringUtils.base64ToBitmap(photoBitmapStr));
        } else {


            avatarView.setImageResource(R.drawable.ic_logo_round);


        }


        String nickName = RhythmUtil.getValue("nick_name");
        if (!TextUtils.isEmpty(nickName)) {
            nameInput.setText(nickName);
            nameInput.setSelection(nickName.length()); // 设置光标到结尾位置
        }


        // Sex is kept as the toggle's label. 男 checks the toggle and becomes its on-text, and any
        // other non-empty value unchecks it and becomes its off-text. With nothing stored, the
        // toggle defaults to checked with 男. Save reads the toggle's current text, so the label
        // shown is what gets stored.
        String gender = RhythmUtil.getValue("user_sex");
        if (!TextUtils.isEmpty(gender)) {
            if ("男".equals(gender)) {
                sexToggle.setChecked(true);
                sexToggle.setTextOn(gender);
            } else {
                sexToggle.setChecked(false);
                sexToggle.setTextOff(gender);
            }
        } else {
            sexToggle.setChecked(true);
            sexToggle.setTextOn("男");
        }

        String birthday = RhythmUtil.getValue("user_birthday");
        if (!TextUtils.isEmpty(birthday)) {
            birthdayView.setText(birthday);
        }
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(clickHandler);
        avatarView.setOnClickListener(clickHandler);
        birthdayView.setOnClickListener(clickHandler);
        saveButton.setOnClickListener(clickHandler);

    }

    // 显示年月日日期选择器
    public void showDatePicker() {
        // The picker is built once and reused. Its listener writes the date as year-month-day with
        // no zero padding, so month 3 and day 7 end in -3-7, the dash format getStar splits.
        if (datePicker == null) {
            datePicker = new UIDatePicker(this);
            datePicker.setOnPickerSelectListener(new OnItemSelectListener() {
                @Override
                public void onSelect(View v, int position) {
                    int year = Integer.parseInt(datePicker.getYear());
                    int month = Integer.parseInt(datePicker.getMonth());
                    int day = Integer.parseInt(datePicker.getDay());
                    birthdayView.setText(year + "-" + month + "-" + day);
                }
            });
        }
        datePicker.show();
    }


    // 生日（年-月-日）所在的星座：月份内早于分界日的属于上一个星座
    private static final int[] STAR_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * STARS[m % 12] is the sign that begins on day STAR_START_DAYS[m - 1] of month m, so index 0
     * holds the sign that starts in December.
     */
    private static final String[] STARS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};

    /**
     * The second and third dash-separated parts are read as month and day, so the input needs at
     * least three parts and a month from 1 to 12. A day before the month's start day keeps the
     * earlier sign. Month 3, day 7 is below 21, giving index 2 and 双鱼座. Month 12, day 25 is at
     * least 22, giving index 12, which wraps to 0 and 摩羯座.
     */
    private static String getStar(String birthday) {
        String[] parts = birthday.split("-");
        int month = Integer.parseInt(parts[1].trim());
        int day = Integer.parseInt(parts[2].trim());
        int index = day < STAR_START_DAYS[month - 1] ? month - 1 : month;
        return STARS[index % 12];
    }

    // 点击事件监听器
    private final class ClickHandler extends NoDoubleClickListener {
        /**
         * One instance serves all four clickable views and tells them apart by reference against
         * the bound fields.
         */
        @Override
        public void onNoDoubleClick(View v) {
            if (v == backButton) {
                finish();
            } else if (v == avatarView) {
                PicHelper.openPic(UserInfoActivity.this);
            } else if (v == birthdayView) {
                showDatePicker();
            } else if (v == saveButton) {
                // Each of name, sex and birthday is written only when it is non-empty and differs
                // from the stored value; an empty field leaves the stored value unchanged. The
                // star sign, however, is rewritten whenever a birthday is present.
                String name = nameInput.getText().toString();
                String gender = sexToggle.getText().toString();
                String birthday = birthdayView.getText().toString();
                String nickName = RhythmUtil.getValue("nick_name");
                String userGender = RhythmUtil.getValue("user_sex");
                String userBirthday = RhythmUtil.getValue("user_birthday");
                if (!TextUtils.isEmpty(name)) {
                    if (!name.equals(nickName)) {
                        RhythmUtil.saveValue("nick_name", name);
                    }
                }

                if (!TextUtils.isEmpty(gender)) {
                    if (!gender.equals(userGender)) {
                        RhythmUtil.saveValue("user_sex", gender);
                    }
                }

                if (!TextUtils.isEmpty(birthday)) {
                    if (!birthday.equals(userBirthday)) {
                        RhythmUtil.saveValue("user_birthday", birthday);
                    }
                    RhythmUtil.saveValue("user_star", getStar(birthday));
                }

                // The avatar is re-encoded and stored on every save, changed or not. The cast
                // requires the image view's drawable to be a BitmapDrawable.
                BitmapDrawable bd = (BitmapDrawable) avatarView.getDrawable();
                Bitmap photoBitmap = bd.getBitmap();
                String icon = BitmapStringUtils.bitmapToBase64(photoBitmap);
                RhythmUtil.saveValue("user_photo", icon);
                // Event code 0 with the text update_user is posted on the default EventBus so its
                // subscribers can react to the saved profile.
                MessageEvent event = new MessageEvent(0, "update_user");
                EventBus.getDefault().post(event);

                ToastTool.showToast("");
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
            case 3:
                // 裁剪图片
                if (resultCode != RESULT_CANCELED) {
                    PicHelper.startPhotoZoom(this, data.getData());
                }
                break;
            case 2:

                //读取图片
                try {
                    if (resultCode == RESULT_OK){
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), PicHelper.outputUri);
                        Drawable avatar = new BitmapDrawable(getResources(), bitmap);
                        avatarView.setImageDrawable(avatar);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTool.showToast("" + e.getMessage());
                }
                break;
        }
    }

    @Override
    public int getLayoutResId() {

        return R.layout.activity_user_info;
    }
}
