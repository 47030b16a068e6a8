/*
 * Static helpers that create, copy and clone the options object for each diagram kind through
 * OptionsFactory.eINSTANCE, plus a string codec for the class-diagram wire visibility flags.
 * Create methods start from fixed save defaults: user save, interactive, level 0. Only
 * createClassDiagramOptions then replaces those defaults with values from UMLPreferences. Copy
 * methods accept options of any kind as the source, while clone methods take the same concrete
 * type; both return an object made new by the factory and filled by copyFrom.
 */
package com.obvelin.uml.dialogs;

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

public class DiagramOptionsHelper {

	/**
	 * One-character codes for the wire string; encodeWireShow writes them and decodeWireShow reads
	 * them back.
	 */
	public static final char INHERITANCE_CODE = 'i';
	public static final char ASSOCIATION_CODE = 'a';
	public static final char DEPENDENCY_CODE = 'd';

	/**
	 * Appends a code for each kind the visibility level includes, always in the order association,
	 * inheritance, dependency; a level that includes inheritance and dependency gives "id", and a
	 * level that includes none gives an empty string.
	 */
	public static String encodeWireShow(ClassDiagramOptions options) {
		StringBuffer sb = new StringBuffer();
		int defaultWireShowFlag = options.getVisibilityLevel();
		if (WireShowOption.includesAssociation(defaultWireShowFlag)) {
			sb.append(ASSOCIATION_CODE);
		}
		if (WireShowOption.includesInheritance(defaultWireShowFlag)) {
			sb.append(INHERITANCE_CODE);
		}
		if (WireShowOption.includesDependance(defaultWireShowFlag)) {
			sb.append(DEPENDENCY_CODE);
		}
		return sb.toString();
	}

	/**
	 * Rebuilds the visibility level from scratch, so previously set bits are replaced rather than
	 * merged. For example "ai" sets 2 then 1, giving 3 and navigation level 1; "i" gives 1 and
	 * leaves navigation as it was; an empty string gives 0. The value must be non-null.
	 */
	public static void decodeWireShow(ClassDiagramOptions options, String value) {
		// wire show bits: 1 inheritance, 2 association, 4 dependency
		int flags = 0;
		for (int i = 0; i < value.length(); i++) {
			char code = value.charAt(i);
			if (code == ASSOCIATION_CODE) {
				flags |= 2;
				// Association or dependency forces navigation level 1. Inheritance alone leaves the
				// existing level untouched.
				options.setNavigationLevel(1);
			}
			else if (code == INHERITANCE_CODE) {
				flags |= 1;
			}
			else if (code == DEPENDENCY_CODE) {
				flags |= 4;
				// Same navigation override as for association.
				options.setNavigationLevel(1);
			}
			else {
				// Scanning stops at the first unknown character and ignores the rest, so "ix"
				// gives 1 and "xa" gives 0 without touching navigation.
				break;
			}
		}
		// Written even when no code was read, which clears all wire visibility.
		options.setVisibilityLevel(flags);
	}

	/**
	 * Public, non-final default flag starting at 1; any caller may reassign it.
	 */
	public static int defaultFlagValue = 1;

	/**
	 * Public, non-final default show scope starting at inProject.
	 */
	public static ShowScope defaultShowScope = ShowScope.inProject;

	/**
	 * Copy sequence diagram options from the source one.
	 */
	public static SequenceDiagramOptions copySequenceOptions(
			DiagramOptions source) {
		// The new options take whatever copyFrom transfers from the source, which may be options
		// of any diagram kind.
		SequenceDiagramOptions options = OptionsFactory.eINSTANCE.createSequenceDiagramOptions();
		options.copyFrom(source);
		return options;
	}

	public static CollaborationDiagramOptions copyCollaborationOptions(
			DiagramOptions source) {
		CollaborationDiagramOptions options = OptionsFactory.eINSTANCE
				.createCollaborationDiagramOptions();
		options.copyFrom(source);
		return options;
	}

