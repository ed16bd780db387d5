/*
 * Base for trigger-event components that react to an EventResult. getComponentView wraps the
 * subclass's optional trigger view and registers this component as its trigger listener.
 * setEventResult applies a result in a fixed order: it may lazily create, add and show the result
 * view, then play sound, then run the configured video or feature action, then apply numval
 * influencers. The host is told about a change only when the numval values really differ. When the
 * event ends, eventDefaultTrigger gives subclasses a default outcome. The trigger callbacks here
 * do nothing and are meant to be overridden.
 */
package com.renvatro.nativeivview.component.te;

import android.content.Context;

import com.renvatro.comment.model.EventActionInfoCallback;
import com.renvatro.nativeivview.component.Component;
import com.renvatro.nativeivview.component.ComponentView;
import com.renvatro.nativeivview.model.EventResult;
import com.renvatro.nativeivview.model.VideoProtocolInfo;
import com.renvatro.nativeivview.utils.LogUtils;
import com.renvatro.nativeivview.utils.NativeViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 触发事件组件；
 */
public abstract class TEComponent extends Component implements TEComponentView.OnTEComponentTriggerListener {

    public TEComponent(Context context, float videoContainerWidth, float videoContainerHeight, VideoProtocolInfo.EventGlobalVal eventGlobalVal, VideoProtocolInfo.EventComponent eventComponent, Component.Listener listener) {
        super(context, videoContainerWidth, videoContainerHeight, eventGlobalVal, eventComponent, listener);
    }

    @Override
    public ComponentView getComponentView(Context context, float videoContainerWidth, float videoContainerHeight, float videoWidth, float videoHeight, VideoProtocolInfo.EventGlobalVal eventGlobalVal, VideoProtocolInfo.EventComponent eventComponent) {
        // A subclass may return null when it has no trigger view; the listener is set only on a
        // real view, and null is passed on to the caller.
        TEComponentView teComponentView = getTEComponentView(context, videoContainerWidth, videoContainerHeight, videoWidth, videoHeight, eventGlobalVal, eventComponent);
        if(teComponentView != null) {
            teComponentView.setListener(this);
            return teComponentView;
        }
        return null;
    }

    /**
     * 触发事件组件不判定事件区间，始终返回true；
     * @param eventComponent
     * @param videoPosition
     * @return
     */
    @Override
    protected boolean isEventPresent(VideoProtocolInfo.EventComponent eventComponent, long videoPosition) {
        return true;
    }

    /**
     * 获取触发事件组件的视图，
     * 有些组件没有触发view，可返回null；
     * @param eventComponent
     */
    public abstract TEComponentView getTEComponentView(Context context, float videoContainerWidth, float videoContainerHeight, float videoWidth, float videoHeight, VideoProtocolInfo.EventGlobalVal eventGlobalVal, VideoProtocolInfo.EventComponent eventComponent);

    /**
     * 触发事件组件的默认触发行为，事件结束时调用；
     * @param eventComponent
     */
    public abstract void eventDefaultTrigger(VideoProtocolInfo.EventComponent eventComponent);

    /**
     * Called when the event ends; each subclass decides through eventDefaultTrigger what happens
     * if the user never triggered it.
     */
    @Override
    public void eventEnd(long videoPosition) {
        //触发事件组件的默认触发作用：
        eventDefaultTrigger(mEventComponent);
    }

    /**
     * Each trigger callback below is an empty hook; subclasses override the ones their view fires.
     */
    @Override
    public void onClickComponentTrigger(int optionIndex) {

    }

    @Override
    public void onSelectComponentTrigger(int optionIndex) {

    }

    @Override
    public void onDragComponentTrigger(int dragX, int dragY) {

    }

    @Override
    public void onSlideComponentTrigger() {

    }

    @Override
    public void onLongPressComponentTrigger(int optionIndex) {

    }

    @Override
    public void onRepeatClickComponentTrigger(int optionIndex) {

    }

    @Override
    public void onSpeechRecognComponentStartRecord() {

    }

    @Override
    public void onSpeechRecognComponentEndRecord() {

    }

