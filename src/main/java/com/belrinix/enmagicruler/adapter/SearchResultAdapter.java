/*
 * Binds each search result to an item_search_result tile: title and price as text, and the image
 * loaded by Glide into iv_image. upDateList swaps in a new result list and redraws all tiles. A
 * tap passes the model's id string to the listener, not the row position.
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
import com.belrinix.enmagicruler.model.ModelingListSearchModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Market search results as tiles (picture, title, price). A tapped tile's id is handed to the
 * listener.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {
    private Context context;
    private List<ModelingListSearchModel> list;
    private onItemClickListener mListener;

    public SearchResultAdapter(Context context, List<ModelingListSearchModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setmListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Replaces the list reference and redraws every tile. A null list shows nothing, because
     * getItemCount treats it as empty.
     */
    public void upDateList(List<ModelingListSearchModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ModelingListSearchModel model = list.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvPrice.setText(model.getPrice());
        // The same placeholder drawable is used while loading and on failure, so a recycled tile
        // shows it instead of the previous result's picture until the new image arrives.
        Glide.with(context).load(model.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.mk_model_placeholder).error(R.drawable.mk_model_placeholder))
                .into(holder.ivImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The model is captured at bind, so the id sent is that of the result this
                    // tile showed when it was last bound.
                    mListener.onListFragmentInteraction(model.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface onItemClickListener {
        void onListFragmentInteraction(String id);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so that binds only set values. The layout must contain
            // iv_image, tv_title and tv_price, or these fields stay null.
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
