/*
 * Shows one category's codes from a single CodeListModel. The model's list supplies the rows, and
 * its is_lock flag applies to all of them. Row taps report the row's position, while the scan and
 * pay buttons report no position and so act on the category as a whole. upDateList swaps the whole
 * model and redraws every row.
 */
package com.belrinix.enmagicruler.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.model.CodeListModel;

/**
 * Codes of one category. While the category is locked each item also shows the scan and pay
 * actions.
 */
public class CodeListAdapter extends RecyclerView.Adapter<CodeListAdapter.ViewHolder> {

    private Context context;
    /**
     * Must not be null, since getItemCount and onBindViewHolder read it directly.
     */
    private CodeListModel model;
    /**
     * Optional; every click checks it, so it can be set before or after rows are bound.
     */
    private onItemClickListener mListener;

    public CodeListAdapter(Context context, CodeListModel model) {
        this.context = context;
        this.model = model;
    }

    public void setmListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void upDateList(CodeListModel model) {
        this.model = model;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_code_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tvTitle.setText(model.getList().get(position).getTitle());
        // Only is_lock == 1 shows the lock bar; any other value, such as 0, hides it, and every
        // row gets the same result.
        holder.llLock.setVisibility(model.getIs_lock() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time rather than captured at bind, so it follows
                    // the row if items move.
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Carries no row data, because scan and pay apply to the whole category.
                    mListener.onScanClick();
                }
            }
        });
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPayClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return model.getList() == null ? 0 : model.getList().size();
    }

    public interface onItemClickListener {
        void onItemClick(int position);

        void onScanClick();

        void onPayClick();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        LinearLayout llLock;
        TextView tvScan;
        TextView tvPay;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            llLock = itemView.findViewById(R.id.ll_lock);
            tvScan = itemView.findViewById(R.id.tv_scan);
            tvPay = itemView.findViewById(R.id.tv_pay);
        }
    }
}
