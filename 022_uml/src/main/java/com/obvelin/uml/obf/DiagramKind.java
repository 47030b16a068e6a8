/*
 * Adapts the UML editor's edit-model objects to the untyped bridge interfaces of the common
 * diagram layer, so layout code can query and change diagrams while holding only Object
 * references. Nearly every bridge method follows one pattern: it tests the argument with
 * instanceof against one edit-model class, casts, forwards to a single edit-model call, and throws
 * IllegalArgumentException for any other argument. A few graphical and schema methods instead walk
 * the child-model tree recursively, gathering participants into a shared Vector that is then
 * copied into an array. The inner bridge classes build on each other: DiagramBridge and
 * ClassifierBridge extend SchemaBridge, GeneralizationBridge extends WireBridge, and SchemaBridge
 * calls back into the enclosing instance's classifier bridge. The outer class also offers
 * factories, type tests, event suspension and logging forwarders next to getters for the bridge
 * fields.
 */
package com.obvelin.uml.obf;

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
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.common.diagrams.layouts.IGeneralizationBridge;
import com.obvelin.uml.common.diagrams.layouts.IPositionHolder;
import com.obvelin.uml.diagram.AreaComparator;
import com.obvelin.uml.diagram.ExceptionLogger;
import com.obvelin.uml.diagram.LicenseSystemBridge;
import com.obvelin.uml.diagram.MessageBridgeImpl;
import com.obvelin.uml.diagram.ModelTranslations;
import com.obvelin.uml.diagram.PluginLog;
import com.obvelin.uml.diagram.PropertyChangeDispatcher;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Translatable;

/**
 * Each bridge field is built once, when a DiagramKind is constructed, and every getter returns
 * that same object, so all callers of one DiagramKind share its bridges. The inner bridge classes
 * are non-static, so each one belongs to the DiagramKind that created it.
 */
public class DiagramKind implements IBridge {

	/**
	 * Created during class initialization. It is public and not final, so any code can replace it.
	 * Bridges already handed out keep pointing at the DiagramKind that built them.
	 */
	public static DiagramKind instance = new DiagramKind();

