/*
 * Builds the option objects that each diagram type is created with, and copies them between
 * diagrams, always starting from a fresh instance from OptionsFactory.eINSTANCE. The new* methods
 * fill that instance through applyDefaults, and newClassOptions then overrides those values with
 * editor preferences. The copy* methods fill it through copyFrom on the source instead. The
 * flag-string pair turns the relation kinds shown on a class diagram into a short text of code
 * letters and back, writing the result onto the class options. Nothing is cached, so each call
 * returns a new object that the caller owns.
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

public class DiagramOptionsFactory {

	public static int defaultLevel = 1;
	public static ShowScope defaultScope = ShowScope.inProject;

	/**
	 * Code letters shared by toFlagString and applyFlagString; each letter stands for one relation
	 * kind, and the two methods must agree on them.
	 */
	public static final char CODE_ASSOCIATION = 'a';
	public static final char CODE_IMPLEMENTATION = 'i';
	public static final char CODE_DEPENDENCY = 'd';


	/**
	 * Appends one letter for each relation kind included in the visibility level, always in the
	 * order association, implementation, dependency. A level with association and dependency gives
	 * "ad", and a level with none gives the empty string.
	 */
	public static String toFlagString(ClassDiagramOptions classOptions) {
		StringBuffer sb = new StringBuffer();
		int visLevel = classOptions.getVisibilityLevel();
		if (WireShowOption.includesAssociation(visLevel))
			sb.append(CODE_ASSOCIATION);
		if (WireShowOption.includesInheritance(visLevel))
			sb.append(CODE_IMPLEMENTATION);
		if (WireShowOption.includesDependance(visLevel))
			sb.append(CODE_DEPENDENCY);
		return sb.toString();
	}

	/**
	 * Rebuilds the visibility level from scratch, so bits from the options' previous level are
	 * dropped rather than merged.
	 */
	public static void applyFlagString(ClassDiagramOptions classOptions, String s) {
		int visLevel = 0;
		// Each letter ORs in its own bit, so repeats are harmless and order does not matter: "ai"
		// and "ia" both give 2 | 1 = 3, and "aa" gives 2. An empty string leaves the level at 0
		// and the navigation level untouched.
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == CODE_ASSOCIATION) {
				visLevel |= 2;
				// Association and dependency letters also set the navigation level to 1; an
				// implementation letter alone leaves it unchanged.
				classOptions.setNavigationLevel(1);
			} else if (c == CODE_IMPLEMENTATION) {
				visLevel |= 1;
			} else if (c == CODE_DEPENDENCY) {
				visLevel |= 4;
				classOptions.setNavigationLevel(1);
			} else {
				// Parsing stops at the first unknown character but keeps the bits collected so
				// far, so "axd" yields 2 and the trailing d is ignored.
				break; // quit the loop
			}
		}
		// The level is written even when no letter matched, so an unrecognised string resets
		// visibility to 0.
		classOptions.setVisibilityLevel(visLevel);
	}

	/**
	 * Accepts any DiagramOptions. A caller whose argument is statically typed
	 * SequenceDiagramOptions binds at compile time to the overload further down, which has the
	 * same body.
	 */
	public static SequenceDiagramOptions copySequenceOptions(DiagramOptions fromOptions) {
		SequenceDiagramOptions options = OptionsFactory.eINSTANCE.createSequenceDiagramOptions();
		options.copyFrom(fromOptions);
		return options;
	}

	/**
	 * Same overload pairing as copySequenceOptions: the CollaborationDiagramOptions overload at
	 * the end of the class is chosen when the argument's static type allows it.
	 */
	public static CollaborationDiagramOptions copyCollaborationOptions(DiagramOptions fromOptions) {
		CollaborationDiagramOptions options = OptionsFactory.eINSTANCE.createCollaborationDiagramOptions();
		options.copyFrom(fromOptions);
		return options;
	}

	/**
	 * Fixed defaults: user save, interactive, level 0. Preferences are not consulted.
	 */
	public static void applyDefaults(DiagramOptions options) {
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setInteractive(true);
		options.setLevel(0);
	}

	/**
	 * Same as applyDefaults, except the level comes from the editor preferences.
	 */
	public static void applyPreferenceDefaults(DiagramOptions options) {
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setInteractive(true);
		options.setLevel(UMLPreferences.getEditorOptionInt2());
	}

	/**
	 * Like every new* method here except newClassOptions, this applies only the fixed defaults, so
	 * the level starts at 0 whatever the preferences say.
	 */
	public static StateDiagramOptions newStateOptions() {
		StateDiagramOptions options = OptionsFactory.eINSTANCE.createStateDiagramOptions();
		applyDefaults(options);
		return options;
	}

	public static ProfileDiagramOptions newProfileOptions() {
		ProfileDiagramOptions options = OptionsFactory.eINSTANCE.createProfileDiagramOptions();
		applyDefaults(options);
		return options;
	}

	/**
	 * The copy* methods that take a specific options type accept only that type. Passing options
	 * from another diagram kind needs a DiagramOptions overload, which only the class, sequence
	 * and collaboration copies have.
	 */
	public static StateDiagramOptions copyStateOptions(StateDiagramOptions fromOptions) {
		StateDiagramOptions options = OptionsFactory.eINSTANCE.createStateDiagramOptions();
		options.copyFrom(fromOptions);
		return options;
	}

	/**
	 * The calls after applyDefaults override its interactive flag, level and save option with
	 * preference values. Visibility and scope are also taken from preferences.
	 */
	public static ClassDiagramOptions newClassOptions() {
		ClassDiagramOptions classOptions = OptionsFactory.eINSTANCE.createClassDiagramOptions();
		applyDefaults(classOptions);
		classOptions.setVisibilityLevel(UMLPreferences.getEditorOptionInt1());
		classOptions.setInteractive(UMLPreferences.isEditorOption4());
		classOptions.setLevel(UMLPreferences.getEditorOptionInt2());
		classOptions.setShowScope(ShowScope.findByLiteral(UMLPreferences.getEditorOptionString1()));
		// When dynamic save is on in the preferences, USER_SAVE is used, the same value
		// applyDefaults sets; otherwise CREATED_SAVE is used.
		classOptions.setSaveOption(UMLPreferences.isDynamicSave() ? DiagramSaveOption.USER_SAVE : DiagramSaveOption.CREATED_SAVE);

		return classOptions;
	}

	/**
	 * copyFrom carries over the general DiagramOptions part. The visibility level is set
	 * explicitly only when the source is itself ClassDiagramOptions, so copying from another
	 * diagram type leaves it at whatever the newly created options hold.
	 */
	public static ClassDiagramOptions copyClassOptions(DiagramOptions fromOptions) {
		ClassDiagramOptions classOptions = OptionsFactory.eINSTANCE.createClassDiagramOptions();
		classOptions.copyFrom(fromOptions);
		if (fromOptions instanceof ClassDiagramOptions)
			classOptions.setVisibilityLevel(((ClassDiagramOptions) fromOptions).getVisibilityLevel());
		return classOptions;
	}

	public static ObjectDiagramOptions newObjectOptions() {
		ObjectDiagramOptions options = OptionsFactory.eINSTANCE.createObjectDiagramOptions();
		applyDefaults(options);
		return options;
	}

	public static ObjectDiagramOptions copyObjectOptions(ObjectDiagramOptions fromOptions) {
		ObjectDiagramOptions options = OptionsFactory.eINSTANCE.createObjectDiagramOptions();
		options.copyFrom(fromOptions);
		return options;
	}

	public static SequenceDiagramOptions newSequenceOptions() {
		SequenceDiagramOptions options = OptionsFactory.eINSTANCE.createSequenceDiagramOptions();
		applyDefaults(options);
		return options;
	}

	public static SequenceDiagramOptions copySequenceOptions(SequenceDiagramOptions fromOptions) {
		SequenceDiagramOptions options = OptionsFactory.eINSTANCE.createSequenceDiagramOptions();
		options.copyFrom(fromOptions);
		return options;
	}

	public static UseCaseDiagramOptions newUseCaseOptions() {
		UseCaseDiagramOptions options = OptionsFactory.eINSTANCE.createUseCaseDiagramOptions();
		applyDefaults(options);
		return options;
	}

	public static RobustnessDiagramOptions newRobustnessOptions() {
		RobustnessDiagramOptions options = OptionsFactory.eINSTANCE.createRobustnessDiagramOptions();
		applyDefaults(options);
		return options;
	}

	public static UseCaseDiagramOptions copyUseCaseOptions(UseCaseDiagramOptions fromOptions) {
		UseCaseDiagramOptions options = OptionsFactory.eINSTANCE.createUseCaseDiagramOptions();
		options.copyFrom(fromOptions);
		return options;
	}

	public static DatabaseDiagramOptions newDatabaseOptions() {
		DatabaseDiagramOptions options = OptionsFactory.eINSTANCE.createDatabaseDiagramOptions();
		applyDefaults(options);
		return options;
	}

	public static DatabaseDiagramOptions copyDatabaseOptions(DatabaseDiagramOptions fromOptions) {
		DatabaseDiagramOptions options = OptionsFactory.eINSTANCE.createDatabaseDiagramOptions();
		options.copyFrom(fromOptions);
		return options;
	}

	public static ComponentDiagramOptions newComponentOptions() {
		ComponentDiagramOptions options = OptionsFactory.eINSTANCE.createComponentDiagramOptions();
		applyDefaults(options);
		return options;
	}

	public static ComponentDiagramOptions copyComponentOptions(ComponentDiagramOptions fromOptions) {
		ComponentDiagramOptions options = OptionsFactory.eINSTANCE.createComponentDiagramOptions();
		options.copyFrom(fromOptions);
		return options;
	}

	public static DeploymentDiagramOptions newDeploymentOptions() {
		DeploymentDiagramOptions options = OptionsFactory.eINSTANCE.createDeploymentDiagramOptions();
		applyDefaults(options);
		return options;
	}

	public static DeploymentDiagramOptions copyDeploymentOptions(DeploymentDiagramOptions fromOptions) {
		DeploymentDiagramOptions options = OptionsFactory.eINSTANCE.createDeploymentDiagramOptions();
		options.copyFrom(fromOptions);
		return options;
	}

	public static ActivityDiagramOptions newActivityOptions() {
		ActivityDiagramOptions options = OptionsFactory.eINSTANCE.createActivityDiagramOptions();
		applyDefaults(options);
		return options;
	}

	public static ActivityDiagramOptions copyActivityOptions(ActivityDiagramOptions fromOptions) {
		ActivityDiagramOptions options = OptionsFactory.eINSTANCE.createActivityDiagramOptions();
		options.copyFrom(fromOptions);
		return options;
	}

	public static CollaborationDiagramOptions newCollaborationOptions() {
		CollaborationDiagramOptions options = OptionsFactory.eINSTANCE.createCollaborationDiagramOptions();
		applyDefaults(options);
		return options;
	}

	/**
	 * Chosen over copyCollaborationOptions(DiagramOptions) when the argument is statically typed
	 * as CollaborationDiagramOptions.
	 */
	public static CollaborationDiagramOptions copyCollaborationOptions(CollaborationDiagramOptions fromOptions) {
		CollaborationDiagramOptions options = OptionsFactory.eINSTANCE.createCollaborationDiagramOptions();
		options.copyFrom(fromOptions);
		return options;
	}

}
