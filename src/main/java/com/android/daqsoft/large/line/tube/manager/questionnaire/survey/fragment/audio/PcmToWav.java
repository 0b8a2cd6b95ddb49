/*
 * Builds one WAV file by writing a 44-byte header and then the raw bytes of several PCM files,
 * joined in list order. The header is fixed at 16-bit, 2-channel, 8000 Hz, and the data is copied
 * unchanged, so the inputs must already be in that format. WaveHeader turns the fields into header
 * bytes. FileUtils.clearFiles runs on the input list only after every write has succeeded.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.audio;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * PcmToWav
 * 将录制的pcm格式的音频合并或生成wav格式的文件
 */

public class PcmToWav {

    /**
     * 将多个pcm文件转化为wav文件（合并pcm文件）
     * @param filePaths 待合并的pcm文件路径
     * @param resultPath 生成的wav文件路径
     * @return 是否成功
     */
    public static boolean mergePCMFilesToWAVFile(List<String> filePaths,
                                                 String resultPath) {
        File[] files = new File[filePaths.size()];

        for (int i = 0; i < filePaths.size(); i++) {
            files[i] = new File(filePaths.get(i));
        }

        // 计算pcm数据的大小
        int dataSize = 0;
        for (int i = 0; i < files.length; i++) {
            // File.length gives 0 for a missing file, so such a file adds nothing; inputs of 4000
            // and 6000 bytes give 10000.
            dataSize += files[i].length();
        }

        // 填入参数，比特率等等。这里用的是16位双声道 8000 hz
        WaveHeader header = new WaveHeader();
        // 长度字段 = 内容的大小（PCMSize) + 头部字段的大小
        header.fileLength = dataSize + (44 - 8);
        header.FmtHdrLeth = 16;
        header.BitsPerSample = 16;
        header.Channels = 2;
        header.FormatTag = 0x0001;
        header.SamplesPerSec = 8000;
        // BlockAlign is 2 × 16 / 8 = 4 bytes per frame, and AvgBytesPerSec is 4 × 8000 = 32000.
        header.BlockAlign = (short) (header.Channels * header.BitsPerSample / 8);
        header.AvgBytesPerSec = header.BlockAlign * header.SamplesPerSec;
        // The data chunk size is the PCM byte count, e.g. 10000, while fileLength is 10036 because
        // it leaves out the first 8 header bytes.
        header.DataHdrLeth = dataSize;

        byte[] h = null;
        try {
            h = header.getHeader();
        } catch (IOException e1) {
            Log.e("PcmToWav", e1.getMessage());
            return false;
        }

        // The method stops before touching the output unless the serialized header is exactly 44
        // bytes.
        if (h.length != 44) // WAV标准，头部应该是44字节
            return false;

        File desFile = new File(resultPath);
        if (desFile.exists()) {
            desFile.delete();
        }
        // 合并文件
        try {
            byte[] dataArray = new byte[1024 * 4]; // 4 Kb
            OutputStream stream = new BufferedOutputStream(
                    new FileOutputStream(resultPath));
            // 首先写入头
            stream.write(h, 0, h.length);
            // 然后写入PCM文件
            for (int i = 0; i < files.length; i++) {
                InputStream in = new BufferedInputStream(
                        new FileInputStream(files[i]));
                // Copies 4 KB at a time and writes only the bytes actually read, so a short final
                // chunk adds no padding.
                int readedBytes = in.read(dataArray);
                while (readedBytes != -1) {
                    stream.write(dataArray, 0, readedBytes);
                    readedBytes = in.read(dataArray);
                }
                in.close();
            }
            stream.close();
        } catch (IOException e) {
            e.getMessage();
            return false;
        }
        // Any earlier failure returns false before this point, which leaves the input files in
        // place.
        FileUtils.clearFiles(filePaths);
        return true;
    }
}
