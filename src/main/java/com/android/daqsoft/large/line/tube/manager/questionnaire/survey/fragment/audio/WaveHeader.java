/*
 * The caller fills the fields, and getHeader lays them out as the standard 44-byte RIFF/WAVE
 * header.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.audio;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * WAV 文件头（44 字节，小端）：RIFF 块、fmt 块和 data 块的长度
 */
public class WaveHeader {
    public int fileLength;
    public int FmtHdrLeth;
    public short FormatTag;
    public short Channels;
    public int SamplesPerSec;
    public int AvgBytesPerSec;
    public short BlockAlign;
    public short BitsPerSample;
    public int DataHdrLeth;

    public byte[] getHeader() throws IOException {
        Charset ascii = Charset.forName("US-ASCII");
        // 44 bytes: 12 for RIFF, the length and WAVE; 24 for the fmt chunk; and 8 for the data tag
        // and its length. The WAV format requires little-endian order.
        ByteBuffer buffer = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes(ascii)).putInt(fileLength).put("WAVE".getBytes(ascii));
        buffer.put("fmt ".getBytes(ascii)).putInt(FmtHdrLeth).putShort(FormatTag).putShort(Channels)
                .putInt(SamplesPerSec).putInt(AvgBytesPerSec).putShort(BlockAlign).putShort(BitsPerSample);
        buffer.put("data".getBytes(ascii)).putInt(DataHdrLeth);
        return buffer.array();
    }
}
