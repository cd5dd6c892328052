package com.garvirio.dhlocation.protocol.constant;

public class Method {

    /**
     * @brief                           注册位置更新回调
     *                                  收到 ILocationUpdateCallback 回调
     * @see                             Param#TOKEN                     回调过程中的唯一标识
     * @see                             Param#CALL_TIMEOUT              回调唯一标识超时移
     * @see                             Param#INTERVAL                  上报的时间间隔
     * @see                             com.garvirio.dhlocation.aidl.ILocationUpdateCallback
     * @see                             Param#REPORT_LOCATION_TIME      定位的时间
     * @see                             Param#LATITUDE                  定位的纬度
     * @see                             Param#LONGITUDE                 定位的经度
     * @see                             Param#ALTITUDE                  定位的高度
     * @see                             Param#BEARING                   定位的方向
     * @see                             Param#SPEED                     定位的速度
     * @see                             Param#ACCURACY                  定位的精度
     * @see                             Param#COUNTRY                   定位的国家
     * @see                             Param#PROVINCE                  定位的省
     * @see                             Param#CITY                      定位的市
     * @see                             Param#DISTRICT                  定位的县
     * @see                             Param#STREET                    定位的相关街道
     */
    public static final String REQUEST_LOCATION_UPDATES = "REQUEST_LOCATION_UPDATES";

    /**
     * @brief                           删除位置回调
     * @see                             Param#TOKEN                     回调过程中的唯一标识
     */
    public static final String REMOVE_UPDATES = "REMOVE_UPDATES";

    /**
     * @brief                           获取当前位置
     * @see                             Param#TOKEN                     回调过程中的唯一标识
     * @see                             Param#REPORT_LOCATION_TIME      定位的时间
     * @see                             Param#LATITUDE                  定位的纬度
     * @see                             Param#LONGITUDE                 定位的经度
     * @see                             Param#ALTITUDE                  定位的高度
     * @see                             Param#BEARING                   定位的方向
     * @see                             Param#SPEED                     定位的速度
     * @see                             Param#ACCURACY                  定位的精度
     * @see                             Param#COUNTRY                   定位的国家
     * @see                             Param#PROVINCE                  定位的省
     * @see                             Param#CITY                      定位的市
     * @see                             Param#DISTRICT                  定位的县
     * @see                             Param#STREET                    定位的相关街道
     */
    public static final String GET_CURRENT_LOCATION = "GET_CURRENT_LOCATION";

    /**
     * @brief                           根据经纬度获取地理位置的相关信息（逆地理编码）
     * @see                             Param#TOKEN                     回调过程中的唯一标识
     * @see                             Param#LATITUDE                  定位的纬度
     * @see                             Param#LONGITUDE                 定位的经度
     * @see                             Param#COUNTRY                   定位的国家
     * @see                             Param#PROVINCE                  定位的省
     * @see                             Param#CITY                      定位的市
     * @see                             Param#DISTRICT                  定位的县
     * @see                             Param#STREET                    定位的相关街道
     */
    public static final String REVERSE_GEOCODING = "REVERSE_GEOCODING";
}
