package com.jalvotec.pixiuquan.model.postbean;

/**
 * 动态/秘密列表 /square/getDynamicNewsList、/square/getSecretNewsList
 * lat lon 经纬度(附近)
 * pageSize 每页条数
 * startId 页码(推荐动态为上一页最后一条的 hot)
 * type 动态 1 推荐 2 关注 3 附近；秘密 1 推荐 2 最新
 */
public class DynamicNewsListBean {
    private double lat;
    private double lon;
    private int pageSize;
    private int startId;
    private int type;

    public DynamicNewsListBean(double lat, double lon, int pageSize, int startId, int type) {
        this.lat = lat;
        this.lon = lon;
        this.pageSize = pageSize;
        this.startId = startId;
        this.type = type;
    }
}
