package com.bramerel.map.mapxusmap.api.services.interfaces;

import com.bramerel.map.mapxusmap.api.services.RoutePlanning;
import com.bramerel.map.mapxusmap.api.services.model.planning.RoutePlanningPoint;
import com.bramerel.map.mapxusmap.api.services.model.planning.RoutePlanningRequest;

/**
 * The interface IRoutePlanning. Each route call returns whether a request was sent; its result
 * goes to the listener.
 */
public interface IRoutePlanning {
    /**
     * Initial method.
     */
    void init();

    /**
     * Destory route planning.
     */
    void destory();

    boolean route(RoutePlanningPoint from, RoutePlanningPoint to);

    /**
     * @param locale language of the instruction texts, e.g. "en" or "zh-Hant"
     */
    boolean route(RoutePlanningPoint from, RoutePlanningPoint to, String locale);

    /**
     * @param toDoor whether the route ends at the door of the destination
     */
    boolean route(RoutePlanningPoint from, RoutePlanningPoint to, Boolean toDoor);

    boolean route(RoutePlanningPoint from, RoutePlanningPoint to, String locale, Boolean toDoor);

    boolean route(RoutePlanningRequest request);

    void setRoutePlanningListener(RoutePlanning.RoutePlanningResultListener listener);
}
