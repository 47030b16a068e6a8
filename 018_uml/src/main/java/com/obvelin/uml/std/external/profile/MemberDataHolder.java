package com.obvelin.uml.std.external.profile;

/**
 * Data of a member (attribute, operation, literal) of a classifier.
 */
public interface MemberDataHolder extends ModelDataHolder {

	public int getDimension();

	public int getFlags();

	public String getMemberName();

	public String getPropertyName();

	public String getVisibility();

	public boolean isFinal();

	public boolean isNative();

	public boolean isStatic();

	public boolean isTransient();
}
