/*
 * Records questionnaire audio through one shared instance. init prepares an AudioRecord for a
 * target path, startRecord starts a thread that copies microphone PCM into a segment file, and
 * stopRecord or cancelRecord ends the recording. The volatile status field tells the recording
 * thread when to stop. Because finishRecord releases the AudioRecord and resets status to
 * STATUS_NO_READY, init must run again before each new recording.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.audio.AudioStatus;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.audio.FileUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.audio.PcmToWav;
import com.example.tomasyb.baselib.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 问卷录音：录音线程把 PCM 写入临时文件，停止时由 PcmToWav 合成 WAV 写到 init 给出的路径
 * （16 位、双声道、8000 Hz，与 PcmToWav 的文件头一致）
 */
public class AudioRecordManager {
    private static final int SAMPLE_RATE = 8000;
    /**
     * Bytes of audio per second: 8000 samples times 2 bytes per sample times 2 channels gives
     * 32000.
     */
    private static final int BYTES_PER_SECOND = SAMPLE_RATE * 2 * 2;
    private static AudioRecordManager instance;

    private AudioRecord audioRecord;
    private int bufferSize;
    private String outputPath;
    private final List<String> pcmFiles = new ArrayList<>();
    private Thread recordThread;
    /**
     * Volatile because the recording thread reads it in its loop while the caller's thread writes
     * it.
     */
    private volatile AudioStatus status = AudioStatus.STATUS_NO_READY;

    public static synchronized AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    /**
     * @param outputPath 录音完成后 WAV 文件的路径
     */
    public void init(String outputPath) {
        this.outputPath = outputPath;
        pcmFiles.clear();
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize reports errors as negative codes; in that case a tenth of a second of
        // audio, 3200 bytes, is used instead.
        if (bufferSize <= 0) {
            bufferSize = BYTES_PER_SECOND / 10;
        }
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        status = AudioStatus.STATUS_READY;
    }

    public void startRecord() {
        if (status != AudioStatus.STATUS_READY) {
            throw new IllegalStateException("录音未初始化或已开始");
        }
        audioRecord.startRecording();
        status = AudioStatus.STATUS_START;
        // Segments are named after the list size, so the first one becomes outputPath_0.pcm; init
        // clears the list, which restarts the numbering.
        final String pcmPath = outputPath + "_" + pcmFiles.size() + ".pcm";
        pcmFiles.add(pcmPath);
        // The thread captures pcmPath, so it writes the segment chosen here even if the list
        // changes later.
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writePcm(pcmPath);
            }
        });
        recordThread.start();
    }

    private void writePcm(String pcmPath) {
        byte[] buffer = new byte[bufferSize];
        long start = System.nanoTime();
        long written = 0;
        try (FileOutputStream out = new FileOutputStream(pcmPath)) {
            while (status == AudioStatus.STATUS_START) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // A negative count is an error code from AudioRecord, not data, so it ends the
                // loop instead of being written.
                if (read < 0) {
                    LogUtils.e("录音读取失败：" + read);
                    break;
                }
                out.write(buffer, 0, read);
                written += read;
                // 不快于实际时长：read 不阻塞时（如模拟的录音设备）也只写入相应时长的数据
                long ahead = written * 1000 / BYTES_PER_SECOND - (System.nanoTime() - start) / 1000000;
                // Example: after 3200 bytes, 100 ms of audio has been written; if only 40 ms have
                // passed, the thread sleeps 60 ms.
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
        } catch (IOException | InterruptedException e) {
            LogUtils.e("录音写入失败：" + e);
        }
    }

    /**
     * 停止录音并合成 WAV 文件，返回时文件已写好
     */
    public void stopRecord() throws InterruptedException {
        if (status != AudioStatus.STATUS_START) {
            throw new IllegalStateException("录音未开始");
        }
        // Joins the thread first, so the segment file is closed and complete before the merge.
        finishRecord();
        if (!PcmToWav.mergePCMFilesToWAVFile(pcmFiles, outputPath)) {
            LogUtils.e("录音文件合成失败：" + outputPath);
        }
        pcmFiles.clear();
    }

    /**
     * 放弃正在进行的录音，删除它的文件；没有在录音时什么也不做
     */
    public void cancelRecord() {
        // A recorder that is prepared but not started still passes this check, so its AudioRecord
        // is released too.
        if (status == AudioStatus.STATUS_NO_READY) {
            return;
        }
        try {
            finishRecord();
        } catch (InterruptedException e) {
            LogUtils.e("取消录音被中断");
        }
        FileUtils.clearFiles(pcmFiles);
        pcmFiles.clear();
        new File(outputPath).delete();
    }

    private void finishRecord() throws InterruptedException {
        // STATUS_STOP ends the writer loop; join then waits until the file is closed, and only
        // after that is the recorder stopped and released.
        status = AudioStatus.STATUS_STOP;
        if (recordThread != null) {
            recordThread.join();
            recordThread = null;
        }
        if (audioRecord != null) {
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            audioRecord.release();
            audioRecord = null;
        }
        status = AudioStatus.STATUS_NO_READY;
    }
}