	/**
	 * Set default save options to the source option.
	 * 
	 * @param options
	 */
	public static void applyDefaultSaveOptions(DiagramOptions options) {
		// These fixed values are used by every create method, regardless of preferences.
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setInteractive(true);
		options.setLevel(0);
	}

	/**
	 * Same as applyDefaultSaveOptions except for the level, which comes from
	 * UMLPreferences.getEditorOptionInt2; a preference of 2 gives level 2 instead of 0.
	 */
	public static void applyPreferenceOptions(DiagramOptions options) {
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setInteractive(true);
		options.setLevel(UMLPreferences.getEditorOptionInt2());
	}

	public static StateDiagramOptions createStateDiagramOptions() {
		StateDiagramOptions options = OptionsFactory.eINSTANCE
				.createStateDiagramOptions();
		// Only the fixed defaults are applied; no preference is read.
		applyDefaultSaveOptions(options);
		return options;
	}

	public static ProfileDiagramOptions createProfileDiagramOptions() {
		ProfileDiagramOptions options = OptionsFactory.eINSTANCE.createProfileDiagramOptions();
		applyDefaultSaveOptions(options);
		return options;
	}

	public static StateDiagramOptions cloneStateOptions(
			StateDiagramOptions options) {
		// The factory supplies the new object and copyFrom fills it from the argument.
		StateDiagramOptions rtn = OptionsFactory.eINSTANCE
				.createStateDiagramOptions();
		rtn.copyFrom(options);
		return rtn;
	}

	public static ClassDiagramOptions createClassDiagramOptions() {
		ClassDiagramOptions rtn = OptionsFactory.eINSTANCE.createClassDiagramOptions();
		// Fixed defaults come first; the lines below overwrite interactive, level and save option
		// with preference values, so this order must be kept.
		applyDefaultSaveOptions(rtn);
		// Visibility bits come from UMLPreferences.getEditorOptionInt1, and show scope from the
		// literal returned by getEditorOptionString1.
		rtn.setVisibilityLevel(UMLPreferences.getEditorOptionInt1());
		rtn.setInteractive(UMLPreferences.isEditorOption4());
		rtn.setLevel(UMLPreferences.getEditorOptionInt2());
		rtn.setShowScope(ShowScope.findByLiteral(UMLPreferences.getEditorOptionString1()));
		// Dynamic save keeps USER_SAVE; otherwise CREATED_SAVE replaces the default set above.
		rtn.setSaveOption(UMLPreferences.isDynamicSave() ? DiagramSaveOption.USER_SAVE
				: DiagramSaveOption.CREATED_SAVE);
		return rtn;
	}

	public static ClassDiagramOptions copyClassOptions(DiagramOptions source) {
		ClassDiagramOptions rtn = OptionsFactory.eINSTANCE.createClassDiagramOptions();
		rtn.copyFrom(source);
		// Unlike the other copy methods, the visibility level is copied explicitly when the source
		// is class-diagram options; any other source leaves the value the factory gave.
		if (source instanceof ClassDiagramOptions) {
			rtn.setVisibilityLevel(((ClassDiagramOptions) source).getVisibilityLevel());
		}
		return rtn;
	}

	public static ObjectDiagramOptions createObjectDiagramOptions() {
		ObjectDiagramOptions options = OptionsFactory.eINSTANCE
				.createObjectDiagramOptions();
		applyDefaultSaveOptions(options);
		return options;
	}

	public static ObjectDiagramOptions cloneObjectOptions(
			ObjectDiagramOptions options) {
		ObjectDiagramOptions rtn = OptionsFactory.eINSTANCE
				.createObjectDiagramOptions();
		rtn.copyFrom(options);
		return rtn;
	}

	public static SequenceDiagramOptions createSequenceDiagramOptions() {
		SequenceDiagramOptions options = OptionsFactory.eINSTANCE
				.createSequenceDiagramOptions();
		applyDefaultSaveOptions(options);
		return options;
	}

