package tech.valmedex;

import static tech.valmedex.StringDecoder.decode;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;
import java.util.Map;

public class ReportTimer extends Handler {

    private static ReportTimer instance;

    ReportTimer(Context context) {
        contextRef = new SoftReference<>(context);
    }

    private SoftReference<Context> contextRef;

    public static ReportTimer getInstance(Context context) {
        synchronized (ReportTimer.class) {
            if (instance == null) {
                createInstance(context);
            }
        }
        return instance;
    }

    private static void createInstance(Context context) {
        synchronized (ReportTimer.class) {
            if (instance == null) {
                instance = new ReportTimer(context);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        Context context = contextRef.get();
        switch (msg.what) {
            case 1:
                if (context != null) {
                    EventReporter2.getInstance().reportEvent(context, String.valueOf(CacheConfig.getDefaultInterval()));
                }
                break;
            case 2:
                if (context != null) {
                    EventReporter2.reportBackground(context, CacheConfig.readRemoteTimeout());
                }
                break;
            case 3:
                if (context != null) {
                    EventReporter2.reportSession(context, CacheConfig.readRemoteInterval());
                }
                break;
        }
        super.handleMessage(msg);
    }

    public void startFirstSession(Map<String, String> map) {
        EmbedLog.logVerbose(decode("WwJbCEUVRFhGFnciZV9eUEpLHg=="));
        long startTimeStamp = System.currentTimeMillis();
        ReportTimer.this.instance.postDelayed(timeoutRunnable, CacheConfig.readRemoteInterval() * 1000L);
        Prefs.put(decode("VAJEEDoVRFhGFm0VWFtWal0A"), String.valueOf(startTimeStamp));
        for (String key : map.keySet()) {
            Prefs.put(decode("WQdoAQY5") + key, map.get(key));
        }
    }

    public void stopFirstSession() {
        if (!Prefs.contains2(decode("VAJEEDoVRFhGFm0VWFtWal0A"))) return;
        if (ReportTimer.this.instance != null) {
            ReportTimer.this.instance.removeCallbacks(timeoutRunnable);
        }
        String startTimeStamp = (String) Prefs.get(decode("VAJEEDoVRFhGFm0VWFtWal0A"), decode("CA=="));
        long startTimeStampLong = Long.parseLong(startTimeStamp);
        long elapsedSeconds = (System.currentTimeMillis() - startTimeStampLong) / 1000;

        EventReporter2.reportSession(contextRef.get(), elapsedSeconds);
    }

    public void startSecondSession(Map<String, String> map) {
        EmbedLog.logVerbose(decode("WwJbCEUVRFhGFnAzZV9eUEpLHg=="));
        long startTimeStamp = System.currentTimeMillis();
        ReportTimer.this.instance.postDelayed(dispatchRunnable, CacheConfig.readRemoteTimeout() * 1000L);
        Prefs.put(decode("VAJEEDoVRFhGFm0VWFtWaloR"), String.valueOf(startTimeStamp));
        for (String key : map.keySet()) {
            Prefs.put(decode("WQdoBhc5") + key, map.get(key));
        }
    }

    void stopSecondSession() {
        if (!Prefs.contains2(decode("VAJEEDoVRFhGFm0VWFtWaloR"))) return;
        if (ReportTimer.this.instance != null) {
            ReportTimer.this.instance.removeCallbacks(dispatchRunnable);
        }
        String startTimeStamp = (String) Prefs.get(decode("VAJEEDoVRFhGFm0VWFtWaloR"), decode("CA=="));
        long startTimeStampLong = Long.parseLong(startTimeStamp);
        long elapsedSeconds = (System.currentTimeMillis() - startTimeStampLong) / 1000;

        EventReporter2.reportBackground(contextRef.get(), elapsedSeconds);
    }

    void startPeriodic() {
        ReportTimer.this.instance.postDelayed(periodicRunnable, CacheConfig.getDefaultInterval() * 1000L);
    }

    void reportDuration(long seconds) {
        if (seconds > 1) {
            EventReporter2.getInstance().reportEvent(contextRef.get(), String.valueOf(seconds));
        }
        if (ReportTimer.this.instance != null) {
            ReportTimer.this.instance.removeCallbacks(periodicRunnable);
        }
    }

    private Runnable periodicRunnable = new Runnable() {
        @Override
        public void run() {
            ReportTimer.this.instance.sendEmptyMessage(1);
            ReportTimer.this.instance.postDelayed(this, CacheConfig.getDefaultInterval() * 1000L);
        }
    };

    private Runnable dispatchRunnable = new Runnable() {
        @Override
        public void run() {
            ReportTimer.this.instance.sendEmptyMessage(2);
        }
    };

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            ReportTimer.this.instance.sendEmptyMessage(3);
        }
    };
}
