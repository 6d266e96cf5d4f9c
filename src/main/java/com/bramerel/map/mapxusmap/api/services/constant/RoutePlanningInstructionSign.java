package com.bramerel.map.mapxusmap.api.services.constant;

/**
 * 导航指示
 *
 */
public class RoutePlanningInstructionSign {
    /**
     * 直行
     */
    public static final int CONTINUE_ON_STREET = 0;
    /**
     * 左转
     */
    public static final int TURN_LEFT = -2;
    /**
     * 右转
     */
    public static final int TURN_RIGHT = 2;
    /**
     * 向左急转
     */
    public static final int TURN_SHARP_LEFT = -3;
    /**
     * 向右急转
     */
    public static final int TURN_SHARP_RIGHT = 3;
    /**
     * 左上方走
     */
    public static final int TURN_SLIGHT_LEFT = -1;
    /**
     * 右上方走
     */
    public static final int TURN_SLIGHT_RIGHT = 1;
    /**
     * 左拐弯
     */
    public static final int KEEP_LEFT = -7;
    /**
     * 右拐弯
     */
    public static final int KEEP_RIGHT = 7;
    /**
     * 左掉头
     */
    public static final int U_TURN_LEFT = -8;
    /**
     * 右掉头
     */
    public static final int U_TURN_RIGHT = 8;
    /**
     * 环岛
     */
    public static final int USE_ROUNDABOUT = 6;
    /**
     * unknown
     */
    public static final int UNKNOWN = -99;
    /**
     * unknown u-turn
     */
    public static final int U_TURN_UNKNOWN = -98;
    /**
     * finish
     */
    public static final int FINISH = 4;
    /**
     * reached via point
     */
    public static final int REACHED_VIA = 5;
    /**
     * 上楼梯
     */
    public static final int UP = 100;
    /**
     * 下楼梯
     */
    public static final int DOWN = -100;
    /**
     * 跨区域过门(室外到室内)
     */
    public static final int CROSS_DOOR = 200;
    /**
     * 跨区域过门(室内到室外)
     */
    public static final int CROSS_ROOM_DOOR = -200;
}
