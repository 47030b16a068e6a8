/*
 * Defines mode values for the package naming level and a provider interface for diagram display
 * options: the naming level, which stereotypes are shown and the name format. Two shared providers
 * answer the same questions, PRIMARY_PROVIDER from DiagramPreferences and SECONDARY_PROVIDER from
 * EdependPreferences. Both read the preferences on every call, so a changed preference takes
 * effect on the next query without any caching.
 */
package com.obvelin.uml.diagram;

/**
 * Provides constants for this package
 * 
 */
public interface ModeConstants {

	int MODE_NONE = 0x0;// 0000 0000 0000
	int MODE_ONE = 0x1;// 0000 0000 0001
	int MODE_TWO = 0x2;// 0000 0000 0010
	int MODE_THREE = 0x3;// 0000 0000 0011
	int MODE_FOUR = 0x1;// 0000 0000 0001
	int MODE_FIVE = 0x2;// 0000 0000 0010
	int MODE_SIX = 0x3;// 0000 0000 0011
	int MODE_SEVEN = 0x4;// 0000 0000 0100
	int MODE_EIGHT = 0x5;// 0000 0000 0101

	/**
	 * Returns one of the MODE constants, derived from the package style preference.
	 */
	int getLevel();
	boolean isClassStereotypeShown();
	boolean isInterfaceStereotypeShown();
	boolean isPackageStereotypeShown();
	boolean isEnumerationStereotypeShown();
    boolean isLongNameFormat();
    boolean isShortNameFormat();
	boolean isDependencyStereotypeShown();

	ModeConstants PRIMARY_PROVIDER = new ModeConstants() {
		public int getLevel() {
			// Styles are checked in a fixed order and the first match wins: subtitle gives
			// MODE_THREE, Java gives MODE_TWO, prefixed gives MODE_NONE, and no match falls back
			// to MODE_ONE.
			if (DiagramPreferences.isSubtitlePackageStyle()) {
				return ModeConstants.MODE_THREE;
			} else if (DiagramPreferences.isJavaPackageStyle()) {
				return ModeConstants.MODE_TWO;
			} else if (DiagramPreferences.isPrefixedPackageStyle()) {
				return ModeConstants.MODE_NONE;
			}else{
				return ModeConstants.MODE_ONE;
			}
		}
		
		public boolean isClassStereotypeShown() {
			return DiagramPreferences.isClassStereotypeShown();
		}
		
		public boolean isInterfaceStereotypeShown() {
			return DiagramPreferences.isInterfaceStereotypeShown();
		}
		
		public boolean isPackageStereotypeShown() {
			return DiagramPreferences.isPackageStereotypeShown();
		}
		
		public boolean isEnumerationStereotypeShown() {
			return DiagramPreferences.isEnumerationStereotypeShown();
		}
		public boolean isLongNameFormat() {
			return DiagramPreferences.isLongNameFormat();
		}
		public boolean isShortNameFormat() {
			return DiagramPreferences.isShortNameFormat();
		}
		public boolean isDependencyStereotypeShown() {
			return DiagramPreferences.isDependencyStereotypeShown();
		}
	};
	/**
	 * Applies the same level order as the primary provider, but to EdependPreferences.
	 */
	ModeConstants SECONDARY_PROVIDER = new ModeConstants() {
		public int getLevel() {
			if (EdependPreferences.isSubtitlePackageStyle()) {
				return ModeConstants.MODE_THREE;
			} else if (EdependPreferences.isJavaPackageStyle()) {
				return ModeConstants.MODE_TWO;
			} else if (EdependPreferences.isPrefixedPackageStyle()) {
				return ModeConstants.MODE_NONE;
			}else{
				return ModeConstants.MODE_ONE;
			}
		}
		public boolean isClassStereotypeShown() {
			return EdependPreferences.isClassStereotypeShown();
		}
		
		public boolean isInterfaceStereotypeShown() {
			return EdependPreferences.isInterfaceStereotypeShown();
		}
		
		public boolean isPackageStereotypeShown() {
			return EdependPreferences.isPackageStereotypeShown();
		}
		public boolean isEnumerationStereotypeShown() {
			return EdependPreferences.isEnumerationStereotypeShown();
		}
		// Here the long and short name formats are taken from the package name preferences.
		public boolean isLongNameFormat() {
			return EdependPreferences.isPackageNameLong();
		}
		public boolean isShortNameFormat() {
			return EdependPreferences.isPackageNameShort();
		}
		public boolean isDependencyStereotypeShown() {
			return EdependPreferences.isDependencyStereotypeShown();
		}
	};

}