	public static SequenceDiagramOptions cloneSequenceOptions(
			SequenceDiagramOptions options) {
		SequenceDiagramOptions rtn = OptionsFactory.eINSTANCE
				.createSequenceDiagramOptions();
		rtn.copyFrom(options);
		return rtn;
	}

	public static UseCaseDiagramOptions createUseCaseDiagramOptions() {
		UseCaseDiagramOptions options = OptionsFactory.eINSTANCE.createUseCaseDiagramOptions();
		applyDefaultSaveOptions(options);
		return options;
	}

	public static RobustnessDiagramOptions createRobustnessDiagramOptions() {
		RobustnessDiagramOptions options = OptionsFactory.eINSTANCE.createRobustnessDiagramOptions();
		applyDefaultSaveOptions(options);
		return options;
	}

	public static UseCaseDiagramOptions cloneUseCaseOptions(
			UseCaseDiagramOptions options) {
		UseCaseDiagramOptions rtn = OptionsFactory.eINSTANCE.createUseCaseDiagramOptions();
		rtn.copyFrom(options);
		return rtn;
	}

	public static DatabaseDiagramOptions createDatabaseDiagramOptions() {
		DatabaseDiagramOptions options = OptionsFactory.eINSTANCE.createDatabaseDiagramOptions();
		applyDefaultSaveOptions(options);
		return options;
	}

	public static DatabaseDiagramOptions cloneDatabaseOptions(
			DatabaseDiagramOptions options) {
		DatabaseDiagramOptions rtn = OptionsFactory.eINSTANCE.createDatabaseDiagramOptions();
		rtn.copyFrom(options);
		return rtn;
	}

	public static ComponentDiagramOptions createComponentDiagramOptions() {
		ComponentDiagramOptions options = OptionsFactory.eINSTANCE.createComponentDiagramOptions();
		applyDefaultSaveOptions(options);
		return options;
	}

	public static ComponentDiagramOptions cloneComponentOptions(
			ComponentDiagramOptions options) {
		ComponentDiagramOptions rtn = OptionsFactory.eINSTANCE
				.createComponentDiagramOptions();
		rtn.copyFrom(options);
		return rtn;
	}

	public static DeploymentDiagramOptions createDeploymentDiagramOptions() {
		DeploymentDiagramOptions options = OptionsFactory.eINSTANCE.createDeploymentDiagramOptions();
		applyDefaultSaveOptions(options);
		return options;
	}

	public static DeploymentDiagramOptions cloneDeploymentOptions(
			DeploymentDiagramOptions options) {
		DeploymentDiagramOptions rtn = OptionsFactory.eINSTANCE
				.createDeploymentDiagramOptions();
		rtn.copyFrom(options);
		return rtn;
	}

	public static ActivityDiagramOptions createActivityDiagramOptions() {
		ActivityDiagramOptions options = OptionsFactory.eINSTANCE.createActivityDiagramOptions();
		applyDefaultSaveOptions(options);
		return options;
	}

	public static ActivityDiagramOptions cloneActivityOptions(
			ActivityDiagramOptions options) {
		ActivityDiagramOptions rtn = OptionsFactory.eINSTANCE
				.createActivityDiagramOptions();
		rtn.copyFrom(options);
		return rtn;
	}

	public static CollaborationDiagramOptions createCollaborationDiagramOptions() {
		CollaborationDiagramOptions options = OptionsFactory.eINSTANCE.createCollaborationDiagramOptions();
		applyDefaultSaveOptions(options);
		return options;
	}

	public static CollaborationDiagramOptions cloneCollaborationOptions(
			CollaborationDiagramOptions options) {
		CollaborationDiagramOptions rtn = OptionsFactory.eINSTANCE
				.createCollaborationDiagramOptions();
		rtn.copyFrom(options);
		return rtn;
	}

}
