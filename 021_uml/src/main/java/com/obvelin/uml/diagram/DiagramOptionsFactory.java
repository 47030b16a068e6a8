/*
 * Builds and copies the option objects for each kind of UML diagram, and converts a class
 * diagram's wire-show state to and from a short letter code. Each create method gets a fresh
 * object from OptionsFactory.eINSTANCE and applies initDefaults. Each copy method gets a fresh
 * object and calls copyFrom with the old one. createClassOptions then overrides several values
 * from UMLPreferences. decodeWireShowOptions reads the letters that encodeWireShowOptions writes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;
import com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

/**
 * Factory used to create a new options for UML diagram.
 */
public class DiagramOptionsFactory {
	/**
	 * One letter per wire kind; encodeWireShowOptions writes these and decodeWireShowOptions reads
	 * them back.
	 */
	public static final char CODE_INTERFACE = 'i';
	public static final char CODE_ASSOCIATION = 'a';
	public static final char CODE_DEPENDENCY = 'd';

	/**
	 * Public and not final, so a change made here is seen by every user of the class.
	 */
	public static int defaultScale = 1;
	public static ShowScope defaultShowScope = ShowScope.DEFAULT;

	/**
	 * Appends a letter for each kind the state reports as shown, always in the order association,
	 * interface, dependency. For example, a state with association and dependency shown gives
	 * "ad", and a state with none shown gives the empty string.
	 */
	public static String encodeWireShowOptions(ClassDiagramOptions options) {
		StringBuffer aBuffer = new StringBuffer();
		int state = options.getWireShowOption();
		if (WireShowOption.isAssociation(state)) {
			aBuffer.append(CODE_ASSOCIATION);
		}
		if (WireShowOption.isInterface(state)) {
			aBuffer.append(CODE_INTERFACE);
		}
		if (WireShowOption.isDependency(state)) {
			aBuffer.append(CODE_DEPENDENCY);
		}
		return aBuffer.toString();
	}

	/**
	 * Builds the state from zero instead of merging it with the current one: association sets bit
	 * 2, interface bit 1 and dependency bit 4. Reading stops at the first unrecognised character
	 * and keeps what came before it, so "ad" gives 6 and "ix" gives 1. Association or dependency
	 * also sets the wire show level to 1, while interface alone leaves the level as it was. An
	 * empty line yields 0, and saveLine must not be null.
	 */
	public static void decodeWireShowOptions(ClassDiagramOptions options, String saveLine) {
		int newState = 0;
		for (int i = 0; i < saveLine.length(); ++i) {
			char code = saveLine.charAt(i);

			if (code == CODE_ASSOCIATION) {
				newState |= 2;
				options.setWireShowLevel(1);
			} else if (code == CODE_INTERFACE) {
				newState |= 1;
			} else if (code == CODE_DEPENDENCY) {
				newState |= 4;
				options.setWireShowLevel(1);
			} else {
				break;
			}
		}
		options.setWireShowOption(newState);
	}

	/**
	 * Takes any DiagramOptions. For an argument whose static type is SequenceDiagramOptions, the
	 * compiler picks the more specific overload instead; both build a fresh object and copy into
	 * it.
	 */
	public static SequenceDiagramOptions copySequenceOptions(DiagramOptions old) {
		SequenceDiagramOptions diagramOptions = OptionsFactory.eINSTANCE.createSequenceDiagramOptions();
		diagramOptions.copyFrom(old);
		return diagramOptions;
	}

	/**
	 * Takes any DiagramOptions; arguments typed as CollaborationDiagramOptions go to the more
	 * specific overload.
	 */
	public static CollaborationDiagramOptions copyCollaborationOptions(DiagramOptions old) {
		CollaborationDiagramOptions diagramOptions = OptionsFactory.eINSTANCE.createCollaborationDiagramOptions();
		diagramOptions.copyFrom(old);
		return diagramOptions;
	}

	/**
	 * Base values that every create method starts from: user save, enabled, and display level 0.
	 */
	public static void initDefaults(DiagramOptions diagramOptions) {
		diagramOptions.setSaveOption(DiagramSaveOption.USER_SAVE);
		diagramOptions.setEnabled(true);
		diagramOptions.setDisplayLevel(0);
	}

