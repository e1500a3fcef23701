/*
 * Shows a consent dialog on launch until the user accepts it. showAgreementIfNeeded checks a
 * stored "agreement" value and builds the dialog in showAgreementDialog only while that value is
 * empty. The notice text has two tappable ranges that ask the view to open bundled HTML pages. The
 * accept button records acceptance so later checks skip the dialog, and the cancel button passes
 * the refusal to the view. The context passed in must be an Activity, since it is cast before the
 * dialog is shown.
 */
package com.solbezo.yuanfen.ui.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.mvp.BasePresenter;
import com.solbezo.base.util.RhythmUtil;
import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.ui.mvp.contract.ResultContract;

/**
 * 首次使用时显示用户协议与隐私政策对话框
 */
public class AgreementPresenter extends BasePresenter<ResultContract.ResultView> {

    /**
     * Holds the dialog most recently built, so a repeated call can dismiss the old one first and
     * the accept handler can close it.
     */
    private Dialog dialog;

    /**
     * Receives page-open and cancel requests, and every callback checks it for null first.
     */
    private ResultContract.ResultView view;

    public AgreementPresenter(ResultContract.ResultView view) {
        this.view = view;
    }

    /**
     * Any non-empty stored value counts as accepted, and only the accept button below writes one,
     * so declining leaves this check passing on the next call.
     */
    public void showAgreementIfNeeded(Context context) {

        if (TextUtils.isEmpty(RhythmUtil.getValue("agreement"))) {
            showAgreementDialog(context);
        }
    }

    private void showAgreementDialog(Context activity) {

        // Dismissing any earlier instance keeps repeated calls from stacking two dialogs.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.view_agreement_dialog);

        TextView tvNoticeContent = dialog.findViewById(R.id.tvNoticeContent);
        TextView tvSettingsOk = dialog.findViewById(R.id.tvSettingsOk);
        TextView tvSettingsCancel = dialog.findViewById(R.id.tvSettingsCancel);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A transparent highlight hides the box the TextView would otherwise draw behind a link
        // while it is pressed.
        tvNoticeContent.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));

        // The span offsets below (39, 47 and 53) are character indexes into this exact text, so
        // editing the text means recounting them or the links will cover the wrong characters.
        spannableStringBuilder.append("\u611f\u8c22\u60a8\u7684\u4f7f\u7528\uff0c\u6211\u4eec\u975e\u5e38\u6ce8\u91cd\u60a8\u7684\u9690\u79c1\u548c\u4e2a\u4eba\u4fe1\u606f\u4fdd\u62a4\u3002\u5728\u60a8\u4f7f\u7528\u5e94\u7528\u524d\uff0c\u786e\u8ba4\u8ba4\u771f\u9605\u8bfb\u300a\u7528\u6237\u4f7f\u7528\u534f\u8bae\u300b\u300a\u9690\u79c1\u653f\u7b56\u300b\uff0c\u60a8\u540c\u610f\u5e76\u63a5\u53d7\u5168\u90e8\u6761\u6b3e\u540e\u65b9\u53ef\u5f00\u59cb\u4f7f\u7528\u672c\u8f6f\u4ef6\u3002");

        // 《用户使用协议》
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (view != null) {
                    view.openWebPage("\u7528\u6237\u4f7f\u7528\u534f\u8bae", "file:////android_asset/protocol.htm");
                }
            }

            // Because super is not called, the default link color and underline are skipped; the
            // underline is turned off here and the color comes from the ForegroundColorSpan set
            // afterwards.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 39, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 《隐私政策》
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (view != null) {
                    view.openWebPage("\u9690\u79c1\u653f\u7b56", "file:////android_asset/privacy.htm");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // One color span covers both link ranges, 39 to 53, because the clickable spans draw no
        // color of their own.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#A74EFD")), 39, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        tvNoticeContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvNoticeContent.setText(spannableStringBuilder);

        tvSettingsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel neither dismisses the dialog nor stores anything, so what happens next is
                // up to the view.
                if (view != null) {
                    view.onAgreementCancel();
                }
            }
        });

        tvSettingsOk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Storing a non-empty value makes showAgreementIfNeeded skip the dialog from now
                // on.
                RhythmUtil.saveValue("agreement", "success");
                dialog.dismiss();
            }
        });
        // Back presses and outside touches cannot close the dialog, so the user has to pick one of
        // the two buttons.
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {

            // The cast requires an Activity, and skipping show on a finishing activity avoids
            // attaching a window to one that is being torn down.
            if (!((Activity) activity).isFinishing()) {
                dialog.show();
            }
        }
    }

}
