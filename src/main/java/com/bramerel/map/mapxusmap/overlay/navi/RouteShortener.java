/*
 * Trims a planned route so that it starts at the user's current position, rebuilds the
 * instructions and totals for the remaining part, and publishes the result to a listener and to
 * the map's route sources. The constructor keeps the original path and converts its
 * longitude-first coordinates into LatLng points. cutFromTheLocationProjection finds the route
 * segment nearest the position on its building and floor and locates that segment among the
 * original points. It then builds a new PathDto from the segment's end onward, with the position
 * prepended. fillIndoorPoints regenerates the indoor points of this new path, and updateSource
 * publishes it.
 */
package com.bramerel.map.mapxusmap.overlay.navi;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.bramerel.map.mapxusmap.api.map.model.LatLng;
import com.bramerel.map.mapxusmap.api.map.utils.MeasureUtil;
import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto;
import com.bramerel.map.mapxusmap.api.services.model.planning.LineString;
import com.bramerel.map.mapxusmap.api.services.model.planning.PathDto;
import com.bramerel.map.mapxusmap.overlay.utils.FeatureUtils;
import com.bramerel.map.mapxusmap.positioning.IndoorLocation;

import java.util.ArrayList;
import java.util.List;

public class RouteShortener {

    private OnPathChangeListener onPathChangeListener;

    private NavigationPathDto navigationPathDto;

    private PathDto originalPath;

    /**
     * Built once from originalPath and never replaced, so each cut starts from the full original
     * route rather than from an earlier shortened one.
     */
    private List<com.bramerel.map.mapxusmap.api.map.model.LatLng> originalPoints;

    public RouteShortener(NavigationPathDto navigationPathDto, PathDto originalPath, List<IndoorLatLng> indoorPoints) {
        this.navigationPathDto = navigationPathDto;
        this.originalPath = originalPath;
        this.originalPoints = new ArrayList<>();
        double[][] coordinates = originalPath.getPoints().getCoordinates();
        for (double[] latlng : coordinates) {
            // Coordinates are stored longitude first, so index 1 is the latitude and index 0 the
            // longitude.
            originalPoints.add(new com.bramerel.map.mapxusmap.api.map.model.LatLng(latlng[1], latlng[0]));
        }
    }

    /**
     * Each instruction gets every point of its inclusive interval as its own indoor points. The
     * path gets only the first point of each instruction, plus the original path's last indoor
     * point as the destination, so originalPath needs at least one indoor point.
     */
    private void fillIndoorPoints(PathDto pathDto, PathDto originalPath) {
        double[][] coordinates = pathDto.getPoints().getCoordinates();
        List<InstructionDto> instructions = pathDto.getInstructions();
        List<IndoorLatLng> indoorPoints = new ArrayList<>();
        for (InstructionDto instructionDto : instructions) {
            String buildingId = instructionDto.getBuildingId();
            String floor = instructionDto.getFloor();
            List<IndoorLatLng> pointInterval = new ArrayList<>();
            Integer[] interval = instructionDto.getInterval();
            for (int j = interval[0]; j <= interval[1]; j++) {
                double[] coordinate = coordinates[j];
                pointInterval.add(new IndoorLatLng(coordinate[1], coordinate[0], floor, buildingId));
            }
            instructionDto.setIndoorPoints(pointInterval);
            double[] coordinate = coordinates[interval[0]];
            indoorPoints.add(new IndoorLatLng(coordinate[1], coordinate[0], floor, buildingId));
        }
        IndoorLatLng destinationPoint = originalPath.getIndoorPoints().get(originalPath.getIndoorPoints().size() - 1);
        indoorPoints.add(new IndoorLatLng(destinationPoint.getLat(), destinationPoint.getLon(), destinationPoint.getFloor(), destinationPoint.getBuildingId()));
        pathDto.setIndoorPoints(indoorPoints);
    }

