/*
 * Plain holder of a group's fields with one derived display line; setters store values as given,
 * and members and is_join start at 0 and false.
 */
package com.valrabex.bt.bean.community.group;

/**
 * A community group: its cover, name, description, member count and whether the user is in it.
 */
public class GroupInfo {

    private String id = "";
    private String name = "";
    private String desc = "";
    private String pic = "";
    private int members;
    private boolean is_join;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public boolean isIs_join() {
        return is_join;
    }

    public void setIs_join(boolean is_join) {
        this.is_join = is_join;
    }

    /** The line under the name: description and member count. */
    public String getSummary() {
        // Joins desc and the member count with a middle dot; for example desc "Cats" and 12
        // members give "Cats · 12 人加入".
        return desc + " · " + members + " 人加入";
    }
}
