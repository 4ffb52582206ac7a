// Stand-in for the support library's PopupMenu, which no registry here serves: it is the
// framework's android.widget.PopupMenu, whose OnMenuItemClickListener it inherits.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

/**
 * A framework PopupMenu, unlike the support one.
 */
public class PopupMenu extends android.widget.PopupMenu {
    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
