package service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import app.listener.Refreshable;
import app.model.Lap;
import app.model.LapTime;
import app.service.TimerBaseServiceBinder;

/**
 * Bound service behind the timer and the stopwatch screens (TimerService and StopwatchService are
 * its empty subclasses). It keeps the counting state while the screen's view comes and goes and
 * calls {@link #owner}'s refresh() on every tick while something counts.
 */
public class TimerBaseService extends Service {
    /** Interval of the display ticks, in milliseconds. */
    public static final long TICK_MILLIS = 50L;

    /** The screen bound to this service; it gets refresh() on every tick. */
    public Refreshable owner;

    /** Stopwatch clock. */
    public final Stopwatch stopwatch = new Stopwatch();

    /** The stopwatch clock under the name the lap code reads it by: now() is stopwatch time. */
    public final Stopwatch clock = stopwatch;

    /** Countdown timer state. */
    public final TimerState timerState = new TimerState();

    /** Laps: duration since the previous lap, and the stopwatch total at the lap. */
    public ArrayList<Lap> lapList;
    public ArrayList<LapTime> lapTimes;
    /** Stopwatch time of the previous lap. */
    public long lastLapStart;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ticking;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (stopwatch.state != Stopwatch.RUNNING && timerState.status != TimerState.RUNNING) {
                ticking = false;
                return;
            }
            Refreshable current = owner;
            if (current != null) {
                current.refresh();
            }
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return new TimerBaseServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        shutdown();
        super.onDestroy();
    }

    private void startTicking() {
        if (!ticking) {
            ticking = true;
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    private void stopTicking() {
        ticking = false;
        handler.removeCallbacks(tick);
    }

    // ----- stopwatch -----

    /** Starts the stopwatch, or resumes it after stop(). */
    public void start() {
        stopwatch.start();
        startTicking();
    }

    /** Stops (pauses) the stopwatch; its time is kept until a reset. */
    public void stop() {
        stopwatch.pause();
        refreshOwner();
    }

    /** Stops the display ticks of the stopwatch (the reset path zeroes the clock itself). */
    public void pauseCounting() {
        stopwatch.pause();
        if (timerState.status != TimerState.RUNNING) {
            stopTicking();
        }
    }

    /** Stops the stopwatch and its ticks, when the screen goes away. */
    public void stopCounting() {
        stopwatch.pause();
        if (timerState.status != TimerState.RUNNING) {
            stopTicking();
        }
    }

    // ----- countdown timer -----

    /** Starts counting down timerState.durationMillis from now. */
    public void startTimer() {
        timerState.startTime = SystemClock.elapsedRealtime();
        timerState.elapsedTime = 0L;
        timerState.pauseTime = 0L;
        timerState.status = TimerState.RUNNING;
        startTicking();
    }

    /** Ends the running countdown. */
    public void cancelTimer() {
        if (timerState.status == TimerState.RUNNING) {
            timerState.elapsedTime = SystemClock.elapsedRealtime() - timerState.startTime;
        }
        timerState.status = TimerState.IDLE;
        if (stopwatch.state != Stopwatch.RUNNING) {
            stopTicking();
        }
    }

    /** Stops everything this service counts. */
    public void shutdown() {
        stopwatch.pause();
        timerState.status = TimerState.IDLE;
        stopTicking();
        handler.removeCallbacksAndMessages(null);
    }

    private void refreshOwner() {
        Refreshable current = owner;
        if (current != null) {
            current.refresh();
        }
    }

    /** Stopwatch clock: state 1 = reset, 2 = running, 3 = stopped (time kept). */
    public static final class Stopwatch {
        public static final int RESET = 1;
        public static final int RUNNING = 2;
        public static final int STOPPED = 3;

        public int state = RESET;
        /** elapsedRealtime when counting started. */
        public long startTime;
        /** elapsedRealtime of the last stop. */
        public long pauseStart;
        /** Total time spent stopped since startTime. */
        public long pausedDuration;
        /** Stopwatch time at the last stop. */
        public long elapsed;

        void start() {
            long now = SystemClock.elapsedRealtime();
            if (state == RUNNING) {
                return;
            }
            if (state == STOPPED && startTime != 0L) {
                pausedDuration += now - pauseStart;
            } else {
                startTime = now;
                pausedDuration = 0L;
                elapsed = 0L;
            }
            state = RUNNING;
        }

        void pause() {
            if (state != RUNNING) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            pauseStart = now;
            elapsed = now - startTime - pausedDuration;
            state = STOPPED;
        }

        /** Stopwatch time in milliseconds. */
        public long elapsedTime() {
            if (state == RUNNING) {
                return SystemClock.elapsedRealtime() - startTime - pausedDuration;
            }
            return elapsed;
        }

        /** The current stopwatch time (the lap clock). */
        public long now() {
            return elapsedTime();
        }
    }

    /** Countdown state: status 1 = idle, 2 = running. */
    public static final class TimerState {
        public static final int IDLE = 1;
        public static final int RUNNING = 2;

        public int status = IDLE;
        /** elapsedRealtime when the countdown started. */
        public long startTime;
        /** Time counted before the last cancel. */
        public long elapsedTime;
        public long pauseTime;
        /** Length of the countdown. */
        public long durationMillis;

        /** Milliseconds left of the countdown (never negative). */
        public long remainingMillis() {
            long counted = status == RUNNING
                    ? SystemClock.elapsedRealtime() - startTime
                    : elapsedTime;
            long left = durationMillis - counted;
            return left < 0L ? 0L : left;
        }
    }
}
