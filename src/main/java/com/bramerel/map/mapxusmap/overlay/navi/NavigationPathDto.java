/*
 * Splits a planned route into straight segments grouped by building floor, so a position can be
 * matched against only the stretch of path on its own floor. The constructor walks the
 * instructions in order and turns each instruction's slice of the path coordinates into
 * consecutive segments tagged with that instruction's index. It then appends them to the list
 * stored under the key for the instruction's building and floor. Segments of an UP or DOWN
 * instruction are also appended under the keys of the instructions just before and after it, so
 * both floors of a level change hold the connecting stretch. Lookups must use a key built by
 * generateKeyUsingBuildingIdAndFloor.
 */
package com.bramerel.map.mapxusmap.overlay.navi;

import com.bramerel.map.mapxusmap.api.map.model.LatLng;
import com.bramerel.map.mapxusmap.api.services.constant.RoutePlanningInstructionSign;
import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto;
import com.bramerel.map.mapxusmap.api.services.model.planning.PathDto;
import com.bramerel.map.mapxusmap.overlay.utils.FeatureUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Convert PathDto to NavigationPathDto
 */
public class NavigationPathDto {

    /**
     * Maps each floor key, or "outdoor", to its segments in instruction order; one segment can
     * appear more than once under a key.
     */
    private HashMap<String, List<BramerelLineSegment>> lineSegmentMaps;

    private LatLng endPoint;

    public NavigationPathDto(PathDto pathDto) {

        // Takes the last indoor point of the path; an empty indoor point list makes this get
        // throw.
        IndoorLatLng indoorLatLng = pathDto.getIndoorPoints().get(pathDto.getIndoorPoints().size()-1);
        this.endPoint = new LatLng(indoorLatLng.getLat(), indoorLatLng.getLon());
        lineSegmentMaps = new HashMap<>();
        List<InstructionDto> instructionDtos = pathDto.getInstructions();
        double[][] pathCoordinate = pathDto.getPoints().getCoordinates();
        for (int i = 0; i < instructionDtos.size(); i++) {
            InstructionDto instruction = instructionDtos.get(i);
            String key = generateKeyUsingBuildingIdAndFloor(instruction.getBuildingId(), instruction.getFloor());
            List<BramerelLineSegment> previousLineSegments = new ArrayList<>();
            int previousIndex = i - 1;
            // Only the first instruction (i = 0) has no previous one.
            if (previousIndex >= 0 && previousIndex < instructionDtos.size()) {
                InstructionDto previousInstruction = instructionDtos.get(previousIndex);
                if (previousInstruction.getSign() == RoutePlanningInstructionSign.DOWN || previousInstruction.getSign() == RoutePlanningInstructionSign.UP) {
                    previousLineSegments = breakUpLineSegmentWithInstruction(previousInstruction, previousIndex, pathCoordinate);
                }
            }

            List<BramerelLineSegment> currentLineSegments = breakUpLineSegmentWithInstruction(instruction, i, pathCoordinate);
            List<BramerelLineSegment> nextLineSegments = new ArrayList<>();
            int nextIndex = i + 1;
            if (nextIndex < instructionDtos.size()) {
                InstructionDto nextInstruction = instructionDtos.get(nextIndex);
                if (nextInstruction.getSign() == RoutePlanningInstructionSign.DOWN || nextInstruction.getSign() == RoutePlanningInstructionSign.UP) {
                    nextLineSegments = breakUpLineSegmentWithInstruction(nextInstruction, nextIndex, pathCoordinate);
                }
            }

            // Appends to what earlier instructions stored under the same key, rather than
            // replacing it, so floors revisited later keep all their segments.
            List<BramerelLineSegment> oldLineSegments = lineSegmentMaps.get(key);
            List<BramerelLineSegment> allSegments = new ArrayList<>();
            if (oldLineSegments != null) allSegments.addAll(oldLineSegments);
            allSegments.addAll(previousLineSegments);
            allSegments.addAll(currentLineSegments);
            allSegments.addAll(nextLineSegments);

            lineSegmentMaps.put(key, allSegments);
        }
    }

    public static String generateKeyUsingBuildingIdAndFloor(String buildingId, String floor) {
        // A null or empty building id or floor puts the instruction under the shared "outdoor"
        // key.
        return buildingId == null || floor == null || buildingId.length() == 0 || floor.length() == 0 ? "outdoor" : FeatureUtils.getBuildingIdFloor(buildingId, floor);
    }

    /**
     * Joins each pair of neighbouring coordinates into a segment, so 3 coordinates give 2 segments
     * and 0 or 1 coordinate gives none.
     */
    public List<BramerelLineSegment> breakUpLineSegmentWithInstruction(InstructionDto instruction, int instructionIndex, double[][] pathCoordinate) {
        List<double[]> currentInstructionCoordinates = FeatureUtils.getCurrentInstructionCoordinates(instruction, pathCoordinate);

        List<BramerelLineSegment> lineSegments = new ArrayList<>();
        for (int i = 0; i < currentInstructionCoordinates.size(); i++) {
            if (i + 1 < currentInstructionCoordinates.size()) {
                double[] firstCoord = currentInstructionCoordinates.get(i);
                // Coordinates are [longitude, latitude], so index 1 is the latitude.
                LatLng firstPoint = new LatLng(firstCoord[1], firstCoord[0]);

                double[] secondCoord = currentInstructionCoordinates.get(i + 1);
                LatLng secondPoint = new LatLng(secondCoord[1], secondCoord[0]);
                lineSegments.add(new BramerelLineSegment(firstPoint, secondPoint, instructionIndex));
            }
        }
        return lineSegments;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }


    /**
     * Returns null when no instruction produced the key.
     */
    public List<BramerelLineSegment> getlineSegmentWithKey(String buildingIdFloor) {
        return lineSegmentMaps.get(buildingIdFloor);
    }

}
