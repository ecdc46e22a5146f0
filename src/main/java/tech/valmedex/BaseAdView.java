/*
 * Abstract base for the ad views: subclasses build the view from a data string in createView, and
 * this class holds the context and ad request, records touch coordinates and turns each finished
 * tap into an onClick call. reportLoad and reportShow each send their event codes and tracking
 * URLs at most once per instance, guarded by the loaded and shown flags. The listener should be
 * set before createView, because the subclasses call onAdLoaded during it.
 */
package tech.valmedex;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.obtador.ads.NathAdListener;

import java.util.ArrayList;

public abstract class BaseAdView{
    public abstract View createView(String data);

    protected NathAdListener adListener;

    Context context;
    private boolean loaded;
    AdRequest2 adData;

    public final void setAdListener(NathAdListener listener){
        this.adListener = listener;
    }

    public boolean shown;
    public int adType;

    public void onClick(CoordinateInfo info){

    }
    /**
     * One object is reused for every gesture and changed in place, so after a tap it still holds
     * the values from that tap until the next gesture overwrites them.
     */
    public CoordinateInfo touchInfo = new CoordinateInfo();
    /**
     * Subclasses call this from onClick with the click trackers. The extra targets are combined
     * with the tap coordinates by TrackUrlFormatter before sending, and the shown flag means that
     * later taps send nothing.
     */
    public final void reportShow(ArrayList<String> extraTargets,CoordinateInfo info){
        if(!shown) {
            EventReporter.reportEvent(context, 360, null, adData);
            TrackerHelper.sendTrackUrls(context, TrackUrlFormatter.format(extraTargets,info));
            shown = true;
        }
    }

    public BaseAdView(Context context, AdRequest2 adData){
        this.context = context;
        this.adData = adData;
    }
    /**
     * On the first call this reports two event codes, one of them timed with a value of 0, and
     * sends the given URLs. Every later call on the same instance does nothing.
     */
    public final void reportLoad(ArrayList<String> urls){
        if(!loaded){
            EventReporter.reportEvent(context, 340, null, adData);
            EventReporter.reportTimedEvent(context, 350, null, 0L,adData);
            TrackerHelper.sendTrackUrls(context,urls);
            loaded = true;
        }
    }
    public final void setTouchListener(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    touchInfo.downX = String.valueOf((int)event.getX());
                    touchInfo.downY = String.valueOf((int)event.getY());

                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    touchInfo.upX = String.valueOf((int)event.getX());
                    touchInfo.upY = String.valueOf((int)event.getY());

                    // Size and time are taken only on release, so they describe the view at the
                    // moment the tap ends.
                    touchInfo.height = String.valueOf(v.getHeight());
                    touchInfo.width = String.valueOf(v.getWidth());
                    touchInfo.clickTime = String.valueOf(System.currentTimeMillis());

                    DebugLog.debug("CoordinateInfo","the coordinate info " + touchInfo.toString());

                    onClick(touchInfo);
                }
                return true;
            }
        });
    }
}
