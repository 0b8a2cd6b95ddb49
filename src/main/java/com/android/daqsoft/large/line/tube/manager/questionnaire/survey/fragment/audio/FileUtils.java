/*
 * Deletes each listed path that currently exists and skips the rest, without reporting whether any
 * delete succeeded.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.audio;

import java.io.File;
import java.util.List;

/**
 * 录音的临时文件处理
 */
public class FileUtils {

    /**
     * 删除文件（合并后的 pcm 片段）
     */
    public static void clearFiles(List<String> filePaths) {
        for (String path : filePaths) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
