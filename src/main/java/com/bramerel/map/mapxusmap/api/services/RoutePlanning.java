package com.bramerel.map.mapxusmap.api.services;

import com.bramerel.map.mapxusmap.api.map.BramerelMapContext;
import com.bramerel.map.mapxusmap.api.services.interfaces.IRoutePlanning;
import com.bramerel.map.mapxusmap.api.services.model.planning.RoutePlanningPoint;
import com.bramerel.map.mapxusmap.api.services.model.planning.RoutePlanningRequest;
import com.bramerel.map.mapxusmap.api.services.model.planning.RoutePlanningResult;

/**
 * The type Route planning.
 */
public class RoutePlanning {

    /**
     * Message for the IllegalStateException that every route overload and setRoutePlanningListener
     * throw when routePlanningImpl is null.
     */
    private static final String ROUTE_PLANNING_EMPTY_MESSAGE = "routePlanningImpl is null, please call newInstance first.";
    /**
     * Only the constructor assigns this field, and only newInstance calls that constructor.
     */
    private IRoutePlanning routePlanningImpl;
    /**
     * Makes destroy idempotent, so the implementation's destory runs at most once per instance.
     */
    private boolean destroyed = false;

    /**
     * Private, so every instance comes from newInstance and wraps an implementation that has
     * already had init called on it.
     */
    private RoutePlanning(IRoutePlanning routePlanningImpl) {
        this.routePlanningImpl = routePlanningImpl;
    }

    /**
     * Create a new instance.
     *
     * @return the route planning
     */
    public static RoutePlanning newInstance() {
        // Call init before wrapping, so no caller can get a RoutePlanning whose implementation is
        // uninitialised.
        IRoutePlanning remoteRoutePlanningImpl = BramerelMapContext.getMapServiceProvider().getRoutePlanning();
        remoteRoutePlanningImpl.init();
        return new RoutePlanning(remoteRoutePlanningImpl);
    }

    /**
     * Destroy.
     */
    public void destroy() {
        // A second destroy call does nothing. The flag is checked only here, not by route or
        // setRoutePlanningListener.
        if (!destroyed) {
            destroyed = true;
            routePlanningImpl.destory();
        }
    }

    /**
     * Route boolean.
     *
     * @param routePlanningPointStart the start pois
     * @param routePlanningPointEnd   the end pois
     * @return the result of the route request
     */
    public boolean route(RoutePlanningPoint routePlanningPointStart, RoutePlanningPoint routePlanningPointEnd) {
        // This check runs before the argument checks. A null implementation therefore reports
        // IllegalStateException even when the points are also invalid.
        if (routePlanningImpl == null) {
            throw new IllegalStateException(ROUTE_PLANNING_EMPTY_MESSAGE);

        }
        // Both points must carry lat and lon. The points themselves are read without a null check,
        // so a null point throws NullPointerException, not this IllegalArgumentException.
        if (routePlanningPointStart.getLat() == null
                || routePlanningPointStart.getLon() == null
                || routePlanningPointEnd.getLat() == null
                || routePlanningPointEnd.getLon() == null) {
            throw new IllegalArgumentException("routePlanningPoint or lat or lon can not be null");
        }
        return routePlanningImpl.route(routePlanningPointStart, routePlanningPointEnd);
    }

    /**
     * Route boolean.
     *
     * @param routePlanningPointStart the start pois
     * @param routePlanningPointEnd   the end pois
     * @param languageTag             the languageTag
     * @return the result of the route request
     */
    public boolean route(RoutePlanningPoint routePlanningPointStart, RoutePlanningPoint routePlanningPointEnd,
                         String languageTag) {
        if (routePlanningImpl == null) {
            throw new IllegalStateException(ROUTE_PLANNING_EMPTY_MESSAGE);

        }
        if (routePlanningPointStart.getLat() == null
                || routePlanningPointStart.getLon() == null
                || routePlanningPointEnd.getLat() == null
                || routePlanningPointEnd.getLon() == null) {
            throw new IllegalArgumentException("routePlanningPoint or lat or lon can not be null");
        }
        // languageTag is passed on unchecked and may be null.
        return routePlanningImpl.route(routePlanningPointStart, routePlanningPointEnd, languageTag);
    }

