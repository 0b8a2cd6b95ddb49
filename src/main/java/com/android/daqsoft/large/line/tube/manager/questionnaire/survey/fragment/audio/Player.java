/*
 * Plays one audio URL with a MediaPlayer. The first call to play loads the URL asynchronously, and
 * onPrepared then sets prepared and starts playback; after that, play and pause only resume or
 * hold it. stop clears prepared as it releases the player.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.example.tomasyb.baselib.util.LogUtils;

import java.io.IOException;

/**
 * 播放网络音频（问卷详情页中的录音）
 */
public class Player implements MediaPlayer.OnPreparedListener {
    /**
     * 构造时即创建，调用方可以在 play() 之后设置播放完成的监听
     */
    public MediaPlayer mediaPlayer;
    private final String url;
    /**
     * Set only by onPrepared and cleared by stop; pause does nothing while it is false.
     */
    private boolean prepared;

    public Player(String url) {
        this.url = url;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
    }

    /**
     * 首次调用时异步加载，加载完成后开始播放；暂停后再调用则继续播放
     */
    public void play() {
        if (prepared) {
            mediaPlayer.start();
            return;
        }
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            LogUtils.e("音频加载失败：" + url);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止并释放，之后不能再播放
     */
    public void stop() {
        prepared = false;
        mediaPlayer.release();
    }
}