	/**
	 * Same as initDefaults, except that the display level comes from the preferences instead of 0.
	 */
	public static void initPreferenceDefaults(DiagramOptions diagramOptions) {
		diagramOptions.setSaveOption(DiagramSaveOption.USER_SAVE);
		diagramOptions.setEnabled(true);
		diagramOptions.setDisplayLevel(UMLPreferences.getDisplayLevel());
	}

	/**
	 * Returns an object carrying only the initDefaults values on top of what the factory sets; no
	 * preference is consulted.
	 */
	public static StateDiagramOptions createStateOptions() {
		StateDiagramOptions diagramOptions = OptionsFactory.eINSTANCE.createStateDiagramOptions();
		initDefaults(diagramOptions);
		return diagramOptions;
	}

	public static ProfileDiagramOptions createProfileOptions() {
		ProfileDiagramOptions diagramOptions = OptionsFactory.eINSTANCE.createProfileDiagramOptions();
		initDefaults(diagramOptions);
		return diagramOptions;
	}

	public static StateDiagramOptions copyStateOptions(StateDiagramOptions old) {
		StateDiagramOptions diagramOptions = OptionsFactory.eINSTANCE.createStateDiagramOptions();
		diagramOptions.copyFrom(old);
		return diagramOptions;
	}

	/**
	 * initDefaults runs first, then its enabled flag, display level and save option are replaced,
	 * so the preferences alone decide them. The save option is USER_SAVE when the default save
	 * option preference is on and CREATED_SAVE otherwise. The show scope is looked up from the
	 * stored preference value.
	 */
	public static ClassDiagramOptions createClassOptions() {
		ClassDiagramOptions diagramOptions = OptionsFactory.eINSTANCE.createClassDiagramOptions();
		initDefaults(diagramOptions);
		diagramOptions.setWireShowOption(UMLPreferences.getWireShowOption());
		diagramOptions.setEnabled(UMLPreferences.getDefaultEnabled());
		diagramOptions.setDisplayLevel(UMLPreferences.getDisplayLevel());
		diagramOptions.setShowScope(ShowScope.get(UMLPreferences.getShowScope()));
		diagramOptions
				.setSaveOption(UMLPreferences.useDefaultSaveOption() ? DiagramSaveOption.USER_SAVE
						: DiagramSaveOption.CREATED_SAVE);
		return diagramOptions;
	}

	/**
	 * copyFrom runs first, and the wire-show option is then copied explicitly, but only when the
	 * source is itself ClassDiagramOptions. From any other kind, only what copyFrom carries over
	 * is taken.
	 */
	public static ClassDiagramOptions copyClassOptions(DiagramOptions old) {
		ClassDiagramOptions diagramOptions = OptionsFactory.eINSTANCE.createClassDiagramOptions();
		diagramOptions.copyFrom(old);
		if (old instanceof ClassDiagramOptions) {
			diagramOptions.setWireShowOption(((ClassDiagramOptions) old).getWireShowOption());
		}
		return diagramOptions;
	}

	public static ObjectDiagramOptions createObjectOptions() {
		ObjectDiagramOptions diagramOptions = OptionsFactory.eINSTANCE
				.createObjectDiagramOptions();
		initDefaults(diagramOptions);
		return diagramOptions;
	}

	public static ObjectDiagramOptions copyObjectOptions(ObjectDiagramOptions old) {
		ObjectDiagramOptions diagramOptions = OptionsFactory.eINSTANCE
				.createObjectDiagramOptions();
		diagramOptions.copyFrom(old);
		return diagramOptions;
	}

	public static SequenceDiagramOptions createSequenceOptions() {
		SequenceDiagramOptions diagramOptions = OptionsFactory.eINSTANCE.createSequenceDiagramOptions();
		initDefaults(diagramOptions);
		return diagramOptions;
	}

	public static SequenceDiagramOptions copySequenceOptions(SequenceDiagramOptions old) {
		SequenceDiagramOptions diagramOptions = OptionsFactory.eINSTANCE.createSequenceDiagramOptions();
		diagramOptions.copyFrom(old);
		return diagramOptions;
	}

