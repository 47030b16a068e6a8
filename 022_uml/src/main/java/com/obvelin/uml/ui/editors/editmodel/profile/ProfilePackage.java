/*
 * Describes the profile metamodel as an Ecore package. It gives name, file name and namespace URI
 * constants, a shared instance, one EClass getter per edit-model type and a link to the matching
 * factory. Integer constants lay out classifier ids and feature ids in five blocks, with the
 * classifiers numbered 0 to 4. The nested Literals interface caches the five EClass objects.
 * Because it is a separate interface, it is only initialized on first use, and it reads them
 * through instance, so ProfilePackageImpl.getInstance() runs before any literal is read.
 */
package com.obvelin.uml.ui.editors.editmodel.profile;

import com.obvelin.uml.diagram.ProfilePackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface ProfilePackage extends EPackage {

	/**
	 * A constant variable, so reads of name, fileName or nsURI are inlined where they are used and
	 * never run ProfilePackageImpl.getInstance().
	 */
	String name = "profile";

	/**
	 * Equals name with an .xmi suffix.
	 */
	String fileName = "profile.xmi";

	/**
	 * Same string as name.
	 */
	String nsURI = "profile";

	/**
	 * Not a constant expression, so it is evaluated once, when the interface is first initialized
	 * (for example on the first read of instance or of a Literals field). Every later read returns
	 * that same reference.
	 */
	ProfilePackage instance = ProfilePackageImpl.getInstance();

	/**
	 * These five getters are called once per constant by both Literals interfaces when those
	 * interfaces initialize.
	 */
	EClass getEndEditModelClass();

	EClass getReferenceEditModelClass();

	EClass getMetaClassEditModelClass();

	EClass getStereotypeEditModelClass();

	EClass getStereotypeAttributeEditModelClass();

	// Each block starts with a classifier id, followed by the feature ids of that classifier.
	int profileFeature1 = 0;

	/**
	 * Classifier 0 opens the first block, and its feature ids run 0 to 33 in profileFeature2 to
	 * profileFeature35, which makes 34 features. Ids restart at 0 inside each block.
	 */
	int profileFeature2 = 0;

	int profileFeature3 = 1;

	int profileFeature4 = 2;

	int profileFeature5 = 3;

	int profileFeature6 = 4;

	int profileFeature7 = 5;

	int profileFeature8 = 6;

	int profileFeature9 = 7;

	int profileFeature10 = 8;

	int profileFeature11 = 9;

	int profileFeature12 = 10;

	int profileFeature13 = 11;

	int profileFeature14 = 12;

	int profileFeature15 = 13;

	int profileFeature16 = 14;

	int profileFeature17 = 15;

	int profileFeature18 = 16;

	int profileFeature19 = 17;

	int profileFeature20 = 18;

	int profileFeature21 = 19;

	int profileFeature22 = 20;

	int profileFeature23 = 21;

	int profileFeature24 = 22;

	int profileFeature25 = 23;

	int profileFeature26 = 24;

	int profileFeature27 = 25;

	int profileFeature28 = 26;

	int profileFeature29 = 27;

	int profileFeature30 = 28;

	int profileFeature31 = 29;

	int profileFeature32 = 30;

	int profileFeature33 = 31;

	int profileFeature34 = 32;

	int profileFeature35 = 33;

	/**
	 * Classifier 1 starts the second block; profileFeature37 to profileFeature79 hold its 43
	 * feature ids, 0 through 42.
	 */
	int profileFeature36 = 1;

	int profileFeature37 = 0;

	int profileFeature38 = 1;

	int profileFeature39 = 2;

	int profileFeature40 = 3;

	int profileFeature41 = 4;

	int profileFeature42 = 5;

	int profileFeature43 = 6;

	int profileFeature44 = 7;

	int profileFeature45 = 8;

	int profileFeature46 = 9;

	int profileFeature47 = 10;

	int profileFeature48 = 11;

	int profileFeature49 = 12;

	int profileFeature50 = 13;

	int profileFeature51 = 14;

	int profileFeature52 = 15;

	int profileFeature53 = 16;

	int profileFeature54 = 17;

	int profileFeature55 = 18;

	int profileFeature56 = 19;

	int profileFeature57 = 20;

	int profileFeature58 = 21;

	int profileFeature59 = 22;

	int profileFeature60 = 23;

	int profileFeature61 = 24;

	int profileFeature62 = 25;

	int profileFeature63 = 26;

	int profileFeature64 = 27;

	int profileFeature65 = 28;

	int profileFeature66 = 29;

	int profileFeature67 = 30;

	int profileFeature68 = 31;

	int profileFeature69 = 32;

	int profileFeature70 = 33;

	int profileFeature71 = 34;

	int profileFeature72 = 35;

	int profileFeature73 = 36;

	int profileFeature74 = 37;

	int profileFeature75 = 38;

	int profileFeature76 = 39;

	int profileFeature77 = 40;

	int profileFeature78 = 41;

	int profileFeature79 = 42;

	/**
	 * Classifier 2: profileFeature81 to profileFeature112 number its 32 features 0 to 31.
	 */
	int profileFeature80 = 2;

	int profileFeature81 = 0;

	int profileFeature82 = 1;

	int profileFeature83 = 2;

	int profileFeature84 = 3;

	int profileFeature85 = 4;

	int profileFeature86 = 5;

	int profileFeature87 = 6;

	int profileFeature88 = 7;

	int profileFeature89 = 8;

	int profileFeature90 = 9;

	int profileFeature91 = 10;

	int profileFeature92 = 11;

	int profileFeature93 = 12;

	int profileFeature94 = 13;

	int profileFeature95 = 14;

	int profileFeature96 = 15;

	int profileFeature97 = 16;

	int profileFeature98 = 17;

	int profileFeature99 = 18;

	int profileFeature100 = 19;

	int profileFeature101 = 20;

	int profileFeature102 = 21;

	int profileFeature103 = 22;

	int profileFeature104 = 23;

	int profileFeature105 = 24;

	int profileFeature106 = 25;

	int profileFeature107 = 26;

	int profileFeature108 = 27;

	int profileFeature109 = 28;

	int profileFeature110 = 29;

	int profileFeature111 = 30;

	int profileFeature112 = 31;

	/**
	 * Classifier 3, again with 32 feature ids, 0 to 31, in profileFeature114 to profileFeature145.
	 */
	int profileFeature113 = 3;

	int profileFeature114 = 0;

	int profileFeature115 = 1;

	int profileFeature116 = 2;

	int profileFeature117 = 3;

	int profileFeature118 = 4;

	int profileFeature119 = 5;

	int profileFeature120 = 6;

	int profileFeature121 = 7;

	int profileFeature122 = 8;

	int profileFeature123 = 9;

	int profileFeature124 = 10;

	int profileFeature125 = 11;

	int profileFeature126 = 12;

	int profileFeature127 = 13;

	int profileFeature128 = 14;

	int profileFeature129 = 15;

	int profileFeature130 = 16;

	int profileFeature131 = 17;

	int profileFeature132 = 18;

	int profileFeature133 = 19;

	int profileFeature134 = 20;

	int profileFeature135 = 21;

	int profileFeature136 = 22;

	int profileFeature137 = 23;

	int profileFeature138 = 24;

	int profileFeature139 = 25;

	int profileFeature140 = 26;

	int profileFeature141 = 27;

	int profileFeature142 = 28;

	int profileFeature143 = 29;

	int profileFeature144 = 30;

	int profileFeature145 = 31;

	/**
	 * Classifier 4 is the last block: profileFeature147 to profileFeature178 carry feature ids 0
	 * to 31. A field's number is not its value. For example, profileFeature150 = 3 is feature 3 of
	 * classifier 4, not a position counted across blocks.
	 */
	int profileFeature146 = 4;

	int profileFeature147 = 0;

	int profileFeature148 = 1;

	int profileFeature149 = 2;

	int profileFeature150 = 3;

	int profileFeature151 = 4;

	int profileFeature152 = 5;

	int profileFeature153 = 6;

	int profileFeature154 = 7;

	int profileFeature155 = 8;

	int profileFeature156 = 9;

	int profileFeature157 = 10;

	int profileFeature158 = 11;

	int profileFeature159 = 12;

	int profileFeature160 = 13;

	int profileFeature161 = 14;

	int profileFeature162 = 15;

	int profileFeature163 = 16;

	int profileFeature164 = 17;

	int profileFeature165 = 18;

	int profileFeature166 = 19;

	int profileFeature167 = 20;

	int profileFeature168 = 21;

	int profileFeature169 = 22;

	int profileFeature170 = 23;

	int profileFeature171 = 24;

	int profileFeature172 = 25;

	int profileFeature173 = 26;

	int profileFeature174 = 27;

	int profileFeature175 = 28;

	int profileFeature176 = 29;

	int profileFeature177 = 30;

	int profileFeature178 = 31;

	/**
	 * Returns the factory paired with this package; ProfileFactory.getProfilePackage gives the
	 * reverse link.
	 */
	ProfileFactory getProfileFactory();

	/**
	 * Defines literals for the meta objects that represent each class.
	 */
	interface Literals {
		/**
		 * Evaluated when Literals is first touched, after ProfilePackage.instance is set, so each
		 * constant keeps whatever its getter returned at that moment.
		 */
		EClass PROFILE_END_EDIT_MODEL = instance.getEndEditModelClass();

		EClass PROFILE_REFERENCE_EDIT_MODEL = instance.getReferenceEditModelClass();

		EClass PROFILE_META_CLASS_EDIT_MODEL = instance.getMetaClassEditModelClass();

		EClass PROFILE_STEREOTYPE_EDIT_MODEL = instance.getStereotypeEditModelClass();

		EClass PROFILE_STEREOTYPE_ATTRIBUTE_EDIT_MODEL = instance.getStereotypeAttributeEditModelClass();
	}
}
