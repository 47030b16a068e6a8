/*
 * Describes the robustness metamodel as an Ecore package. It gives name, file name and namespace
 * URI constants, a shared instance from RobustnessPackageImpl, four EClass getters and a link to
 * RobustnessFactory. Classifier and feature ids follow in four blocks, with classifiers 0 to 3 and
 * 32 feature ids, 0 to 31, in each block. Both Literals interfaces read the EClass objects through
 * instance, so that field is set before any literal is used. The int and String constants are
 * inlined and never trigger it.
 */
package com.obvelin.uml.ui.editors.editmodel.robustness;

import com.obvelin.uml.diagram.RobustnessPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface RobustnessPackage extends EPackage {

	/**
	 * Constant; nsURI holds the same string, and fileName adds .xmi to it.
	 */
	String name = "robustness";

	String fileName = "robustness.xmi";

	String nsURI = "robustness";

	/**
	 * Evaluated once, when the interface is initialized. The factory's shared instance comes from
	 * a differently named method, getDefaultFactory.
	 */
	RobustnessPackage instance = RobustnessPackageImpl.getInstance();

	/**
	 * The factory creates only three types, but the package exposes four EClass getters, the
	 * fourth for the RobustnessItemEditModel supertype.
	 */
	EClass getBoundaryEditModelClass();

	EClass getControllerEditModelClass();

	EClass getEntityEditModelClass();

	EClass getRobustnessItemEditModelClass();

	// Each block starts with a classifier id, followed by the feature ids of that classifier.
	int robustnessFeature1 = 0;

	/**
	 * First block, after classifier 0: robustnessFeature2 to robustnessFeature33 number 32
	 * features 0 to 31.
	 */
	int robustnessFeature2 = 0;

	int robustnessFeature3 = 1;

	int robustnessFeature4 = 2;

	int robustnessFeature5 = 3;

	int robustnessFeature6 = 4;

	int robustnessFeature7 = 5;

	int robustnessFeature8 = 6;

	int robustnessFeature9 = 7;

	int robustnessFeature10 = 8;

	int robustnessFeature11 = 9;

	int robustnessFeature12 = 10;

	int robustnessFeature13 = 11;

	int robustnessFeature14 = 12;

	int robustnessFeature15 = 13;

	int robustnessFeature16 = 14;

	int robustnessFeature17 = 15;

	int robustnessFeature18 = 16;

	int robustnessFeature19 = 17;

	int robustnessFeature20 = 18;

	int robustnessFeature21 = 19;

	int robustnessFeature22 = 20;

	int robustnessFeature23 = 21;

	int robustnessFeature24 = 22;

	int robustnessFeature25 = 23;

	int robustnessFeature26 = 24;

	int robustnessFeature27 = 25;

	int robustnessFeature28 = 26;

	int robustnessFeature29 = 27;

	int robustnessFeature30 = 28;

	int robustnessFeature31 = 29;

	int robustnessFeature32 = 30;

	int robustnessFeature33 = 31;

	/**
	 * Classifier 1; its 32 feature ids sit in robustnessFeature35 to robustnessFeature66.
	 */
	int robustnessFeature34 = 1;

	int robustnessFeature35 = 0;

	int robustnessFeature36 = 1;

	int robustnessFeature37 = 2;

	int robustnessFeature38 = 3;

	int robustnessFeature39 = 4;

	int robustnessFeature40 = 5;

	int robustnessFeature41 = 6;

	int robustnessFeature42 = 7;

	int robustnessFeature43 = 8;

	int robustnessFeature44 = 9;

	int robustnessFeature45 = 10;

	int robustnessFeature46 = 11;

	int robustnessFeature47 = 12;

	int robustnessFeature48 = 13;

	int robustnessFeature49 = 14;

	int robustnessFeature50 = 15;

	int robustnessFeature51 = 16;

	int robustnessFeature52 = 17;

	int robustnessFeature53 = 18;

	int robustnessFeature54 = 19;

	int robustnessFeature55 = 20;

	int robustnessFeature56 = 21;

	int robustnessFeature57 = 22;

	int robustnessFeature58 = 23;

	int robustnessFeature59 = 24;

	int robustnessFeature60 = 25;

	int robustnessFeature61 = 26;

	int robustnessFeature62 = 27;

	int robustnessFeature63 = 28;

	int robustnessFeature64 = 29;

	int robustnessFeature65 = 30;

	int robustnessFeature66 = 31;

	/**
	 * Classifier 2, features 0 to 31 in robustnessFeature68 to robustnessFeature99.
	 */
	int robustnessFeature67 = 2;

	int robustnessFeature68 = 0;

	int robustnessFeature69 = 1;

	int robustnessFeature70 = 2;

	int robustnessFeature71 = 3;

	int robustnessFeature72 = 4;

	int robustnessFeature73 = 5;

	int robustnessFeature74 = 6;

	int robustnessFeature75 = 7;

	int robustnessFeature76 = 8;

	int robustnessFeature77 = 9;

	int robustnessFeature78 = 10;

	int robustnessFeature79 = 11;

	int robustnessFeature80 = 12;

	int robustnessFeature81 = 13;

	int robustnessFeature82 = 14;

	int robustnessFeature83 = 15;

	int robustnessFeature84 = 16;

	int robustnessFeature85 = 17;

	int robustnessFeature86 = 18;

	int robustnessFeature87 = 19;

	int robustnessFeature88 = 20;

	int robustnessFeature89 = 21;

	int robustnessFeature90 = 22;

	int robustnessFeature91 = 23;

	int robustnessFeature92 = 24;

	int robustnessFeature93 = 25;

	int robustnessFeature94 = 26;

	int robustnessFeature95 = 27;

	int robustnessFeature96 = 28;

	int robustnessFeature97 = 29;

	int robustnessFeature98 = 30;

	int robustnessFeature99 = 31;

	/**
	 * Classifier 3, the last block: robustnessFeature101 to robustnessFeature132. For example,
	 * robustnessFeature120 = 19 is feature 19 of classifier 3.
	 */
	int robustnessFeature100 = 3;

	int robustnessFeature101 = 0;

	int robustnessFeature102 = 1;

	int robustnessFeature103 = 2;

	int robustnessFeature104 = 3;

	int robustnessFeature105 = 4;

	int robustnessFeature106 = 5;

	int robustnessFeature107 = 6;

	int robustnessFeature108 = 7;

	int robustnessFeature109 = 8;

	int robustnessFeature110 = 9;

	int robustnessFeature111 = 10;

	int robustnessFeature112 = 11;

	int robustnessFeature113 = 12;

	int robustnessFeature114 = 13;

	int robustnessFeature115 = 14;

	int robustnessFeature116 = 15;

	int robustnessFeature117 = 16;

	int robustnessFeature118 = 17;

	int robustnessFeature119 = 18;

	int robustnessFeature120 = 19;

	int robustnessFeature121 = 20;

	int robustnessFeature122 = 21;

	int robustnessFeature123 = 22;

	int robustnessFeature124 = 23;

	int robustnessFeature125 = 24;

	int robustnessFeature126 = 25;

	int robustnessFeature127 = 26;

	int robustnessFeature128 = 27;

	int robustnessFeature129 = 28;

	int robustnessFeature130 = 29;

	int robustnessFeature131 = 30;

	int robustnessFeature132 = 31;

	/**
	 * Returns the paired factory; RobustnessFactory.getRobustnessPackage is the reverse link.
	 */
	RobustnessFactory getRobustnessFactory();

	/**
	 * Defines literals for the meta objects that represent each class.
	 */
	interface Literals {
		/**
		 * Set when Literals is first used; each constant keeps whatever its getter returned then.
		 */
		EClass BOUNDARY_EDIT_MODEL = instance.getBoundaryEditModelClass();

		EClass CONTROLLER_EDIT_MODEL = instance.getControllerEditModelClass();

		EClass ENTITY_EDIT_MODEL = instance.getEntityEditModelClass();

		EClass ROBUSTNESS_ITEM_EDIT_MODEL = instance.getRobustnessItemEditModelClass();
	}
}
