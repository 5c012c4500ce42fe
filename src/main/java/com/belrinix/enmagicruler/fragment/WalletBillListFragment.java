/*
 * Lists the user's wallet bills in a vertical list. onCreateView binds the RecyclerView, sets a
 * LinearLayoutManager and starts getBill, and a successful response installs a
 * WalletBillListAdapter over the returned list. The request carries the user id from UserInfoUtils
 * and is tagged with the fragment, so onDestroyView can cancel it before unbinding.
 */
package com.belrinix.enmagicruler.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.adapter.WalletBillListAdapter;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.BillListModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class WalletBillListFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.recyview)
    RecyclerView recyview;
    private Context context;


    @Override
    public void onAttach(Context context) {
        // Here the context is stored before super is called, the reverse of the other fragments'
        // order; it only has to be set before onCreateView uses it.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_bill_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Uses the context stored in onAttach, while the grid fragments pass getContext().
        recyview.setLayoutManager(new LinearLayoutManager(context));
        getBill();
        return view;
    }

    private void getBill() {
        OkGo.<BaseModel<List<BillListModel>>>get("https://api.example/Api/UserPocket/billList")
                .tag(this)
                .params("userid", UserInfoUtils.getUid())
                .execute(new JsonCallback<BaseModel<List<BillListModel>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<BillListModel>>> response) {
                        // The list goes to the adapter as the server sent it, including an empty
                        // one.
                        List<BillListModel> result = response.body().result;
                        WalletBillListAdapter adapter = new WalletBillListAdapter(context, result);
                        recyview.setAdapter(adapter);
                    }

                    @Override
                    public void onError(Response<BaseModel<List<BillListModel>>> response) {
                        super.onError(response);
                        ToastUtils.showShort(ExceptionUtil.getException(response.getException()));
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
