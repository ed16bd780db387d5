package com.renvatro.comment.model;

import com.google.gson.Gson;

/**
 * Gson serializes the public fields by name, so renaming one changes its JSON key.
 */
public class PlayerCtrlAction {

    public final static int ACT_PLAY = 8; //开始播放

    public final static int ACT_PAUSE = 9; //播放暂停
    public final static int ACT_SEEKBAR = 10; //seekbar 拖动
    public final static int ACT_FORWARD = 11; //播放75%；  ⇥
    public final static int ACT_BACKWARD = 12; //进度条向前拖动15% ；-⇤

    public final static int ACT_LASTEVENT = 13; // 跳转到上一次控屏（播放）结束节点；  ⇤-
    public final static int ACT_NEXTEVENT = 14; // 跳转到下一次控屏（播放）结束节点；  ⇥
    public final static int ACT_GOBACK = 15; // 从ACT_LASTEVENT/ACT_NEXTEVENT 的某个时间点 ACT_SEEKBAR 到当前时间点


    /**
     * Holds one of the ACT_ constants above, from 8 to 15.
     */
    public int act_type; //控制动作类型
    public String start_point;	//开始播放点（播放到分隔线的开始点）：支持质点号, 时间.   选填
    public String end_point;	//结束播放点（播放到分隔线的结束点）：支持质点号, 时间.   需要结束播放的才填

    public String toJson(){

       return new Gson().toJson(this);
    }
}
