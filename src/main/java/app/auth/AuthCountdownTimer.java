/*
 * Adapts CountDownTimer by forwarding every tick's remaining milliseconds and the finish to the
 * CountdownListener given at construction; that listener is called without a null check.
 */
package app.auth;

import android.os.CountDownTimer;

public final class AuthCountdownTimer extends CountDownTimer
{
    private CountdownListener listener;


    public AuthCountdownTimer(long millisInFuture, long countDownInterval, CountdownListener listener)
    {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onFinish()
    {
        listener.onFinish();
    }


    @Override
    public void onTick(long millisUntilFinished)
    {
        listener.onTick(millisUntilFinished);
    }

}
