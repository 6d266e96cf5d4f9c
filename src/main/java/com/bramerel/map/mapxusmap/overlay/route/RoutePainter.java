/*
 * Draws a routing result on a Mapbox style as GeoJSON sources with line and symbol layers, and
 * keeps their opacity matched to the building and floor on screen. A paint call first clears any
 * earlier route. It then splits the first path into paragraphs through PainterPathDto and builds
 * the dashed start and end links, the start and end markers, the paragraph lines with arrows and
 * the connector icons. Last, it stacks the layers and moves the camera to the first paragraph.
 * While a route is shown the painter listens for building and floor changes, and
 * changeLayerOpacity restyles each route layer through PropertyUtils using the shared
 * hiddenTranslucentPaths flag. cleanRoute removes listeners, layers and sources.
 */
package com.bramerel.map.mapxusmap.overlay.route;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.graphics.Insets;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.bramerel.map.mapxusmap.api.map.BramerelMap;
import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;
import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;
import com.bramerel.map.mapxusmap.api.services.model.planning.PathDto;
import com.bramerel.map.mapxusmap.api.services.model.planning.RouteResponseDto;
import com.bramerel.map.mapxusmap.overlay.constant.WalkRouteOverlayConstants;
import com.bramerel.map.mapxusmap.overlay.model.RoutePainterResource;
import com.bramerel.map.mapxusmap.overlay.utils.PropertyUtils;
import com.bramerel.map.mapxusmap.overlay.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as both building and floor listener for the bramerelMap it is given; it is registered on
 * each paint and unregistered in cleanRoute, so its callbacks arrive only while a route is
 * painted.
 */
