package tech.valmedex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taurusx.ads.core.api.model.Network;
import com.taurusx.ads.core.api.tracker.AdUnitInfo;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.taurusx.ads.core.api.utils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdTitleCollector {
    public final String logTag = StringDecoder.decode("");
    private TrackerCallback trackerCallback;
    private AdUnitCallback pendingUnitCallback;
    private Activity currentActivity;
    private Application application;
    private boolean initialized;

    private static AdTitleCollector instance;

    private AdTitleCollector() {
    }

    public static AdTitleCollector getInstance() {
        if (instance == null) {
            synchronized (AdTitleCollector.class) {
                if (instance == null) {
                    instance = new AdTitleCollector();
                }
            }
        }
        return instance;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public void init(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        this.initialized = true;
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogUtil.d(logTag, StringDecoder.decode("") + activity.getClass().getName());
            if (reflectActivityName.equals(activity.getClass().getName())) {
                currentActivity = activity;
                fillFromActivityField();
            } else if (scanActivityName.equals(activity.getClass().getName())) {
                currentActivity = activity;
                if (currentActivity != null) {
                    fillTitleFromView();
                }
            } else {
                clearCallbacks();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (scanActivityName.equals(activity.getClass().getName())) {
                currentActivity = null;
            }
            if (reflectActivityName.equals(activity.getClass().getName())) {
                currentActivity = null;
            }
        }
    };

    public boolean isToutiaoTracker(TrackerInfo trackerInfo) {
        return trackerInfo.getAdType() == 4 &&
                trackerInfo.getNetworkId() == Network.TOUTIAO.getNetworkId();
    }

    public void setTrackerCallback(TrackerCallback callback) {
        this.trackerCallback = callback;
    }

    private static final String reflectActivityName = StringDecoder.decode("");
    private static final String activityFieldTypeName = StringDecoder.decode("");

    private static final String scanActivityName = StringDecoder.decode("");
    private static final String titleViewIdName = StringDecoder.decode("");
    private static final String altTitleViewIdName = StringDecoder.decode("");

    // Takes the text of the first visible, non-empty title TextView as the ad title
    private void fillTitleFromView() {
        if (currentActivity == null) {
            return;
        }
        try {
            List<View> viewList = collectViews(currentActivity.getWindow().getDecorView());
            for (View v : viewList) {
                if (v instanceof TextView && v.getVisibility() == View.VISIBLE &&
                        (v.getId() == getResourceId(currentActivity, titleViewIdName) ||
                                v.getId() == getResourceId(currentActivity, altTitleViewIdName)
                        )
                ) {
                    String title = ((TextView) v).getText().toString();
                    LogUtil.d(logTag, StringDecoder.decode("") + title);
                    if (TextUtils.isEmpty(title)) {
                        continue;
                    }
                    if (trackerCallback != null) {
                        trackerCallback.trackerInfo.getAdContentInfo().setTitle(title);
                        trackerCallback.onTrackerReady(trackerCallback.trackerInfo);
                        trackerCallback = null;
                    }
                    if (pendingUnitCallback != null) {
                        pendingUnitCallback.adUnitInfo.getAdContentInfo().setTitle(title);
                        pendingUnitCallback.onAdUnitReady(pendingUnitCallback.adUnitInfo);
                        pendingUnitCallback = null;
                    }
                    return;
                }
            }
        } catch (Exception e) {
            clearCallbacks();
            return;
        }
    }

    private int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, StringDecoder.decode(""), context.getPackageName());
    }

    private List<View> collectViews(View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            List<View> list = new ArrayList<>();
            list.add(rootView);
            return list;
        }
        List<View> viewOutgoingList = new ArrayList<>();
        ViewGroup viewGroup = (ViewGroup) rootView;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            List<View> combinLists = new ArrayList<>();
            combinLists.add(rootView);
            combinLists.addAll(collectViews(childView));
            viewOutgoingList.addAll(combinLists);
        }
        return viewOutgoingList;
    }

    // Reads the ad data through reflection from a field of the current activity
    public void fillFromActivityField() {
        try {
            Class<?> clacc = Class.forName(reflectActivityName);
            if (clacc == null) {
                return;
            }
            Field activityField = findActivityField();
            if (activityField == null) {
                return;
            }
            activityField.setAccessible(true);
            Object fieldValue = activityField.get(currentActivity);
            if (fieldValue == null) {
                LogUtil.d(logTag, StringDecoder.decode(""));
                clearCallbacks();
                return;
            }
            if (trackerCallback != null) {
                fillAdContentInfo(fieldValue, trackerCallback.trackerInfo.getAdContentInfo());
                trackerCallback.onTrackerReady(trackerCallback.trackerInfo);
                trackerCallback = null;
            }
            if (pendingUnitCallback != null) {
                fillAdContentInfo(fieldValue, pendingUnitCallback.adUnitInfo.getAdContentInfo());
                pendingUnitCallback.onAdUnitReady(pendingUnitCallback.adUnitInfo);
                pendingUnitCallback = null;
            }
        } catch (ClassNotFoundException cnfEx) {
            cnfEx.printStackTrace();
            clearCallbacks();
            return;
        } catch (IllegalAccessException ilae) {
            clearCallbacks();
            return;
        }
    }

    private void clearCallbacks() {
        if (trackerCallback != null) {
            trackerCallback.onTrackerReady(trackerCallback.trackerInfo);
            trackerCallback = null;
        }
        if (pendingUnitCallback != null) {
            pendingUnitCallback.onAdUnitReady(pendingUnitCallback.adUnitInfo);
            pendingUnitCallback = null;
        }
    }

    private Field findActivityField() {
        if (currentActivity == null) {
            return null;
        }
        Field[] fields = currentActivity.getClass().getDeclaredFields();
        for (Field f : fields) {
            String fieldTypeName = f.getType().getName();
            if (fieldTypeName.equals(activityFieldTypeName)) {
                return f;
            }
        }
        return null;
    }

    private void fillAdContentInfo(Object fieldValue, AdContentInfo adContentInfo) {
        LogUtil.d(logTag, StringDecoder.decode("") + fieldValue.getClass().getSuperclass().getName());
        try {
            Method method = fieldValue.getClass().getSuperclass().getDeclaredMethod(StringDecoder.decode(""));
            if (method != null) {
                method.setAccessible(true);
                Object m = method.invoke(fieldValue);
                if (m instanceof JSONObject) {
                    JSONObject obj = (JSONObject) m;
                    adContentInfo.setTitle(obj.optString(StringDecoder.decode("")));
                    adContentInfo.setBody(obj.optString(StringDecoder.decode("")));
                    adContentInfo.setAdvertiser(obj.optString(StringDecoder.decode("")));
                    adContentInfo.setCallToAction(obj.optString(StringDecoder.decode("")));
                    adContentInfo.setIconUrl(obj.optString(StringDecoder.decode("")));

                    JSONArray jsonArray = obj.optJSONArray(StringDecoder.decode(""));
                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONObject imageObject = jsonArray.optJSONObject(0);
                        if (imageObject != null) {
                            String imageUrl = imageObject.optString(StringDecoder.decode(""));
                            adContentInfo.setImageUrl(imageUrl);
                        }
                    }

                    adContentInfo.setContentType(toContentType(obj.optInt(StringDecoder.decode(""))));
                    adContentInfo.setIsApp(toIsApp(obj.optInt(StringDecoder.decode(""))));
                    adContentInfo.setRating(obj.optString(StringDecoder.decode("")));

                    JSONObject appObject = obj.optJSONObject(StringDecoder.decode(""));
                    if (appObject != null) {
                        String title = appObject.optString(StringDecoder.decode(""));
                        String clickUrl = appObject.optString(StringDecoder.decode(""));
                        String packageName = appObject.optString(StringDecoder.decode(""));
                        String rating = appObject.optString(StringDecoder.decode(""));

                        if (!TextUtils.isEmpty(title)) {
                            adContentInfo.setTitle(title);
                        }

                        adContentInfo.setClickUrl(clickUrl);
                        adContentInfo.setPkgName(packageName);

                        if (!TextUtils.isEmpty(rating)) {
                            adContentInfo.setRating(rating);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public abstract static class AdUnitCallback {
        public AdUnitInfo adUnitInfo;

        public abstract void onAdUnitReady(AdUnitInfo adUnitInfo);
    }

    public abstract static class TrackerCallback {
        public TrackerInfo trackerInfo;

        public TrackerCallback(TrackerInfo trackerInfo) {
            this.trackerInfo = trackerInfo;
        }

        public abstract void onTrackerReady(TrackerInfo trackerInfo);
    }

    public static AdContentInfo.IsApp toIsApp(int isApp) {
        if (isApp == 4) {
            return AdContentInfo.IsApp.YES;
        }
        return AdContentInfo.IsApp.NO;
    }

    public static AdContentInfo.ContentType toContentType(int contentType) {
        switch (contentType) {
            case 2:
                return AdContentInfo.ContentType.SMALL_IMAGE;
            case 3:
                return AdContentInfo.ContentType.LARGE_IMAGE;
            case 4:
                return AdContentInfo.ContentType.GROUP_IMAGE;
            case 5:
                return AdContentInfo.ContentType.VIDEO;
            case 16:
                return AdContentInfo.ContentType.SMALL_IMAGE_VERTICAL;
        }
        return AdContentInfo.ContentType.UNKNOWN;
    }
}
