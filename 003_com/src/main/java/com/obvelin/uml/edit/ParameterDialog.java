/*
 * Dialog that collects a name and a type for one parameter of a BehavioralFeature. It starts blank
 * for a new parameter or prefilled from an existing one. The constructor records the names of the
 * feature's other parameters. createDialogArea builds a text field and a read-only type combo and
 * attaches a ParameterDialogListener to both; the listener calls back through the static accessors
 * at the end to revalidate and set the dialog status. okPressed copies the entered name and the
 * resolved Type into fields that callers read through getName and getType.
 */
package com.obvelin.uml.edit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.uml2.diagram.clazz.part.UMLDiagramEditorPlugin;
import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Type;
import org.obvelin.uml.core.message.CoreMessages;
import org.obvelin.uml.diagram.clazz.message.Messages;

/* *******************************************************************************************************
 *
 * 类说明：
 *  	  对一个方法参数进行创建或更新操作的对话框
 *        属性名称和类型不能空
 *        属性名称必须有效且不与方法的其它参数同名
 ********************************************************************************************************/
public class ParameterDialog extends StatusDialog {

    // 保存输入框的变量
    private StringDialogField nameField; 
    /**
     * Read-only combo, so the user can only pick from the names supplied by getTypeNames; like
     * nameField it stays null until createDialogArea runs.
     */
    private ComboDialogField typeField; 

    // 保存输入框的校验状态
    private IStatus nameStatus;
    /**
     * Both statuses start as empty StatusInfo objects in the constructor, and the listener
     * replaces one of them each time its field changes; the dialog shows the more severe of the
     * two.
     */
    private IStatus typeStatus;
    
    // 输入框的事件监听器
    private ParameterDialogListener listener;

    private BehavioralFeature feature;	// 方法（对话框创建或更新方法的参数）
    private String name;				// 参数名称
    private Type type;					// 参数类型
    /**
     * Filled once in the constructor and never refreshed; validateName rejects any entered name
     * found here, so keeping the parameter's own name passes while taking a sibling's name fails.
     */
    private String[] existingNames = {};// 方法中其它参数的名称序列

    /**
     * Order matters here: name must be set before getOtherParameterNames runs, because that method
     * removes name from its list; with p null, name stays null and every existing parameter name
     * counts as taken.
     */
    public ParameterDialog(BehavioralFeature f, Parameter p){
        // The dialog is parented to the active shell of the workbench display.
        super(UMLDiagramEditorPlugin.getInstance().getWorkbench().getDisplay().getActiveShell());
        feature = f;
        if (p != null){
            name = p.getName();
            if (p.getType() != null) {
                type = p.getType();
            }
        }
        List<String> header = getOtherParameterNames();
        existingNames = header.toArray(new String[header.size()]);
        nameStatus = new StatusInfo();
        typeStatus = new StatusInfo();
        // The listener is only created here; it is attached to the fields in createDialogArea,
        // once they exist.
        listener = new ParameterDialogListener(this);
    }

    /**
	 * 工厂方法--为一个方法创建一个参数对象
	 * @param feature  Behavior Feature to create a Parameter for
	 * @return the ParameterDialog
     */
    public static ParameterDialog create(BehavioralFeature feature){
        return new ParameterDialog(feature, null);
    }
    
    /**
	 * 工厂方法--为一个方法编辑其参数
	 * @param feature  Behavior Feature to create a Parameter for
	 * @return the ParameterDialog
     */
    public static ParameterDialog createForParameter(BehavioralFeature feature, Parameter parameter){
        return new ParameterDialog(feature, parameter);
    }

    /**
	 * 返回不包含当前元素的所有参数名称序列
	 * @return the list
     */
    private List<String> getOtherParameterNames(){
        List<String> result = new ArrayList<String>();
        for (Iterator<?> i = feature.getOwnedParameters().iterator(); i.hasNext();){
            Parameter p = (Parameter) i.next();
            // This name is a local variable scoped to the loop body; after the loop, name refers
            // to the field again.
            String name = p.getName();
            if (name != null){
                result.add(name);
            }
        }
        // Parameters without a name were skipped above. List.remove drops only the first match, so
        // with parameters a, b, a and the dialog editing one a, the result is b, a, and a still
        // counts as taken.
        if (name != null){
            result.remove(name);
        }
        return result;
    }

    /**
	 * Adds the name and type pickers
	 * @param ancestor the parent composite
     */
    @Override
    public Control createDialogArea(Composite ancestor){
        Composite parent = (Composite) super.createDialogArea(ancestor);
        getShell().setText(CoreMessages.ParameterDialogTitle); 
        
        // 设置对话框的宽度
        PixelConverter converter = new PixelConverter(ancestor);
        // Fifty average character widths of the dialog font, converted to pixels, serve as the
        // width hint for both inputs.
        int widthHint = converter.convertWidthInCharsToPixels(50);
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        // Each field passes 3 to doFillIntoGrid, so each one's label and control take one full row
        // of this three-column grid.
        layout.numColumns = 3;
        
        composite.setLayout(layout);

        // 设置变量的名称
        nameField = new StringDialogField();
        nameField.setLabelText(Messages.GeneralParameterSection_NAME); 
        nameField.doFillIntoGrid(composite, 3);
        nameField.setFocus();
        LayoutUtil.setWidthHint(nameField.getTextControl(null), widthHint);
        LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(null));

