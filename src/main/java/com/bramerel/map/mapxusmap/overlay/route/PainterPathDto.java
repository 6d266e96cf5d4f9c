/*
 * Splits a planned route into paragraphs, one for each consecutive run of instructions on the same
 * building floor or outdoors. For each run it records the polyline points and the connector kind
 * at the run's start and end. The constructor does the whole split once. Callers then read getKeys
 * for the route order and look each key up in getParagraphs. Instructions are visited in route
 * order because each new paragraph takes its start type from the end type of the paragraph before
 * it. Path coordinates are stored longitude first and are flipped into LatLng objects.
 */
package com.bramerel.map.mapxusmap.overlay.route;

import android.text.TextUtils;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.bramerel.map.mapxusmap.api.services.constant.RoutePlanningInstructionSign;
import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto;
import com.bramerel.map.mapxusmap.api.services.model.planning.PathDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.bramerel.map.mapxusmap.overlay.route.ParagraphTurningType.BuildingGate;
import static com.bramerel.map.mapxusmap.overlay.route.ParagraphTurningType.ElevatorDown;
import static com.bramerel.map.mapxusmap.overlay.route.ParagraphTurningType.ElevatorUp;
import static com.bramerel.map.mapxusmap.overlay.route.ParagraphTurningType.EscalatorDown;
import static com.bramerel.map.mapxusmap.overlay.route.ParagraphTurningType.EscalatorUp;
import static com.bramerel.map.mapxusmap.overlay.route.ParagraphTurningType.RampDown;
import static com.bramerel.map.mapxusmap.overlay.route.ParagraphTurningType.RampUp;
import static com.bramerel.map.mapxusmap.overlay.route.ParagraphTurningType.StairsDown;
import static com.bramerel.map.mapxusmap.overlay.route.ParagraphTurningType.StairsUp;
import static com.bramerel.map.mapxusmap.overlay.route.ParagraphTurningType.StartEndPoint;

/**
 * Handle data objects in the view
 */
public class PainterPathDto {

    /**
     * Holds one key per paragraph, in creation order, and always the same keys as
     * mutableParagraphs.
     */
    private List<String> mutableKeys; // In order to guarantee the order
    /**
     * A HashMap keeps no order, so the order of paragraphs must come from mutableKeys.
     */
    private HashMap<String, Paragraph> mutableParagraphs;
    /**
     * Start and end points are stored as given and are not used by the split.
     */
    private IndoorLatLng startPoint;
    private IndoorLatLng endPoint;

    /**
     * Paragraphs are built inside the constructor, so the getters return complete data as soon as
     * the object exists.
     */
    public PainterPathDto(PathDto pathDto, IndoorLatLng startPoint, IndoorLatLng endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        mutableKeys = new ArrayList<>();
        mutableParagraphs = new HashMap<>();
        dualWithPath(pathDto);
    }

