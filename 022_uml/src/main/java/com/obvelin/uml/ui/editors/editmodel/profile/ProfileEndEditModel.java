/*
 * Adds nothing to WireEndEditModel; ProfileFactory.createProfileEndEditModel returns this type.
 */
package com.obvelin.uml.ui.editors.editmodel.profile;

import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

public interface ProfileEndEditModel extends WireEndEditModel {

}
