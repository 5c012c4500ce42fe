package com.belrinix.enmagicruler.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.model.CategoryListModel;

import java.util.List;

/**
 * The types a model can be built from. The first row starts selected.
 */
public class BuildModelTypeAdapter extends RecyclerView.Adapter<BuildModelTypeAdapter.ViewHolder> {
    private Context context;
    private List<CategoryListModel> list;
    private onItemClickListener mListener;
    private int selectPosition = 0;

    public BuildModelTypeAdapter(Context context, List<CategoryListModel> list) {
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
     * Redraws the rows, so the caller need not refresh the list.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_build_model_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final int pos = position;
        holder.tvName.setText(list.get(position).getName());
        holder.itemView.setSelected(position == selectPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onListFragmentInteraction(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface onItemClickListener {
        void onListFragmentInteraction(int pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
