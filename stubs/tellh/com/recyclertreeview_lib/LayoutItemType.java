// Stand-in for RecyclerTreeView's LayoutItemType (no registry serves the library): the row layout
// a tree node's content is shown with.
package tellh.com.recyclertreeview_lib;

public interface LayoutItemType {
    int getLayoutId();
}
