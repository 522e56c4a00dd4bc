/*
 * A CountDownTimer whose tick and finish callbacks do nothing; what it adds is the static start
 * time and first-run flag that timerStart sets.
 */
package com.seltano.dxxr.util;

import android.os.CountDownTimer;

public class VerificationCountDownTimer extends CountDownTimer {

    public static boolean FLAG_FIRST_IN=true;
    public static long curMillis;

    public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) { //剩下的时间回调
    }

    @Override
    public void onFinish() {
    }

    /**
     * Records curMillis only when istTimer is true, then clears the shared FLAG_FIRST_IN before
     * counting starts.
     */
    public void timerStart(boolean istTimer) {
        if (istTimer) curMillis = System.currentTimeMillis();
        FLAG_FIRST_IN = false;
        this.start();
    }
}
