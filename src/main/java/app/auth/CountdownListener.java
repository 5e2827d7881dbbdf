/*
 * Receives a countdown's remaining milliseconds on each tick, then its finish.
 */
package app.auth;

public interface CountdownListener
{
    void onTick(long milliSecond);

    void onFinish();
}