        //设置变量的类型
        HashSet<String> typeNames = getTypeNames();
        typeField = new ComboDialogField(SWT.READ_ONLY);
        typeField.setLabelText(Messages.GeneralParameterSection_TYPE); 
        typeField.setItems(typeNames.toArray(new String[typeNames.size()]));
        typeField.doFillIntoGrid(composite, 3);
        LayoutUtil.setWidthHint(typeField.getComboControl(null), widthHint);
        LayoutUtil.setHorizontalGrabbing(typeField.getComboControl(ancestor));
        
        // Focus is requested again through the display's event queue, so it lands on the name
        // field once the dialog is open.
        nameField.postSetFocusOnDialogField(ancestor.getDisplay());

        // 初始化界面的值
        if (name != null){
            nameField.setText(name);
        }
        if (type != null) {   	  
        	// The combo shows the qualified display name, and okPressed turns that text back into
        	// a Type with findTypeByName.
        	typeField.setText(UmlElementUtils.getQualifiedDisplayName(type));
        }
        
        // 监听输入框的变化
        nameField.setDialogFieldListener(listener);
        typeField.setDialogFieldListener(listener);
        listener.dialogFieldChanged(nameField);
        listener.dialogFieldChanged(typeField);
        applyDialogFont(parent);
        return parent;
    }

    /**
	 * 返回方法可用的所有类型的名称集合
	 * @return 类型名称集合
     */
    private HashSet<String> getTypeNames(){
        HashSet namespaces = UmlElementUtils.getPackagesOfTypes(feature);
        // The raw set is copied into a typed HashSet; the combo receives the names in this set's
        // iteration order, which is not sorted.
        return new HashSet<String>(namespaces);
    }
    
    //校验变量名称
    private IStatus validateName(){
        String name = nameField.getText();
        // The JavaConventions result is returned unchanged when it is not OK, so the empty check
        // and the duplicate check run only on names it accepts. A duplicate "count" gives the
        // error "count already exist".
        IStatus status = JavaConventions.validateFieldName(name);
        if (!status.isOK()){	//名称无效
            return status;
        }
        StatusInfo result = new StatusInfo();
        if (name.length() == 0){ // 名称为空
        	result.setError("name is null");
            return result;
        }
        if (Arrays.asList(existingNames).contains(name)){
        	result.setError(name + " already exist");
            return result;
        }
        return result;
    }

    // 校验变量类型
    private StatusInfo validateType(){
    	StatusInfo status = new StatusInfo();
        // Only emptiness is checked; while no type is chosen, the error status keeps
        // StatusDialog's OK button disabled.
        if (typeField.getText().length() == 0){
        	status.setError("type error");
            return status;
        }
        return status;
    }

    //对话框的OK按钮点击事件
    @Override
    public void okPressed(){
        // The widgets are read before super.okPressed closes the dialog. If the dialog is
        // cancelled, the getters keep the constructor's values, which are null for a new
        // parameter.
        name = nameField.getText();
        type = UmlElementUtils.findTypeByName(feature, typeField.getText());
        super.okPressed();
    }
    
	//	获取参数名称
    public String getName(){
        return name;
    }

    //	 获取参数类型
    public Type getType(){
        return type;
    }

    /**
     * The static accessors below give ParameterDialogListener access to this dialog's private
     * fields and validators; each one takes the dialog as its first argument.
     */
    public static ComboDialogField getTypeField(ParameterDialog dialog){
        return dialog.typeField;
    }

    public static IStatus getNameStatus(ParameterDialog dialog){    
        return dialog.nameStatus;
    }

    public static IStatus getTypeStatus(ParameterDialog dialog){
        return dialog.typeStatus;
    }

    public static void updateDialogStatus(ParameterDialog dialog, IStatus status){
        // updateStatus is protected in StatusDialog; this method makes it reachable from the
        // listener.
        dialog.updateStatus(status);
    }

    public static IStatus checkName(ParameterDialog dialog){
        return dialog.validateName();
    }

    public static void setNameStatus(ParameterDialog dialog, IStatus status){
        dialog.nameStatus = status;
    }

    public static void setTypeStatus(ParameterDialog dialog, IStatus status){
        dialog.typeStatus = status;
    }

    public static StringDialogField getNameField(ParameterDialog dialog){
        return dialog.nameField;
    }

    public static StatusInfo checkType(ParameterDialog dialog){
        return dialog.validateType();
    }


}
