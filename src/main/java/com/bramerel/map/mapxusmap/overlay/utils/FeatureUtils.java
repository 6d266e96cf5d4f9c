/*
 * Converts a planned path into GeoJSON features for map layers. Walking instructions become line
 * features, and level-change instructions become connector point features. Every feature is tagged
 * with building, floor, a combined building-floor key, a line colour class and its instruction
 * index as "sequence". generateFeature walks the instructions in order and slices the shared
 * coordinate array by each instruction's interval. The properties it writes are the values the
 * opacity expressions in PropertyUtils match on, and the icon names match the bitmap keys in
 * ResourceUtils.
 */
package com.bramerel.map.mapxusmap.overlay.utils;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.bramerel.map.mapxusmap.api.services.constant.RoutePlanningInstructionSign;
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto;
import com.bramerel.map.mapxusmap.api.services.model.planning.PathDto;

import java.util.ArrayList;
import java.util.List;

public class FeatureUtils {
    /**
     * Takes latitude before longitude, but Point.fromLngLat needs longitude first, so the
     * arguments are swapped there.
     */
    public static Feature createConnectorFeature(double latitude, double longitude, InstructionDto instruction, int signType, String type) {
        Point position = Point.fromLngLat(longitude, latitude);
        Feature feature = Feature.fromGeometry(position);

        // Null building or floor become "", so an outdoor connector gets the building-floor value
        // "-".
        String buildingId = getBuildingId(instruction.getBuildingId());
        String floor = getFloor(instruction.getFloor());

        feature = createFeature(feature, buildingId, floor);

        // Each known type and sign pair maps to an icon name, for example elevator with UP gives
        // "elevator_up". Any other pair, or a null type, leaves the feature without an icon
        // property.
        if (type != null) {
            if (type.equals("elevator") && signType == RoutePlanningInstructionSign.UP) {
                feature.addStringProperty("maphive-connector-type-icon", "elevator_up");
            } else if (type.equals("elevator") && signType == RoutePlanningInstructionSign.DOWN) {
                feature.addStringProperty("maphive-connector-type-icon", "elevator_down");
            } else if (type.equals("escalator") && signType == RoutePlanningInstructionSign.UP) {
                feature.addStringProperty("maphive-connector-type-icon", "escalator_up");
            } else if (type.equals("escalator") && signType == RoutePlanningInstructionSign.DOWN) {
                feature.addStringProperty("maphive-connector-type-icon", "escalator_down");
            } else if (type.equals("ramp") && signType == RoutePlanningInstructionSign.UP) {
                feature.addStringProperty("maphive-connector-type-icon", "ramp_up");
            } else if (type.equals("ramp") && signType == RoutePlanningInstructionSign.DOWN) {
                feature.addStringProperty("maphive-connector-type-icon", "ramp_down");
            } else if (type.equals("stairs") && signType == RoutePlanningInstructionSign.UP) {
                feature.addStringProperty("maphive-connector-type-icon", "stairs_up");
            } else if (type.equals("stairs") && signType == RoutePlanningInstructionSign.DOWN) {
                feature.addStringProperty("maphive-connector-type-icon", "stairs_down");
            }
        }
        return feature;
    }

    /**
     * Add properties to the features
     */
    public static Feature createFeature(Feature feature, String buildingId, String floor) {
        // The given feature is changed in place and then returned.
        feature.addStringProperty("maphive-buildingId", buildingId);
        feature.addStringProperty("maphive-floor", floor);
        // For example, "B1" and "L2" give "B1-L2", and two empty parts give "-". PropertyUtils
        // keeps "-" fully opaque.
        feature.addStringProperty("maphive-building-floor", buildingId + "-" + floor);
        // buildingId must not be null here, so callers pass it through getBuildingId first.
        if (buildingId.isEmpty()) {
            feature.addStringProperty("maphive-line_color", "outdoor_line");
        } else {
            feature.addStringProperty("maphive-line_color", "indoor_line");
        }
        return feature;
    }

