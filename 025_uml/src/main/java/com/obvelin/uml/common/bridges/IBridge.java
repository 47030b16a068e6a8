/*
 * Declares one entry point that hands out the narrower bridges (graphical, diagram, classifier,
 * schema, group, license, system, wire, bendpoint, message, generalization) and adds factories,
 * type tests, event suspension and logging. Model and view elements cross it as plain Object, so
 * callers depend only on these interfaces.
 */
package com.obvelin.uml.common.bridges;

import com.obvelin.uml.common.diagrams.layouts.IGeneralizationBridge;
import com.obvelin.uml.common.diagrams.layouts.IPositionHolder;

public interface IBridge {

	IGraphicalBridge getGraphical();

	IDiagramBridge getDiagram();

	IClassifierBridge getClassifier();

	ISchemaBridge getSchema();

	IGroupBridge getGroup();

	ILicenseBridge getLicense();

	ISystemBridge getSystem();

	IWireBendpointBridge getWireBendpoint();

	/**
	 * Unlike createGroup and createWireBendpoint, this factory takes a host object and returns a
	 * typed IPositionHolder rather than a bare Object.
	 */
	IPositionHolder createPositionHolder(Object host);

	IMessageBridge getMessage();

	IWireBridge getWire();

	IGeneralizationBridge getGeneralization();

	Object createGroup();

	Object createWireBendpoint();

	void resumeEventService();

	void suspendEventService();

	void sortDimensions(Object[] dimensions);

	boolean isClassifier(Object modelElement);

	boolean isSchema(Object child);

	boolean isWire(Object child);

	boolean isGeneralization(Object child);

	boolean isGroup(Object child);

	boolean isModule(Object obj);

	boolean isDatabaseDiagram(Object context);

	void info(String message);

	void error(String message);

	void error(Throwable e);

	void handle(Exception exception);

}
