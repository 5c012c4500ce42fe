/*
 * Lets the user pick one category and one color from two horizontal lists, then hands the pair to
 * the Unity player activity as a JSON payload. Each list comes from its own GET request. Its
 * success callback stores the list, builds the adapter and wires a click listener that moves that
 * adapter's single selection. The build button reads the selected position from both adapters and
 * indexes the stored lists with it. Every request is tagged with this activity so onDestroy can
 * cancel whatever is still pending.
 */
package com.belrinix.enmagicruler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.UnityPlayerActivity;
import com.belrinix.enmagicruler.adapter.BuildModelColorAdapter;
import com.belrinix.enmagicruler.adapter.BuildModelTypeAdapter;
import com.belrinix.enmagicruler.base.BaseApplication;
import com.belrinix.enmagicruler.callback.Convert;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.CategoryListModel;
import com.belrinix.enmagicruler.model.ColorListModel;
import com.belrinix.enmagicruler.model.Data3DModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

public class SelfBuiltModelActivity extends AppCompatActivity {

    @BindView(R.id.ry_type)
    RecyclerView ryType;
    @BindView(R.id.ry_color)
    RecyclerView ryColor;

    /**
     * Both adapters and both lists stay null until their request succeeds; creatBuildData does
     * nothing until both loads have completed.
     */
    private BuildModelTypeAdapter buildModelTypeAdapter;
    private BuildModelColorAdapter buildModelColorAdapter;

    /**
     * Each list is the one its adapter was built from, so an adapter's selected position is a
     * valid index into it.
     */
    private List<CategoryListModel> categoryListModels;
    private List<ColorListModel> colorListModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_built_model);
        ButterKnife.bind(this);
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this);
        colorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryColor.setLayoutManager(colorLayoutManager);
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(this);
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryType.setLayoutManager(typeLayoutManager);
        // The two requests run independently and may complete in either order; neither callback
        // relies on the other.
        getType();
        getColor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity in getType and getColor, so their
        // callbacks do not run after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_build})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_build:
                creatBuildData();
                break;
        }
    }

    /**
     * Fills a Data3DModel from the current user, the selected category and the selected color,
     * then serializes it for the Unity activity.
     */
    private void creatBuildData(){
        if (buildModelTypeAdapter == null || buildModelColorAdapter == null) {
            return;
        }
        Data3DModel data3DModel = new Data3DModel();
        // The price, id and title fields are fixed here; only the user fields and the two
        // selections vary.
        data3DModel.setSaveUrl("https://app.service.example/Api/User/saveUserCode");
        data3DModel.setBuyUrl("");
        data3DModel.setUserid(UserInfoUtils.getUid());
        data3DModel.setId("");
        data3DModel.setMoney(BaseApplication.getInstance().getLoginUser().getMoney());
        data3DModel.setPrice("0");
        data3DModel.setTitle("");
        // Both IDs are read at the adapters' current selected positions, so whatever the user last
        // tapped is what gets built.
        data3DModel.setCategoryId(categoryListModels.get(buildModelTypeAdapter.getSelectPosition()).getId());
        data3DModel.setColorId(colorListModels.get(buildModelColorAdapter.getSelectPosition()).getId());
        data3DModel.setIs_Bought("0");
        data3DModel.setIsSelf("1");
        data3DModel.setIsEnglish("1");
        data3DModel.setGuideKey(UserInfoUtils.getGuideKey());
        // Joins the category count, the color value, a blank slot and the category type with ";;"
        // separators; for example count "3", value "red" and type "1" give "3;;red;; ;;1".
        data3DModel.setMagruData(categoryListModels.get(buildModelTypeAdapter.getSelectPosition()).getCount()+";;"+
                colorListModels.get(buildModelColorAdapter.getSelectPosition()).getValue()+";; ;;"+
                categoryListModels.get(buildModelTypeAdapter.getSelectPosition()).getType());

        // The payload travels as the "data" extra, produced by Convert.toJson, next to a "type"
        // extra of 2.
        startActivity(new Intent(this, UnityPlayerActivity.class).putExtra("type",2)
                .putExtra("data", Convert.toJson(data3DModel)));
    }

    private void getType() {
        GetRequest<BaseModel<List<CategoryListModel>>> getRequest = OkGo.get("https://app.service.example/Api/Product/categoryList");
        getRequest.tag(this)
                .execute(new JsonCallback<BaseModel<List<CategoryListModel>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<CategoryListModel>>> response) {
                        // Each success replaces the list and creates a fresh adapter around it,
                        // which restarts the selection.
                        categoryListModels = response.body().result;
                        buildModelTypeAdapter = new BuildModelTypeAdapter(SelfBuiltModelActivity.this, categoryListModels);
                        ryType.setAdapter(buildModelTypeAdapter);
                        buildModelTypeAdapter.setmListener(new BuildModelTypeAdapter.onItemClickListener() {
                            @Override
                            public void onListFragmentInteraction(int pos) {
                                // Tapping the row that is already selected does nothing, so a type
                                // can be changed but never cleared. A new position is stored and
                                // the whole list is redrawn.
                                if (buildModelTypeAdapter.getSelectPosition() != pos) {
                                    buildModelTypeAdapter.setSelectPosition(pos);
                                    buildModelTypeAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Response<BaseModel<List<CategoryListModel>>> response) {
                        // On failure only a toast is shown and the type adapter stays unset.
                        super.onError(response);
                        ToastUtils.showShort(ExceptionUtil.getException(response.getException()));
                    }
                });
    }


    /**
     * Mirrors getType for the color list, using its own adapter and list fields.
     */
    private void getColor() {
        GetRequest<BaseModel<List<ColorListModel>>> getRequest = OkGo.get("https://app.service.example/Api/Product/colorList");
        getRequest.tag(this)
                .execute(new JsonCallback<BaseModel<List<ColorListModel>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<ColorListModel>>> response) {
                        colorListModels = response.body().result;
                        buildModelColorAdapter = new BuildModelColorAdapter(SelfBuiltModelActivity.this, colorListModels);
                        ryColor.setAdapter(buildModelColorAdapter);
                        buildModelColorAdapter.setmListener(new BuildModelColorAdapter.onItemClickListener() {
                            @Override
                            public void onListFragmentInteraction(int pos) {
                                // Same single-selection rule as the type list: a repeat tap is
                                // ignored, and a new tap moves the selection and redraws.
                                if (buildModelColorAdapter.getSelectPosition() != pos) {
                                    buildModelColorAdapter.setSelectPosition(pos);
                                    buildModelColorAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Response<BaseModel<List<ColorListModel>>> response) {
                        super.onError(response);
                        ToastUtils.showShort(ExceptionUtil.getException(response.getException()));
                    }
                });
    }

}
