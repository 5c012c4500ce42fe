/*
 * Shows each unreleased model as a tile with a picture loaded through Glide and a title. At most
 * one tile is marked: the one whose position equals selectPosition. A tap only reports the
 * position to the listener. The caller decides the new selection, stores it with setSelectPosition
 * and must rebind the rows to show it.
 */
package com.belrinix.enmagicruler.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.model.MyNotUploadedListModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * The models not yet released. The tile at selectPosition is marked as selected; -1 marks none.
 * A tapped tile's position is handed to the listener, which decides the selection.
 */
public class ModelListToUploadAdapter extends RecyclerView.Adapter<ModelListToUploadAdapter.ViewHolder> {
    private Context context;
    private List<MyNotUploadedListModel> list;
    private onItemClickListener mListener;
    /**
     * A position in the list, or -1 for no selection; any value outside the list also marks
     * nothing.
     */
    private int selectPosition = -1;

    public ModelListToUploadAdapter(Context context, List<MyNotUploadedListModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setmListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Stores the value only; rows keep their old look until they are rebound, for example through
     * notifyDataSetChanged.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_model_list_to_upload, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        MyNotUploadedListModel model = list.get(position);
        holder.tvTitle.setText(model.getTitle());
        // The selection drives both the row's selected state and the check mark's visibility.
        holder.itemView.setSelected(position == selectPosition);
        holder.ivSelect.setVisibility(position == selectPosition ? View.VISIBLE : View.GONE);
        // The placeholder shows while the image loads and also replaces an image that fails to
        // load.
        Glide.with(context).load(model.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.mk_model_placeholder).error(R.drawable.mk_model_placeholder))
                .into(holder.ivImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time; the selection is not changed here.
                    mListener.onListFragmentInteraction(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface onItemClickListener {
        void onListFragmentInteraction(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivSelect;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