    public void cutFromTheLocationProjection(IndoorLocation indoorLocation, MapboxMap mapboxMap) {
        String key =
                NavigationPathDto.generateKeyUsingBuildingIdAndFloor(indoorLocation.getBuilding(),
                        indoorLocation.getFloor());
        LatLng indoorLocationLatLng = new LatLng(indoorLocation.getLatitude(), indoorLocation.getLongitude());
        List<com.bramerel.map.mapxusmap.api.map.model.LatLng> latLngList = originalPoints;
        List<BramerelLineSegment> segments = navigationPathDto.getlineSegmentWithKey(key);
        if (segments == null || segments.isEmpty()) return;
        BramerelLineSegment foundLineSegment = RoadNetworkProjection.findNearestLineSegment(segments,
                indoorLocationLatLng);
        if (foundLineSegment == null) return;
        // The segment carries the index of the original instruction it belongs to, and that
        // instruction becomes the first one of the shortened route.
        int index = foundLineSegment.getInstructionIndex();
        List<InstructionDto> instructionDtos = originalPath.getInstructions();
        InstructionDto instructionDto = instructionDtos.get(index);
        int breakpointIndex = 0;
        // Looks for the consecutive pair of original points matching the segment's start and end.
        // breakpointIndex ends as the index of the start point, or as the list size when no pair
        // matches.
        for (com.bramerel.map.mapxusmap.api.map.model.LatLng latLng : latLngList) {
            LatLng point = new LatLng(latLng.getLatitude(), latLng.getLongitude());
            if (GeoFunctions.compareTwoPoints(point, foundLineSegment.getLatLngStart())) {
                com.bramerel.map.mapxusmap.api.map.model.LatLng next = latLngList.get(breakpointIndex + 1);
                LatLng nextLatLng = new LatLng(next.getLatitude(), next.getLongitude());
                if (GeoFunctions.compareTwoPoints(nextLatLng, foundLineSegment.getLatLngEnd())) {
                    break;
                }
            }
            breakpointIndex++;
        }
        // A failed match leaves breakpointIndex at the list size, so the route stays unchanged and
        // no listener is told.
        if (breakpointIndex > latLngList.size() - 2) {
            return;
        }
        // 断点处 生成剪切点
        latLngList = latLngList.subList(breakpointIndex + 1, latLngList.size());
        com.bramerel.map.mapxusmap.api.map.model.LatLng latLng = new com.bramerel.map.mapxusmap.api.map.model.LatLng(indoorLocation.getLatitude(),
                indoorLocation.getLongitude());
        List<com.bramerel.map.mapxusmap.api.map.model.LatLng> modifiedLatLngs = new ArrayList<>(latLngList);
        // Prepends the raw position, not its projection. With ten points and a match at points 3
        // and 4, points 4 to 9 remain and seven points result, and original index i moves to i
        // minus breakpointIndex, so point 4 becomes index 1.
        modifiedLatLngs.add(0, latLng);
        double[][] coordinates = new double[modifiedLatLngs.size()][2];
        for (int j = 0; j < modifiedLatLngs.size(); j++) {
            coordinates[j][0] = modifiedLatLngs.get(j).getLongitude();
            coordinates[j][1] = modifiedLatLngs.get(j).getLatitude();
        }
        LineString lineString = new LineString();
        lineString.setCoordinates(coordinates);
        lineString.setType(originalPath.getPoints().getType());

        List<InstructionDto> modifiedInsts = new ArrayList<>();
        InstructionDto firstInstruction = new InstructionDto();
        firstInstruction.setBuildingId(instructionDto.getBuildingId());
        firstInstruction.setFloor(instructionDto.getFloor());
        firstInstruction.setStreetName(instructionDto.getStreetName());
        firstInstruction.setHeading(instructionDto.getHeading());
        firstInstruction.setSign(instructionDto.getSign());
        firstInstruction.setText(instructionDto.getText());
        firstInstruction.setType(instructionDto.getType());
        Integer[] interval = new Integer[2];
        interval[0] = 0;
        // The first instruction keeps its original end shifted by breakpointIndex. An interval
        // ending at 6 with breakpointIndex 3 ends at 3, covering the position and original points
        // 4 to 6.
        interval[1] = instructionDto.getInterval()[1] - breakpointIndex;
        firstInstruction.setInterval(interval);

        double distance = 0;
        double totalDistance = instructionDto.getDistance();
        // Sums the lengths from the position to the instruction's end, and this sum replaces the
        // original instruction's distance.
        for (int j = 0; j <= interval[1] - 1; j++) {
            com.bramerel.map.mapxusmap.api.map.model.LatLng from = modifiedLatLngs.get(j);
            com.bramerel.map.mapxusmap.api.map.model.LatLng to = modifiedLatLngs.get(j + 1);
            distance += MeasureUtil.distance(from, to);
        }
        firstInstruction.setDistance(distance);
        long newTime;
        long totalTime = 0;
        if (instructionDto.getTime() != 0) {
            // Scales time by the instruction's average pace. With distance 40 over time 20, a
            // remaining 10 gives 10 / (40 / 20) = 5. A zero time is copied unchanged.
            newTime = (long) (distance / (totalDistance / instructionDto.getTime()));
            firstInstruction.setTime(newTime);
        } else {
            firstInstruction.setTime(instructionDto.getTime());
        }
        modifiedInsts.add(firstInstruction);

        // Later instructions are copied with their distance and time unchanged; only their
        // intervals shift to the new point indices.
        if (index != instructionDtos.size() - 1) {
            for (int j = index + 1; j < instructionDtos.size(); j++) {
                InstructionDto instruction = instructionDtos.get(j);
                int start = instruction.getInterval()[0];
                int end = instruction.getInterval()[1];
                InstructionDto shiftedInstruction = new InstructionDto();
                shiftedInstruction.setBuildingId(instruction.getBuildingId());
                shiftedInstruction.setFloor(instruction.getFloor());
                shiftedInstruction.setStreetName(instruction.getStreetName());
                shiftedInstruction.setDistance(instruction.getDistance());
                shiftedInstruction.setHeading(instruction.getHeading());
                shiftedInstruction.setSign(instruction.getSign());
                shiftedInstruction.setText(instruction.getText());
                shiftedInstruction.setTime(instruction.getTime());
                shiftedInstruction.setType(instruction.getType());
                shiftedInstruction.setInterval(new Integer[]{start - breakpointIndex, end - breakpointIndex});
                modifiedInsts.add(shiftedInstruction);
            }
        }
        PathDto pathDto = new PathDto();
        pathDto.setBbox(originalPath.getBbox());
        pathDto.setWeight(originalPath.getWeight());
        pathDto.setInstructions(modifiedInsts);
        pathDto.setPoints(lineString);
        pathDto.setPointsEncoded(originalPath.getPointsEncoded());

        // The path totals are the sums over the new instructions, not the original path's distance
        // and time.
        double instructionDistanceSum = 0;
        for (InstructionDto instruction : modifiedInsts) {
            totalTime += instruction.getTime();
            instructionDistanceSum += instruction.getDistance();
        }

        pathDto.setDistance(instructionDistanceSum);
        pathDto.setTime(totalTime);

        pathDto.setTransfers(originalPath.getTransfers());
        // This call must come after the instructions and points are set, because it reads both and
        // writes indoor points onto the new instructions.
        fillIndoorPoints(pathDto, originalPath);
        updateSource(pathDto, mapboxMap);
    }

