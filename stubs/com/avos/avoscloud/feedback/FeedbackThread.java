/*
 * Stand-in for the LeanCloud feedback SDK's FeedbackThread (not served by any registry): keeps the
 * contact and appends each message, one line with time and contact, to a file in the app's files.
 */
package com.avos.avoscloud.feedback;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FeedbackThread {

    private static final String FILE_NAME = "feedback_default_thread.txt";

    private final Context context;
    private String contact = "";

    FeedbackThread(Context context) {
        this.context = context;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    boolean add(String content) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        String line = System.currentTimeMillis() + "\t" + contact + "\t"
                + content.replace('\n', ' ').replace('\t', ' ') + "\n";
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
            writer.write(line);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
