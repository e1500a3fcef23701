package com.solbezo.base.util.sensitive;

import com.solbezo.base.BaseApplication;

import java.io.File;

/**
 * Where the sensitive-word list lives: a file in the app's own storage.
 */
public class SensitiveHelper {

    public static File getSensitiveWordsFile() {
        return new File(BaseApplication.instance.getFilesDir(), "sensitive_words.txt");
    }
}