    public void setOnPathChangeListener(OnPathChangeListener onPathChangeListener) {
        this.onPathChangeListener = onPathChangeListener;
    }

    /**
     * The listener is told before the map check, so it receives the path even when no map or style
     * is available.
     */
    public void updateSource(PathDto pathDto, MapboxMap mapboxMap) {
        if (onPathChangeListener != null) {
            onPathChangeListener.onPathChange(pathDto);
        }
        // The first feature list feeds the route line source and the second feeds the connector
        // source; any source missing from the style is skipped.
        List<List<Feature>> lists = FeatureUtils.generateFeature(pathDto);
        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return;
        }
        GeoJsonSource lineSource = mapboxMap.getStyle().getSourceAs("maphive-route-line-source");
        GeoJsonSource connectorLineSource =
                mapboxMap.getStyle().getSourceAs("maphive-route-connector-source");

        if (lineSource != null) {
            lineSource.setGeoJson(FeatureCollection.fromFeatures(lists.get(0)));

        }

        if (connectorLineSource != null) {
            connectorLineSource.setGeoJson(FeatureCollection.fromFeatures(lists.get(1)));
        }
    }

    public interface OnPathChangeListener {

        /**
         * 路径变化时回调
         *
         * @param pathDto 变化后的路径
         */
        void onPathChange(PathDto pathDto);
    }
}
