/*
 * Plays a raw sound resource through one shared SoundPool, and only while startPrompt is true.
 */
package com.rennemex.jfpalpay_v2_ui.voice;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * 语音提示
 */
public class VoiceMedia {

    /**
     * 是否播放提示音，进入订单页面时开启
     */
    public static boolean startPrompt = false;

    private static SoundPool soundPool;

    static void play(Context context, int resId) {
        if (!startPrompt) {
            return;
        }
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()).build();
            soundPool.setOnLoadCompleteListener(new PromptLoadListener());
        }
        // Each call loads the resource again with the application context; playback starts in the
        // listener once this load is done.
        soundPool.load(context.getApplicationContext(), resId, 1);
    }

    /**
     * 加载完成后播放
     */
    static class PromptLoadListener implements SoundPool.OnLoadCompleteListener {
        @Override
        public void onLoadComplete(SoundPool pool, int sampleId, int status) {
            if (status == 0) {
                // Status 0 means the load succeeded; the call uses volume 1 on both sides,
                // priority 1, no loop and normal rate.
                pool.play(sampleId, 1f, 1f, 1, 0, 1f);
            }
        }
    }
}
