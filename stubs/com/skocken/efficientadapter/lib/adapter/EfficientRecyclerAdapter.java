// Stand-in for the EfficientAdapter library's EfficientRecyclerAdapter (no registry serves it): a
// RecyclerView adapter over a list, one layout, and a view holder class made by reflection.
package com.skocken.efficientadapter.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.List;

public class EfficientRecyclerAdapter<T> extends RecyclerView.Adapter<EfficientViewHolder<T>> {

    public interface OnItemClickListener<T> {
        void onItemClick(EfficientRecyclerAdapter<T> adapter, View view, T object, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onLongItemClick(EfficientRecyclerAdapter<T> adapter, View view, T object, int position);
    }

    private final int layoutResId;
    private final Class<? extends EfficientViewHolder<T>> viewHolderClass;
    private final List<T> objects;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    /** The holder class needs a public constructor taking the inflated row View. */
    public EfficientRecyclerAdapter(int layoutResId, Class<? extends EfficientViewHolder<T>> viewHolderClass, List<T> objects) {
        this.layoutResId = layoutResId;
        this.viewHolderClass = viewHolderClass;
        this.objects = objects;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public EfficientViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        EfficientViewHolder<T> holder;
        try {
            holder = viewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + viewHolderClass.getName(), e);
        }
        if (holder.isClickable()) {
            view.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION)
                    onItemClickListener.onItemClick(this, v, objects.get(position), position);
            });
            view.setOnLongClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (onItemLongClickListener == null || position == RecyclerView.NO_POSITION)
                    return false;
                onItemLongClickListener.onLongItemClick(this, v, objects.get(position), position);
                return true;
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(EfficientViewHolder<T> holder, int position) {
        holder.bind(objects.get(position));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }
}