	public static UseCaseDiagramOptions createUseCaseOptions() {
		UseCaseDiagramOptions diagramOptions = OptionsFactory.eINSTANCE
				.createUseCaseDiagramOptions();
		initDefaults(diagramOptions);
		return diagramOptions;
	}

	/**
	 * Uses the plain initDefaults values, unlike createClassOptions, which reads the preferences.
	 */
	public static RobustnessDiagramOptions createRobustnessOptions() {
		RobustnessDiagramOptions diagramOptions = OptionsFactory.eINSTANCE
				.createRobustnessDiagramOptions();
		initDefaults(diagramOptions);
		return diagramOptions;
	}

	public static UseCaseDiagramOptions copyUseCaseOptions(UseCaseDiagramOptions old) {
		UseCaseDiagramOptions diagramOptions = OptionsFactory.eINSTANCE
				.createUseCaseDiagramOptions();
		diagramOptions.copyFrom(old);
		return diagramOptions;
	}

	public static DatabaseDiagramOptions createDatabaseOptions() {
		DatabaseDiagramOptions diagramOptions = OptionsFactory.eINSTANCE
				.createDatabaseDiagramOptions();
		initDefaults(diagramOptions);
		return diagramOptions;
	}

	public static DatabaseDiagramOptions copyDatabaseOptions(DatabaseDiagramOptions old) {
		DatabaseDiagramOptions diagramOptions = OptionsFactory.eINSTANCE
				.createDatabaseDiagramOptions();
		diagramOptions.copyFrom(old);
		return diagramOptions;
	}

	public static ComponentDiagramOptions createComponentOptions() {
		ComponentDiagramOptions diagramOptions = OptionsFactory.eINSTANCE
				.createComponentDiagramOptions();
		initDefaults(diagramOptions);
		return diagramOptions;
	}

	public static ComponentDiagramOptions copyComponentOptions(ComponentDiagramOptions old) {
		ComponentDiagramOptions diagramOptions = OptionsFactory.eINSTANCE
				.createComponentDiagramOptions();
		diagramOptions.copyFrom(old);
		return diagramOptions;
	}

	public static DeploymentDiagramOptions createDeploymentOptions() {
		DeploymentDiagramOptions diagramOptions = OptionsFactory.eINSTANCE
				.createDeploymentDiagramOptions();
		initDefaults(diagramOptions);
		return diagramOptions;
	}

	public static DeploymentDiagramOptions copyDeploymentOptions(DeploymentDiagramOptions old) {
		DeploymentDiagramOptions diagramOptions = OptionsFactory.eINSTANCE
				.createDeploymentDiagramOptions();
		diagramOptions.copyFrom(old);
		return diagramOptions;
	}

	public static ActivityDiagramOptions createActivityOptions() {
		ActivityDiagramOptions diagramOptions = OptionsFactory.eINSTANCE.createActivityDiagramOptions();
		initDefaults(diagramOptions);
		return diagramOptions;
	}

	public static ActivityDiagramOptions copyActivityOptions(ActivityDiagramOptions old) {
		ActivityDiagramOptions diagramOptions = OptionsFactory.eINSTANCE.createActivityDiagramOptions();
		diagramOptions.copyFrom(old);
		return diagramOptions;
	}

	public static CollaborationDiagramOptions createCollaborationOptions() {
		CollaborationDiagramOptions diagramOptions = OptionsFactory.eINSTANCE.createCollaborationDiagramOptions();
		initDefaults(diagramOptions);
		return diagramOptions;
	}

	/**
	 * Chosen over the DiagramOptions overload when the argument is typed as
	 * CollaborationDiagramOptions.
	 */
	public static CollaborationDiagramOptions copyCollaborationOptions(CollaborationDiagramOptions old) {
		CollaborationDiagramOptions diagramOptions = OptionsFactory.eINSTANCE.createCollaborationDiagramOptions();
		diagramOptions.copyFrom(old);
		return diagramOptions;
	}

}
