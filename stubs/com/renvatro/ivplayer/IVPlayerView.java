// Stand-in for the interactive-video SDK's player view (a renderer; written for this app from its
// caller, IVPlayFragment). It renders nothing: it reports "readied" after a load, "playing" and
// "paused" on play/pause, and "ended" once the play time (system property ivplayer.playMillis,
// default 3000 ms) has run. With the player controls enabled, a tap toggles play/pause.
package com.renvatro.ivplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renvatro.comment.model.PlayerCtrlAction;

public class IVPlayerView extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IVPlayerListener mListener;
    private boolean mCtrlEnabled;
    private boolean mReadied;
    private boolean mPlaying;
    private long mElapsed;      // ms played before the current play()
    private long mPlayStart;    // uptime of the current play()

    private final Runnable mReady = new Runnable() {
        @Override
        public void run() {
            mReadied = true;
            report("readied");
        }
    };

    private final Runnable mEnd = new Runnable() {
        @Override
        public void run() {
            mPlaying = false;
            mElapsed = 0;
            report("ended");
        }
    };

    public IVPlayerView(Context context) {
        this(context, null);
    }

    public IVPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (!mCtrlEnabled || !mReadied) {
                return;
            }
            PlayerCtrlAction action = new PlayerCtrlAction();
            action.act_type = mPlaying ? PlayerCtrlAction.ACT_PAUSE : PlayerCtrlAction.ACT_PLAY;
            if (mPlaying) {
                pause();
            } else {
                play();
            }
            if (mListener != null) {
                mListener.onPlayerCtrlActionCallback(action);
            }
        });
        setClickable(false);
    }

    public void enablePlayerCtrl(boolean enable) {
        mCtrlEnabled = enable;
        setClickable(enable);
    }

    public void loadIVideoPid(String pid, IVPlayerListener listener) {
        stopTimers();
        mListener = listener;
        mReadied = false;
        mPlaying = false;
        mElapsed = 0;
        if (pid == null || pid.isEmpty()) {
            report("error");
            if (mListener != null) {
                mListener.onError("no video pid");
            }
            return;
        }
        report("idle");
        mHandler.post(mReady);
    }

    public void play() {
        if (mListener == null || !mReadied || mPlaying) {
            return;
        }
        mPlaying = true;
        mPlayStart = SystemClock.uptimeMillis();
        report("playing");
        mHandler.postDelayed(mEnd, Math.max(0, playMillis() - mElapsed));
    }

    public void pause() {
        if (!mPlaying) {
            return;
        }
        mHandler.removeCallbacks(mEnd);
        mPlaying = false;
        mElapsed += SystemClock.uptimeMillis() - mPlayStart;
        report("paused");
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void release() {
        stopTimers();
        mListener = null;
        mReadied = false;
        mPlaying = false;
        mElapsed = 0;
    }

    private void stopTimers() {
        mHandler.removeCallbacks(mReady);
        mHandler.removeCallbacks(mEnd);
    }

    private void report(String state) {
        if (mListener != null) {
            mListener.onStateChanged(state);
        }
    }

    private static long playMillis() {
        return Long.getLong("ivplayer.playMillis", 3000L);
    }
}
