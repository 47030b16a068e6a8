package com.obvelin.uml.database;

import org.eclipse.jdt.ui.JavaElementImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabItem;

/**
 * A composite shown in a tab whose image reflects the state of the page.
 */
public abstract class AbstractImageComposite extends Composite implements SchemaPageHost {

   /** The immutable default state. */
   protected static final PageInfo DEFAULT_STATUS = new PageInfo(0, null);
   /**
    * May be null; setImage ignores images until a tab item is assigned.
    */
   protected TabItem tabItem;
   /**
    * Constructor.
    * @param parent
    * @param style
    */
   public AbstractImageComposite(Composite parent, int style) {
      super(parent, style);
   }

   /**
    * Set the tab image, decorated according to the state of the status.
    * @param status the page status
    */
   protected void setStatusImage(PageInfo status) {
      // Maps the status count to a decorator: 2 gives WARNING, 3 gives ERROR, and any other count gives 0
      // (undecorated).
      int decorator = 0;
      switch (status.count) {
         case 2:
            decorator = JavaElementImageDescriptor.WARNING;
            break;
         case 3:
            decorator = JavaElementImageDescriptor.ERROR;
            break;
         default:
            break;
      }
      setImage(ImageUtil.toImage(getTabImageDescriptor(), decorator));
   }
   
   public void onChanged() {
	   // Recomputes the tab image from the current page info.
	   setStatusImage(getInfo());
   }

	protected void setImage(Image image) {
		if(tabItem != null) {
			tabItem.setImage(image);
		}
	}
   /**
    * Return the undecorated image.
    * @return see above
    */
   protected abstract ImageDescriptor getTabImageDescriptor();

}
