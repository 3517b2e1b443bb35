package app.timer;

/**
 * Handle for a scheduled timer.
 */
public interface TimerHandle {

    /**
     * Cancel the scheduled fire.
     */
    void cancel();

    /**
     * Update the scheduled fire time to {@code newAbsoluteFireAt}.
     */
    void reschedule(long newAbsoluteFireAt);
}
