/*
 * Stand-in for the LeanCloud feedback SDK's FeedbackAgent (not served by any registry): there is
 * no feedback server, so the default thread's screen is a plain dialog that takes the text and
 * keeps it locally through FeedbackThread.
 */
package com.avos.avoscloud.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

public class FeedbackAgent {

    private final Context context;
    private final FeedbackThread defaultThread;

    public FeedbackAgent(Context context) {
        this.context = context;
        this.defaultThread = new FeedbackThread(context);
    }

    public void startDefaultThreadActivity() {
        final EditText input = new EditText(context);
        input.setHint("请输入您的意见或建议");
        input.setMinLines(4);
        input.setGravity(Gravity.TOP | Gravity.START);
        new AlertDialog.Builder(context)
                .setTitle("意见反馈")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = input.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        boolean saved = defaultThread.add(content);
                        Toast.makeText(context, saved ? "感谢您的反馈" : "反馈保存失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    public FeedbackThread getDefaultThread() {
        return defaultThread;
    }
}
