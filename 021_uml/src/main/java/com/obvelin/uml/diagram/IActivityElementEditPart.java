package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for an activity diagram element (activity, activity instance, decision, partition, signals).
 */
public interface IActivityElementEditPart {
}
