package com.bramerel.map.mapxusmap.overlay.route;

/**
 * What a route paragraph starts or ends with, which picks the connector icon drawn there: the
 * route's start or end, a building gate, or going up or down an elevator, escalator, ramp or
 * stairs.
 */
public enum ParagraphTurningType {
    StartEndPoint,
    BuildingGate,
    ElevatorUp,
    ElevatorDown,
    EscalatorUp,
    EscalatorDown,
    RampUp,
    RampDown,
    StairsUp,
    StairsDown
}