    /**
     * Create route feature
     */
    public static Feature createLineFeature(List<Point> points, InstructionDto instruction) {
        // The points must already be longitude then latitude.
        LineString lineString = LineString.fromLngLats(points);
        Feature feature = Feature.fromGeometry(lineString);
        String buildingId = getBuildingId(instruction.getBuildingId());
        String floor = getFloor(instruction.getFloor());
        return createFeature(feature, buildingId, floor);
    }

    public static List<List<Feature>> generateFeature(PathDto pathDto) {
        List<InstructionDto> instructionDtoList = pathDto.getInstructions();
        // The size is only a capacity hint. Connector instructions add nothing to this list.
        List<Feature> features = new ArrayList<>(instructionDtoList.size());
        List<Feature> connectorFeatures = new ArrayList<>();
        double[][] coordinates = pathDto.getPoints().getCoordinates();
        InstructionDto instructionDto, instructionDto2;
        for (int i = 0; i < instructionDtoList.size(); i++) {
            instructionDto = instructionDtoList.get(i);

            List<double[]> currentInstructionCoordinates = getCurrentInstructionCoordinates(instructionDto, coordinates);
            Feature feature;
            // A connector yields two points. The first is at the interval's first coordinate, with
            // this instruction's floor and sequence i. The second is at the interval's last
            // coordinate, with the next instruction's floor and sequence i + 1. Both take their
            // icon from this instruction's sign and type, so the icon shows on both floors. A
            // connector therefore needs a following instruction, or the get at i + 1 throws.
            if (instructionDto.getSign() == RoutePlanningInstructionSign.UP || instructionDto.getSign() == RoutePlanningInstructionSign.DOWN) {
                double[] coordinate = currentInstructionCoordinates.get(0);
                feature = createConnectorFeature(coordinate[1], coordinate[0], instructionDto, instructionDto.getSign(),instructionDto.getType());
                // The sequence is the instruction's index in the list, which
                // getLineSequenceLayerOpacityProperty and the sequence overload of
                // getConnectorLayerOpacityProperty match against.
                feature.addNumberProperty("sequence",i);
                connectorFeatures.add(feature);
                coordinate = currentInstructionCoordinates.get(currentInstructionCoordinates.size() - 1);
                instructionDto2 = instructionDtoList.get(i + 1);
                feature = createConnectorFeature(coordinate[1], coordinate[0], instructionDto2, instructionDto.getSign(),instructionDto.getType());
                feature.addNumberProperty("sequence",(i + 1));
                connectorFeatures.add(feature);
            } else {
                // Coordinate rows are already [longitude, latitude], so they pass straight to
                // Point.fromLngLat.
                List<Point> points = new ArrayList<>();
                for (double[] d : currentInstructionCoordinates) {
                    points.add(Point.fromLngLat(d[0], d[1]));
                }
                feature = createLineFeature(points, instructionDto);
                feature.addNumberProperty("sequence",i);
                features.add(feature);
            }
        }
        // Callers rely on the positions: index 0 holds line features and index 1 holds connector
        // features.
        List<List<Feature>> featuresList = new ArrayList<>();
        featuresList.add(features);
        featuresList.add(connectorFeatures);
        return featuresList;
    }

    /**
     * Builds the same format as the "maphive-building-floor" property. For example, (null, "L2")
     * gives "-L2".
     */
    public static String getBuildingIdFloor(String buildingId, String floor) {
        buildingId = null == buildingId ? "" : buildingId;
        floor = null == floor ? "" : floor;
        return buildingId + "-" + floor;
    }

    /**
     * Both interval ends are included. The list holds the same row arrays as coordinates, not
     * copies.
     */
    public static List<double[]> getCurrentInstructionCoordinates(InstructionDto instructionDto, double[][] coordinates) {
        Integer[] interval = instructionDto.getInterval();
        List<double[]> currentInstructionCoordinates = new ArrayList<>();
        for (int j = interval[0]; j <= interval[1]; j++) {
            currentInstructionCoordinates.add(coordinates[j]);
        }
        return currentInstructionCoordinates;
    }

    /**
     * Turning null into "" lets createFeature call isEmpty without a null check.
     */
    public static String getBuildingId(String input) {
        return input == null ? "" : input;
    }

    public static String getFloor(String input) {
        return input == null ? "" : input;
    }
}
