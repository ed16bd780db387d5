/*
 * Flattens a parsed video protocol into a report object whose status is "interact_info". The
 * constructor walks every rail's component list, copies each component's timing, id, name and type
 * into an EventInfo, and copies each of its options' id, name and layout text into an Option. It
 * then stores the event list, together with a Base holding the project id, under data. A null
 * protocol leaves data null. A null protocol body or event list still yields data with an empty
 * event list.
 */
package com.renvatro.comment.model;

import com.renvatro.nativeivview.model.VideoProtocolInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动信息成功获取上报对象
 */
public class EventIntractInfoCallback extends EventCallback {


    public IntractInfo data;

    public class IntractInfo{
        public Base base;
        public List<EventInfo> event_info;
    }

    public class Base{
        //投屏码
        public String guest_id;
        public String project_id;
    }

    public class EventInfo{
        public float start_time;
        public float end_time;
        public float duration;
        public String event_id;
        public String name;
        public String type; //邮轮-多选项为mult 点击机位到其他机位:plc 否则不上传
        public List<Option> options;

    }

    @Override
    public String getStatus() {
        return "interact_info";
    }

    public EventIntractInfoCallback(VideoProtocolInfo protocolInfo){
        // With a null input the constructor returns early, so data stays null and readers of
        // data.base must check for that.
        if(protocolInfo == null ){
            return;
        }

        data = new IntractInfo();

        Base base = new Base();

        // Events from all rails are appended in rail order into this one flat list, so rail
        // boundaries are not kept.
        List<EventInfo> list = new ArrayList<>();

        if(protocolInfo.protocol != null){

            base.project_id = protocolInfo.protocol.project_id;

            if(protocolInfo.protocol.event_list != null){

                for(VideoProtocolInfo.EventRail eventRail : protocolInfo.protocol.event_list){


                    if(eventRail.obj_list != null){

                        for(VideoProtocolInfo.EventComponent eventComponent : eventRail.obj_list){
                            EventInfo info = new EventInfo();
                            info.start_time = eventComponent.start_time;
                            info.end_time = eventComponent.end_time;
                            info.duration = eventComponent.duration;
                            info.event_id = eventComponent.event_id;
                            info.name = eventComponent.name;
                            info.type = eventComponent.type;

                            // A list is assigned even when the component has no options, so
                            // info.options is an empty list, never null.
                            List<Option> optionList = new ArrayList<>();

                            if(eventComponent.options != null){
                                for(VideoProtocolInfo.EventOption eventOption : eventComponent.options){
                                    Option option = new Option();
                                    option.option_id = eventOption.option_id;
                                    option.option_name = eventOption.option_name;
                                    // Without a layout style the option's text stays null.
                                    if(eventOption.layout_style != null){
                                        option.text = eventOption.layout_style.text;
                                    }
                                    optionList.add(option);

                                }
                            }

                            info.options = optionList;

                            list.add(info);

                        }

                    }

                }
            }
        }

        // Base is attached even when the protocol body is null, leaving project_id null; this
        // constructor never sets guest_id.
        data.base = base;
        data.event_info = list;

    }


    public class Option{
        public String option_id;
        public String option_name;
        public String text;
    }
}
