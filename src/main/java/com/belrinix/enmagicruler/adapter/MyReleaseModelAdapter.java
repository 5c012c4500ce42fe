/*
 * The first row is always an add tile, and the remaining rows are the released models, one per
 * list entry, shifted down by one. getItemViewType picks the holder kind by position.
 * onBindViewHolder either wires the add tap, or fills a model tile and wires its tap and share
 * button. All three actions go to one optional listener.
 */
package com.belrinix.enmagicruler.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.model.MyUploadedListModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * The add tile first, then the released models (picture, title, price and a share button).
 */
public class MyReleaseModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only position 0 is TYPE_ADD; every other position is TYPE_MODEL.
     */
    private static final int TYPE_ADD = 0;
    private static final int TYPE_MODEL = 1;

    /**
     * Used as Glide's lifecycle owner, so image loads follow the fragment's lifecycle.
     */
    private Fragment fragment;
    private List<MyUploadedListModel> list;
    private onItemClickListener mListener;

    public MyReleaseModelAdapter(Fragment fragment, List<MyUploadedListModel> list) {
        this.fragment = fragment;
        this.list = list;
    }

    public void setmListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_ADD : TYPE_MODEL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context; the fragment field is used only for Glide.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            return new AddHolder(inflater.inflate(R.layout.item_my_release_model_add, parent, false));
        }
        return new ModelHolder(inflater.inflate(R.layout.item_my_release_model, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add tile has no data to bind, only its click.
        if (holder instanceof AddHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAddClick();
                    }
                }
            });
            return;
        }
        // Position p maps to list index p - 1; for example, with two models, position 2 shows
        // list.get(1).
        final MyUploadedListModel model = list.get(position - 1);
        ModelHolder modelHolder = (ModelHolder) holder;
        modelHolder.tvTitle.setText(model.getTitle());
        modelHolder.tvPrice.setText(model.getPrice());
        Glide.with(fragment).load(model.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.mk_model_placeholder).error(R.drawable.mk_model_placeholder))
                .into(modelHolder.ivImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(model);
                }
            }
        });
        // Share reports only the model's id, while a tile tap reports the whole model.
        modelHolder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onShare(model.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The add tile is counted on top of the list, so a null or empty list still gives one row,
        // and two models give three rows.
        return (list == null ? 0 : list.size()) + 1;
    }

    public interface onItemClickListener {
        void onAddClick();

        void onItemClick(MyUploadedListModel item);

        void onShare(String id);
    }

    /**
     * Carries no views of its own, since the add tile binds no data.
     */
    static class AddHolder extends RecyclerView.ViewHolder {
        AddHolder(View itemView) {
            super(itemView);
        }
    }

    static class ModelHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvShare;

        ModelHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvShare = itemView.findViewById(R.id.tv_share);
        }
    }
}