    /**
     * process path data
     */
    private void dualWithPath(PathDto pathDto) {
        // Clearing both collections makes every call rebuild from nothing, so no paragraphs from
        // an earlier call remain.
        mutableKeys.clear();
        mutableParagraphs.clear();
        // Each row is [longitude, latitude], indexed by the values in each instruction's interval.
        double[][] paths = pathDto.getPoints().getCoordinates();
        List<InstructionDto> instructionDtos = pathDto.getInstructions();
        // Holds the paragraph being filled and is replaced each time a new key opens a paragraph.
        Paragraph paragraph = null;
        // Holds the unsuffixed key of each paragraph in order, so it is used to count how often an
        // area was already visited.
        List<String> baseKeys = new ArrayList<>();
        for (InstructionDto instructionDto : instructionDtos) {
            // Before the first paragraph lastKey is "", which no computed key can equal, so the
            // first instruction always opens a paragraph.
            String lastKey;
            if (mutableKeys.isEmpty()) {
                lastKey = "";
            } else {
                lastKey = mutableKeys.get(mutableKeys.size() - 1);
            }
            // The key is "buildingId-floor", for example "B1-L2", or "outdoor" when either part is
            // null or empty, since TextUtils.isEmpty treats null as empty.
            String key = TextUtils.isEmpty(instructionDto.getBuildingId()) || TextUtils
                    .isEmpty(instructionDto.getFloor()) ? "outdoor"
                    : String.format("%s-%s", instructionDto.getBuildingId(),
                            instructionDto.getFloor());
            // Consecutive instructions whose base key equals the last paragraph's base key join
            // the current paragraph.
            if (baseKeys.isEmpty() || !baseKeys.get(baseKeys.size() - 1).equals(key)) {
                // Returning to an area seen earlier gets a numeric suffix from the count of
                // existing paragraphs with that base key. For example, outdoor, B1-L2, outdoor gives keys
                // "outdoor", "B1-L2", "outdoor1". A fourth outdoor stretch would get "outdoor2".
                int c = 0;
                for (String key1 : baseKeys) {
                    if (key1.equals(key)) {
                        c++;
                    }
                }
                baseKeys.add(key);
                // A first visit keeps the plain key, and later visits add the count as a suffix.
                key = (c == 0) ? key : key + c;
            } else {
                // The same area continues, so the suffixed key of the open paragraph is reused
                // rather than the plain one.
                key = lastKey;
            }
            if (!lastKey.equals(key)) {
                // If the current key is not present in the previous key
                // There is a change of floor
                Paragraph lastParagraph = mutableParagraphs.get(lastKey);
                paragraph = new Paragraph();
                paragraph.setBuildingId(instructionDto.getBuildingId());
                paragraph.setFloor(instructionDto.getFloor());
                paragraph.setKey(key);
                // A new area starts with whatever connector ended the previous one. For example, a
                // floor reached by ElevatorUp starts with ElevatorUp, and the very first paragraph
                // starts with StartEndPoint.
                ParagraphTurningType startPointType = StartEndPoint;
                if (lastParagraph != null) {
                    startPointType = lastParagraph.getEndPointType();
                }
                paragraph.setStartPointType(startPointType);
                // A building-gate instruction overrides the inherited type and marks both sides of
                // the boundary as BuildingGate.
                if (instructionDto.getSign() == RoutePlanningInstructionSign.CONTINUE_ON_STREET && instructionDto.getType() != null &&
                        instructionDto.getType().equals("gate_building")) {
                    paragraph.setStartPointType(BuildingGate);
                    if (lastParagraph != null) {
                        lastParagraph.setEndPointType(BuildingGate); // Let the end point be the same as the next start point
                    }
                }
                // The key is registered in both collections together, which keeps them in step.
                mutableParagraphs.put(paragraph.getKey(), paragraph);
                mutableKeys.add(key);
            }
            // UP and DOWN instructions are connector moves. They set the open paragraph's end type
            // and add at most one point instead of a line segment.
            if ((paragraph != null && instructionDto.getSign() == RoutePlanningInstructionSign.DOWN) || instructionDto
                    .getSign() == RoutePlanningInstructionSign.UP) {
                // The type string picks the connector kind. A type not listed leaves the end type
                // as it was.
                if (instructionDto.getType().equals("elevator") && instructionDto.getSign() == RoutePlanningInstructionSign.UP) {
                    paragraph.setEndPointType(ElevatorUp);
                } else if (instructionDto.getType().equals("elevator") && instructionDto.getSign()
                        == RoutePlanningInstructionSign.DOWN) {
                    paragraph.setEndPointType(ElevatorDown);
                } else if (instructionDto.getType().equals("escalator") && instructionDto.getSign()
                        == RoutePlanningInstructionSign.UP) {
                    paragraph.setEndPointType(EscalatorUp);
                } else if (instructionDto.getType().equals("escalator") && instructionDto.getSign()
                        == RoutePlanningInstructionSign.DOWN) {
                    paragraph.setEndPointType(EscalatorDown);
                } else if (instructionDto.getType().equals("ramp") && instructionDto.getSign()
                        == RoutePlanningInstructionSign.UP) {
                    paragraph.setEndPointType(RampUp);
                } else if (instructionDto.getType().equals("ramp") && instructionDto.getSign()
                        == RoutePlanningInstructionSign.DOWN) {
                    paragraph.setEndPointType(RampDown);
                } else if (instructionDto.getType().equals("stairs") && instructionDto.getSign()
                        == RoutePlanningInstructionSign.UP) {
                    paragraph.setEndPointType(StairsUp);
                } else if (instructionDto.getType().equals("stairs") && instructionDto.getSign()
                        == RoutePlanningInstructionSign.DOWN) {
                    paragraph.setEndPointType(StairsDown);
                }
                // When a paragraph begins with a connector it would have no points, so the
                // connector's first coordinate is added to place it on the map.
                if (paragraph.getPoints().isEmpty()) {
                    int pointIndex = instructionDto.getInterval()[0];
                    LatLng point = new LatLng(paths[pointIndex][1], paths[pointIndex][0]);
                    paragraph.getPoints().add(point);
                }
                // This skips the interval copy below, so connector intervals are not drawn as
                // lines.
                continue;
            }
            // Intervals include both ends. For example, [3, 5] appends coordinates 3, 4 and 5. If
            // consecutive intervals share an end index, that point is appended twice.
            int startIndex = instructionDto.getInterval()[0];
            int endIndex = instructionDto.getInterval()[1];
            List<LatLng> latLngs = new ArrayList<>();
            for (int i = startIndex; i <= endIndex; i++) {
                // p[1] is latitude and p[0] is longitude, because LatLng takes latitude first.
                double[] p = paths[i];
                latLngs.add(new LatLng(p[1], p[0]));
            }
            paragraph.getPoints().addAll(latLngs);
        }
    }

    public IndoorLatLng getEndPoint() {
        return endPoint;
    }

    /**
     * Returns the live list rather than a copy, so changes made by a caller alter this object.
     */
    public List<String> getKeys() {
        return mutableKeys;
    }

    /**
     * Returns the live map, keyed by the strings from getKeys.
     */
    public HashMap<String, Paragraph> getParagraphs() {
        return mutableParagraphs;
    }

    public IndoorLatLng getStartPoint() {
        return startPoint;
    }
}
