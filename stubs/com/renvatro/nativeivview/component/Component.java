// Stand-in for the interactive-video SDK's Component base: keeps the event component and its host listener, shows the
// component view on eventIn, and carries out video and system actions for its subclasses.
package com.renvatro.nativeivview.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renvatro.comment.model.EventCallback;
import com.renvatro.nativeivview.model.FormComponentSubmitInfo;
import com.renvatro.nativeivview.model.VideoProtocolInfo;

import java.util.List;

public abstract class Component {

    public interface Listener {
        void onPassivePause();

        void videoPlay(boolean play);

        void videoPlayOrPause();

        void videoSeek(long videoPosition);

        void openMiniprogram(String miniprogram, String path);

        void onFormComponentSubmit(FormComponentSubmitInfo formComponentSubmitInfo);

        void onAddComponentView(String eventId, ComponentView componentView);

        void onNumvalChange();

        void onEventCallback(EventCallback eventCallback);
    }

    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected VideoProtocolInfo.EventComponent mEventComponent;
    protected Listener mListener;
    protected ComponentView mComponentView;
    protected VideoProtocolInfo.EventGlobalVal eventGlobalVal;
    //频道号数值，与全局值共用同一个列表；
    protected List<VideoProtocolInfo.EventNumval> eventNumvalList;
    protected float videoWidth;
    protected float videoHeight;
    private final float videoContainerWidth;
    private final float videoContainerHeight;

    public Component(Context context, float videoContainerWidth, float videoContainerHeight, VideoProtocolInfo.EventGlobalVal eventGlobalVal, VideoProtocolInfo.EventComponent eventComponent, Listener listener) {
        mContext = context;
        this.videoContainerWidth = videoContainerWidth;
        this.videoContainerHeight = videoContainerHeight;
        // The video fills its container.
        videoWidth = videoContainerWidth;
        videoHeight = videoContainerHeight;
        this.eventGlobalVal = eventGlobalVal;
        eventNumvalList = eventGlobalVal == null ? null : eventGlobalVal.numval_list;
        mEventComponent = eventComponent;
        mListener = listener;
    }

    public abstract ComponentView getComponentView(Context context, float videoContainerWidth, float videoContainerHeight, float videoWidth, float videoHeight, VideoProtocolInfo.EventGlobalVal eventGlobalVal, VideoProtocolInfo.EventComponent eventComponent);

    protected abstract boolean isEventPresent(VideoProtocolInfo.EventComponent eventComponent, long videoPosition);

    public abstract boolean hasComponentView(VideoProtocolInfo.EventComponent eventComponent, long videoPosition);

    /**
     * The event starts: the component view is made once and handed to the host.
     */
    public void eventIn(long videoPosition) {
        if(mComponentView == null && isEventPresent(mEventComponent, videoPosition) && hasComponentView(mEventComponent, videoPosition)) {
            mComponentView = getComponentView(mContext, videoContainerWidth, videoContainerHeight, videoWidth, videoHeight, eventGlobalVal, mEventComponent);
            if(mComponentView != null && mListener != null) {
                mListener.onAddComponentView(mEventComponent.event_id, mComponentView);
            }
        }
    }

    public void eventEnd(long videoPosition) {
    }

    public float getVideoContainerWidth() {
        return videoContainerWidth;
    }

    public float getVideoContainerHeight() {
        return videoContainerHeight;
    }

    public void videoSeek(long videoPosition) {
        if(mListener != null) {
            mListener.videoSeek(videoPosition);
        }
    }

    public void videoPlayOrPause() {
        if(mListener != null) {
            mListener.videoPlayOrPause();
        }
    }

    public void videoPlay(boolean play) {
        if(mListener != null) {
            mListener.videoPlay(play);
        }
    }

    public void hrefUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void callPhone(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Opens the app by its url; when no app handles it, the web url is opened instead.
     */
    public void openApp(String appUrl, String webUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
        if(intent.resolveActivity(mContext.getPackageManager()) != null) {
            startActivity(intent);
        } else {
            hrefUrl(webUrl);
        }
    }

    public void openMiniprogram(String miniprogram, String path) {
        if(mListener != null) {
            mListener.openMiniprogram(miniprogram, path);
        }
    }

    private void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
