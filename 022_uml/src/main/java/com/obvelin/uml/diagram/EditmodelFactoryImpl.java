/*
 * Builds the objects of the edit model package and turns its data-type values into strings and
 * back, for EMF loading and saving. getInstance returns the factory registered for the package's
 * namespace URI, and falls back to a new instance if none is registered. create maps a classifier
 * ID to one typed create method. Most of those methods only call a constructor, but a few preset
 * an anchor, router or renderer. createFromString and convertToString route each data-type ID to a
 * matching parse and format pair. Enumerations go through each enum's own literal lookup. Points,
 * colours, fonts, maps, lists and properties use small delimiter-based text forms that the paired
 * methods must keep in step.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.AggregateEditModel;
import com.obvelin.uml.ui.editors.editmodel.AggregationType;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationType;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.ColumnType;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.DatabaseEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramAssociationPreference;
import com.obvelin.uml.ui.editors.editmodel.DiagramDependencyPreference;
import com.obvelin.uml.ui.editors.editmodel.DiagramGeneralizationPreference;
import com.obvelin.uml.ui.editors.editmodel.DiagramWirePreference;
import com.obvelin.uml.ui.editors.editmodel.Direction;
import com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.FlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.FontInfo;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameType;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.HyperLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InheritanceOrientation;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelAnchorType;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.Location;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.MultiplicityRange;
import com.obvelin.uml.ui.editors.editmodel.NodeAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.RecursiveActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceAssistantEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateThreadEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementType;
import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.SynchronizationType;
import com.obvelin.uml.ui.editors.editmodel.SystemEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.TreeGroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.swt.graphics.RGB;

/**
 * An implementation of the model <b>Factory</b>.
 * @see com.obvelin.uml.ui.editors.editmodel.EditmodelFactory
 */