    @Override
    public void onSpeechRecognComponentCancelRecord() {

    }

    @Override
    public void onGroupClickComponentTrigger(boolean eventActionIsPlayNext) {

    }

    @Override
    public void onGroupDragComponentTrigger(boolean eventActionIsPlayNext) {

    }

    /**
     * 根据频道号数值判断是否满足显示条件；
     * @param eventOption
     * @return
     */
    @Override
    public boolean meetConditionsShow(VideoProtocolInfo.EventOption eventOption) {
        // Without an event component every option shows; otherwise NativeViewUtils decides from
        // numval_showers and the current eventNumvalList.
        if(mEventComponent != null) {
            return NativeViewUtils.meetConditionsShow(mEventComponent.numval_showers, eventNumvalList);
        }
        return true;
    }

    /**
     * 设置回调结果，控制相关行为；
     * @param eventResult
     */
    public void setEventResult(EventResult eventResult) {

        //组件视图的显示的相关逻辑；是否显示对号，是否显示星星等；
        if(eventTriggerViewShow(mEventComponent, eventResult)) {
            // The view is created lazily here, because a result can arrive before any view exists;
            // it is added to the host under the event_id.
            if(mComponentView == null) {
                mComponentView = getComponentView(mContext, getVideoContainerWidth(), getVideoContainerHeight(), videoWidth, videoHeight, eventGlobalVal, mEventComponent);
                if(mListener != null) {
                    mListener.onAddComponentView(mEventComponent.event_id, mComponentView);
                }
            }
            // If the view is already showing a result, a repeated result does not restart it.
            boolean inShowResultView = mComponentView.inShowResultView();
            LogUtils.d(TAG, "inShow="+inShowResultView);
            if(!inShowResultView) {
                mComponentView.showResultComponentView(eventResult);
            }
        }
        //组件音效的相关逻辑；是否播放特殊音效；
        eventTriggerSound(mEventComponent, eventResult);

        //组件控制视频的相关逻辑；是否跳转，是否暂停播放等；
        eventTriggerFunction(mEventComponent, eventResult);

        //看组件是否修改了频道号数值；
        if(eventResult.needChangeNumval) {
            LogUtils.d(TAG, "needChangeNumval------改变数值");
            if(changeNumval(eventResult)) {
                LogUtils.d(TAG, "数值发生改变");
                //通知界面刷新频道号数值；
                if(mListener != null) {
                    mListener.onNumvalChange();
                }
            }
        }

    }

    /**
     * 事件结果对组件动作的控制；是否需要显示 对号、叉号、问号、星星数量；
     *
     * @param eventResult
     * @return
     */
    public boolean eventTriggerViewShow(VideoProtocolInfo.EventComponent eventComponent, EventResult eventResult) {
        // By default no result view is shown, so setEventResult creates no view unless a subclass
        // overrides this.
        return false;
    }

    /**
     * 事件结果对组件动作的控制；是否需要播放音效；
     *
     * @param eventResult
     */
    public void eventTriggerSound(VideoProtocolInfo.EventComponent eventComponent, EventResult eventResult) {

    }

