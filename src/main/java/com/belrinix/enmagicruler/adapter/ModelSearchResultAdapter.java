/*
 * Binds each SearchCodeListNewModel to a tile: its title text plus an image loaded by Glide, with
 * the model placeholder shown while loading and on failure. The list is fixed at construction,
 * since no method replaces it. Each tile captures its model at bind time and passes the whole
 * object to the listener on tap.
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
import com.belrinix.enmagicruler.model.SearchCodeListNewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * The user's own models as tiles (picture and title). A tapped tile is handed to the listener.
 */
public class ModelSearchResultAdapter extends RecyclerView.Adapter<ModelSearchResultAdapter.ViewHolder> {
    private Context context;
    /**
     * Null counts as empty in getItemCount, giving no tiles.
     */
    private List<SearchCodeListNewModel> list;
    private onItemClickListener mListener;

    public ModelSearchResultAdapter(Context context, List<SearchCodeListNewModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setmListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_model_search_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SearchCodeListNewModel model = list.get(position);
        holder.tvTitle.setText(model.getTitle());
        // Loaded through Glide with the context; a slow or failed load shows mk_model_placeholder.
        Glide.with(context).load(model.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.mk_model_placeholder).error(R.drawable.mk_model_placeholder))
                .into(holder.ivImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the model itself, so the caller needs no position lookup.
                    mListener.onItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface onItemClickListener {
        /**
         * The listener is optional; taps are ignored until one is set.
         */
        void onItemClick(SearchCodeListNewModel model);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
