/*
 * Holds the settings of a group: groupAuth, size limit, description, name, picture, invite text,
 * place, magree and the initial members. The first constructor leaves groupId at 0, and the second
 * sets it. This lets one bean shape serve a group without an id and one that has an id. Unlike
 * most beans here, every field also has a getter and setter, so a caller can change single values
 * after construction.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class CreateGroupBean {

    /**
     * 创建群
     */

    private int groupAuth;
//    群成员最大人数
    private int groupCount;
    private String groupDec;
    /**
     * 0 when built with the first constructor; give it a value through setGroupId or the second
     * constructor.
     */
    private int groupId;
    private String groupName;
//    头像
    private String groupPic;
//    邀请的时候发的消息
    private String inviteMsg;
//    这两个要经纬度和地址一块儿给
    private double lat;
    /**
     * Place name stored apart from the coordinates; nothing in the class checks that it matches
     * lat and lon.
     */
    private String location;
    /**
     * Longitude. In both constructors the argument order is lat, location, lon, so the place name
     * sits between the two doubles.
     */
    private double lon;
    private int magree;
//    成员的id 用逗号分隔开
    private String members;

    /**
     * Same arguments as the other constructor except groupId, which would come between groupDec
     * and groupName. It stays 0 here.
     */
    public CreateGroupBean(int groupAuth, int groupCount, String groupDec, String groupName, String groupPic, String inviteMsg, double lat, String location, double lon, int magree, String members) {
        this.groupAuth = groupAuth;
        this.groupCount = groupCount;
        this.groupDec = groupDec;
        this.groupName = groupName;
        this.groupPic = groupPic;
        this.inviteMsg = inviteMsg;
        this.lat = lat;
        this.location = location;
        this.lon = lon;
        this.magree = magree;
        this.members = members;
    }

    /**
     * Sets every field, including groupId, which the other constructor leaves at 0.
     */
    public CreateGroupBean(int groupAuth, int groupCount, String groupDec, int groupId,String groupName, String groupPic, String inviteMsg, double lat, String location, double lon, int magree, String members) {
        this.groupAuth = groupAuth;
        this.groupCount = groupCount;
        this.groupDec = groupDec;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupPic = groupPic;
        this.inviteMsg = inviteMsg;
        this.lat = lat;
        this.location = location;
        this.lon = lon;
        this.magree = magree;
        this.members = members;
    }

    public int getGroupAuth() {
        return groupAuth;
    }

    public void setGroupAuth(int groupAuth) {
        this.groupAuth = groupAuth;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public String getGroupDec() {
        return groupDec;
    }

    public void setGroupDec(String groupDec) {
        this.groupDec = groupDec;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * Lets a bean built without an id receive one afterwards.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPic() {
        return groupPic;
    }

    public void setGroupPic(String groupPic) {
        this.groupPic = groupPic;
    }

    public String getInviteMsg() {
        return inviteMsg;
    }

    public void setInviteMsg(String inviteMsg) {
        this.inviteMsg = inviteMsg;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getMagree() {
        return magree;
    }

    public void setMagree(int magree) {
        this.magree = magree;
    }

    public String getMembers() {
        return members;
    }

    /**
     * Replaces the whole member string at once; to add one id, a caller must rebuild the full
     * string.
     */
    public void setMembers(String members) {
        this.members = members;
    }

    /**
     * Prints every field and wraps string fields in single quotes, so a null name prints as 'null'
     * and an empty one as ''.
     */
    @Override
    public String toString() {
        return "CreateGroupBean{" +
                "groupAuth=" + groupAuth +
                ", groupCount=" + groupCount +
                ", groupDec='" + groupDec + '\'' +
                ", groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", groupPic='" + groupPic + '\'' +
                ", inviteMsg='" + inviteMsg + '\'' +
                ", lat=" + lat +
                ", location='" + location + '\'' +
                ", lon=" + lon +
                ", magree=" + magree +
                ", members='" + members + '\'' +
                '}';
    }
}
