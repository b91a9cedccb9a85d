/*
 * Binds group folders of a tree view to iptv_folder_item_layout, with each TreeNode holding an
 * IptvGroupItemType. The row shows the group name and size and turns an arrow according to the
 * node's expand state. The arrow is hidden for leaf nodes. The folder popup opens from the more
 * button or from a long press on the row.
 */
package com.velratix.pro.ui.iptv.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velratix.pro.R;
import com.velratix.pro.ui.iptv.beans.IptvGroupItemType;
import com.velratix.pro.utils.GoldenPopUpMenu;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewBinder;

public class IptvFolderNodeAdapter extends TreeViewBinder<IptvFolderNodeAdapter.FolderViewHolder> {
    @Override
    public FolderViewHolder provideViewHolder(View itemView) {

        return new FolderViewHolder(itemView);
    }

    @Override
    public void bindView(FolderViewHolder holder, int position, TreeNode node) {

        IptvGroupItemType groupItem=(IptvGroupItemType)node.getContent();
        // Example: a group named Sports with 25 items shows "Sports (25)".
        holder.title.setText(groupItem.getName()+" ("+groupItem.getSize()+")");
        holder.title.setSelected(true);
        // Expanded nodes get 90 degrees and collapsed ones -90, half a turn apart. The rotation is
        // set on every bind so a recycled row does not keep the previous node's angle.
        int rotation=node.isExpand()?90:-90;
        holder.art.setRotation(rotation);

        holder.more.setOnClickListener(v -> GoldenPopUpMenu.showFolderiptvMenu(v,groupItem));

        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the title does not
        // shift for leaf rows.
        if (node.isLeaf())
            holder.art.setVisibility(View.INVISIBLE);
        else
            holder.art.setVisibility(View.VISIBLE);

        holder.setLongClick(groupItem);
    }

    @Override
    public int getLayoutId() {

        return R.layout.iptv_folder_item_layout;
    }

    public class FolderViewHolder extends TreeViewBinder.ViewHolder{
        public TextView title;
        public ImageView art;
        public ImageButton more;


        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);


            title=itemView.findViewById(R.id.folder_name);
            art=itemView.findViewById(R.id.arrow);
            more=itemView.findViewById(R.id.iptv_foler_more);


        }

        public void setLongClick(IptvGroupItemType group)
        {
            itemView.setOnLongClickListener(v -> {

                GoldenPopUpMenu.showFolderiptvMenu(itemView,group);
                return true;
            });
        }
    }
}