    /**
     * Route boolean.
     *
     * @param routePlanningRequest the pois
     * @return the result of the route request
     */
    public boolean route(RoutePlanningRequest routePlanningRequest) {
        if (routePlanningImpl == null) {
            throw new IllegalStateException(ROUTE_PLANNING_EMPTY_MESSAGE);

        }
        // Only a null request is rejected here. Unlike the point overloads, its coordinates are
        // not checked before it is passed on.
        if (routePlanningRequest == null) {
            throw new IllegalArgumentException("routePlanningRequest or lat or lon can not be null");
        }
        return routePlanningImpl.route(routePlanningRequest);
    }

    /**
     * Route boolean.
     *
     * @param routePlanningPointStart the start pois
     * @param routePlanningPointEnd   the end pois
     * @param isDoor                  the isDoor
     * @return the result of the route request
     */
    public boolean route(RoutePlanningPoint routePlanningPointStart, RoutePlanningPoint routePlanningPointEnd,
                         Boolean isDoor) {
        // A literal null third argument is ambiguous between this overload and the String one, so
        // callers must cast it. isDoor is boxed and reaches the implementation even when null.
        if (routePlanningImpl == null) {
            throw new IllegalStateException(ROUTE_PLANNING_EMPTY_MESSAGE);

        }
        if (routePlanningPointStart.getLat() == null
                || routePlanningPointStart.getLon() == null
                || routePlanningPointEnd.getLat() == null
                || routePlanningPointEnd.getLon() == null) {
            throw new IllegalArgumentException("routePlanningPoint or lat or lon can not be null");
        }
        return routePlanningImpl.route(routePlanningPointStart, routePlanningPointEnd, isDoor);
    }

    /**
     * Route boolean.
     *
     * @param routePlanningPointStart the start pois
     * @param routePlanningPointEnd   the end pois
     * @param languageTag             the languageTag
     * @param isDoor                  the isDoor
     * @return the result of the route request
     */
    public boolean route(RoutePlanningPoint routePlanningPointStart, RoutePlanningPoint routePlanningPointEnd,
                         String languageTag, Boolean isDoor) {
        if (routePlanningImpl == null) {
            throw new IllegalStateException(ROUTE_PLANNING_EMPTY_MESSAGE);

        }
        if (routePlanningPointStart.getLat() == null
                || routePlanningPointStart.getLon() == null
                || routePlanningPointEnd.getLat() == null
                || routePlanningPointEnd.getLon() == null) {
            throw new IllegalArgumentException("routePlanningPoint or lat or lon can not be null");
        }
        return routePlanningImpl.route(routePlanningPointStart, routePlanningPointEnd, languageTag, isDoor);
    }

    /**
     * Sets route planning listener.
     *
     * @param listener the listener
     */
    public void setRoutePlanningListener(RoutePlanningResultListener listener) {
        if (routePlanningImpl == null) {
            throw new IllegalStateException(ROUTE_PLANNING_EMPTY_MESSAGE);

        }
        // A null listener is rejected before anything reaches the implementation.
        if (listener == null) {
            throw new IllegalArgumentException("listener can not be null");
        }
        routePlanningImpl.setRoutePlanningListener(listener);
    }

    /**
     * The interface Route planning result listener.
     */
    public interface RoutePlanningResultListener {
        /**
         * On get route planning result.
         *
         * @param result the result
         */
        void onGetRoutePlanningResult(RoutePlanningResult result);
    }

    /**
     * The type Route planning result listener adapter.
     */
    public static class RoutePlanningResultListenerAdapter implements RoutePlanningResultListener {

        /**
         * No-op default, so subclasses override only what they need.
         */
        @Override
        public void onGetRoutePlanningResult(RoutePlanningResult result) {
        }
    }
}