public class RoutePainter implements BramerelMap.OnBuildingChangeListener,
        BramerelMap.OnFloorChangeListener {
    /**
     * Each layer field is null until a route is painted and is set back to null by cleanRoute;
     * setRoutePainterResource styles only the ones that are non-null, so before the first paint it
     * just stores the resource.
     */
    private SymbolLayer routeStartLayer = null;
    private SymbolLayer routeEndLayer = null;
    private SymbolLayer routeIndoorConnectorLayer = null;
    private SymbolLayer routeIndoorArrowLayer = null;
    private LineLayer routeIndoorLineLayer = null;
    private LineLayer routeStartSupplementLineLayer = null;
    private LineLayer routeEndSupplementLineLayer = null;
    private Context mContext;
    private MapboxMap mapboxMap;
    private BramerelMap bramerelMap;
    /**
     * Colours, icon sizes, arrow spacing and dash visibility are read from here whenever layers
     * are built; it starts as a default instance and is replaced by setRoutePainterResource.
     */
    private RoutePainterResource routePainterResource;
    /**
     * Passed to PropertyUtils for the arrow and line layers on every opacity change; stays false
     * until a resource sets it.
     */
    private boolean hiddenTranslucentPaths = false;
    private RouteResponseDto routeResponseDto;
    /**
     * Paragraph breakdown of the last painted path; focusOnKeys reads it without a null check, so
     * a route must be painted before focusing.
     */
    private PainterPathDto painterPathDto;
    /**
     * Single-use listener, set by the two-argument paint call and cleared right after it is
     * notified.
     */
    private OnPainterAddedListener mOnPainterAddedListener;

    /**
     * Default icons are registered straight away, so they reach the map only if its style is
     * already loaded at construction time.
     */
    public RoutePainter(Context context, MapboxMap mapboxMap, BramerelMap bramerelMap) {
        this.mContext = context;
        this.mapboxMap = mapboxMap;
        this.bramerelMap = bramerelMap;

        // Starts with a default resource so painting works without setRoutePainterResource being
        // called first.
        routePainterResource = new RoutePainterResource();

        addDefaultImage();
    }

    /**
     * Adds the default bitmaps to the style asynchronously; when the style is null the images are
     * skipped.
     */
    public void addDefaultImage() {
        HashMap<String, Bitmap> imageMap = ResourceUtils.getDefaultImageMap(mContext);
        if (mapboxMap.getStyle() != null) {
            mapboxMap.getStyle().addImagesAsync(imageMap);
        }
    }

    /**
     * Restyles each layer id in WALK_OVERLAY_LAYERS for the given building id and floor, skipping
     * ids the style does not hold, so it does nothing before a route is painted. Start and end
     * markers and the connector layer each get their own property set. Any other symbol layer,
     * such as the arrow layer, and every line layer also take hiddenTranslucentPaths into account.
     */
    public void changeLayerOpacity(String buildingId, String floor) {
        for (String id : WalkRouteOverlayConstants.WALK_OVERLAY_LAYERS) {
            Layer layer = null;
            if (mapboxMap.getStyle() != null) {
                layer = mapboxMap.getStyle().getLayerAs(id);
            }
            if (layer == null) {
                continue;
            }

            if (layer instanceof SymbolLayer) {
                // These string ids must match the ids given when the layers are created in
                // paintRouteUsingResult; otherwise the layer falls to the generic symbol branch
                // below.
                if (layer.getId().equals("maphive-route-indoor-start-layer") ||
                        layer.getId().equals("maphive-route-indoor-end-layer")) {
                    layer.setProperties(PropertyUtils
                            .getStartEndLayerOpacityProperty(buildingId, floor));
                } else if (layer.getId().equals("maphive-route-indoor-connector-layer")) {
                    layer.setProperties(PropertyUtils.getConnectorLayerOpacityProperty(buildingId, floor));
                } else {
                    layer.setProperties(PropertyUtils
                            .getSymbolLayerOpacityProperty(buildingId, floor, hiddenTranslucentPaths));
                }
            }
            // Not an else branch: a layer is checked against both types, though it can match only
            // one.
            if (layer instanceof LineLayer) {
                layer.setProperties(PropertyUtils
                        .getLineLayerOpacityProperty(buildingId, floor, hiddenTranslucentPaths));
            }
        }
    }

    /**
     * Has the same effect as changeLayerOpacity, for callers that switch building and floor
     * themselves.
     */
    public void changeOnBuilding(String buildingId, String floor) {
        changeLayerOpacity(buildingId, floor);
    }

    /**
     * Connector icons may overlap other symbols only while an indoor building is selected; with a
     * null building, overlap is turned off and Mapbox may hide icons that collide.
     */
    @Override
    public void onBuildingChange(IndoorBuilding building) {
        if (mapboxMap.getStyle() != null) {
            Layer layer = mapboxMap
                    .getStyle().getLayerAs("maphive-route-indoor-connector-layer");

            if ((layer instanceof SymbolLayer)
                    && layer.getId().equals("maphive-route-indoor-connector-layer")) {
                layer.setProperties(
                        PropertyFactory.iconAllowOverlap(building != null));
            }
        }
    }

    /**
     * Reapplies opacity for the floor just switched to, using the building's id as the other half
     * of the match.
     */
    @Override
    public void onFloorChange(IndoorBuilding building, String toFloor) {
        changeLayerOpacity(building.getBuildingId(), toFloor);
    }

    /**
     * Stores the listener so the paint below notifies it once at the end; the field is then
     * cleared, so a later paint without a listener notifies nobody.
     */
    public void paintRouteUsingResult(RouteResponseDto reponseDto, OnPainterAddedListener listener) {
        this.mOnPainterAddedListener = listener;
        paintRouteUsingResult(reponseDto);
    }

    /**
     * Replaces the stored resource and pushes its values into whichever route layers exist. Layers
     * built by a later paint read the same resource, so calling this before or after painting ends
     * with the same styling.
     */
    public void setRoutePainterResource(RoutePainterResource resource) {
        this.routePainterResource = resource;

        // 添加图标, 重新设置颜色
        HashMap<String, Bitmap> imageMap = ResourceUtils.getChangedImageMap(resource);
        if (mapboxMap.getStyle() != null) {
            mapboxMap.getStyle().addImagesAsync(imageMap);
        }

        // 设置线的颜色
        if (routeIndoorLineLayer != null) {
            // The match reads each feature's key property: features keyed "outdoor" get the
            // outdoor colour, and every other key, built as building-floor such as "B1-L2", falls
            // to the default indoor colour.
            routeIndoorLineLayer.setProperties(PropertyFactory.lineColor(Expression.match(Expression.get("key"),
                    Expression.color(resource.getIndoorLineColor()),
                    Expression.stop("outdoor", Expression.color(resource.getOutdoorLineColor())))));
        }
        if (routeStartSupplementLineLayer != null) {
            routeStartSupplementLineLayer.setProperties(PropertyFactory.lineColor(resource.getDashLineColor()));
        }
        if (routeEndSupplementLineLayer != null) {
            routeEndSupplementLineLayer.setProperties(PropertyFactory.lineColor(resource.getDashLineColor()));
        }

        // 符号间距
        if (routeIndoorArrowLayer != null) {
            routeIndoorArrowLayer.setProperties(PropertyFactory.symbolSpacing(resource.getArrowSymbolSpacing()));
        }

        // 设置图标大小
        if (routeStartLayer != null) {
            routeStartLayer.setProperties(PropertyFactory.iconSize(resource.getStartEndIconSize()));
        }
        if (routeEndLayer != null) {
            routeEndLayer.setProperties(PropertyFactory.iconSize(resource.getStartEndIconSize()));
        }
        if (routeIndoorArrowLayer != null) {
            routeIndoorArrowLayer.setProperties(PropertyFactory.iconSize(resource.getArrowIconSize()));
        }
        if (routeIndoorConnectorLayer != null) {
            routeIndoorConnectorLayer.setProperties(PropertyFactory.iconSize(resource.getConnectorIconSize()));
        }

        // 开始结束的虚线
        if (routeStartSupplementLineLayer != null) {
            // Visibility only hides or shows the dash layers; their sources stay in the style.
            routeStartSupplementLineLayer.setProperties(PropertyFactory.visibility(resource.isAddStartDash() ? Property.VISIBILITY_VISIBLE : Property.VISIBILITY_NONE));
        }
        if (routeEndSupplementLineLayer != null) {
            routeEndSupplementLineLayer.setProperties(PropertyFactory.visibility(resource.isAddEndDash() ? Property.VISIBILITY_VISIBLE : Property.VISIBILITY_NONE));
        }

        // 隐藏路径
        hiddenTranslucentPaths = resource.getHiddenTranslucentPaths();
        // Opacity is reapplied with the new hidden-path flag only while an indoor building is
        // selected, because its id is needed.
        IndoorBuilding currentBuilding = bramerelMap.getCurrentIndoorBuilding();
        if (currentBuilding != null) {
            changeLayerOpacity(currentBuilding.getBuildingId(), bramerelMap.getCurrentFloor());
        }

    }

    /**
     * Paints only the first path of the response, and that path's indoor points supply the start
     * and end. An empty path list throws at get(0) before the old route is cleared.
     */
    public void paintRouteUsingResult(RouteResponseDto reponseDto) {
        this.routeResponseDto = reponseDto;
        PathDto pathDto = reponseDto.getPaths().get(0);
        List<IndoorLatLng> points = reponseDto.getPaths().get(0).getIndoorPoints();
        paintRouteUsingResult(pathDto, points);
    }

    /**
     * Main paint routine. The order is: clear, build the dash, marker, line and connector sources,
     * create their layers, add the layers in a fixed stack, focus the camera, then notify the
     * listener.
     */
    public void paintRouteUsingResult(PathDto pathDto, List<IndoorLatLng> points) {
        // Every source and layer uses a fixed id, and the style cannot hold two with the same id,
        // so the old route must go first. This also drops the listeners that are registered again
        // just below.
        cleanRoute();

        bramerelMap.addOnBuildingChangeListener(this);
        bramerelMap.addOnFloorChangeListener(this);

        // Start and end are the first and last route points; with a single point both refer to it.
        IndoorLatLng start = points.get(0);
        IndoorLatLng end = points.get(points.size() - 1);

        // The code treats getKeys() as ordered: its first and last keys name the paragraphs that
        // the start and end dashes attach to.
        painterPathDto = new PainterPathDto(pathDto, start, end);

        /**
         * 室外到室内的虚线
         */
        List<Feature> startPoints = new ArrayList<>();
        // The start dash runs from the start point to the first point of the first paragraph.
        String firstParagraphKey = painterPathDto.getKeys().get(0);
        if (firstParagraphKey != null) {
            Paragraph p = painterPathDto.getParagraphs().get(firstParagraphKey);
            List<LatLng> latLngs = p.getPoints();
            LatLng firstLatlng = latLngs.get(0);

            List<Point> dashOutdoorPoints = new ArrayList<>();
            dashOutdoorPoints.add(Point.fromLngLat(start.getLon(), start.getLat()));
            dashOutdoorPoints.add(Point.fromLngLat(firstLatlng.getLongitude(), firstLatlng.getLatitude()));

            Feature supplementFeature = Feature.fromGeometry(
                    LineString.fromLngLats(dashOutdoorPoints));
            // With no building id on the start the dash is keyed "outdoor". Otherwise it takes the
            // first paragraph's building and floor, not the start's own, so it is styled together
            // with that paragraph.
            if (TextUtils.isEmpty(start.getBuildingId())) {
                supplementFeature.addStringProperty("key",
                        "outdoor");
                supplementFeature.addStringProperty("maphive-building-floor", "-");
            } else {
                supplementFeature.addStringProperty("key",
                        String.format("%s-%s", p.getBuildingId(), p.getFloor()));
                supplementFeature.addStringProperty("maphive-building-floor", String.format("%s-%s", p.getBuildingId(), p.getFloor()));
            }

            startPoints.add(supplementFeature);
        }

        List<Feature> endPoints = new ArrayList<>();
        // The end dash mirrors the start one: it runs from the end point to the last point of the
        // last paragraph and takes that paragraph's key when the end is indoors.
        String lastParagraphKey = painterPathDto.getKeys().get(painterPathDto.getKeys().size() - 1);
        if (lastParagraphKey != null) {
            Paragraph p = painterPathDto.getParagraphs().get(lastParagraphKey);
            List<LatLng> latLngs = p.getPoints();
            LatLng lastP = latLngs.get(latLngs.size() - 1);

            List<Point> dashOutdoorPoints = new ArrayList<>();
            dashOutdoorPoints.add(Point.fromLngLat(end.getLon(), end.getLat()));
            dashOutdoorPoints.add(Point.fromLngLat(lastP.getLongitude(), lastP.getLatitude()));

            Feature supplementFeature = Feature.fromGeometry(
                    LineString.fromLngLats(dashOutdoorPoints));
            if (TextUtils.isEmpty(end.getBuildingId())) {
                supplementFeature.addStringProperty("key",
                        "outdoor");
                supplementFeature.addStringProperty("maphive-building-floor", "-");
            } else {
                supplementFeature.addStringProperty("key",
                        String.format("%s-%s", p.getBuildingId(), p.getFloor()));
                supplementFeature.addStringProperty("maphive-building-floor", String.format("%s-%s", p.getBuildingId(), p.getFloor()));
            }

            endPoints.add(supplementFeature);
        }

        GeoJsonSource startSuppGeoJsonSource = new GeoJsonSource(
                "maphive-route-start-supplement-line-source", FeatureCollection.fromFeatures(startPoints));
        GeoJsonSource endSuppGeoJsonSource = new GeoJsonSource(
                "maphive-route-end-supplement-line-source", FeatureCollection.fromFeatures(endPoints));
        // Sources are added only while a style is loaded; the layers below are still created and
        // stored either way.
        if (mapboxMap.getStyle() != null) {
            mapboxMap.getStyle().addSource(startSuppGeoJsonSource);
            mapboxMap.getStyle().addSource(endSuppGeoJsonSource);
        }

        routeStartSupplementLineLayer = new LineLayer("maphive-route-indoor-start-supplement-line-layer",
                "maphive-route-start-supplement-line-source");
        // The dash array is measured in line widths. With width 8, {1, 2} draws 8-pixel dashes
        // with 16-pixel gaps. The colour is the stored resource's dash colour.
        routeStartSupplementLineLayer
                .setProperties(PropertyFactory.lineWidth(8f), PropertyFactory.lineColor(routePainterResource.getDashLineColor()),
                        PropertyFactory.lineCap(Property.LINE_CAP_ROUND), PropertyFactory.visibility(routePainterResource.isAddStartDash() ? Property.VISIBILITY_VISIBLE : Property.VISIBILITY_NONE),
                        PropertyFactory.lineDasharray(new Float[]{1f, 2f}));
        // Built like the start dash, with visibility taken from isAddEndDash.
        routeEndSupplementLineLayer = new LineLayer("maphive-route-indoor-end-supplement-line-layer",
                "maphive-route-end-supplement-line-source");
        routeEndSupplementLineLayer
                .setProperties(PropertyFactory.lineWidth(8f), PropertyFactory.lineColor(routePainterResource.getDashLineColor()),
                        PropertyFactory.lineCap(Property.LINE_CAP_ROUND), PropertyFactory.visibility(routePainterResource.isAddEndDash() ? Property.VISIBILITY_VISIBLE : Property.VISIBILITY_NONE),
                        PropertyFactory.lineDasharray(new Float[]{1f, 2f}));

        /*
          起点
         */
        List<Feature> startFeatures = new ArrayList<>();
        // The start marker is keyed by the start point's own building and floor, so building "B1"
        // on floor "L2" gives "B1-L2"; with no building id it gets "outdoor" and "-".
        Feature startFeature = Feature.fromGeometry(
                Point.fromLngLat(start.getLon(), start.getLat()));
        if (!TextUtils.isEmpty(start.getBuildingId())) {
            startFeature.addStringProperty("key",
                    String.format("%s-%s", start.getBuildingId(), start.getFloor()));
            startFeature.addStringProperty("maphive-building-floor", String.format("%s-%s", start.getBuildingId(), start.getFloor()));
        } else {
            startFeature.addStringProperty("key",
                    "outdoor");
            startFeature.addStringProperty("maphive-building-floor", "-");
        }

        startFeatures.add(startFeature);

        /*
         * 终点
         */
        List<Feature> endFeatures = new ArrayList<>();
        // The end marker uses the same keying, taken from the end point.
        Feature endFeature = Feature.fromGeometry(
                Point.fromLngLat(end.getLon(), end.getLat()));
        if (!TextUtils.isEmpty(end.getBuildingId())) {
            endFeature.addStringProperty("key",
                    String.format("%s-%s", end.getBuildingId(), end.getFloor()));
            endFeature.addStringProperty("maphive-building-floor", String.format("%s-%s", end.getBuildingId(), end.getFloor()));
        } else {
            endFeature.addStringProperty("key",
                    "outdoor");
            endFeature.addStringProperty("maphive-building-floor", "-");
        }

        endFeatures.add(endFeature);

        if (mapboxMap.getStyle() != null) {
            mapboxMap.getStyle().addSource(new GeoJsonSource("maphive-route-start-source", FeatureCollection.fromFeatures(startFeatures)));
            mapboxMap.getStyle().addSource(new GeoJsonSource("maphive-route-end-source", FeatureCollection.fromFeatures(endFeatures)));
        }

        // A bottom anchor puts the foot of the icon on the coordinate, and allowed overlap keeps
        // the marker drawn when it collides with other symbols.
        routeStartLayer = new SymbolLayer("maphive-route-indoor-start-layer", "maphive-route-start-source");
        routeStartLayer.setProperties(PropertyFactory.iconImage("start-marker"),
                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                PropertyFactory.iconSize(routePainterResource.getStartEndIconSize()),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.symbolSpacing(1f));

        routeEndLayer = new SymbolLayer("maphive-route-indoor-end-layer", "maphive-route-end-source");
        routeEndLayer.setProperties(PropertyFactory.iconImage("end-marker"),
                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                PropertyFactory.iconSize(routePainterResource.getStartEndIconSize()),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.symbolSpacing(1f));

        /**
         * <p/>
         * Convert indoor paths to geojson points,
         * according to the key building fill in different iconImage.
         */
        final List<Feature> arrowPointList = new ArrayList<>();
        // Each paragraph feeds two lists. arrowPointList gets a point at each paragraph end that
        // has a turning type, and features gets the paragraph's whole line.
        final List<Feature> features = new ArrayList<>();
        // Paragraphs are taken in the order the map's values() yields them; each one adds its
        // features on its own.
        for (Paragraph p : painterPathDto.getParagraphs().values()) {

            // A connector point is placed at the paragraph's first coordinate only when a start
            // turning type is set.
            ParagraphTurningType type = p.getStartPointType();
            if (type != null) {
                Feature feature1 = Feature.fromGeometry(
                        Point.fromLngLat(p.getPoints().get(0).getLongitude(), p.getPoints().get(0).getLatitude()));
                if (!TextUtils.isEmpty(p.getBuildingId())) {
                    feature1.addStringProperty("key",
                            String.format("%s-%s", p.getBuildingId(), p.getFloor()));
                    feature1.addStringProperty("maphive-building-floor",
                            String.format("%s-%s", p.getBuildingId(), p.getFloor()));
                } else {
                    feature1.addStringProperty("key",
                            "outdoor");
                    feature1.addStringProperty("maphive-building-floor", "-");
                }

                // Types without a case leave an empty icon name, so the feature is still added but
                // names no image.
                String imageKey = "";
                switch (type) {
                    case EscalatorUp:
                        imageKey = "escalator_up";
                        break;
                    case EscalatorDown:
                        imageKey = "escalator_down";
                        break;
                    case ElevatorUp:
                        imageKey = "elevator_up";
                        break;
                    case ElevatorDown:
                        imageKey = "elevator_down";
                        break;
                    case StairsUp:
                        imageKey = "stairs_up";
                        break;
                    case StairsDown:
                        imageKey = "stairs_down";
                        break;
                    case RampUp:
                        imageKey = "ramp_up";
                        break;
                    case RampDown:
                        imageKey = "ramp_down";
                        break;
                    case BuildingGate:
                        imageKey = "building_gate";
                        break;
                    default:
                        break;
                }

                // The connector layer reads this property as its icon image.
                feature1.addStringProperty("maphive-connector-type-icon", imageKey);

                arrowPointList.add(feature1);
            }

            // The end type works the same way, placing its icon at the paragraph's last
            // coordinate.
            type = p.getEndPointType();
            if (type != null) {
                Feature feature2 = Feature.fromGeometry(
                        Point.fromLngLat(p.getPoints().get(p.getPoints().size() - 1).getLongitude(), p.getPoints().get(p.getPoints().size() - 1).getLatitude()));
                if (!TextUtils.isEmpty(p.getBuildingId())) {
                    feature2.addStringProperty("key",
                            String.format("%s-%s", p.getBuildingId(), p.getFloor()));
                    feature2.addStringProperty("maphive-building-floor",
                            String.format("%s-%s", p.getBuildingId(), p.getFloor()));
                } else {
                    feature2.addStringProperty("key",
                            "outdoor");
                    feature2.addStringProperty("maphive-building-floor", "-");
                }

                String imageKey = "";
                switch (type) {
                    case EscalatorUp:
                        imageKey = "escalator_up";
                        break;
                    case EscalatorDown:
                        imageKey = "escalator_down";
                        break;
                    case ElevatorUp:
                        imageKey = "elevator_up";
                        break;
                    case ElevatorDown:
                        imageKey = "elevator_down";
                        break;
                    case StairsUp:
                        imageKey = "stairs_up";
                        break;
                    case StairsDown:
                        imageKey = "stairs_down";
                        break;
                    case RampUp:
                        imageKey = "ramp_up";
                        break;
                    case RampDown:
                        imageKey = "ramp_down";
                        break;
                    case BuildingGate:
                        imageKey = "building_gate";
                        break;
                    default:
                        break;
                }

                feature2.addStringProperty("maphive-connector-type-icon", imageKey);

                arrowPointList.add(feature2);
            }

            // Each paragraph becomes one LineString keyed by its building and floor, or "outdoor";
            // these lines feed both the line layer and the arrow layer.
            List<Point> linePoints = new ArrayList<>();
            for (LatLng latLng : p.getPoints()) {
                linePoints.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }
            Feature feature = Feature.fromGeometry(
                    LineString.fromLngLats(linePoints));

            if (!TextUtils.isEmpty(p.getBuildingId())) {
                feature.addStringProperty("key",
                        String.format("%s-%s", p.getBuildingId(), p.getFloor()));
                feature.addStringProperty("maphive-building-floor",
                        String.format("%s-%s", p.getBuildingId(), p.getFloor()));
            } else {
                feature.addStringProperty("key",
                        "outdoor");
                feature.addStringProperty("maphive-building-floor", "-");
            }

            features.add(feature);
        }

        GeoJsonSource geoJsonSource = new GeoJsonSource("maphive-route-line-source", FeatureCollection.fromFeatures(features));
        GeoJsonSource arrowSource = new GeoJsonSource("maphive-route-connector-source", FeatureCollection.fromFeatures(arrowPointList));
        if (mapboxMap.getStyle() != null) {
            mapboxMap.getStyle().addSource(geoJsonSource);
            mapboxMap.getStyle().addSource(arrowSource);
        }

        // Width 8 with round joins and caps. The colour uses the same key match as
        // setRoutePainterResource, so restyling keeps the same indoor and outdoor mapping.
        routeIndoorLineLayer = new LineLayer("maphive-route-indoor-line-layer", "maphive-route-line-source");
        routeIndoorLineLayer.setProperties(PropertyFactory.lineWidth(8f), PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineColor(Expression.match(Expression.get("key"),
                        Expression.color(routePainterResource.getIndoorLineColor()),
                        Expression.stop("outdoor", Expression.color(routePainterResource.getOutdoorLineColor())))));

        // Reads the same line source as the route line; line placement repeats the arrow icon
        // along each LineString at symbolSpacing intervals.
        routeIndoorArrowLayer = new SymbolLayer("maphive-route-indoor-arrow-layer", "maphive-route-line-source");
        routeIndoorArrowLayer.setProperties(PropertyFactory.iconImage("east-blue-arrow-01"),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_LINE),
                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_CENTER),
                PropertyFactory.symbolSpacing(routePainterResource.getArrowSymbolSpacing()),
                PropertyFactory.iconSize(routePainterResource.getArrowIconSize())
        );

        // The icon comes from each feature's connector-type property, so one layer draws every
        // kind of connector.
        routeIndoorConnectorLayer = new SymbolLayer("maphive-route-indoor-connector-layer", "maphive-route-connector-source");
        routeIndoorConnectorLayer.setProperties(
                PropertyFactory.iconSize(routePainterResource.getConnectorIconSize()),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                PropertyFactory.symbolSpacing(1f),
                PropertyFactory.iconImage(Expression.get("maphive-connector-type-icon"))
        );

        // Resulting stack from top to bottom: end marker, start marker, connectors, arrows, route
        // line, end dash, start dash, all below OVERLAY_BELOW_LAYER_ID. Each later call names a
        // layer added just before it, so the calls must keep this order.
        if (mapboxMap.getStyle() != null) {
            mapboxMap.getStyle().addLayerBelow(routeStartLayer, WalkRouteOverlayConstants.OVERLAY_BELOW_LAYER_ID);
            mapboxMap.getStyle().addLayerBelow(routeEndLayer, WalkRouteOverlayConstants.OVERLAY_BELOW_LAYER_ID);
            mapboxMap.getStyle().addLayerBelow(routeIndoorConnectorLayer, "maphive-route-indoor-start-layer");
            mapboxMap.getStyle().addLayerBelow(routeIndoorArrowLayer, "maphive-route-indoor-connector-layer");
            mapboxMap.getStyle().addLayerBelow(routeIndoorLineLayer, "maphive-route-indoor-arrow-layer");
            mapboxMap.getStyle().addLayerBelow(routeStartSupplementLineLayer, "maphive-route-indoor-line-layer");
            mapboxMap.getStyle().addLayerBelow(routeEndSupplementLineLayer, "maphive-route-indoor-line-layer");
        }

        // Only the first paragraph is focused; its building and floor get selected when the camera
        // animation stops.
        List<String> focusKeys = new ArrayList<>();
        focusKeys.add(painterPathDto.getKeys().get(0));
        focusOnKeys(focusKeys, null);

        // Fired after the layers are added and the camera move has started, then cleared so it
        // runs once.
        if (mOnPainterAddedListener != null) {
            mOnPainterAddedListener.onPainterAdded();
            mOnPainterAddedListener = null;
        }
    }

    /**
     * Fits the camera to the points of the paragraphs named by keys, then selects the first key's
     * building and floor. Keys without a paragraph or without points add nothing to the bounds.
     */
    public void focusOnKeys(final List<String> keys, Insets insets) {
        List<LatLng> pointsList = new ArrayList<>();

        for (String key : keys) {
            Paragraph p = painterPathDto.getParagraphs().get(key);
            if (p != null && p.getPoints() != null && !p.getPoints().isEmpty()) {
                pointsList.addAll(p.getPoints());
            }
        }

        // Bounds need at least two points, so a single point is added twice, giving a zero-size
        // box around it.
        if (pointsList.size() < 2) {
            pointsList.add(pointsList.get(0));
        }

        LatLngBounds bounds = new LatLngBounds.Builder()
                .includes(pointsList)
                .build();
        // Only the first key decides the building and floor; if it has no paragraph the method
        // returns before moving the camera, even when later keys added points.
        final Paragraph paragraph = painterPathDto.getParagraphs().get(keys.get(0));

        if (paragraph == null) {
            return;
        }

        // Both outcomes run the same steps, so an interrupted animation still switches the indoor
        // view and reapplies opacity.
        MapboxMap.CancelableCallback cancelableCallback = new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
                bramerelMap.selectBuilding(paragraph.getBuildingId(), paragraph.getFloor(), 0, null);
                changeLayerOpacity(paragraph.getBuildingId(), paragraph.getFloor());
            }

            @Override
            public void onFinish() {
                bramerelMap.selectBuilding(paragraph.getBuildingId(), paragraph.getFloor(), 0, null);
                changeLayerOpacity(paragraph.getBuildingId(), paragraph.getFloor());
            }
        };

        // Default padding is 10 pixels on each side; a non-null insets replaces all four values.
        Insets padding = Insets.of(10, 10, 10, 10);

        if (insets != null) {
            padding = insets;
        }
        mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding.left, padding.top, padding.right, padding.bottom), cancelableCallback);

    }

    /**
     * Undoes a paint: unregisters both listeners, forgets the layer objects and deletes the layers
     * and sources by their fixed ids. painterPathDto and the stored resource are kept.
     */
    public void cleanRoute() {

        bramerelMap.removeOnFloorChangeListener(this);
        bramerelMap.removeOnBuildingChangeListener(this);

        // Nulling the fields keeps setRoutePainterResource from styling layer objects that are no
        // longer in the style.
        routeStartLayer = null;
        routeEndLayer = null;
        routeIndoorConnectorLayer = null;
        routeIndoorArrowLayer = null;
        routeIndoorLineLayer = null;
        routeStartSupplementLineLayer = null;
        routeEndSupplementLineLayer = null;

        // Layers are removed before sources because a source still used by a layer is not removed;
        // with a null style only the listeners and fields are reset.
        if (mapboxMap.getStyle() != null) {
            mapboxMap.getStyle().removeLayer("maphive-route-indoor-line-layer");
            mapboxMap.getStyle().removeLayer("maphive-route-indoor-arrow-layer");
            mapboxMap.getStyle().removeLayer("maphive-route-indoor-connector-layer");
            mapboxMap.getStyle().removeLayer("maphive-route-indoor-start-layer");
            mapboxMap.getStyle().removeLayer("maphive-route-indoor-end-layer");
            mapboxMap.getStyle().removeLayer("maphive-route-indoor-start-supplement-line-layer");
            mapboxMap.getStyle().removeLayer("maphive-route-indoor-end-supplement-line-layer");

            mapboxMap.getStyle().removeSource("maphive-route-line-source");
            mapboxMap.getStyle().removeSource("maphive-route-start-source");
            mapboxMap.getStyle().removeSource("maphive-route-end-source");
            mapboxMap.getStyle().removeSource("maphive-route-start-supplement-line-source");
            mapboxMap.getStyle().removeSource("maphive-route-end-supplement-line-source");
            mapboxMap.getStyle().removeSource("maphive-route-connector-source");
        }
    }

    /**
     * Returns the paragraph data of the last painted route, or null before any paint; cleanRoute
     * does not clear it.
     */
    public PainterPathDto getPainterPathDto() {
        return painterPathDto;
    }

    /**
     * Called once per paint call that was given a listener, after the route layers are added.
     */
    public interface OnPainterAddedListener {
        void onPainterAdded();
    }

}
