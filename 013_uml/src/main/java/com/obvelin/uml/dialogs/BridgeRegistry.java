/*
 * Builds one instance of each bridge and hands them out through getters, together with helpers
 * that test or create edit-model objects passed around as plain Object. A shared static instance
 * is available, and every bridge built in the constructor receives this registry, so bridges can
 * reach one another through it. The remaining methods forward logging, event suspension and
 * sorting to other classes.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IClassifierBridge;
import com.obvelin.uml.common.bridges.IDiagramBridge;
import com.obvelin.uml.common.bridges.IGraphicalBridge;
import com.obvelin.uml.common.bridges.IGroupBridge;
import com.obvelin.uml.common.bridges.ILicenseBridge;
import com.obvelin.uml.common.bridges.IMessageBridge;
import com.obvelin.uml.common.bridges.ISchemaBridge;
import com.obvelin.uml.common.bridges.ISystemBridge;
import com.obvelin.uml.common.bridges.IWireBendpointBridge;
import com.obvelin.uml.common.bridges.IWireBridge;
import com.obvelin.uml.common.diagrams.layouts.IGeneralizationBridge;
import com.obvelin.uml.common.diagrams.layouts.IPositionHolder;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.Arrays;

/**
 * Implementation of the <code>IBridge</code> interface.
 * 
 */
public class BridgeRegistry implements IBridge {

	/**
	 * Shared registry created when the class loads; the field is public and not final, so
	 * reassigning it changes what every later reader gets.
	 */
	public static BridgeRegistry instance = new BridgeRegistry();

	protected IGraphicalBridge graphical;
	protected IClassifierBridge classifier;
	protected IWireBridge wire;
	protected IMessageBridge message;
	protected ISchemaBridge schema;
	protected IGroupBridge group;
	protected IWireBendpointBridge wireBendpoint;
	protected IGeneralizationBridge generalization;
	protected ILicenseBridge license;
	protected ISystemBridge system;
	protected IDiagramBridge diagram;

	/**
	 * Bridges receive this registry while the constructor is still running, so a bridge that reads
	 * a registry field in its own constructor sees null for any bridge assigned after it; for
	 * example, diagram is still null when graphical is built.
	 */
	public BridgeRegistry() {
		graphical = new GraphicalBridge(this);
		wire = new AbstractWireBridge(this);
		generalization = new GeneralizationBridge(this);
		message = new MessageBridge();
		classifier = new ClassifierBridge(this);
		schema = new AbstractBridge(this);
		group = new GroupBridge(this);
		license = new LicenseBridge(this);
		wireBendpoint = new WireBendpointBridge(this);
		system = new DefaultSystemBridge();
		diagram = new DiagramBridge(this);
	}

	public IPositionHolder createPositionHolder(Object owner) {
		// Any owner that is not a GraphicalEditModel, null included, is rejected with
		// IllegalArgumentException.
		if (!(owner instanceof GraphicalEditModel))
			throw new IllegalArgumentException();
		GraphicalEditModel edit = (GraphicalEditModel) owner;
		return new PositionHolder(edit);
	}

	public Object createGroup() {
		// Returned as Object, as in createWireBendpoint, so the caller needs no edit-model type to
		// use it.
		return EditmodelFactory.defaultFactory.createGroupEditModel();
	}

	public Object createWireBendpoint() {
		return EditmodelFactory.defaultFactory.createWireBendpointEditModel();
	}

	/**
	 * Delegates to a static method of SuspendablePropertyNotifier, so the effect is not tied to
	 * this registry instance.
	 */
	public void suspendEventService() {
		SuspendablePropertyNotifier.suspend();
	}

	public void resumeEventService() {
		SuspendablePropertyNotifier.resume();
	}

	public void sortDimensions(Object[] array) {
		// Sorts the given array in place with the GraphicalAreaSorter comparator; the caller's
		// array is reordered and nothing is returned.
		Arrays.sort(array, GraphicalAreaSorter.INSTANCE);
	}

	public boolean isClassifier(Object obj) {
		// Each is-check is a plain instanceof test, so null gives false instead of an exception.
		return obj instanceof ClassifierEditModel;
	}

	public boolean isGeneralization(Object obj) {
		return obj instanceof GeneralizationEditModel;
	}

	public boolean isGroup(Object obj) {
		return obj instanceof GroupEditModel;
	}

	public boolean isDatabaseDiagram(Object obj) {
		return obj instanceof DatabaseDiagramEditModel;
	}

	public boolean isSchema(Object obj) {
		return obj instanceof SchemaEditModel;
	}

	public boolean isModule(Object obj) {
		return obj instanceof ModuleEditModel;
	}

	public boolean isWire(Object obj) {
		return obj instanceof WireEditModel;
	}

	public IGraphicalBridge getGraphical() {
		return graphical;
	}

	public IWireBridge getWire() {
		return wire;
	}

	public IMessageBridge getMessage() {
		return message;
	}

	public IClassifierBridge getClassifier() {
		return classifier;
	}

	public ISchemaBridge getSchema() {
		return schema;
	}

	public IGroupBridge getGroup() {
		return group;
	}

	public IWireBendpointBridge getWireBendpoint() {
		return wireBendpoint;
	}

	public IGeneralizationBridge getGeneralization() {
		return generalization;
	}

	public void error(String message) {
		// Messages go to Log as error or info entries, and none of these logging methods rethrows.
		Log.logError(message);
	}

	public void info(String message) {
		Log.logInfo(message);
	}

	/**
	 * Throwables go to Log, while handle sends exceptions to ExceptionLogger.
	 */
	public void error(Throwable original) {
		Log.logException(original);
	}

	public void handle(Exception ex) {
		ExceptionLogger.logException(ex);
	}

	public ILicenseBridge getLicense() {
		return license;
	}

	public ISystemBridge getSystem() {
		return system;
	}

	public IDiagramBridge getDiagram() {
		return diagram;
	}
}