	/**
	 * Graphical bridge over GraphicalEditModel. Because instanceof is false for null, a null model
	 * ends in IllegalArgumentException rather than NullPointerException. The same holds for every
	 * type check in this class.
	 */
	public IGraphicalBridge graphicalBridge = new IGraphicalBridge() {

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getRuntimeData(java.lang.Object,
		 *      java.lang.String)
		 */
		public Object getRuntimeData(Object model, String propertyName) {
			// Runtime data is the model's property map, keyed by propertyName. putRuntimeData and
			// removeRuntimeData below work on that same map.
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getProperty(propertyName);
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#putRuntimeData(java.lang.Object,
		 *      java.lang.String, java.lang.Object)
		 */
		public void putRuntimeData(Object model, String propertyName,
				Object data) {
			if (model instanceof GraphicalEditModel) {
				((GraphicalEditModel) model).setProperty(propertyName, data);
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#removeRuntimeData(java.lang.Object,
		 *      java.lang.String)
		 */
		public void removeRuntimeData(Object model, String propertyName) {
			if (model instanceof GraphicalEditModel) {
				((GraphicalEditModel) model).removeProperty(propertyName);
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#add(java.lang.Object,
		 *      java.lang.Object)
		 */
		public void add(Object model0, Object model1) {
			// Both arguments are checked, and a wrong type on either side throws. model1 becomes a
			// child of model0 through addChild.
			if (model0 instanceof GraphicalEditModel) {
				GraphicalEditModel dst = (GraphicalEditModel) model0;
				if (model1 instanceof GraphicalEditModel) {
					dst.addChild((GraphicalEditModel) model1);
				} else {
					throw new IllegalArgumentException();
				}
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#remove(java.lang.Object)
		 */
		public void remove(Object model) {
			// No parent or child list is changed in this method. The only effect is the model's
			// own updateColors call.
			if (model instanceof GraphicalEditModel) {
				((GraphicalEditModel) model).updateColors();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getModelParent(java.lang.Object)
		 */
		public Object getModelParent(Object model) {
			// Returns the same value as getModuleParent below, because both methods read
			// getModule.
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getModule();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getModuleParent(java.lang.Object)
		 */
		public Object getModuleParent(Object model) {
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getModule();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getParent(java.lang.Object)
		 */
		public Object getParent(Object model) {
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getParent();
			}
			throw new IllegalArgumentException();
		}

		// Reads the preferred bounds, while getBounds below reads the figure bounds. The two can
		// differ for the same model.
		public Rectangle getExtendedBounds(Object model) {
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getPreferredBounds();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getBounds(java.lang.Object)
		 */
		public Rectangle getBounds(Object model) {
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getFigureBounds();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getSize(java.lang.Object)
		 */
		public Dimension getSize(Object model) {
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getSize();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getLocation(java.lang.Object)
		 */
		public Point getLocation(Object model) {
			// Reads through getLocation2, while both setLocation overloads write through
			// setLocation on the model.
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getLocation2();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#setLocation(java.lang.Object,
		 *      int, int)
		 */
		public void setLocation(Object model, int x, int y) {
			if (model instanceof GraphicalEditModel) {
				((GraphicalEditModel) model).setLocation(x, y);
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#setLocation(java.lang.Object,
		 *      org.eclipse.draw2d.geometry.Point)
		 */
		public void setLocation(Object model, Point location) {
			if (model instanceof GraphicalEditModel) {
				((GraphicalEditModel) model).setLocation(location);
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getDisplayName(java.lang.Object)
		 */
		public String getDisplayName(Object model) {
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getLabel();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#hasChild(java.lang.Object,
		 *      java.lang.Object)
		 */
		public boolean hasChild(Object model0, Object model1) {
			// Both arguments must be graphical models. The answer is whatever contains2 reports
			// for model1 inside model0.
			if (model0 instanceof GraphicalEditModel) {
				if (model1 instanceof GraphicalEditModel) {
					return ((GraphicalEditModel) model0)
							.contains2((GraphicalEditModel) model1);
				}
				throw new IllegalArgumentException();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getHostRoot(java.lang.Object)
		 */
		public Object getHostRoot(Object model) {
			// Classifiers resolve to their getOwner2 result. Any other graphical model resolves to
			// getNextSibling, which is the same value getDiagramRoot returns.
			if (model instanceof GraphicalEditModel) {
				GraphicalEditModel fc = (GraphicalEditModel) model;
				if (fc instanceof ClassifierEditModel) {
					return ((ClassifierEditModel) fc).getOwner2();
				} else {
					return fc.getNextSibling();
				}
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getDiagramRoot(java.lang.Object)
		 */
		public Object getDiagramRoot(Object model) {
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getNextSibling();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getDiagram(java.lang.Object)
		 */
		public Object getDiagram(Object model) {
			// The diagram is taken from the model's getOwner.
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getOwner();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getConnections(java.lang.Object)
		 */
		public Collection getConnections(Object model) {
			// Returns every wire of the model. getSourceConnections and getTargetConnections below
			// split these into out-wires and in-wires.
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getAllWires();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getChildren(java.lang.Object)
		 */
		public Collection getChildren(Object model) {
			// Uses getChildEditModels, the list the recursive collectors below walk.
			// getSchemaChildren reads the separate getChildren list.
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getChildEditModels();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getSchemaChildren(java.lang.Object)
		 */
		public Collection getSchemaChildren(Object model) {
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getChildren();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getSourceConnections(java.lang.Object)
		 */
		public Collection getSourceConnections(Object model) {
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getOutWires();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getAttachment(java.lang.Object)
		 */
		public Object getAttachment(Object model) {
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getContainer();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#isAutoLocated(java.lang.Object)
		 */
		public boolean isAutoLocated(Object model) {
			// Auto-location is reported as the model's dirty flag. WireBridge answers the same
			// question from the wire's dirty flag.
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).isDirty();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getTargetConnections(java.lang.Object)
		 */
		public Collection getTargetConnections(Object model) {
			if (model instanceof GraphicalEditModel) {
				return ((GraphicalEditModel) model).getInWires();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#sendLayoutWireEvent(java.lang.Object)
		 */
		public void sendLayoutWireEvent(Object model) {
			// The wire-layout event is delivered by deactivating the model. sendLayoutEvent below
			// activates it instead.
			if (model instanceof GraphicalEditModel) {
				((GraphicalEditModel) model).deactivate();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#sendLayoutEvent(java.lang.Object)
		 */
		public void sendLayoutEvent(Object model) {
			if (model instanceof GraphicalEditModel) {
				((GraphicalEditModel) model).activate();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#layoutChildrenWire(java.lang.Object,
		 *      org.eclipse.core.runtime.IProgressMonitor)
		 */
		public void layoutChildrenWire(Object model, IProgressMonitor monitor) {
			if (model instanceof GraphicalEditModel) {
				GraphicalEditModel fb = (GraphicalEditModel) model;
				// Iterates over a copy of the child models, so changes refreshAll makes to that
				// list do not disturb the loop. Entries that are not classifiers are skipped.
				for (Object o : new ArrayList(fb.getChildEditModels())) {
					if (o instanceof ClassifierEditModel) {
						((ClassifierEditModel) o).refreshAll();
					}
				}
			} else {
				throw new IllegalArgumentException();
			}
		}

		// Only a classifier adds anything. For any other graphical model the Vector stays empty
		// and a zero-length array is returned.
		public Object[] getAssociationShowParticipants(Object model) {
			if (!(model instanceof GraphicalEditModel)) {
				throw new IllegalArgumentException();
			}

			GraphicalEditModel graphicalEditModel = (GraphicalEditModel) model;

			// Collect all involved elements
			Vector reachables = new Vector();
			if (graphicalEditModel instanceof ClassifierEditModel) {
				// The walk starts from the classifier's getOwner2 result, not from the classifier
				// that was passed in. The parent check on the next line is made on that owner.
				ClassifierEditModel sd = ((ClassifierEditModel) graphicalEditModel)
						.getOwner2();
				GraphicalEditModel parent = sd.getParent();
				// Inside a group, every classifier among the group's child models is walked, not
				// just the one that was passed in.
				if (parent instanceof GroupEditModel) {
					for (Object wire : parent.getChildEditModels()) {
						if (wire instanceof ClassifierEditModel) {
							collectAssociationParticipants(
									(ClassifierEditModel) wire, reachables);
						}
					}
				} else {
					collectAssociationParticipants(sd, reachables);
				}
			}
			// Return it back
			Object[] res = new Object[reachables.size()];
			reachables.copyInto(res);
			return res;

		}

		// Adds the classifier's interfaces, then recurses depth-first into each member. Each
		// member must be a ClassifierEditModel or the cast throws ClassCastException. Vector
		// rejects nothing, so an element reached twice is listed twice.
		private void collectAssociationParticipants(ClassifierEditModel sd,
				Vector reachables) {
			sd.addInterfaces(reachables);

			for (Iterator dit = sd.getMembers().iterator(); dit.hasNext();) {
				Object element = dit.next();
				collectAssociationParticipants((ClassifierEditModel) element,
						reachables);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getShownWireParticipants(java.lang.Object)
		 */
		public Object[] getShownWireParticipants(Object model) {
			// Collects shown wire participants from the model and from everything below it through
			// child models.
			if (!(model instanceof GraphicalEditModel)) {
				throw new IllegalArgumentException();
			}

			GraphicalEditModel graphicalEditModel = (GraphicalEditModel) model;

			// Collect all involved elements
			Vector reachables = new Vector();
			// A single Vector is threaded through the whole recursion, so results arrive in
			// depth-first order, starting from the given model.
			collectShownWireParticipants(graphicalEditModel, reachables);

			// Return it back
			GraphicalEditModel[] res = new GraphicalEditModel[reachables.size()];
			reachables.copyInto(res);
			return res;
		}

		private void collectShownWireParticipants(
				GraphicalEditModel graphicalEditModel, Vector reachables) {
			if ((graphicalEditModel instanceof ClassifierEditModel)) {
				ClassifierEditModel sd = (ClassifierEditModel) graphicalEditModel;
				sd.addInterfaces(reachables);

				// Wires are followed only for a classifier that is not dirty and has no container.
				// Otherwise only its interfaces are added.
				if (!sd.isDirty() && sd.getContainer() == null) {
					for (Iterator wit = sd.getAllWires().iterator(); wit
							.hasNext();) {
						Object wire = wit.next();
						if (wire instanceof InterfaceWireEditModel) {
							InterfaceWireEditModel wem = (InterfaceWireEditModel) wire;
							// Only interface wires count here. When attachTo hands back sd itself,
							// as for a wire whose other end is the same classifier, nothing is
							// added.
							GraphicalEditModel other = wem.attachTo(sd,
									true);
							if (other != sd) {
								reachables.add(other);
							}
						}
					}
				}
			}
			// This is a separate if, not an else, so a model that is both a classifier and a
			// schema runs both steps. Whatever setChildren and setEdges do with the Vector happens
			// inside SchemaEditModel.
			if (graphicalEditModel instanceof SchemaEditModel) {
				SchemaEditModel schema = (SchemaEditModel) graphicalEditModel;
				schema.setChildren(reachables);
				schema.setEdges(reachables);
			}

			// Recurses through child models. Every entry must be a GraphicalEditModel, or the cast
			// throws ClassCastException.
			for (Iterator it = graphicalEditModel.getChildEditModels().iterator(); it
					.hasNext();) {
				GraphicalEditModel element = (GraphicalEditModel) it.next();
				collectShownWireParticipants(element, reachables);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGraphicalBridge#getShownDependencyParticipants(java.lang.Object)
		 */
		public Object[] getShownDependencyParticipants(Object model) {
			if (!(model instanceof GraphicalEditModel)) {
				throw new IllegalArgumentException();
			}

			GraphicalEditModel graphicalEditModel = (GraphicalEditModel) model;

			// Collect all involved elements
			Vector reachables = new Vector();
			// The walk starts at the model's next sibling and checks that sibling's parent, not
			// the model's own parent.
			GraphicalEditModel sd = graphicalEditModel.getNextSibling();
			GraphicalEditModel parent = sd.getParent();

			// Inside a group, each classifier among the group's child models is walked. Otherwise
			// the walk starts from the sibling itself.
			if (parent instanceof GroupEditModel) {
				for (Object wire : parent.getChildEditModels()) {
					if (wire instanceof ClassifierEditModel) {
						collectDependencyParticipants(
								(GraphicalEditModel) wire, reachables);
					}
				}
			} else {
				collectDependencyParticipants(sd, reachables);
			}
			// Return it back
			GraphicalEditModel[] res = new GraphicalEditModel[reachables.size()];
			reachables.copyInto(res);
			return res;
		}

		private void collectDependencyParticipants(GraphicalEditModel sd,
				Vector reachables) {
			// Only schemas add anything to the vector. Other models are just walked through to
			// their child models.
			if ((sd instanceof SchemaEditModel)) {
				((SchemaEditModel) sd).setChildren(reachables);
			}

			// Every child model must be a GraphicalEditModel, or the cast throws
			// ClassCastException.
			for (Iterator tit = sd.getChildEditModels().iterator(); tit.hasNext();) {
				GraphicalEditModel element = (GraphicalEditModel) tit.next();
				collectDependencyParticipants(element, reachables);
			}
		}

		// Fills the caller's map and returns nothing. Each classifier or module in the subtree,
		// including the model itself, is mapped to the model passed in. For example, a diagram D
		// holding module M, which holds classifier C, yields M→D and C→D; D gets an entry only if
		// it is a classifier or module.
		public void collectNodes(Object model, Map map) {
			if (!(model instanceof GraphicalEditModel)) {
				throw new IllegalArgumentException();
			}

			GraphicalEditModel nm = (GraphicalEditModel) model;
			collectNodesRecursive(nm, nm, map);
		}

		private void collectNodesRecursive(GraphicalEditModel nm,
				GraphicalEditModel d, Map nodes) {
			if ((nm instanceof ClassifierEditModel)
					|| (nm instanceof ModuleEditModel)) {
				// Map.put overwrites, so a node reached twice keeps a single entry, and its value
				// is still the root d.
				nodes.put(nm, d);
			}
			for (Iterator it = nm.getChildEditModels().iterator(); it.hasNext();) {
				GraphicalEditModel element = (GraphicalEditModel) it.next();
				collectNodesRecursive(element, d, nodes);
			}
		}

	};

	public IWireBridge wireBridge = new WireBridge();

	public IGeneralizationBridge generalizationBridge = new GeneralizationBridge();

	public IMessageBridge messageBridge = new MessageBridgeImpl();

	public IClassifierBridge classifierBridge = new ClassifierBridge();

	public ISchemaBridge schemaBridge = new SchemaBridge();

	public IGroupBridge groupBridge = new GroupBridge();

	/**
	 * An anonymous class with an empty body compiles only because ILicenseBridge leaves nothing
	 * abstract to implement.
	 */
	public ILicenseBridge licenseBridge = new ILicenseBridge() {
	};

	public IWireBendpointBridge wireBendpointBridge = new IWireBendpointBridge() {

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IWireBendpointBridge#setRelativeDimensions(java.lang.Object,
		 *      org.eclipse.draw2d.geometry.Dimension,
		 *      org.eclipse.draw2d.geometry.Dimension)
		 */
		public void setRelativeDimensions(Object object,
				Dimension firstEnd, Dimension secondEnd) {
			// firstEnd and secondEnd reach setSizes in the same order.
			if (object instanceof WireBendpoint) {
				((WireBendpoint) object).setSizes(firstEnd, secondEnd);
			} else {
				throw new IllegalArgumentException();
			}
		}

		public Point getLocation(Object object) {
			if (object instanceof WireBendpoint) {
				return ((WireBendpoint) object).getLocation();
			} else {
				throw new IllegalArgumentException();
			}
		}

		public void setLocation(Object object, Point point) {
			if (object instanceof WireBendpoint) {
				((WireBendpoint) object).setLocation(point);
			} else {
				throw new IllegalArgumentException();
			}
		}

	};

	public ISystemBridge systemBridge = new LicenseSystemBridge();

	public IDiagramBridge diagramBridge = new DiagramBridge();;

	/**
	 * Because it extends SchemaBridge, this bridge also answers the schema queries for
	 * SchemaEditModel arguments. Its own methods accept only DiagramEditModel.
	 */
	public class DiagramBridge extends SchemaBridge implements IDiagramBridge {
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IDiagramBridge#getDescription(java.lang.Object)
		 */
		public String getDescription(Object model) {
			if (model instanceof DiagramEditModel) {
				return ((DiagramEditModel) model).getDescription();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IDiagramBridge#getKey(java.lang.Object)
		 */
		public String getKey(Object model) {
			if (model instanceof DiagramEditModel) {
				// The bridge's key is stored as the diagram's layout name, so getKey returns
				// whatever setKey last wrote.
				return ((DiagramEditModel) model).getLayoutName();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IDiagramBridge#getTag(java.lang.Object)
		 */
		public int getTag(Object model) {
			if (model instanceof DiagramEditModel) {
				// The tag is stored in the diagram's marginY, and setTag writes to the same field.
				return ((DiagramEditModel) model).getMarginY();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IDiagramBridge#setKey(java.lang.Object,
		 *      java.lang.String)
		 */
		public void setKey(Object model, String key) {
			if (model instanceof DiagramEditModel) {
				((DiagramEditModel) model).setLayoutName(key);
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IDiagramBridge#setTag(java.lang.Object,
		 *      int)
		 */
		public void setTag(Object model, int tag) {
			if (model instanceof DiagramEditModel) {
				((DiagramEditModel) model).setMarginY(tag);
			} else {
				throw new IllegalArgumentException();
			}
		}

	}

	/**
	 * Schema bridge. Each instance is tied to the enclosing DiagramKind, because
	 * containsWireParticipant calls back through DiagramKind.this.
	 */
	public class SchemaBridge extends AbstractBridge implements ISchemaBridge {
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.ISchemaBridge#getModelObject(java.lang.Object)
		 */
		public Object getModelObject(Object model) {
			if (model instanceof SchemaEditModel) {
				return ((SchemaEditModel) model).getSourceObject();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.ISchemaBridge#getShownDependencySuppliers(java.lang.Object)
		 */
		public Object[] getShownDependencySuppliers(Object model) {
			if (model instanceof SchemaEditModel) {
				return ((SchemaEditModel) model).getChildren2();
			}
			throw new IllegalArgumentException();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.ISchemaBridge#hasWireParticipants(java.lang.Object,
		 *      java.lang.Object)
		 */
		public boolean hasWireParticipants(Object model0, Object model1) {
			// model0 must be a schema and model1 a module. Either mismatch throws before any
			// search starts.
			if (model0 instanceof SchemaEditModel) {
				SchemaEditModel lwc = (SchemaEditModel) model0;
				if (model1 instanceof ModuleEditModel) {
					return containsWireParticipant(lwc,
							(ModuleEditModel) model1);
				} else {
					throw new IllegalArgumentException();
				}
			} else {
				throw new IllegalArgumentException();
			}
		}

		/**
		 * Returns true at the first hit, checking in this order: nested schemas of a module, the
		 * classifier bridge, the schema's getChildren2 entries, then its siblings. A module whose
		 * nested search finds nothing still goes on to the later checks. For example, if sd is
		 * module N holding classifier C, and C realizes X which module M contains, the recursion
		 * reaches C and the classifier bridge returns true.
		 */
		private boolean containsWireParticipant(SchemaEditModel sd,
				ModuleEditModel model) {

			// Only SchemaEditModel children are searched. Any other child model is skipped without
			// error.
			if (sd instanceof ModuleEditModel) { // Recursive for all modules
				for (Iterator it = sd.getChildEditModels().iterator(); it.hasNext();) {
					Object element = it.next();
					if (element instanceof SchemaEditModel) {
						if (containsWireParticipant((SchemaEditModel) element,
								model))
							return true;
					}
				}
			}

			// Goes through the enclosing instance's getClassifier(), which holds a
			// ClassifierBridge. Its override below takes the classifier and module arguments this
			// call passes.
			if (sd instanceof ClassifierEditModel
					&& DiagramKind.this.getClassifier().hasWireParticipants(
							(ClassifierEditModel) sd, model)) {
				return true;
			}

			SchemaEditModel[] children = sd.getChildren2();
			SchemaEditModel[] edges = sd.getSiblings();

			// contains2 is asked of the module for each child, and then for each sibling.
			for (int i = 0; i < children.length; i++) {
				if (model.contains2(children[i])) {
					return true;
				}
			}

			for (int i = 0; i < edges.length; i++) {
				if (model.contains2(edges[i])) {
					return true;
				}
			}

			return false;
		}
	}

	/**
	 * Group bridge. Both methods require a GroupEditModel and throw for anything else.
	 */
	public class GroupBridge extends AbstractBridge implements IGroupBridge {
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGroupBridge#groupAll(java.lang.Object,
		 *      java.util.Collection)
		 */
		public void groupAll(Object group, Collection collection) {
			// The whole collection is passed to addMembers in one call.
			if (group instanceof GroupEditModel) {
				((GroupEditModel) group).addMembers(collection);
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IGroupBridge#ungroupAll(java.lang.Object)
		 */
		public void ungroupAll(Object model) {
			// Ungrouping is carried out as the group's updateBounds call.
			if (model instanceof GroupEditModel) {
				((GroupEditModel) model).updateBounds();
			} else {
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Because it extends SchemaBridge, getModelObject and getShownDependencySuppliers are
	 * inherited, while hasWireParticipants is overridden with a classifier-specific test.
	 */
	public class ClassifierBridge extends SchemaBridge implements
			IClassifierBridge {
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IClassifierBridge#hasWireParticipants(java.lang.Object,
		 *      java.lang.Object)
		 */
		@Override
		public boolean hasWireParticipants(Object model0, Object model1) {
			if (model0 instanceof ClassifierEditModel) {
				ClassifierEditModel sd = (ClassifierEditModel) model0;
				if (model1 instanceof ModuleEditModel) {
					ModuleEditModel module = (ModuleEditModel) model1;
					// Realized classifiers are checked first. A realized classifier inside the
					// module ends the search with true before any wire is looked at.
					ClassifierEditModel[] realized = sd.getRealizedClassifiers();
					for (int i = 0; i < realized.length; i++) {
						if (module.contains2(realized[i])) {
							return true;
						}
					}

					Collection wires = sd.getAllWires();
					wires: for (Iterator it = wires.iterator(); it.hasNext();) {
						Object wire = it.next();
						if (wire instanceof InterfaceWireEditModel) {
							InterfaceWireEditModel wem = (InterfaceWireEditModel) wire;
							GraphicalEditModel other = wem.attachTo(sd,
									true);
							// The other end of a wire counts only if it differs from sd, is not
							// dirty and has no container. This is the same filter
							// collectShownWireParticipants applies to the classifier itself. Ends
							// that fail it are skipped, and the search moves on to the next wire.
							if ((sd != other) && !other.isDirty()
									&& other.getContainer() == null) {
								if (module.contains2(other)) {
									return true;
								}
								continue wires;
							}
						}
					}
				} else {
					throw new IllegalArgumentException();
				}
			} else {
				throw new IllegalArgumentException();
			}
			return false;
		}

		/**
		 * Runs the same refreshAll that layoutChildrenWire runs on each classifier child.
		 */
		public void selfWireAutolayout(Object model) {
			if (model instanceof ClassifierEditModel) {
				((ClassifierEditModel) model).refreshAll();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IClassifierBridge#getAllShownAssociationClassifiers(java.lang.Object)
		 */
		public Object[] getAllShownAssociationClassifiers(Object model) {
			if (model instanceof ClassifierEditModel) {
				return ((ClassifierEditModel) model).getInterfaces();
			} else {
				throw new IllegalArgumentException();
			}

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IClassifierBridge#collectAllShownInherirancesClassifiers(java.lang.Object,
		 *      java.util.Collection, java.util.Collection)
		 */
		public void collectAllShownInherirancesClassifiers(Object model,
				Collection parents, Collection children) {
			// Callers should pass empty collections. Members are searched only when both
			// collections are still empty after the classifier's own parents and children are
			// added. The search stops at the first member whose subtree adds anything. For
			// example, for classifier A with members B and C, where only C has a parent P, B adds
			// nothing, C adds P, and the method returns before any later member.
			if (model instanceof ClassifierEditModel) {
				ClassifierEditModel sd = (ClassifierEditModel) model;
				sd.addParents(parents);
				sd.addChildren2(children);

				if (parents.isEmpty() && children.isEmpty()) {
					// Every member must be a ClassifierEditModel or the cast throws
					// ClassCastException. Each recursive call applies the same rule one level
					// deeper.
					for (Iterator it = sd.getMembers().iterator(); it.hasNext();) {
						ClassifierEditModel cid = (ClassifierEditModel) it
								.next();
						collectAllShownInherirancesClassifiers(cid, parents,
								children);
						if (!parents.isEmpty() || !children.isEmpty()) {
							return;
						}
					}
				}
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IClassifierBridge#checkInheritance(java.lang.Object)
		 */
		public boolean checkInheritance(Object classifier) {
			// Returns true for an expanded view, or when any member at any depth has
			// specializations or generalizations. Only members are inspected by
			// hasInheritanceWires, not the classifier's own arrays.
			if (classifier instanceof ClassifierEditModel) {
				ClassifierEditModel cem = (ClassifierEditModel) classifier;
				if (cem.isExpandedView()) {
					return true;
				}
				if (hasInheritanceWires(cem)) {
					return true;
				}
			} else {
				throw new IllegalArgumentException();
			}
			return false;
		}

		/**
		 * Depth-first over members. A member is tested for specializations, then generalizations,
		 * and only then are its own members searched.
		 */
		private boolean hasInheritanceWires(ClassifierEditModel cem) {
			for (Iterator it = cem.getMembers().iterator(); it.hasNext();) {
				ClassifierEditModel member = (ClassifierEditModel) it.next();

				if (member.getSpecializations().length > 0) {
					return true;
				}
				if (member.getGeneralizations().length > 0) {
					return true;
				}

				if (hasInheritanceWires(member)) {
					return true;
				}
			}
			return false;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IClassifierBridge#shareAllSpecializations(java.lang.Object)
		 */
		public void shareAllSpecializations(Object classifier) {
			// Maps to resetLayout on the classifier.
			if (classifier instanceof ClassifierEditModel) {
				((ClassifierEditModel) classifier).resetLayout();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IClassifierBridge#getRootClassifier(java.lang.Object)
		 */
		public Object getRootClassifier(Object classifier) {
			// Uses the same getOwner2 that getHostRoot uses for classifiers, so both methods agree
			// on a classifier's root.
			if (classifier instanceof ClassifierEditModel) {
				return ((ClassifierEditModel) classifier).getOwner2();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IClassifierBridge#getShownGeneralizations(java.lang.Object)
		 */
		public Object[] getShownGeneralizations(Object classifier) {
			// The returned array is the classifier's getSpecializations result.
			if (classifier instanceof ClassifierEditModel) {
				return ((ClassifierEditModel) classifier).getSpecializations();
			} else {
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * A new PositionHolder wrapping the model is created on every call. Non-graphical models
	 * throw.
	 */
	public IPositionHolder createPositionHolder(Object model) {

		if (model instanceof GraphicalEditModel) {
			GraphicalEditModel m = (GraphicalEditModel) model;
			return new PositionHolder(m);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Both factory methods use the shared default factory and return the new model untyped.
	 */
	public Object createGroup() {
		return EditmodelFactory.defaultFactory.createGroupEditModel();
	}

	public Object createWireBendpoint() {
		return EditmodelFactory.defaultFactory.createWireBendpoint();
	}

	public class WireBridge extends AbstractBridge implements IWireBridge {

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IWireBridge#setProperty(java.lang.Object,
		 *      com.obvelin.uml.common.diagrams.AnchorType, boolean)
		 */
		public void setProperty(Object model, AnchorType type,
				boolean orthogonal) {
			// Only the wire's orthogonal flag is written here.
			if (model instanceof WireEditModel) {
				((WireEditModel) model).setOrthogonal(orthogonal);
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IWireBridge#setProperty(java.lang.Object,
		 *      com.obvelin.uml.common.diagrams.AnchorType, boolean, boolean)
		 */
		public void setProperty(Object model, AnchorType type,
				boolean orthogonal, boolean dirty) {
			// Also writes the dirty flag, which isAutoLocated below reads back through isDirty.
			if (model instanceof WireEditModel) {
				WireEditModel wem = (WireEditModel) model;
				wem.setOrthogonal(orthogonal);
				wem.setDirty(dirty);
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IWireBridge#sourceTranslateToAbsolute(java.lang.Object,
		 *      org.eclipse.draw2d.geometry.Translatable)
		 */
		public void sourceTranslateToAbsolute(Object model, Translatable source) {
			// Coordinates are translated using the parent of the wire's source as the frame, not
			// the source model itself.
			if (model instanceof WireEditModel) {
				ModelTranslations.translateModelToAbsolute(
						((WireEditModel) model).getSource().getParent(), source);
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IWireBridge#targetTranslateToAbsolute(java.lang.Object,
		 *      org.eclipse.draw2d.geometry.Translatable)
		 */
		public void targetTranslateToAbsolute(Object model, Translatable target) {
			if (model instanceof WireEditModel) {
				WireEditModel wem = (WireEditModel) model;
				wem.getRouterType();
				// As with the source side, the frame is the target's parent.
				ModelTranslations.translateModelToAbsolute(
						wem.getTarget().getParent(), target);
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IWireBridge#getSource(java.lang.Object)
		 */
		public Object getSource(Object model) {
			if (model instanceof WireEditModel) {
				return ((WireEditModel) model).getSource();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IWireBridge#getRouterType(java.lang.Object)
		 */
		public RouterType getRouterType(Object model) {
			if (model instanceof WireEditModel) {
				return ((WireEditModel) model).getRouterType();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IWireBridge#getTarget(java.lang.Object)
		 */
		public Object getTarget(Object model) {
			if (model instanceof WireEditModel) {
				return ((WireEditModel) model).getTarget();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IWireBridge#getSourceEndLocation(java.lang.Object)
		 */
		public Point getSourceEndLocation(Object model) {
			if (model instanceof WireEditModel) {
				// Reads the source end's position through getLocation2, while setSourceEndLocation
				// writes with setLocation on the same end object.
				return ((WireEditModel) model).getSourceEnd().getLocation2();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IWireBridge#getTargetEndLocation(java.lang.Object)
		 */
		public Point getTargetEndLocation(Object model) {
			if (model instanceof WireEditModel) {
				return ((WireEditModel) model).getTargetEnd().getLocation2();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IWireBridge#setTargetEndLocation(java.lang.Object,
		 *      org.eclipse.draw2d.geometry.Point)
		 */
		public void setTargetEndLocation(Object model, Point location) {
			if (model instanceof WireEditModel) {
				((WireEditModel) model).getTargetEnd().setLocation(location);
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IWireBridge#setSourceEndLocation(java.lang.Object,
		 *      org.eclipse.draw2d.geometry.Point)
		 */
		public void setSourceEndLocation(Object model, Point location) {
			if (model instanceof WireEditModel) {
				((WireEditModel) model).getSourceEnd().setLocation(location);
			} else {
				throw new IllegalArgumentException();
			}
		}

		@Override
		public boolean isAutoLocated(Object model) {
			if (model instanceof WireEditModel) {
				return ((WireEditModel) model).isDirty();
			} else {
				throw new IllegalArgumentException();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.bridges.IWireBridge#getAnchorType(java.lang.Object)
		 */
		public AnchorType getAnchorType(Object model) {
			if (model instanceof WireEditModel) {
				return ((WireEditModel) model).getAnchorType();
			} else {
				throw new IllegalArgumentException();
			}
		}

		public Object attachToClassifier(Object model0, Object model1, boolean flag) {
			if (model0 instanceof WireEditModel) {
				WireEditModel wem = (WireEditModel) model0;
				if (model1 instanceof ClassifierEditModel) {
					// Forwards to the wire's attachTo with the caller's flag. The collectors in
					// the graphical bridge call attachTo directly with true.
					return wem.attachTo((ClassifierEditModel) model1, flag);
				}
				throw new IllegalArgumentException();
			} else {
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Inherits every wire method from WireBridge and adds the regrouping of a generalization onto
	 * a classifier.
	 */
	public class GeneralizationBridge extends WireBridge implements
			IGeneralizationBridge {

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.obvelin.uml.common.diagrams.layouts.IGeneralizationBridge#updateGeneralization(java.lang.Object,
		 *      java.util.Collection, java.lang.Object)
		 */
		public void updateGeneralization(Object model, Collection bendpoints,
				Object classifier) {
			if (model instanceof GeneralizationEditModel) {
				GeneralizationEditModel gem = (GeneralizationEditModel) model;
				if (classifier instanceof GraphicalEditModel) {
					GraphicalEditModel cf = (GraphicalEditModel) classifier;
					// This is an identity check. When classifier is not the current super
					// classifier, the method returns without changing anything and without an
					// error.
					if (gem.getSuperClassifier() == classifier) {
						gem.detachTarget();
						// The wire is detached from its old target and its source before the
						// target changes.
						gem.detachSource();
						// cf is the same object as the super classifier, so the wire's target is
						// set to the classifier it already generalizes to.
						gem.setTarget(cf);

						((AssociationEndEditModel) gem.getTargetEnd())
								.setAnchorType(AnchorType.get(2));
						// The router is set to manual before the bendpoints are installed.
						// The wire is then attached to its new target and to its source again.
						gem.setRouterType(RouterType.MANUAL_LITERAL);
						gem.setBendpoints(bendpoints);
						((AssociationEndEditModel) gem.getSourceEnd())
								.setAnchorType(AnchorType.get(2));

						// The target is attached first and then the source, the reverse of the
						// detach order above, after the new router type and bendpoints are in
						// place.
						gem.attachTarget();
						gem.attachSource();
					}
				} else {
					throw new IllegalArgumentException();
				}
			} else {
				throw new IllegalArgumentException();
			}
		}
	}

	public void suspendEventService() {
		// Goes through the static PropertyChangeDispatcher, and resumeEventService calls resume on
		// that same dispatcher.
		PropertyChangeDispatcher.suspend();
	}

	public void resumeEventService() {
		PropertyChangeDispatcher.resume();
	}

	public void sortDimensions(Object[] dimensions) {
		// Sorts the caller's array in place. Arrays.sort on objects is stable, so entries the
		// comparator ranks equal keep their order. Elements AreaComparator cannot handle make the
		// sort throw.
		Arrays.sort(dimensions, AreaComparator.INSTANCE);
	}

	public boolean isClassifier(Object model) {
		// These type tests return false for null, because instanceof is false for null.
		return model instanceof ClassifierEditModel;
	}

	public boolean isGeneralization(Object model) {
		return model instanceof GeneralizationEditModel;
	}

	public boolean isGroup(Object model) {
		return model instanceof GroupEditModel;
	}

	public boolean isDatabaseDiagram(Object model) {
		return model instanceof DatabaseDiagramEditModel;
	}

	public boolean isSchema(Object model) {
		return model instanceof SchemaEditModel;
	}

	public boolean isModule(Object model) {
		return model instanceof ModuleEditModel;
	}

	public boolean isWire(Object model) {
		return model instanceof WireEditModel;
	}

	/**
	 * Returns the field itself, so replacing graphicalBridge later changes what this getter hands
	 * out. The other getters behave the same way.
	 */
	public IGraphicalBridge getGraphical() {
		return graphicalBridge;
	}

	public IWireBridge getWire() {
		return wireBridge;
	}

	public IMessageBridge getMessage() {
		return messageBridge;
	}

	public IClassifierBridge getClassifier() {
		return classifierBridge;
	}

	public ISchemaBridge getSchema() {
		return schemaBridge;
	}

	public IGroupBridge getGroup() {
		return groupBridge;
	}

	public IWireBendpointBridge getWireBendpoint() {
		return wireBendpointBridge;
	}

	public IGeneralizationBridge getGeneralization() {
		return generalizationBridge;
	}

	public void error(String msg) {
		PluginLog.logWarning(msg);
	}

	public void info(String msg) {
		PluginLog.logError(msg);
	}

	public void error(Throwable msg) {
		PluginLog.logException(msg);
	}

	/**
	 * Goes through ExceptionLogger, whereas error(Throwable) above goes through PluginLog.
	 */
	public void handle(Exception e) {
		ExceptionLogger.logException(e);
	}

	public ILicenseBridge getLicense() {
		return licenseBridge;
	}

	public ISystemBridge getSystem() {
		return systemBridge;
	}

	public IDiagramBridge getDiagram() {
		return diagramBridge;
	}
}
