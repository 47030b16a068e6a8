/*
 * Describes the tools metamodel as an EMF EPackage, with its names, a shared INSTANCE, ids for two
 * classifiers and their features, and meta-object accessors. The String and int fields are
 * compile-time constants, so reading them inlines the value and does not initialize the interface.
 * Reading INSTANCE, directly or through Literals, is what runs ToolsPackageImpl.init().
 */
package com.obvelin.uml.ui.editors.editmodel.tools;

import com.obvelin.uml.diagram.ToolsPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface ToolsPackage extends EPackage {
	String PACKAGE_NAME = "tools"; //$NON-NLS-1$
	String FILE_NAME = "tools.xml"; //$NON-NLS-1$
	String PACKAGE_PREFIX = "tools"; //$NON-NLS-1$
	/**
	 * Set once when the interface is initialized, and shared by both Literals holders, which read
	 * their meta objects from it.
	 */
	ToolsPackage INSTANCE = ToolsPackageImpl.init();

	// First classifier and its feature ids
	int CLASSIFIER_ID_0 = 0;
	/**
	 * Classifier 0 has 44 feature ids, from 0 to 43, each equal to its position. Because they are
	 * int constants, code compiled against them keeps the old numbers until it is recompiled.
	 */
	int CLASSIFIER_0_FEATURE_0 = 0;
	int CLASSIFIER_0_FEATURE_1 = 1;
	int CLASSIFIER_0_FEATURE_2 = 2;
	int CLASSIFIER_0_FEATURE_3 = 3;
	int CLASSIFIER_0_FEATURE_4 = 4;
	int CLASSIFIER_0_FEATURE_5 = 5;
	int CLASSIFIER_0_FEATURE_6 = 6;
	int CLASSIFIER_0_FEATURE_7 = 7;
	int CLASSIFIER_0_FEATURE_8 = 8;
	int CLASSIFIER_0_FEATURE_9 = 9;
	int CLASSIFIER_0_FEATURE_10 = 10;
	int CLASSIFIER_0_FEATURE_11 = 11;
	int CLASSIFIER_0_FEATURE_12 = 12;
	int CLASSIFIER_0_FEATURE_13 = 13;
	int CLASSIFIER_0_FEATURE_14 = 14;
	int CLASSIFIER_0_FEATURE_15 = 15;
	int CLASSIFIER_0_FEATURE_16 = 16;
	int CLASSIFIER_0_FEATURE_17 = 17;
	int CLASSIFIER_0_FEATURE_18 = 18;
	int CLASSIFIER_0_FEATURE_19 = 19;
	int CLASSIFIER_0_FEATURE_20 = 20;
	int CLASSIFIER_0_FEATURE_21 = 21;
	int CLASSIFIER_0_FEATURE_22 = 22;
	int CLASSIFIER_0_FEATURE_23 = 23;
	int CLASSIFIER_0_FEATURE_24 = 24;
	int CLASSIFIER_0_FEATURE_25 = 25;
	int CLASSIFIER_0_FEATURE_26 = 26;
	int CLASSIFIER_0_FEATURE_27 = 27;
	int CLASSIFIER_0_FEATURE_28 = 28;
	int CLASSIFIER_0_FEATURE_29 = 29;
	int CLASSIFIER_0_FEATURE_30 = 30;
	int CLASSIFIER_0_FEATURE_31 = 31;
	int CLASSIFIER_0_FEATURE_32 = 32;
	int CLASSIFIER_0_FEATURE_33 = 33;
	int CLASSIFIER_0_FEATURE_34 = 34;
	int CLASSIFIER_0_FEATURE_35 = 35;
	int CLASSIFIER_0_FEATURE_36 = 36;
	int CLASSIFIER_0_FEATURE_37 = 37;
	int CLASSIFIER_0_FEATURE_38 = 38;
	int CLASSIFIER_0_FEATURE_39 = 39;
	int CLASSIFIER_0_FEATURE_40 = 40;
	int CLASSIFIER_0_FEATURE_41 = 41;
	int CLASSIFIER_0_FEATURE_42 = 42;
	int CLASSIFIER_0_FEATURE_43 = 43;

	// Second classifier and its feature ids
	int CLASSIFIER_ID_1 = 1;
	/**
	 * Feature numbering restarts at 0 for classifier 1, so an id is meaningful only together with
	 * its classifier id. This range also covers 0 to 43.
	 */
	int CLASSIFIER_1_FEATURE_0 = 0;
	int CLASSIFIER_1_FEATURE_1 = 1;
	int CLASSIFIER_1_FEATURE_2 = 2;
	int CLASSIFIER_1_FEATURE_3 = 3;
	int CLASSIFIER_1_FEATURE_4 = 4;
	int CLASSIFIER_1_FEATURE_5 = 5;
	int CLASSIFIER_1_FEATURE_6 = 6;
	int CLASSIFIER_1_FEATURE_7 = 7;
	int CLASSIFIER_1_FEATURE_8 = 8;
	int CLASSIFIER_1_FEATURE_9 = 9;
	int CLASSIFIER_1_FEATURE_10 = 10;
	int CLASSIFIER_1_FEATURE_11 = 11;
	int CLASSIFIER_1_FEATURE_12 = 12;
	int CLASSIFIER_1_FEATURE_13 = 13;
	int CLASSIFIER_1_FEATURE_14 = 14;
	int CLASSIFIER_1_FEATURE_15 = 15;
	int CLASSIFIER_1_FEATURE_16 = 16;
	int CLASSIFIER_1_FEATURE_17 = 17;
	int CLASSIFIER_1_FEATURE_18 = 18;
	int CLASSIFIER_1_FEATURE_19 = 19;
	int CLASSIFIER_1_FEATURE_20 = 20;
	int CLASSIFIER_1_FEATURE_21 = 21;
	int CLASSIFIER_1_FEATURE_22 = 22;
	int CLASSIFIER_1_FEATURE_23 = 23;
	int CLASSIFIER_1_FEATURE_24 = 24;
	int CLASSIFIER_1_FEATURE_25 = 25;
	int CLASSIFIER_1_FEATURE_26 = 26;
	int CLASSIFIER_1_FEATURE_27 = 27;
	int CLASSIFIER_1_FEATURE_28 = 28;
	int CLASSIFIER_1_FEATURE_29 = 29;
	int CLASSIFIER_1_FEATURE_30 = 30;
	int CLASSIFIER_1_FEATURE_31 = 31;
	int CLASSIFIER_1_FEATURE_32 = 32;
	int CLASSIFIER_1_FEATURE_33 = 33;
	int CLASSIFIER_1_FEATURE_34 = 34;
	int CLASSIFIER_1_FEATURE_35 = 35;
	int CLASSIFIER_1_FEATURE_36 = 36;
	int CLASSIFIER_1_FEATURE_37 = 37;
	int CLASSIFIER_1_FEATURE_38 = 38;
	int CLASSIFIER_1_FEATURE_39 = 39;
	int CLASSIFIER_1_FEATURE_40 = 40;
	int CLASSIFIER_1_FEATURE_41 = 41;
	int CLASSIFIER_1_FEATURE_42 = 42;
	int CLASSIFIER_1_FEATURE_43 = 43;

	/**
	 * Each accessor returns a meta object of INSTANCE. Literals and ToolsPackage$Literals call
	 * these when they are initialized and keep the results in constant fields.
	 */
	EClass getInterfaceConnectionWiresClass();

	EReference getChainWiresReference();

	EClass getChainWiresClass();

	/**
	 * Links back to the factory, whose getToolsPackage points here, so either side can reach the
	 * other.
	 */
	ToolsFactory getToolsFactory();

	/**
	 * Defines literals for the meta objects that represent each class.
	 */
	interface Literals {
		/**
		 * Read from INSTANCE when Literals is first initialized. This nested holder keeps only the
		 * two EClass literals, while ToolsPackage$Literals also holds the chain wires reference.
		 */
		EClass INTERFACE_CONNECTION_WIRES = INSTANCE.getInterfaceConnectionWiresClass();

		EClass CHAIN_WIRES = INSTANCE.getChainWiresClass();
	}
}
