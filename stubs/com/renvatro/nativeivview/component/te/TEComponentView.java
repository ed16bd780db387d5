// Stand-in for the interactive-video SDK's TEComponentView: view of a trigger component, reporting to its trigger listener.
package com.renvatro.nativeivview.component.te;

import android.content.Context;

import com.renvatro.nativeivview.component.ComponentView;
import com.renvatro.nativeivview.model.VideoProtocolInfo;

public class TEComponentView extends ComponentView {

    public interface OnTEComponentTriggerListener {
        void onClickComponentTrigger(int optionIndex);

        void onSelectComponentTrigger(int optionIndex);

        void onDragComponentTrigger(int dragX, int dragY);

        void onSlideComponentTrigger();

        void onLongPressComponentTrigger(int optionIndex);

        void onRepeatClickComponentTrigger(int optionIndex);

        void onSpeechRecognComponentStartRecord();

        void onSpeechRecognComponentEndRecord();

        void onSpeechRecognComponentCancelRecord();

        void onGroupClickComponentTrigger(boolean eventActionIsPlayNext);

        void onGroupDragComponentTrigger(boolean eventActionIsPlayNext);

        boolean meetConditionsShow(VideoProtocolInfo.EventOption eventOption);
    }

    protected OnTEComponentTriggerListener mListener;

    public TEComponentView(Context context) {
        super(context);
    }

    public void setListener(OnTEComponentTriggerListener listener) {
        mListener = listener;
    }
}
