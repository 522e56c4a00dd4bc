package com.seltano.dxxr.Speech;

import android.content.Context;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * Reads text aloud through the iFlytek synthesizer, reporting each step to the listener it was
 * built with.
 */
public class SpeechUntil {

    private final SpeechSynthesizer synthesizer;
    private final SynthesizerListener listener;

    public SpeechUntil(Context context, SynthesizerListener listener) {
        this.listener = listener;
        synthesizer = SpeechSynthesizer.createSynthesizer(context);
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
        synthesizer.setParameter(SpeechConstant.SPEED, "50");
    }

    /** Starts reading text, stopping whatever was being read. */
    public void speakText(String text) {
        synthesizer.startSpeaking(text, listener);
    }

    /** Stops reading. */
    public void cleanSpeech() {
        synthesizer.stopSpeaking();
    }
}
