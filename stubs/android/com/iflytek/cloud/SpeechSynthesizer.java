// Stand-in for iFlytek MSC's SpeechSynthesizer (not served by any registry; no speech engine here):
// "speaks" a text sentence by sentence on the main thread, at 200 ms a character, calling the
// listener's onSpeakBegin, onSpeakProgress for each sentence, then
// onCompleted(null); stopSpeaking ends it at once with no further calls.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechSynthesizer {

    private static final long MS_PER_CHAR = 200;
    private static final Pattern SENTENCE = Pattern.compile("[^。！？!?.\\n]*[。！？!?.\\n]*");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    /** Returns 0 (success). */
    public int startSpeaking(final String text, final SynthesizerListener listener) {
        stopSpeaking();
        final int length = text.length();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
            }
        });
        long at = 0;
        Matcher m = SENTENCE.matcher(text);
        while (m.find()) {
            if (m.end() == m.start()) {
                continue;
            }
            final int begin = m.start();
            final int end = m.end();
            at += (end - begin) * MS_PER_CHAR;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onSpeakProgress(end * 100 / length, begin, end);
                }
            }, at);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted(null);
            }
        }, at);
        return 0;
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
    }
}
