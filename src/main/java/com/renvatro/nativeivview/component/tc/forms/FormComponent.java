/*
 * Runs a form interaction that pauses the video when its event starts and resumes it after the
 * form is closed or successfully submitted. The constructor loads from FormSubmitLoader whether
 * this event was already submitted and stores that on the event component as is_submit. In "once"
 * submit mode a submitted form offers no view and does not pause playback. A submit click only
 * forwards the collected info to the listener. submitSucceed, called after a successful
 * submission, records it, marks the component submitted, finishes the view and resumes playback.
 */
package com.renvatro.nativeivview.component.tc.forms;

import android.content.Context;

import com.renvatro.nativeivview.component.Component;
import com.renvatro.nativeivview.component.tc.TCComponent;
import com.renvatro.nativeivview.component.tc.TCComponentView;
import com.renvatro.nativeivview.model.FormComponentSubmitInfo;
import com.renvatro.nativeivview.model.VideoProtocolInfo;
import com.renvatro.nativeivview.resourcesloader.FormSubmitLoader;
import com.renvatro.nativeivview.utils.LogUtils;
import com.google.gson.Gson;

/**
 * 表单组件；
 */
public class FormComponent extends TCComponent {

    public FormComponent(Context context, float videoContainerWidth, float videoContainerHeight, VideoProtocolInfo.EventGlobalVal eventGlobalVal, VideoProtocolInfo.EventComponent eventComponent, Component.Listener listener) {
        super(context, videoContainerWidth, videoContainerHeight, eventGlobalVal, eventComponent, listener);

        // Loaded before hasComponentView or eventIn can run, so a form that FormSubmitLoader
        // already records as submitted counts as done from the start.
        eventComponent.is_submit = FormSubmitLoader.isSubmit(mContext, eventComponent.event_id);

    }

    @Override
    public boolean hasComponentView(VideoProtocolInfo.EventComponent eventComponent, long videoPosition) {
        // Only "once" mode hides a submitted form; any other mode, including a null submit_mode,
        // always has a view.
        if("once".equals(eventComponent.submit_mode)) {
            if(eventComponent.is_submit) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    protected boolean isEventPresent(VideoProtocolInfo.EventComponent eventComponent, long videoPosition) {
        // A form's presence does not depend on the playback position.
        return true;
    }

    @Override
    protected TCComponentView getTCComponentView(Context context, float videoContainerWidth, float videoContainerHeight, float videoWidth, float videoHeight, VideoProtocolInfo.EventGlobalVal eventGlobalVal, VideoProtocolInfo.EventComponent eventComponent) {
        return new FormComponentView(context, videoContainerWidth, videoContainerHeight, videoWidth, videoHeight, eventGlobalVal, eventComponent);
    }

    /**
     * 发现互动事件，暂停播放；
     * @param videoPosition
     */
    @Override
    public void eventIn(long videoPosition) {
        super.eventIn(videoPosition);

        // Matches the check in hasComponentView: a submitted "once" form has no view, so pausing
        // here would leave the video stopped with nothing to close.
        if("once".equals(mEventComponent.submit_mode)) {
            if(mEventComponent.is_submit) {
                return;
            }
        }
        //发现互动事件，暂停播放；
        if(mListener != null) {
            mListener.onPassivePause();
        }
    }

    /**
     * 点击关闭按钮；
     */
    @Override
    public void onFormComponentCloseViewClick() {
        LogUtils.d(TAG, "onFormComponentCloseViewClick");
        if(mListener != null) {
            // Closing without submitting resumes playback but leaves is_submit unchanged, so the
            // form can show again.
            mListener.videoPlay(true);
        }
    }

    /**
     * 组件内容的提交事情回调到宿主；
     */
    @Override
    public void onFormComponentSubmitViewClick(FormComponentSubmitInfo formComponentSubmitInfo) {
        LogUtils.d(TAG, "onFormComponentSubmitViewClick--"+new Gson().toJson(formComponentSubmitInfo));

        if(mListener != null) {
            // The host receives the data and is responsible for the submission itself; nothing is
            // marked submitted until submitSucceed is called.
            mListener.onFormComponentSubmit(formComponentSubmitInfo);
        }
    }

    /**
     * Api通过回调提交信息，如果提交成功，需要调此方法通知组件可以进行的提交成功后的操作，同时也通知视频可以继续播放了；
     */
    public void submitSucceed(String eventCompInfo) {
        // Records the submission before setting is_submit, so that a later FormComponent built for
        // the same event_id also reads it as submitted.
        FormSubmitLoader.submit(mContext, eventCompInfo);

        // From here on, hasComponentView returns false in "once" mode; the cast below relies on
        // the view having been built by getTCComponentView.
        mEventComponent.is_submit = true;
        ((FormComponentView) mComponentView).submitFinish();

        //提交成功，视频继续播放了；
        if(mListener != null) {
            mListener.videoPlay(true);
        }
    }
}