public class EditmodelFactoryImpl extends EFactoryImpl implements EditmodelFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static EditmodelFactory getInstance() {
		// One try covers both the registry lookup and the cast. A failure in either one lands in
		// the catch below instead of reaching the caller.
		try {
			// Looks up the factory that EMF's global package registry holds for the namespace URI
			// "editmodel.xmi". If a factory of another type is registered there, the cast throws
			// ClassCastException, which the catch handles.
			EditmodelFactory editmodelFactory = (EditmodelFactory)EPackage.Registry.INSTANCE.getEFactory("editmodel.xmi"); 
			// The registry gives null when no package or factory is registered under that URI, so
			// control falls through to the fallback below.
			if (editmodelFactory != null) {
				return editmodelFactory;
			}
		}
		catch (Exception exception) {
			// The exception is logged through the Ecore plugin and not rethrown, so a lookup
			// problem never stops the caller from getting a factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Fallback path: each call that reaches this line builds a new, separate factory. Two
		// calls that both miss the registry therefore return two different instances.
		return new EditmodelFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public EditmodelFactoryImpl() {
		// The factory holds no fields of its own; any package link lives in the EFactoryImpl
		// superclass.
		super();
	}

	/**
	 * Maps an EClass to a new instance by its classifier ID. Each case number must equal the ID
	 * the package gives the class whose creator it calls; if the two drift apart, loading builds
	 * objects of the wrong type.
	 */
	public EObject create(EClass eClass) {
		// The switch uses only the numeric ID. A class from another package with a matching ID
		// would also be accepted here.
		switch (eClass.getClassifierID()) {
			// Missing IDs, such as 1, 3, 5, 9, 19, 24, 37, 42, 44, 48, 50, 54, 62, 66, 72, 75,
			// 101, 102, 105 to 108, 111, 133 and 135, have no case and end in the default throw.
			case 0: return createAssociationEditModel();
			case 2: return createCollaborationMessageEditModel();
			case 4: return createCollaborationActorEditModel();
			case 6: return createCollaborationInstanceEditModel();
			// ID 7 calls a creator that sits further down, among the preference creators, and not
			// next to the other collaboration creators.
			case 7: return createCollaborationEndEditModel();
			case 8: return createSequenceMessageEditModel();
			// IDs 10 and 11 call creators that sit further down, just after the enumeration parse
			// and format pairs.
			case 10: return createFrameEditModel();
			case 11: return createFrameCompartmentEditModel();
			case 12: return createActivationEditModel();
			case 13: return createSubActivationEditModel();
			case 14: return createRecursiveActivationEditModel();
			case 15: return createStatementWireEditModel();
			case 16: return createStatementActivationEditModel();
			case 17: return createInstanceEditModel();
			case 18: return createActorEditModel();
			case 20: return createSequenceEndEditModel();
			case 21: return createMessageLabelEditModel();
			case 22: return createAssociationEndEditModel();
			case 23: return createQualifierAttributeEditModel();
			case 25: return createAttributeEditModel();
			case 26: return createCollaborationDiagramEditModel();
			case 27: return createDeploymentDiagramEditModel();
			case 28: return createStateDiagramEditModel();
			case 29: return createClassDiagramEditModel();
			case 30: return createProfileDiagramEditModel();
			case 31: return createComponentDiagramEditModel();
			case 32: return createObjectDiagramEditModel();
			case 33: return createActivityDiagramEditModel();
			case 34: return createSequenceDiagramEditModel();
			case 35: return createUseCaseDiagramEditModel();
			case 36: return createClassEditModel();
			case 38: return createGroupEditModel();
			case 39: return createTreeGroupEditModel();
			case 40: return createCompartmentEditModel();
			case 41: return createDependencyEditModel();
			case 43: return createGeneralizationEditModel();
			case 45: return createIndicationEditModel();
			case 46: return createInterfaceEditModel();
			case 47: return createLabelEditModel();
			case 49: return createMethodEditModel();
			case 51: return createNotepadEditModel();
			case 52: return createPackageEditModel();
			case 53: return createPrimitiveTypeEditModel();
			// ID 55 makes a bendpoint object, not an edit model; it shares this dispatch with the
			// diagram elements.
			case 55: return createWireBendpoint();
			case 56: return createWireEditModel();
			case 57: return createWireLabelEditModel();
			case 58: return createEnumerationEditModel();
			case 59: return createEnumerationLiteralEditModel();
			case 60: return createReturnArrowEditModel();
			case 61: return createSelfSequenceMessageEditModel();
			case 63: return createUseCaseActorEditModel();
			case 64: return createUseCaseEditModel();
			case 65: return createSystemEditModel();
			case 67: return createUseCaseAssociationEditModel();
			case 68: return createUseCaseGeneralizationEditModel();
			case 69: return createExtendsEditModel();
			case 70: return createIncludesEditModel();
			case 71: return createUseCaseEndEditModel();
			case 73: return createStateThreadEditModel();
			case 74: return createStartEditModel();
			case 76: return createPartitionEditModel();
			case 77: return createActivityEditModel();
			case 78: return createDecisionEditModel();
			case 79: return createSignalInEditModel();
			case 80: return createSignalOutEditModel();
			case 81: return createActivityInstanceEditModel();
			case 82: return createEndEditModel();
			case 83: return createStateEditModel();
			case 84: return createHistoryEditModel();
			case 85: return createForkJoinEditModel();
			case 86: return createTransitionEditModel();
			case 87: return createObjectFlowEditModel();
			case 88: return createStateEndEditModel();
			case 89: return createObjectEndEditModel();
			case 90: return createFlowEditModel();
			case 91: return createObjectAssociationEditModel();
			case 92: return createObjectInstanceEditModel();
			case 93: return createComponentGeneralizationEditModel();
			case 94: return createComponentRealizeEditModel();
			case 95: return createComponentEditModel();
			case 96: return createArtifactEditModel();
			case 97: return createNodeEditModel();
			case 98: return createNodeAssociationEditModel();
			case 99: return createComponentInterfaceEditModel();
			case 100: return createComponentEndEditModel();
			// IDs 103 to 117 build preference objects. 105 to 108 and 111 are not listed and
			// throw.
			case 103: return createUMLClassDiagramPreference();
			case 104: return createEMFClassDiagramPreference();
			case 109: return createEMFClassDiagramClassifierPreference();
			case 110: return createUMLClassDiagramClassifierPreference();
			case 112: return createUMLClassDiagramPackagePreference();
			case 113: return createEMFClassDiagramPackagePreference();
			case 114: return createDiagramWirePreference();
			case 115: return createDiagramGeneralizationPreference();
			case 116: return createDiagramDependencyPreference();
			case 117: return createDiagramAssociationPreference();
			case 118: return createDatabaseDiagramEditModel();
			case 119: return createTableEditModel();
			case 120: return createAggregateEditModel();
			case 121: return createColumnEditModel();
			case 122: return createIndexEditModel();
			case 123: return createPrimaryKeyEditModel();
			case 124: return createForeignKeyEditModel();
			case 125: return createPrimaryKeyColumnEditModel();
			case 126: return createForeignKeyColumnEditModel();
			// ID 127 calls a creator placed after the frame creators, away from the other database
			// creators.
			case 127: return createDatabaseEndEditModel();
			case 128: return createIndexColumnEditModel();
			case 129: return createDatabaseAssociationEditModel();
			case 130: return createHyperLinkEditModel();
			case 131: return createResourceLinkEditModel();
			case 132: return createLabelObjectEditModel();
			case 134: return createRobustnessDiagramEditModel();
			case 136: return createInterfaceProviderEditModel();
			case 137: return createRequiredInterfaceEditModel();
			case 138: return createInterfaceConnectionEditModel();
			case 139: return createLostFoundEditModel();
			case 140: return createSequenceAssistantEditModel();
			// IDs 141 and 142 are the last class IDs handled; the data-type IDs used below start
			// at 143.
			case 141: return createSequenceDiagramPreference();
			case 142: return createDatabaseDiagramPreference();
			// Any ID without a case lands here, including data-type IDs of 143 and up. The message
			// names the EClass so the bad classifier can be found.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Reads a data-type value from its saved text. The data-type ID picks the parse method, and
	 * each parse method pairs with the format method of the same ID in convertToString.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			// ID 143 is the first data type. IDs 143 to 158 are enumerations parsed by literal
			// lookup; the later IDs are structured text forms.
			case 143:
				return parseFrameType(eDataType, initialValue);
			case 144:
				return parseAggregationType(eDataType, initialValue);
			case 145:
				return parseAnchorType(eDataType, initialValue);
			case 146:
				return parseLabelAnchorType(eDataType, initialValue);
			case 147:
				return parseRouterType(eDataType, initialValue);
			case 148:
				return parseEditModelState(eDataType, initialValue);
			case 149:
				return parseShowScope(eDataType, initialValue);
			case 150:
				return parseStatementType(eDataType, initialValue);
			case 151:
				return parseSynchronizationType(eDataType, initialValue);
			case 152:
				return parseInheritanceOrientation(eDataType, initialValue);
			case 153:
				return parseAssociationType(eDataType, initialValue);
			case 154:
				return parseWireShowOption(eDataType, initialValue);
			case 155:
				return parseDirection(eDataType, initialValue);
			case 156:
				return parseColumnType(eDataType, initialValue);
			case 157:
				return parseLocation(eDataType, initialValue);
			case 158:
				return parseInterfaceKind(eDataType, initialValue);
			// IDs 159, 161, 163 and 167 have no case here and throw.
			case 160:
				return parseStringSet(eDataType, initialValue);
			case 162:
				return parseFontInfo(eDataType, initialValue);
			case 164:
				return parsePoint(eDataType, initialValue);
			case 165:
				return parseRGB(eDataType, initialValue);
			case 166:
				return parseDimension(eDataType, initialValue);
			case 168:
				return parseCustomValue(eDataType, initialValue);
			case 169:
				return parseMap(eDataType, initialValue);
			case 170:
				return parseList(eDataType, initialValue);
			case 171:
				return parseProperties(eDataType, initialValue);
			// Unlisted data-type IDs throw IllegalArgumentException naming the data type, rather
			// than returning null.
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Writes a data-type value as text for saving. It uses the same ID set as createFromString, so
	 * each value written here has a parse method to read it back.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 143:
				return formatFrameType(eDataType, instanceValue);
			case 144:
				return formatAggregationType(eDataType, instanceValue);
			case 145:
				return formatAnchorType(eDataType, instanceValue);
			case 146:
				return formatLabelAnchorType(eDataType, instanceValue);
			case 147:
				return formatRouterType(eDataType, instanceValue);
			case 148:
				return formatEditModelState(eDataType, instanceValue);
			case 149:
				return formatShowScope(eDataType, instanceValue);
			case 150:
				return formatStatementType(eDataType, instanceValue);
			case 151:
				return formatSynchronizationType(eDataType, instanceValue);
			case 152:
				return formatInheritanceOrientation(eDataType, instanceValue);
			case 153:
				return formatAssociationType(eDataType, instanceValue);
			case 154:
				return formatWireShowOption(eDataType, instanceValue);
			case 155:
				return formatDirection(eDataType, instanceValue);
			case 156:
				return formatColumnType(eDataType, instanceValue);
			case 157:
				return formatLocation(eDataType, instanceValue);
			case 158:
				return formatInterfaceKind(eDataType, instanceValue);
			case 160:
				return formatStringSet(eDataType, instanceValue);
			case 162:
				return formatFontInfo(eDataType, instanceValue);
			case 164:
				return formatPoint(eDataType, instanceValue);
			case 165:
				return formatRGB(eDataType, instanceValue);
			case 166:
				return formatDimension(eDataType, instanceValue);
			case 168:
				return formatCustomValue(eDataType, instanceValue);
			case 169:
				return formatMap(eDataType, instanceValue);
			case 170:
				return formatList(eDataType, instanceValue);
			case 171:
				return formatProperties(eDataType, instanceValue);
			// As in createFromString, an unknown ID throws instead of writing a placeholder.
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Called from create for classifier ID 0.
	 */
	public AssociationEditModel createAssociationEditModel() {
		AssociationEditModelImpl associationEditModel = new AssociationEditModelImpl();
		return associationEditModel;
	}

	/**
	 * Called from create for ID 2. The object built is a MessageSignature, which must implement
	 * CollaborationMessageEditModel for this return to compile.
	 */
	public CollaborationMessageEditModel createCollaborationMessageEditModel() {
		MessageSignature collaborationMessageEditModel = new MessageSignature();
		return collaborationMessageEditModel;
	}

	/**
	 * Called from create for ID 4.
	 */
	public CollaborationActorEditModel createCollaborationActorEditModel() {
		CollaborationActorEditModelImpl collaborationActorEditModel = new CollaborationActorEditModelImpl();
		return collaborationActorEditModel;
	}

	/**
	 * Called from create for ID 6, and returns a CollaborationInstanceImpl.
	 */
	public CollaborationInstanceEditModel createCollaborationInstanceEditModel() {
		CollaborationInstanceImpl collaborationInstanceEditModel = new CollaborationInstanceImpl();
		return collaborationInstanceEditModel;
	}

	/**
	 * Called from create for ID 8, and returns a SequenceMessageModel.
	 */
	public SequenceMessageEditModel createSequenceMessageEditModel() {
		SequenceMessageModel sequenceMessageEditModel = new SequenceMessageModel();
		return sequenceMessageEditModel;
	}

	/**
	 * Called from create for ID 12.
	 */
	public ActivationEditModel createActivationEditModel() {
		ActivationEditModelImpl activationEditModel = new ActivationEditModelImpl();
		return activationEditModel;
	}

	/**
	 * Called from create for ID 13.
	 */
	public SubActivationEditModel createSubActivationEditModel() {
		SubActivationImpl subActivationEditModel = new SubActivationImpl();
		return subActivationEditModel;
	}

	/**
	 * Called from create for ID 14.
	 */
	public RecursiveActivationEditModel createRecursiveActivationEditModel() {
		RecursiveActivationImpl recursiveActivationEditModel = new RecursiveActivationImpl();
		return recursiveActivationEditModel;
	}

	/**
	 * Called from create for ID 15. It is one of the few creators that sets properties on the new
	 * object before returning it.
	 */
	public StatementWireEditModel createStatementWireEditModel() {
		StatementWire statementWireEditModel = new StatementWire();
		// Clears the new wire's dirty flag before any property below is set on it.
		statementWireEditModel.setDirty(false);
		// Presets FIXED_AT_EDGE_LITERAL as the anchor type. No other creator in this factory sets
		// an anchor type, so other objects keep whatever their constructors give them.
		statementWireEditModel.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		return statementWireEditModel;
	}

	/**
	 * Called from create for ID 16.
	 */
	public StatementActivationEditModel createStatementActivationEditModel() {
		StatementActivationEditModelImpl statementActivationEditModel = new StatementActivationEditModelImpl();
		return statementActivationEditModel;
	}

	/**
	 * Called from create for ID 17, and returns an InstanceLifelineModel.
	 */
	public InstanceEditModel createInstanceEditModel() {
		InstanceLifelineModel instanceEditModel = new InstanceLifelineModel();
		return instanceEditModel;
	}

	/**
	 * Called from create for ID 18.
	 */
	public ActorEditModel createActorEditModel() {
		ActorEditModelImpl actorEditModel = new ActorEditModelImpl();
		return actorEditModel;
	}

	/**
	 * Called from create for ID 20.
	 */
	public SequenceEndEditModel createSequenceEndEditModel() {
		SequenceEndEditModelImpl sequenceEndEditModel = new SequenceEndEditModelImpl();
		return sequenceEndEditModel;
	}

	/**
	 * Called from create for ID 21.
	 */
	public MessageLabelEditModel createMessageLabelEditModel() {
		MessageLabelImpl messageLabelEditModel = new MessageLabelImpl();
		return messageLabelEditModel;
	}

	/**
	 * Called from create for ID 22, and returns an AssociationEndModel.
	 */
	public AssociationEndEditModel createAssociationEndEditModel() {
		AssociationEndModel associationEndEditModel = new AssociationEndModel();
		return associationEndEditModel;
	}

	/**
	 * Called from create for ID 23.
	 */
	public QualifierAttributeEditModel createQualifierAttributeEditModel() {
		QualifierAttributeImpl qualifierAttributeEditModel = new QualifierAttributeImpl();
		return qualifierAttributeEditModel;
	}

	/**
	 * Called from create for ID 25.
	 */
	public AttributeEditModel createAttributeEditModel() {
		AttributeEditModelImpl attributeEditModel = new AttributeEditModelImpl();
		return attributeEditModel;
	}

	/**
	 * Called from create for ID 26. IDs 26 to 35 are the diagram-level models, one per diagram
	 * kind.
	 */
	public CollaborationDiagramEditModel createCollaborationDiagramEditModel() {
		CollaborationDiagramModel collaborationDiagramEditModel = new CollaborationDiagramModel();
		return collaborationDiagramEditModel;
	}

	public DeploymentDiagramEditModel createDeploymentDiagramEditModel() {
		DeploymentDiagramEditModelImpl deploymentDiagramEditModel = new DeploymentDiagramEditModelImpl();
		return deploymentDiagramEditModel;
	}

	public StateDiagramEditModel createStateDiagramEditModel() {
		StateDiagramEditModelImpl stateDiagramEditModel = new StateDiagramEditModelImpl();
		return stateDiagramEditModel;
	}

	public ClassDiagramEditModel createClassDiagramEditModel() {
		ClassDiagramEditModelImpl classDiagramEditModel = new ClassDiagramEditModelImpl();
		return classDiagramEditModel;
	}

	public ProfileDiagramEditModel createProfileDiagramEditModel() {
		ProfileDiagramEditModelImpl profileDiagramEditModel = new ProfileDiagramEditModelImpl();
		return profileDiagramEditModel;
	}

	public ComponentDiagramEditModel createComponentDiagramEditModel() {
		ComponentDiagramEditModelImpl componentDiagramEditModel = new ComponentDiagramEditModelImpl();
		return componentDiagramEditModel;
	}

	/**
	 * Called from create for ID 32, and returns an ObjectDiagramModel.
	 */
	public ObjectDiagramEditModel createObjectDiagramEditModel() {
		ObjectDiagramModel objectDiagramEditModel = new ObjectDiagramModel();
		return objectDiagramEditModel;
	}

	/**
	 * Called from create for ID 33, and returns an ActivityDiagramModel.
	 */
	public ActivityDiagramEditModel createActivityDiagramEditModel() {
		ActivityDiagramModel activityDiagramEditModel = new ActivityDiagramModel();
		return activityDiagramEditModel;
	}

	public SequenceDiagramEditModel createSequenceDiagramEditModel() {
		SequenceDiagramEditModelImpl sequenceDiagramEditModel = new SequenceDiagramEditModelImpl();
		return sequenceDiagramEditModel;
	}

	public UseCaseDiagramEditModel createUseCaseDiagramEditModel() {
		UseCaseDiagramEditModelImpl useCaseDiagramEditModel = new UseCaseDiagramEditModelImpl();
		return useCaseDiagramEditModel;
	}

	/**
	 * Called from create for ID 36.
	 */
	public ClassEditModel createClassEditModel() {
		ClassEditModelImpl classEditModel = new ClassEditModelImpl();
		return classEditModel;
	}

	public GroupEditModel createGroupEditModel() {
		GroupEditModelImpl groupEditModel = new GroupEditModelImpl();
		return groupEditModel;
	}

	public TreeGroupEditModel createTreeGroupEditModel() {
		TreeGroupEditModelImpl treeGroupEditModel = new TreeGroupEditModelImpl();
		return treeGroupEditModel;
	}

	/**
	 * Called from create for ID 40, and returns a CompartmentEditSupport.
	 */
	public CompartmentEditModel createCompartmentEditModel() {
		CompartmentEditSupport compartmentEditModel = new CompartmentEditSupport();
		return compartmentEditModel;
	}

	public DependencyEditModel createDependencyEditModel() {
		DependencyEditModelImpl dependencyEditModel = new DependencyEditModelImpl();
		return dependencyEditModel;
	}

	public GeneralizationEditModel createGeneralizationEditModel() {
		GeneralizationEditModelImpl generalizationEditModel = new GeneralizationEditModelImpl();
		return generalizationEditModel;
	}

	public IndicationEditModel createIndicationEditModel() {
		IndicationEditModelImpl indicationEditModel = new IndicationEditModelImpl();
		return indicationEditModel;
	}

	public InterfaceEditModel createInterfaceEditModel() {
		InterfaceEditModelImpl interfaceEditModel = new InterfaceEditModelImpl();
		return interfaceEditModel;
	}

	/**
	 * Called from create for ID 47. The object returned is an EdgeLabelImpl, not the
	 * LabelEditModelImpl built for ID 132.
	 */
	public LabelEditModel createLabelEditModel() {
		EdgeLabelImpl labelEditModel = new EdgeLabelImpl();
		return labelEditModel;
	}

	/**
	 * Called from create for ID 49, and returns a MethodDisplayOptions.
	 */
	public MethodEditModel createMethodEditModel() {
		MethodDisplayOptions methodEditModel = new MethodDisplayOptions();
		return methodEditModel;
	}

	public NotepadEditModel createNotepadEditModel() {
		NotepadEditModelImpl notepadEditModel = new NotepadEditModelImpl();
		return notepadEditModel;
	}

	public PackageEditModel createPackageEditModel() {
		PackageEditModelImpl packageEditModel = new PackageEditModelImpl();
		return packageEditModel;
	}

	public PrimitiveTypeEditModel createPrimitiveTypeEditModel() {
		PrimitiveTypeEditModelImpl primitiveTypeEditModel = new PrimitiveTypeEditModelImpl();
		return primitiveTypeEditModel;
	}

	/**
	 * Called from create for ID 55.
	 */
	public WireBendpoint createWireBendpoint() {
		WireBendpointImpl wireBendpoint = new WireBendpointImpl();
		return wireBendpoint;
	}

	public WireEditModel createWireEditModel() {
		WireEditModelImpl wireEditModel = new WireEditModelImpl();
		return wireEditModel;
	}

	public WireLabelEditModel createWireLabelEditModel() {
		WireLabelEditModelImpl wireLabelEditModel = new WireLabelEditModelImpl();
		return wireLabelEditModel;
	}

	/**
	 * Called from create for ID 58, and returns an EnumerationModel.
	 */
	public EnumerationEditModel createEnumerationEditModel() {
		EnumerationModel enumerationEditModel = new EnumerationModel();
		return enumerationEditModel;
	}

	public EnumerationLiteralEditModel createEnumerationLiteralEditModel() {
		EnumerationLiteralEditModelImpl enumerationLiteralEditModel = new EnumerationLiteralEditModelImpl();
		return enumerationLiteralEditModel;
	}

	public ReturnArrowEditModel createReturnArrowEditModel() {
		ReturnArrowEditModelImpl returnArrowEditModel = new ReturnArrowEditModelImpl();
		return returnArrowEditModel;
	}

	public SelfSequenceMessageEditModel createSelfSequenceMessageEditModel() {
		SelfSequenceMessageEditModelImpl selfSequenceMessageEditModel = new SelfSequenceMessageEditModelImpl();
		return selfSequenceMessageEditModel;
	}

	public UseCaseActorEditModel createUseCaseActorEditModel() {
		UseCaseActorEditModelImpl useCaseActorEditModel = new UseCaseActorEditModelImpl();
		return useCaseActorEditModel;
	}

	public UseCaseEditModel createUseCaseEditModel() {
		UseCaseEditModelImpl useCaseEditModel = new UseCaseEditModelImpl();
		return useCaseEditModel;
	}

	public SystemEditModel createSystemEditModel() {
		SystemEditModelImpl systemEditModel = new SystemEditModelImpl();
		return systemEditModel;
	}

	public UseCaseAssociationEditModel createUseCaseAssociationEditModel() {
		UseCaseAssociationEditModelImpl useCaseAssociationEditModel = new UseCaseAssociationEditModelImpl();
		return useCaseAssociationEditModel;
	}

	public UseCaseGeneralizationEditModel createUseCaseGeneralizationEditModel() {
		UseCaseGeneralizationImpl useCaseGeneralizationEditModel = new UseCaseGeneralizationImpl();
		return useCaseGeneralizationEditModel;
	}

	/**
	 * Called from create for ID 69. The implementation class name is ExtendEditModelImpl,
	 * singular.
	 */
	public ExtendsEditModel createExtendsEditModel() {
		ExtendEditModelImpl extendsEditModel = new ExtendEditModelImpl();
		return extendsEditModel;
	}

	public IncludesEditModel createIncludesEditModel() {
		IncludesEditModelImpl includesEditModel = new IncludesEditModelImpl();
		return includesEditModel;
	}

	public UseCaseEndEditModel createUseCaseEndEditModel() {
		UseCaseEndEditModelImpl useCaseEndEditModel = new UseCaseEndEditModelImpl();
		return useCaseEndEditModel;
	}

	public StateThreadEditModel createStateThreadEditModel() {
		StateThreadEditModelImpl stateThreadEditModel = new StateThreadEditModelImpl();
		return stateThreadEditModel;
	}

	public StartEditModel createStartEditModel() {
		StartEditModelImpl startEditModel = new StartEditModelImpl();
		return startEditModel;
	}

	/**
	 * Called from create for ID 76, and returns a DefaultPartitionEditModel.
	 */
	public PartitionEditModel createPartitionEditModel() {
		DefaultPartitionEditModel partitionEditModel = new DefaultPartitionEditModel();
		return partitionEditModel;
	}

	public ActivityEditModel createActivityEditModel() {
		ActivityEditModelImpl activityEditModel = new ActivityEditModelImpl();
		return activityEditModel;
	}

	public DecisionEditModel createDecisionEditModel() {
		DecisionEditModelImpl decisionEditModel = new DecisionEditModelImpl();
		return decisionEditModel;
	}

	public SignalInEditModel createSignalInEditModel() {
		SignalInEditModelImpl signalInEditModel = new SignalInEditModelImpl();
		return signalInEditModel;
	}

	public SignalOutEditModel createSignalOutEditModel() {
		SignalOutImpl signalOutEditModel = new SignalOutImpl();
		return signalOutEditModel;
	}

	public ActivityInstanceEditModel createActivityInstanceEditModel() {
		ActivityInstanceEditModelImpl activityInstanceEditModel = new ActivityInstanceEditModelImpl();
		return activityInstanceEditModel;
	}

	public EndEditModel createEndEditModel() {
		EndEditModelImpl endEditModel = new EndEditModelImpl();
		return endEditModel;
	}

	public StateEditModel createStateEditModel() {
		StateEditModelImpl stateEditModel = new StateEditModelImpl();
		return stateEditModel;
	}

	/**
	 * Called from create for ID 84. The object built is a DeepEditModel, which callers receive as
	 * a HistoryEditModel.
	 */
	public HistoryEditModel createHistoryEditModel() {
		DeepEditModel deepEditModel = new DeepEditModel();
		return deepEditModel;
	}

	public ForkJoinEditModel createForkJoinEditModel() {
		ForkJoinEditModelImpl forkJoinEditModel = new ForkJoinEditModelImpl();
		return forkJoinEditModel;
	}

	/**
	 * Called from create for ID 86, and returns a TransitionLabelEditModel.
	 */
	public TransitionEditModel createTransitionEditModel() {
		TransitionLabelEditModel transitionEditModel = new TransitionLabelEditModel();
		return transitionEditModel;
	}

	/**
	 * Called from create for ID 87, and returns a LabelledObjectFlowEditModel.
	 */
	public ObjectFlowEditModel createObjectFlowEditModel() {
		LabelledObjectFlowEditModel objectFlowEditModel = new LabelledObjectFlowEditModel();
		return objectFlowEditModel;
	}

	public StateEndEditModel createStateEndEditModel() {
		StateEndEditModelImpl stateEndEditModel = new StateEndEditModelImpl();
		return stateEndEditModel;
	}

	public ObjectEndEditModel createObjectEndEditModel() {
		ObjectEndImpl objectEndEditModel = new ObjectEndImpl();
		return objectEndEditModel;
	}

	public FlowEditModel createFlowEditModel() {
		FlowEditModelImpl flowEditModel = new FlowEditModelImpl();
		return flowEditModel;
	}

	/**
	 * Called from create for ID 91, and returns an AssociationLabelEditModel.
	 */
	public ObjectAssociationEditModel createObjectAssociationEditModel() {
		AssociationLabelEditModel objectAssociationEditModel = new AssociationLabelEditModel();
		return objectAssociationEditModel;
	}

	public ObjectInstanceEditModel createObjectInstanceEditModel() {
		ObjectInstanceImpl objectInstanceEditModel = new ObjectInstanceImpl();
		return objectInstanceEditModel;
	}

	/**
	 * Called from create for ID 93. The object built is a ComponentGeneralizationPolicy.
	 */
	public ComponentGeneralizationEditModel createComponentGeneralizationEditModel() {
		ComponentGeneralizationPolicy componentGeneralizationEditModel = new ComponentGeneralizationPolicy();
		return componentGeneralizationEditModel;
	}

	public ComponentRealizeEditModel createComponentRealizeEditModel() {
		ComponentRealizeEditModelImpl componentRealizeEditModel = new ComponentRealizeEditModelImpl();
		return componentRealizeEditModel;
	}

	public ComponentEditModel createComponentEditModel() {
		ComponentEditModelImpl componentEditModel = new ComponentEditModelImpl();
		return componentEditModel;
	}

	public ArtifactEditModel createArtifactEditModel() {
		ArtifactEditModelImpl artifactEditModel = new ArtifactEditModelImpl();
		return artifactEditModel;
	}

	public NodeEditModel createNodeEditModel() {
		NodeEditModelImpl nodeEditModel = new NodeEditModelImpl();
		return nodeEditModel;
	}

	public NodeAssociationEditModel createNodeAssociationEditModel() {
		NodeAssociationEditModelImpl nodeAssociationEditModel = new NodeAssociationEditModelImpl();
		return nodeAssociationEditModel;
	}

	/**
	 * Called from create for ID 99, and returns a ComponentInterfaceModel.
	 */
	public ComponentInterfaceEditModel createComponentInterfaceEditModel() {
		ComponentInterfaceModel componentInterfaceEditModel = new ComponentInterfaceModel();
		return componentInterfaceEditModel;
	}

	public ComponentEndEditModel createComponentEndEditModel() {
		ComponentEndEditModelImpl componentEndEditModel = new ComponentEndEditModelImpl();
		return componentEndEditModel;
	}

	/**
	 * Called from create for ID 103, and returns a ClassDiagramPreferenceImpl.
	 */
	public UMLClassDiagramPreference createUMLClassDiagramPreference() {
		ClassDiagramPreferenceImpl classDiagramPreference = new ClassDiagramPreferenceImpl();
		return classDiagramPreference;
	}

	public EMFClassDiagramPreference createEMFClassDiagramPreference() {
		EMFClassDiagramPreferenceImpl emfClassDiagramPreference = new EMFClassDiagramPreferenceImpl();
		return emfClassDiagramPreference;
	}

	public EMFClassDiagramClassifierPreference createEMFClassDiagramClassifierPreference() {
		EMFClassDiagramClassifierPreferenceImpl emfClassDiagramClassifierPreference = new EMFClassDiagramClassifierPreferenceImpl();
		return emfClassDiagramClassifierPreference;
	}

	/**
	 * Called from create for ID 110. The object built is a ClassDiagramClassifierPreferenceImpl2.
	 */
	public UMLClassDiagramClassifierPreference createUMLClassDiagramClassifierPreference() {
		ClassDiagramClassifierPreferenceImpl2 umlClassDiagramClassifierPreference = new ClassDiagramClassifierPreferenceImpl2();
		return umlClassDiagramClassifierPreference;
	}

	public UMLClassDiagramPackagePreference createUMLClassDiagramPackagePreference() {
		UMLClassDiagramPackagePreferenceImpl umlClassDiagramPackagePreference = new UMLClassDiagramPackagePreferenceImpl();
		return umlClassDiagramPackagePreference;
	}

	public EMFClassDiagramPackagePreference createEMFClassDiagramPackagePreference() {
		EMFClassDiagramPackagePreferenceImpl emfClassDiagramPackagePreference = new EMFClassDiagramPackagePreferenceImpl();
		return emfClassDiagramPackagePreference;
	}

	/**
	 * Called from create for ID 7.
	 */
	public CollaborationEndEditModel createCollaborationEndEditModel() {
		CollaborationEndImpl collaborationEndEditModel = new CollaborationEndImpl();
		return collaborationEndEditModel;
	}

	public DiagramWirePreference createDiagramWirePreference() {
		DiagramWirePreferenceImpl diagramWirePreference = new DiagramWirePreferenceImpl();
		return diagramWirePreference;
	}

	public DiagramGeneralizationPreference createDiagramGeneralizationPreference() {
		DiagramGeneralizationPreferenceImpl diagramGeneralizationPreference = new DiagramGeneralizationPreferenceImpl();
		return diagramGeneralizationPreference;
	}

	public DiagramDependencyPreference createDiagramDependencyPreference() {
		DiagramDependencyPreferenceImpl diagramDependencyPreference = new DiagramDependencyPreferenceImpl();
		return diagramDependencyPreference;
	}

	public DiagramAssociationPreference createDiagramAssociationPreference() {
		DiagramAssociationPreferenceImpl diagramAssociationPreference = new DiagramAssociationPreferenceImpl();
		return diagramAssociationPreference;
	}

	/**
	 * Called from create for ID 118.
	 */
	public DatabaseDiagramEditModel createDatabaseDiagramEditModel() {
		DatabaseDiagramEditModelImpl databaseDiagramEditModel = new DatabaseDiagramEditModelImpl();
		return databaseDiagramEditModel;
	}

	/**
	 * Called from create for ID 119. The table gets a renderer wired back to the table itself.
	 */
	public TableEditModel createTableEditModel() {
		TableEditModelImpl tableEditModel = new TableEditModelImpl();
		// The renderer can only be made after the table exists, because its constructor takes the
		// table. Each table therefore gets its own renderer bound to it, not a shared one.
		tableEditModel.setRenderer(new TableRowComparator(tableEditModel));
		return tableEditModel;
	}

	public AggregateEditModel createAggregateEditModel() {
		AggregateEditModelImpl aggregateEditModel = new AggregateEditModelImpl();
		return aggregateEditModel;
	}

	public ColumnEditModel createColumnEditModel() {
		ColumnEditModelImpl columnEditModel = new ColumnEditModelImpl();
		return columnEditModel;
	}

	/**
	 * Called from create for ID 122.
	 */
	public IndexEditModel createIndexEditModel() {
		IndexEditModelImpl indexEditModel = new IndexEditModelImpl();
		// Every index made here gets the same IndexColumnSorter2.INSTANCE, so any state in that
		// object is shared by all indexes.
		indexEditModel.setRenderer(IndexColumnSorter2.INSTANCE);
		return indexEditModel;
	}

	public PrimaryKeyEditModel createPrimaryKeyEditModel() {
		PrimaryKeyEditModelImpl primaryKeyEditModel = new PrimaryKeyEditModelImpl();
		// Primary keys share IndexColumnSorter.INSTANCE, a different singleton from the
		// IndexColumnSorter2 used for plain indexes.
		primaryKeyEditModel.setRenderer(IndexColumnSorter.INSTANCE);
		return primaryKeyEditModel;
	}

	public ForeignKeyEditModel createForeignKeyEditModel() {
		ForeignKeyModel foreignKeyEditModel = new ForeignKeyModel();
		// Called from create for ID 124. Every foreign key made here shares the single
		// ForeignKeySorter.INSTANCE as its renderer.
		foreignKeyEditModel.setRenderer(ForeignKeySorter.INSTANCE);
		return foreignKeyEditModel;
	}

	public PrimaryKeyColumnEditModel createPrimaryKeyColumnEditModel() {
		PrimaryKeyColumnImpl primaryKeyColumnEditModel = new PrimaryKeyColumnImpl();
		return primaryKeyColumnEditModel;
	}

	public ForeignKeyColumnEditModel createForeignKeyColumnEditModel() {
		ForeignKeyColumnEditModelImpl foreignKeyColumnEditModel = new ForeignKeyColumnEditModelImpl();
		return foreignKeyColumnEditModel;
	}

	public IndexColumnEditModel createIndexColumnEditModel() {
		IndexColumnEditModelImpl indexColumnEditModel = new IndexColumnEditModelImpl();
		return indexColumnEditModel;
	}

	public DatabaseAssociationEditModel createDatabaseAssociationEditModel() {
		DatabaseAssociationEditModelImpl databaseAssociationEditModel = new DatabaseAssociationEditModelImpl();
		// Database associations start with the MANHATTAN router. No other creator here sets a
		// router type, so other wires keep their constructor's value.
		databaseAssociationEditModel.setRouterType(RouterType.MANHATTAN_LITERAL);
		return databaseAssociationEditModel;
	}

	/**
	 * Called from create for ID 130, and returns an AbstractLinkEditModel.
	 */
	public HyperLinkEditModel createHyperLinkEditModel() {
		AbstractLinkEditModel hyperLinkEditModel = new AbstractLinkEditModel();
		return hyperLinkEditModel;
	}

	public ResourceLinkEditModel createResourceLinkEditModel() {
		ResourceLinkEditModelImpl resourceLinkEditModel = new ResourceLinkEditModelImpl();
		return resourceLinkEditModel;
	}

	/**
	 * Called from create for ID 132, and returns a LabelEditModelImpl.
	 */
	public LabelObjectEditModel createLabelObjectEditModel() {
		LabelEditModelImpl labelObjectEditModel = new LabelEditModelImpl();
		return labelObjectEditModel;
	}

	/**
	 * Called from create for ID 134, and returns a RobustnessDiagramModel.
	 */
	public RobustnessDiagramEditModel createRobustnessDiagramEditModel() {
		RobustnessDiagramModel robustnessDiagramEditModel = new RobustnessDiagramModel();
		return robustnessDiagramEditModel;
	}

	/**
	 * Called from create for ID 136. IDs 136 and 137 return InterfaceProviderModel and
	 * RequiredInterfaceModel.
	 */
	public InterfaceProviderEditModel createInterfaceProviderEditModel() {
		InterfaceProviderModel interfaceProviderEditModel = new InterfaceProviderModel();
		return interfaceProviderEditModel;
	}

	public RequiredInterfaceEditModel createRequiredInterfaceEditModel() {
		RequiredInterfaceModel requiredInterfaceEditModel = new RequiredInterfaceModel();
		return requiredInterfaceEditModel;
	}

	public InterfaceConnectionEditModel createInterfaceConnectionEditModel() {
		InterfaceConnectionEditModelImpl interfaceConnectionEditModel = new InterfaceConnectionEditModelImpl();
		return interfaceConnectionEditModel;
	}

	public LostFoundEditModel createLostFoundEditModel() {
		LostFoundEditModelImpl lostFoundEditModel = new LostFoundEditModelImpl();
		return lostFoundEditModel;
	}

	public SequenceAssistantEditModel createSequenceAssistantEditModel() {
		SequenceAssistantEditModelImpl sequenceAssistantEditModel = new SequenceAssistantEditModelImpl();
		return sequenceAssistantEditModel;
	}

	public SequenceDiagramPreference createSequenceDiagramPreference() {
		SequenceDiagramPreferenceImpl sequenceDiagramPreference = new SequenceDiagramPreferenceImpl();
		return sequenceDiagramPreference;
	}

	/**
	 * Called from create for ID 142. The class built is the plural DatabaseDiagramPreferences.
	 */
	public DatabaseDiagramPreference createDatabaseDiagramPreference() {
		DatabaseDiagramPreferences databaseDiagramPreference = new DatabaseDiagramPreferences();
		return databaseDiagramPreference;
	}

	/**
	 * Called for data-type ID 143. It looks the text up with FrameType.getByLiteral and turns a
	 * null result into an exception.
	 */
	public FrameType parseFrameType(EDataType eDataType, String initialValue) {
		FrameType result = FrameType.getByLiteral(initialValue);
		// Unknown text fails loudly. For example, "xyz" gives "The value 'xyz' is not a valid
		// enumerator of '<data type name>'" instead of a null field.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Shared shape of every enum format method here: null stays null, anything else is written
	 * with toString. For a saved value to load again, toString must give text the matching lookup
	 * accepts.
	 */
	public String formatFrameType(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 144. This enum's lookup method is named forLiteral, not getByLiteral.
	 */
	public AggregationType parseAggregationType(EDataType eDataType, String initialValue) {
		AggregationType result = AggregationType.forLiteral(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatAggregationType(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 145. This lookup goes through AnchorType.get, from the common diagrams
	 * package, not the editmodel package.
	 */
	public AnchorType parseAnchorType(EDataType eDataType, String initialValue) {
		AnchorType result = AnchorType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatAnchorType(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 146, using LabelAnchorType.getByLiteral.
	 */
	public LabelAnchorType parseLabelAnchorType(EDataType eDataType, String initialValue) {
		LabelAnchorType result = LabelAnchorType.getByLiteral(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatLabelAnchorType(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 147. RouterType also comes from the common diagrams package and is looked up
	 * with get.
	 */
	public RouterType parseRouterType(EDataType eDataType, String initialValue) {
		RouterType result = RouterType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatRouterType(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 148, using EditModelState.getByLiteral.
	 */
	public EditModelState parseEditModelState(EDataType eDataType, String initialValue) {
		EditModelState result = EditModelState.getByLiteral(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatEditModelState(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 149. This enum's lookup method is named findByLiteral.
	 */
	public ShowScope parseShowScope(EDataType eDataType, String initialValue) {
		ShowScope result = ShowScope.findByLiteral(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatShowScope(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 150, using StatementType.getByLiteral.
	 */
	public StatementType parseStatementType(EDataType eDataType, String initialValue) {
		StatementType result = StatementType.getByLiteral(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatStatementType(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 151, using SynchronizationType.getByLiteral.
	 */
	public SynchronizationType parseSynchronizationType(EDataType eDataType, String initialValue) {
		SynchronizationType result = SynchronizationType.getByLiteral(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatSynchronizationType(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 152, using InheritanceOrientation.getByLiteral.
	 */
	public InheritanceOrientation parseInheritanceOrientation(EDataType eDataType, String initialValue) {
		InheritanceOrientation result = InheritanceOrientation.getByLiteral(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatInheritanceOrientation(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 153. Like AggregationType, this enum uses forLiteral.
	 */
	public AssociationType parseAssociationType(EDataType eDataType, String initialValue) {
		AssociationType result = AssociationType.forLiteral(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatAssociationType(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 154, using WireShowOption.getByLiteral.
	 */
	public WireShowOption parseWireShowOption(EDataType eDataType, String initialValue) {
		WireShowOption result = WireShowOption.getByLiteral(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatWireShowOption(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 155, using Direction.getByLiteral.
	 */
	public Direction parseDirection(EDataType eDataType, String initialValue) {
		Direction result = Direction.getByLiteral(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatDirection(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 156, using ColumnType.getByLiteral.
	 */
	public ColumnType parseColumnType(EDataType eDataType, String initialValue) {
		ColumnType result = ColumnType.getByLiteral(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatColumnType(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 157. This enum's lookup method is named fromLiteral.
	 */
	public Location parseLocation(EDataType eDataType, String initialValue) {
		Location result = Location.fromLiteral(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatLocation(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called for ID 158, the last enumeration ID. The data types after it use structured text.
	 */
	public InterfaceKind parseInterfaceKind(EDataType eDataType, String initialValue) {
		InterfaceKind result = InterfaceKind.getByLiteral(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String formatInterfaceKind(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Called from create for ID 10.
	 */
	public FrameEditModel createFrameEditModel() {
		FrameEditModelImpl frameEditModel = new FrameEditModelImpl();
		return frameEditModel;
	}

	/**
	 * Called from create for ID 11, and returns a FrameCompartmentModel.
	 */
	public FrameCompartmentEditModel createFrameCompartmentEditModel() {
		FrameCompartmentModel frameCompartmentEditModel = new FrameCompartmentModel();
		return frameCompartmentEditModel;
	}

	/**
	 * Called from create for ID 127.
	 */
	public DatabaseEndEditModel createDatabaseEndEditModel() {
		DatabaseEndEditModelImpl databaseEndEditModel = new DatabaseEndEditModelImpl();
		return databaseEndEditModel;
	}

	/**
	 * Called for ID 160. The result is a HashSet, so duplicates collapse and order is lost. For
	 * example, "a;b,a" gives the set {a, b}.
	 */
	public HashSet parseStringSet(EDataType eDataType, String value) {
		HashSet list = new HashSet();
		// The presence of any '(' picks the delimiter rule. Text with parentheses is split on
		// commas only, so semicolons inside it survive.
		if(value.indexOf('(')==-1){
			// Without '(', both ';' and ',' split entries, and empty tokens are dropped. For
			// example, "x,,y" gives {x, y}.
			StringTokenizer st = new StringTokenizer(value,";,");
			while(st.hasMoreTokens()){
				list.add(st.nextToken());
			}		
		}else{
			// With '(', for example "(p;q),r", the tokens are "(p;q)" and "r". Note that a comma
			// inside the parentheses still splits the entry.
			StringTokenizer st = new StringTokenizer(value,",");
			while(st.hasMoreTokens()){
				list.add(st.nextToken());
			}		
		}
		// An empty string gives an empty set. A null value fails at indexOf with
		// NullPointerException.
		return list;
	}

	/**
	 * Called for ID 160. It joins the set's elements with ',' in HashSet iteration order, so the
	 * element order in the text is not stable between runs. The value must be a HashSet of
	 * Strings, or the casts throw ClassCastException.
	 */
	public String formatStringSet(EDataType eDataType, Object value) {
	    	StringBuffer buffer = new StringBuffer("");
	    	Iterator iter = ((HashSet)value).iterator();
		while (iter.hasNext()) {
		    buffer.append((String)iter.next());		    
		    // The comma goes only between elements, so an empty set writes "" and one element
		    // writes it alone. An element that contains ',' or ';' comes back split when
		    // parseStringSet reads it.
		    if(iter.hasNext())
	                buffer.append(",");		    
		}
		return buffer.toString();
	}

	/**
	 * Reads the form written by formatMultiplicityRange. '(', ',' and ')' are all delimiters, so
	 * "(0,5)" gives tokens "0" and "5", that is lower 0 and upper 5.
	 */
	public MultiplicityRange parseMultiplicityRange(EDataType eDataType, String value) {
	    	StringTokenizer st = new StringTokenizer(value,"(,)");
	    	
	    	// A missing token throws NoSuchElementException and a non-number throws
	    	// NumberFormatException. Tokens after the second are ignored.
	    	int lower = Integer.parseInt(st.nextToken());
	    	int upper = Integer.parseInt(st.nextToken());
		return new MultiplicityRange(lower, upper);
	}

	/**
	 * The inverse of parseMultiplicityRange. A range with lower 1 and upper 3 is written as
	 * "(1,3)".
	 */
	public String formatMultiplicityRange(EDataType eDataType, Object value) {
	    	MultiplicityRange mRange = (MultiplicityRange) value;
		return "(" + mRange.getLower() + "," + mRange.getUpper() +")";
	}

	public String formatMultiplicity(EDataType eDataType, Object instanceValue) {
		// TODO: implement this method to format the string value of the data value
		return "";
	}

	public Multiplicity parseMultiplicity(EDataType eDataType, String initialValue) {
		// TODO: implement this method to create a data value from a string
		return null;
	}

	/**
	 * Called for ID 162. The form is name-size-style, so "Arial-10-1" gives name "Arial", size 10
	 * and style 1.
	 */
	public FontInfo parseFontInfo(EDataType eDataType, String value) {
	    	// '-' is the only delimiter, so a font name must not contain '-'. With
	    	// "Sans-Serif-10-0", "Serif" becomes the size token and Integer.parseInt throws.
	    	StringTokenizer st = new StringTokenizer(value,"-");
	    	String fontName = st.nextToken();
	    	int fontSize = Integer.parseInt(st.nextToken());
	    	int fontStyle = Integer.parseInt(st.nextToken());
		return new FontInfo(fontName,fontSize,fontStyle);
	}

	/**
	 * The inverse of parseFontInfo, joining the three fields with '-'. The value must be a
	 * FontInfo.
	 */
	public String formatFontInfo(EDataType eDataType, Object value) {
	    	FontInfo font = (FontInfo) value;
		return font.getFontName() + "-" + font.getFontSize() + "-" + font.getFontStyle();
	}

	/**
	 * Called for ID 164. "12,34" gives x = 12 and y = 34. A leading minus, as in "-5,7", parses,
	 * because only ',' splits.
	 */
	public Point parsePoint(EDataType eDataType, String value) {
	    	Point point = new Point();
	    	// Integer.parseInt does not trim, so text such as "3, 4" throws NumberFormatException
	    	// on " 4". formatPoint writes no spaces.
	    	StringTokenizer st = new StringTokenizer(value,",");
	    	point.x = Integer.parseInt(st.nextToken());
	    	point.y = Integer.parseInt(st.nextToken());	    	
		return point;
	}

	/**
	 * The inverse of parsePoint: x, a comma, then y, with no spaces.
	 */
	public String formatPoint(EDataType eDataType, Object value) {
	    	Point point = (Point) value;
		return point.x + "," + point.y;
	}

	/**
	 * Called for ID 165. "255,128,0" gives red 255, green 128, blue 0.
	 */
	public RGB parseRGB(EDataType eDataType, String value) {
	    	StringTokenizer st = new StringTokenizer(value,",");
	    	
	    	int red = Integer.parseInt(st.nextToken());
	    	int green = Integer.parseInt(st.nextToken());
	    	int blue = Integer.parseInt(st.nextToken());
	    	// SWT's RGB constructor rejects any component outside 0 to 255 with
	    	// IllegalArgumentException, so out-of-range saved colours fail here.
	    	RGB rgb = new RGB(red,green,blue);
		return rgb;
	}

	/**
	 * Writes the three components comma-separated, matching parseRGB's order of red, green, blue.
	 */
	public String formatRGB(EDataType eDataType, Object value) {
	    RGB rgb = (RGB) value;
	    return rgb.red + "," + rgb.green + "," + rgb.blue;
	}

	/**
	 * Called for ID 166. "200,100" gives width 200 and height 100. It follows the same no-spaces
	 * rule as parsePoint.
	 */
	public Dimension parseDimension(EDataType eDataType, String value) {
	    	Dimension p = new Dimension();
	    	StringTokenizer st = new StringTokenizer(value,",");
	    	p.width = Integer.parseInt(st.nextToken());
	    	p.height = Integer.parseInt(st.nextToken());
		return p;
	}

	/**
	 * The inverse of parseDimension: width, a comma, height.
	 */
	public String formatDimension(EDataType eDataType, Object value) {
	    	Dimension p = (Dimension) value;
		return p.width + "," + p.height;
	}

	/**
	 * Called for ID 168. Both reading and writing are delegated to ChainSerializer, so the text
	 * form is defined there and not in this factory.
	 */
	public BaseComparator parseCustomValue(EDataType eDataType, String initialValue) {
		return ChainSerializer.parseChain(initialValue);
	}

	/**
	 * The value must be a BaseComparator, or the cast throws ClassCastException.
	 */
	public String formatCustomValue(EDataType eDataType, Object instanceValue) {
		return ChainSerializer.toChainString((BaseComparator) instanceValue);
	}

	/**
	 * Called for ID 169. It reads the "{k=v, k=v}" form written by formatMap. For example, "{a=1,
	 * b=x=y}" gives a mapped to "1" and b mapped to "x=y", because only the first '=' splits.
	 */
	public HashMap parseMap(EDataType eDataType, String value) {
		// Drops the first and last characters whatever they are, on the assumption that they are
		// the braces. Text shorter than two characters throws StringIndexOutOfBoundsException.
		value = value.substring(1, value.length() - 1);
		StringTokenizer st = new StringTokenizer(value, ",");
		// Sizes the map to 1.5 times the entry count so that the default load factor does not
		// force a rehash while filling it.
		HashMap map = new HashMap((int) (st.countTokens() * 1.5));
		while (st.hasMoreTokens()) {
			String entry = st.nextToken();
			// An entry without '=' gives -1 here, and the substring call below then throws
			// StringIndexOutOfBoundsException.
			int equalIndex = entry.indexOf('=');

			// Trimming removes the space that formatMap writes after each comma, and any spaces
			// around '='.
			map.put(entry.substring(0, equalIndex).trim(), entry.substring(equalIndex + 1).trim());
		}

		return map;
	}

	public String formatMap(EDataType eDataType, Object value) {
		// this should produce a String like that:
		// {key1=value1, key2=value2, key3=value3}
		Map map = (Map) value;
		// Starts the buffer at about 40 characters per entry; StringBuffer grows past that if
		// needed.
		StringBuffer sb = new StringBuffer(40 * map.size());
		sb.append('{');
		for (Iterator iter = map.keySet().iterator(); iter.hasNext();) {
			Object key = iter.next();
			// Each value must be a String, or the cast throws ClassCastException; a null value
			// fails at replace with NullPointerException.
			String mapValue = (String) map.get(key);
			// Commas inside a value become spaces because parseMap splits entries on ','. A value
			// "1,2" therefore reads back as "1 2". Keys are written unchanged through
			// append(Object).
			sb.append(key).append('=').append(mapValue.replace(',', ' '));
			if (iter.hasNext()) {
				// The separator is ", ". parseMap removes the space again with trim.
				sb.append(", ");
			}
		}
		// An empty map is written as "{}". parseMap reads that back as an empty map, because the
		// tokenizer finds no tokens.
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Called for ID 170. "{s1;s2}" gives [s1, s2] in order. "{}" gives an empty list, and "{a;;b}"
	 * gives [a, b], because empty tokens are skipped.
	 */
	public ArrayList parseList(EDataType eDataType, String value) {
		// As in parseMap, the first and last characters are cut without checking them, so text
		// shorter than two characters throws.
		String schemas_str = value.substring(1, value.length() - 1);
		StringTokenizer st = new StringTokenizer(schemas_str, ";");
		ArrayList list = new ArrayList(st.countTokens());
		while (st.hasMoreElements()) {
			list.add(st.nextToken());
		}
		return list;
	}

	/**
	 * The inverse of parseList. Elements must be Strings and are joined with ';' inside braces. An
	 * element containing ';' would come back as several elements.
	 */
	public String formatList(EDataType eDataType, Object value) {
		List list = (List) value;
		// 100 is only a starting capacity; the buffer grows for longer lists.
		StringBuffer sb = new StringBuffer(100);
		sb.append('{');
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			String schemaName = (String) iterator.next();
			sb.append(schemaName);
			if (iterator.hasNext()) {
				sb.append(';');
			}
		}
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Called for ID 171. "{a=1; b=2}" gives a mapped to "1" and b mapped to "2". Only the first
	 * '=' in each entry splits key from value.
	 */
	public Properties parseProperties(EDataType eDataType, String value) {
		// The braces are cut off by position, so the text must be at least two characters long.
		value = value.substring(1, value.length() - 1);
		StringTokenizer st = new StringTokenizer(value, ";");
		Properties serProperties = new Properties();
		while (st.hasMoreTokens()) {
			String entry = st.nextToken();
			int equalIndex = entry.indexOf('=');
			// An entry with no '=' is skipped without an error, so stray text between separators
			// is dropped during loading.
			if (equalIndex == -1)
				continue;
			// trim removes the space that formatProperties writes after each ';'.
			serProperties.put(entry.substring(0, equalIndex).trim(), entry.substring(equalIndex + 1).trim());
		}
		return serProperties;
	}

	/**
	 * Called for ID 171. It writes "{k=v; k=v}" in key-set iteration order.
	 */
	public String formatProperties(EDataType eDataType, Object value) {
		// Unlike the other structured format methods, a null value is allowed here and writes
		// null.
		if (value == null) {
			return null;
		}
		Properties properties = (Properties) value;
		StringBuffer sb = new StringBuffer(150);
		sb.append('{');
		// The flag puts the separator before every entry but the first, so there is no trailing
		// separator and an empty set writes "{}".
		boolean bFirst = true;
		for (Iterator iter = properties.keySet().iterator(); iter.hasNext();) {
			String key;
			if (bFirst) {
				bFirst = false;
			} else {
				// The separator is "; ". The space is undone by trim in parseProperties.
				sb.append(';').append(' ');
			}
			key = (String) iter.next();
			String nameValue = properties.get(key);
			// ';' separates entries, so it must not appear inside a key or value
			key = key.replace(';', ',');
			nameValue = nameValue.replace(';', ',');
			// '=' is not replaced, so a key containing '=' shifts the split when read. A key "a=b"
			// with value "c" is written "a=b=c" and reads back as key "a" with value "b=c".
			sb.append(key).append('=').append(nameValue);
		}
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Casts the package held by the EFactoryImpl superclass. A factory built by the fallback in
	 * getInstance has a package only if one was set on it.
	 */
	public EditmodelPackage getEditmodelPackage() {
		return (EditmodelPackage)getEPackage();
	}

	/**
	 * Static access to the package singleton, with no factory instance needed.
	 */
	public static EditmodelPackage getPackageInstance() {
		return EditmodelPackage.eINSTANCE;
	}

}
