package com.obvelin.uml.ui.editors.editmodel.profile;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

/**
 * Adds nothing to WireEditModel; ProfileFactory.createProfileReferenceEditModel returns this type.
 */
public interface ProfileReferenceEditModel extends WireEditModel {

}
