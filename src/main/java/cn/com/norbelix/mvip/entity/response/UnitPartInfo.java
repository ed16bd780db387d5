/*
 * Bean for one course-map slot, stored through BaseDataSupport. Every field is a boxed type, so a
 * field missing from the data stays null.
 */
package cn.com.norbelix.mvip.entity.response;

import cn.com.norbelix.mvip.http.bese.BaseDataSupport;

/**
 * One slot of a unit's course map. is_trial and is_run are 0/1 flags; the flag accessors keep the
 * field names (is_trial() / set_trial(..)).
 */
public class UnitPartInfo extends BaseDataSupport {
    private Integer id;
    private Integer unit_id;
    private Integer course_id;
    private Integer sort;
    private String name;
    /**
     * An Integer, 0 or 1, unlike is_learn, which is a Boolean; compare it with 1, not with true.
     */
    private Integer is_trial;
    private Integer is_run;
    private Boolean is_learn;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getUnit_id() { return unit_id; }
    public void setUnit_id(Integer unit_id) { this.unit_id = unit_id; }
    public Integer getCourse_id() { return course_id; }
    public void setCourse_id(Integer course_id) { this.course_id = course_id; }
    public Integer getSort() { return sort; }
    public void setSort(Integer sort) { this.sort = sort; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /**
     * Returns a boxed Integer; unboxing it in Java throws when the flag was never set.
     */
    public Integer is_trial() { return is_trial; }
    public void set_trial(Integer is_trial) { this.is_trial = is_trial; }
    public Integer is_run() { return is_run; }
    public void set_run(Integer is_run) { this.is_run = is_run; }
    /**
     * May be null as well as true or false, so Java callers must check it before unboxing.
     */
    public Boolean is_learn() { return is_learn; }
    public void set_learn(Boolean is_learn) { this.is_learn = is_learn; }
}