    /**
     * 事件结果对组件动作的控制；是否跳转到某一秒、播放暂停、跳转页面、打电话等；
     *
     * @param eventComponent
     * @param eventResult
     */
    public void eventTriggerFunction(VideoProtocolInfo.EventComponent eventComponent, EventResult eventResult) {
        // Records whether any action ran; only then is the third-party onEventCallback sent.
        boolean isActionTrigger = false;
        if(eventResult.triggerResult) {
            // The labeled block lets a missing feature skip every choice with a break, leaving
            // isActionTrigger false.
            eventFn:
            {
                VideoProtocolInfo.EventFeature eventFeature = eventComponent.feature;
                if(eventFeature == null) {
                    break eventFn;
                }
                String choiceFunctionStr = eventFeature.choice;
                if("none".equals(choiceFunctionStr)) {
                    // The skip time is multiplied by 1000 and truncated, so 2.5 becomes 2500 and
                    // 1.0005 becomes 1000; a negative value such as -1 becomes -1000, which means
                    // no seek and no callback.
                    long goto_video_position = (long) (eventComponent.active_skip_time * 1000);
                    if(goto_video_position >= 0) {
                        isActionTrigger = true;
                        //触发成功；
                        //跳转video到对应的位置；
                        videoSeek(goto_video_position);
                    }
                } else if ("toggle_playpause".equals(choiceFunctionStr)) {
                    isActionTrigger = true;
                    //视频播放暂停切换
                    videoPlayOrPause();
                } else if ("play".equals(choiceFunctionStr)) {
                    isActionTrigger = true;
                    //视频播放
                    videoPlay(true);
                } else if ("pause".equals(choiceFunctionStr)) {
                    isActionTrigger = true;
                    //视频暂停
                    videoPlay(false);
                } else if ("href_url".equals(choiceFunctionStr)) {
                    isActionTrigger = true;
                    //跳转网页
                    hrefUrl(eventFeature.href_url);
                } else if ("call_phone".equals(choiceFunctionStr)) {
                    isActionTrigger = true;
                    //打电话
                    callPhone(eventFeature.call_phone);
                } else if ("open_app".equals(choiceFunctionStr)) {
                    isActionTrigger = true;
                    //打开app
                    openApp(eventFeature.app_url, eventFeature.web_url);
                } else if ("miniprogram".equals(choiceFunctionStr)) {
                    isActionTrigger = true;
                    //打开小程序
                    openMiniprogram(eventFeature.miniprogram, eventFeature.miniprogram_path);
                } else {
                    // An unrecognised choice, or a null one, runs no action and sends no callback.
                    isActionTrigger = false;
                }
            }
        } else {
            // A failed trigger seeks to ended_skip_time using the same conversion; a negative
            // value skips the seek and the callback.
            long goto_video_position = (long) (eventComponent.ended_skip_time * 1000);
            if(goto_video_position >= 0) {
                isActionTrigger = true;
                videoSeek(goto_video_position);
            }
        }
        if(isActionTrigger) {
            //此处是事件生效的回调至第三方接口；
            if(mListener != null) {
                // The callback reports the component, whether the trigger succeeded and whether
                // the user caused it.
                EventActionInfoCallback eventActionInfoCallback = new EventActionInfoCallback(eventComponent, eventResult.triggerResult, eventResult.fromUser);
                mListener.onEventCallback(eventActionInfoCallback);
            }
        }
    }

    /**
     * 增减数值数值，事件控制频道号数值；
     *
     * @param eventResult
     */
    protected boolean changeNumval(EventResult eventResult) {
        if(mEventComponent != null) {
            List<VideoProtocolInfo.EventOptionNumvalInfluence> numval_influencers = mEventComponent.numval_influencers;
            if(numval_influencers != null && !numval_influencers.isEmpty()) {
                // A snapshot is taken before the influencers modify eventNumvalList in place, so
                // the method returns true only when the values after differ from those before.
                ArrayList tempEventNumvalList = new ArrayList<>();
                NativeViewUtils.copyList(tempEventNumvalList, eventNumvalList);
                for (VideoProtocolInfo.EventOptionNumvalInfluence eventOptionNumvalInfluence : numval_influencers) {
                    NativeViewUtils.changeNumval(eventOptionNumvalInfluence, eventNumvalList);
                }
                LogUtils.d(TAG, "tempEventNumvalList="+new Gson().toJson(tempEventNumvalList));
                LogUtils.d(TAG, "eventNumvalList="+(eventNumvalList == null ? "[]" : new Gson().toJson(eventNumvalList)));
                return !NativeViewUtils.equal(eventNumvalList, tempEventNumvalList);
            }
        }
        // With no component, or with no influencers, nothing changes, so the caller sends no
        // refresh.
        return false;
    }

    @Override
    public boolean hasComponentView(VideoProtocolInfo.EventComponent eventComponent, long videoPosition) {
        // Trigger components always offer a view; any filtering happens when the view is shown or
        // the event is judged.
        return true;
    }
}
