/*
 * Offers recharge packages in a three-column grid and forwards the chosen one to the host activity
 * for payment. getInfo loads the packages into list. initList wraps them in a MyWalletAdapter
 * whose click listener tracks a single selected position, and onViewClicked reads that position
 * back when the recharge button is pressed. doPaypal casts the attached context to
 * MyWalletActivity, so the fragment must be hosted by that activity.
 */
package com.belrinix.enmagicruler.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.activity.MyWalletActivity;
import com.belrinix.enmagicruler.adapter.MyWalletAdapter;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.RechargePackageListModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class WalletPayFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.recyview)
    RecyclerView recyview;
    private Context context;
    /**
     * Null until the package list arrives; onViewClicked treats null as no selection.
     */
    private MyWalletAdapter adapter;
    /**
     * Shared by the adapter and doPaypal: the adapter's selected position indexes into this same
     * list.
     */
    private List<RechargePackageListModel> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_pay, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        getInfo();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_chongzhi)
    public void onViewClicked() {
        // Covers both the not-yet-loaded case and a negative position, which means nothing is
        // selected.
        if (adapter == null || adapter.getSelectPosition() < 0) {
            ToastUtils.showShortToast(context, "Please select recharge amount");
            return;
        }

        doPaypal();
    }

    private void getInfo() {
        OkGo.<BaseModel<List<RechargePackageListModel>>>get("https://api.example/Api/UserPocket/rechargePackageList")
                .tag(this)
                .params("type", 0)
                .execute(new JsonCallback<BaseModel<List<RechargePackageListModel>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<RechargePackageListModel>>> response) {
                        list = response.body().result;
                        initList();
                    }

                    @Override
                    public void onError(Response<BaseModel<List<RechargePackageListModel>>> response) {
                        super.onError(response);
                        com.blankj.utilcode.util.ToastUtils.showShort(ExceptionUtil.getException(response.getException()));
                    }
                });

    }

    private void initList() {
        adapter = new MyWalletAdapter(list);
        // If the view is destroyed before the response arrives, unbind has already nulled
        // recyview, so the adapter is created but not attached.
        if (recyview == null)
            return;
        recyview.setAdapter(adapter);

        adapter.setmListener(new MyWalletAdapter.onItemClickListener() {
            @Override
            public void onListFragmentInteraction(int position) {
                // Tapping the current item does nothing. A new selection redraws every item, so
                // the previously selected one is redrawn too.
                if (adapter.getSelectPosition() != position) {
                    adapter.setSelectPosition(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * For example, with selected position 2, the third package's money and recharge_id go to
     * MyWalletActivity.onBuyPressed.
     */
    private void doPaypal() {
        int selectPosition = adapter.getSelectPosition();
       ((MyWalletActivity) context).onBuyPressed(list.get(selectPosition).getMoney(),list.get(selectPosition).getRecharge_id());
    }
}
