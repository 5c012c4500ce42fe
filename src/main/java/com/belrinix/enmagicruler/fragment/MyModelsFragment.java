/*
 * Fills a four-column grid with the models the server returns for the current user and this
 * fragment's searchType. onCreateView binds the views, sets up the grid and starts the request.
 * The response builds a fresh ModelSearchResultAdapter, and a tap packs that model into a
 * Data3DModel, serialises it to JSON and starts UnityPlayerActivity with it and openType. Requests
 * are tagged with the fragment and cancelled in onDestroyView before the views are unbound.
 */
package com.belrinix.enmagicruler.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.UnityPlayerActivity;
import com.belrinix.enmagicruler.adapter.ModelSearchResultAdapter;
import com.belrinix.enmagicruler.base.BaseApplication;
import com.belrinix.enmagicruler.callback.Convert;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.Data3DModel;
import com.belrinix.enmagicruler.model.SearchCodeListNewModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Lists the user's models of one searchType, four per row, as the search screen shows its results
 * (blank keys: all of them). A tapped model opens in UnityPlayerActivity with the launch type,
 * save URL and IsSelf that UserModelSeacrhActivity uses for that searchType; Is_Bought is "1".
 * MyModelsFragment_ViewBinding binds the subclasses too (ButterKnife tries superclasses).
 */
public abstract class MyModelsFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.recyview)
    RecyclerView recyview;
    /**
     * Set in onAttach, which runs before onCreateView, so it is available when the grid and the
     * adapter are built.
     */
    private Context context;
    /**
     * The subclass constructor fixes these four values: searchType is sent to the server, and the
     * other three go into the launch of UnityPlayerActivity.
     */
    private final int searchType;
    private final int openType;
    private final String saveUrl;
    private final String isSelf;

    protected MyModelsFragment(int searchType, int openType, String saveUrl, String isSelf) {
        this.searchType = searchType;
        this.openType = openType;
        this.saveUrl = saveUrl;
        this.isSelf = isSelf;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_models, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyview.setLayoutManager(new GridLayoutManager(context, 4));
        getList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the requests tagged with this fragment stops a late response from setting an
        // adapter on recyview after unbind has nulled it.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    /**
     * Runs on every onCreateView, so returning to the fragment fetches the list again. A failure
     * shows the exception text in a short toast and leaves the grid empty.
     */
    private void getList() {
        OkGo.<BaseModel<List<SearchCodeListNewModel>>>get("https://api.example/Api/User/searchCodeListNew").tag(this)
                .params("keys", "")
                .params("searchType", searchType)
                .params("userid", UserInfoUtils.getUid())
                .execute(new JsonCallback<BaseModel<List<SearchCodeListNewModel>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<SearchCodeListNewModel>>> response) {
                        // A new adapter and listener are created for each response, so a reload
                        // replaces the old grid rather than adding to it.
                        ModelSearchResultAdapter adapter = new ModelSearchResultAdapter(context, response.body().result);
                        recyview.setAdapter(adapter);
                        adapter.setmListener(new ModelSearchResultAdapter.onItemClickListener() {
                            @Override
                            public void onItemClick(SearchCodeListNewModel model) {
                                get3dData(model);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<BaseModel<List<SearchCodeListNewModel>>> response) {
                        super.onError(response);
                        ToastUtils.showShort(ExceptionUtil.getException(response.getException()));
                    }
                });
    }

    private void get3dData(SearchCodeListNewModel model) {
        Data3DModel data3DModel = new Data3DModel();
        data3DModel.setSaveUrl(saveUrl);
        data3DModel.setBuyUrl("");
        data3DModel.setUserid(UserInfoUtils.getUid());
        data3DModel.setId(model.getId());
        // The balance comes from the login user held in memory by BaseApplication, so a user must
        // be set there before a model is tapped.
        data3DModel.setMoney(BaseApplication.getInstance().getLoginUser().getMoney());
        // Price "0" and an empty buy URL go with the Is_Bought "1" set below for every model
        // opened here.
        data3DModel.setPrice("0");
        data3DModel.setTitle(model.getTitle());
        data3DModel.setCategoryId(model.getCategory_id());
        data3DModel.setColorId(model.getColor_id());
        data3DModel.setIs_Bought("1");
        data3DModel.setIsSelf(isSelf);
        data3DModel.setIsEnglish("1");
        data3DModel.setGuideKey(UserInfoUtils.getGuideKey());
        // Joins four fields with ";;" after removing "Pieces" from the category: category
        // "6Pieces", colour "red", main code "A1" and type "2" give "6;;red;;A1;;2".
        data3DModel.setMagruData(model.getCategory().replace("Pieces", "") + ";;" + model.getColor_value() + ";;" + model.getMain_code() + ";;" + model.getType());
        // The model travels as a JSON string under "data", and the launch mode as the int extra
        // "type".
        startActivity(new Intent(context, UnityPlayerActivity.class).putExtra("type", openType).putExtra("data", Convert.toJson(data3DModel)));
    }
}
