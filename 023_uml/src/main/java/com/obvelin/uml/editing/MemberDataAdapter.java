package com.obvelin.uml.editing;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.std.external.profile.MemberDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

/**
 * The Class MemberDataAdapter.
 */
public class MemberDataAdapter extends AbstractDataHolder implements MemberDataHolder {

	/**
	 * Instantiates a new member data adapter.
	 * 
	 * @param member
	 *            the member
	 * @param editModel
	 *            the edit model
	 * @param properties
	 *            the properties
	 */
	public MemberDataAdapter(MemberModel member, SchemaEditModel editModel, Properties properties) {
		// The member must be a MemberModel, since every getter casts the held element back to it.
		super(member, editModel, properties);
	}

	/*
	 * @see com.obvelin.uml.std.external.profile.MemberDataHolder#getDimension()
	 */
	public int getDimension() {
		// Each getter reads from the member at call time, so values follow later edits of the
		// member.
		return getMember().getDimension();
	}

	/*
	 * @see com.obvelin.uml.std.external.profile.MemberDataHolder#getFlags()
	 */
	public int getFlags() {
		return getMember().getFlags();
	}

	/*
	 * @see com.obvelin.uml.std.external.profile.MemberDataHolder#getMemberName()
	 */
	public String getMemberName() {
		return getMember().getMemberName();
	}

	/*
	 * @see com.obvelin.uml.std.external.profile.MemberDataHolder#getPropertyName()
	 */
	public String getPropertyName() {
		return getMember().getPropertyName();
	}

	/*
	 * @see com.obvelin.uml.std.external.profile.MemberDataHolder#getVisibility()
	 */
	public String getVisibility() {
		return getMember().getVisibility();
	}

	/*
	 * @see com.obvelin.uml.std.external.profile.MemberDataHolder#isFinal()
	 */
	public boolean isFinal() {
		return getMember().isFinal();
	}

	/*
	 * @see com.obvelin.uml.std.external.profile.MemberDataHolder#isNative()
	 */
	public boolean isNative() {
		return getMember().isNative();
	}

	/*
	 * @see com.obvelin.uml.std.external.profile.MemberDataHolder#isStatic()
	 */
	public boolean isStatic() {
		return getMember().isStatic();
	}

	/*
	 * @see com.obvelin.uml.std.external.profile.MemberDataHolder#isTransient()
	 */
	public boolean isTransient() {
		return getMember().isTransient();
	}

	/**
	 * Gets the member.
	 * 
	 * @return the member
	 */
	private MemberModel getMember() {
		// Assumes the held element is the MemberModel given to the constructor. Any other type
		// fails with ClassCastException.
		return (MemberModel) element;
	}
}
