/*
 * Lists the user's models that are not yet uploaded in a three-column grid with pull-to-refresh
 * and load-more, lets one model be selected, and uploads it with a price entered in a dialog.
 * getList fetches pages of 30 by pageNo and either rebuilds the list and adapter or appends to
 * them. The adapter's select position is shared by the item tap handler, showDialog and
 * modelingUpload. A successful upload reloads page 1, and every request is tagged with this
 * activity so onDestroy can cancel it.
 */
package com.belrinix.enmagicruler.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.adapter.ModelListToUploadAdapter;
import com.belrinix.enmagicruler.base.BaseApplication;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.MyNotUploadedListModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.StringUtils;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.util.List;

/**
 * 描述:模型上传
 */
public class ModelListToUpLoadActivity extends AppCompatActivity {
    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.twinklingrefreshlayout)
    TwinklingRefreshLayout twinklingrefreshlayout;

    /**
     * Pages are 1-based. A refresh resets to 1 and each load-more adds one; a failed load-more
     * takes it back. A load-more before any list has loaded loads page 1.
     */
    private int pageNo;
    /**
     * Null until the first successful refresh. The adapter wraps this same list object, so
     * appending to it and notifying the adapter shows the new rows.
     */
    private List<MyNotUploadedListModel> list;
    /**
     * Holds the selected position, with -1 meaning nothing is selected; showDialog and
     * modelingUpload read it.
     */
    private ModelListToUploadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_list_to_up_load);
        ButterKnife.bind(this);

        // When the logged-in user's source is "0", AgreementActivity opens on top without
        // finishing this screen, so the user comes back here afterward.
        if (BaseApplication.getInstance().getLoginUser().getSource().equals("0")) {
            startActivity(new Intent(ModelListToUpLoadActivity.this, AgreementActivity.class));
        }

        recyview.setLayoutManager(new GridLayoutManager(this, 3));
        twinklingrefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getList(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getList(true);
            }
        });


        // The first load runs as a refresh, so it sets pageNo to 1 and builds the adapter.
        getList(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still running under this tag, so their callbacks do not touch the
        // destroyed activity's views.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_upload:
                showDialog();
                break;
        }
    }

    private void getList(boolean isLoadmore) {
        // Until one refresh has succeeded the list and adapter are null, and a load-more builds
        // them from page 1 as a refresh does.
        final boolean append = isLoadmore && list != null;
        if (append) {
            // Example: after pages 1 and 2 have loaded, a load-more asks for page 3; if that
            // fails, onError puts pageNo back to 2 so the next load-more asks for page 3 again.
            pageNo++;
        } else {
            pageNo = 1;
        }
        OkGo.<BaseModel<List<MyNotUploadedListModel>>>get("https://mcen.example/Api/CreativeModelingMarket/myNotUploadedList")
                .tag(this)
                .params("userid", UserInfoUtils.getUid())
                .params("pageSize", 30)
                .params("pageNo", pageNo)
                .execute(new JsonCallback<BaseModel<List<MyNotUploadedListModel>>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<List<MyNotUploadedListModel>>> response) {
                        // Load-more appends to the list and adapter built by an earlier refresh,
                        // and the current selection is kept.
                        if (append) {
                            list.addAll(response.body().result);
                            adapter.notifyDataSetChanged();
                        } else {
                            // A refresh replaces both the list and the adapter, so any earlier
                            // selection is lost.
                            list = response.body().result;
                            adapter = new ModelListToUploadAdapter(ModelListToUpLoadActivity.this, list);
                            recyview.setAdapter(adapter);
                            adapter.setmListener(new ModelListToUploadAdapter.onItemClickListener() {
                                @Override
                                public void onListFragmentInteraction(int position) {
                                    // Tapping the selected item again clears the selection to -1,
                                    // and tapping another item moves it, so at most one model is
                                    // selected.
                                    if (adapter.getSelectPosition() == position) {
                                        adapter.setSelectPosition(-1);
                                    } else {
                                        adapter.setSelectPosition(position);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<List<MyNotUploadedListModel>>> response) {
                        super.onError(response);
                        if (append) {
                            pageNo--;
                        }
                        ToastUtils.showShort(ExceptionUtil.getException(response.getException()));

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Uses isLoadmore rather than append, so a load-more that fell back to
                        // page 1 still closes the load-more indicator that started it.
                        if (isLoadmore) {
                            twinklingrefreshlayout.finishLoadmore();
                        } else {
                            twinklingrefreshlayout.finishRefreshing();
                        }
                    }
                });
    }

    //上传弹窗框
    private void showDialog() {
        // Guards the list lookup below: with no adapter yet or no selection, list.get would fail.
        if (adapter == null || adapter.getSelectPosition() < 0) {
            ToastUtils.showShort("Please select the model to upload");
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_upload_model, null);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        TextView tvName = view.findViewById(R.id.tv_name);
        final TextView tv_number = view.findViewById(R.id.tv_number);
        final EditText et_price = view.findViewById(R.id.et_price);

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);

        // Shows the title of the selected model, read from the same list the adapter displays.
        tvName.setText(list.get(adapter.getSelectPosition()).getTitle());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) { //计算的比例
                // tv_number shows 40 percent of the typed price, rounded half up: 25 gives 10, 4
                // gives 1.6 and so 2, 3 gives 1.2 and so 1, and 1 gives 0.4 and so 0. An empty
                // field shows 0.
                if (StringUtils.isBlank(editable.toString())) {
                    tv_number.setText("0");
                } else {
                    float number = Integer.parseInt(editable.toString()) * 0.4f;
                    // The float goes into BigDecimal only for rounding; its binary value, for
                    // example 1.2000000476837158 for a price of 3, rounds the same as 1.2.
                    BigDecimal decimal = new BigDecimal(number);
                    int rounded = decimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();//四舍五入取整

                    tv_number.setText(String.valueOf(rounded));
                }

            }
        });

        //确认上传模型
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A computed amount of 0, as with an empty field or a price of 1, blocks the
                // upload. The request sends the typed price, not the computed amount.
                if (tv_number.getText().toString().equals("0")) {
                    ToastUtils.showShort("Price input error");
                } else {
                    modelingUpload(et_price.getText().toString());
                    // The dialog closes as soon as the request is sent, before its result arrives.
                    dialog.cancel();
                }

            }
        });

        dialog.show();
    }

    /**
     * Sends the selected model's id and the price. The selection is read when the request is
     * built, so it must still point into list at that moment.
     */
    private void modelingUpload(String price) {
        OkGo.<BaseModel<Object>>get("https://mcen.example/Api/CreativeModelingMarket/modelingUpload")
                .tag(this)
                .params("ids", list.get(adapter.getSelectPosition()).getId())
                .params("price", price)
                .params("userid", UserInfoUtils.getUid())
                .execute(new JsonCallback<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {

                        // The server's error_msg is shown on success as well, and then page 1 is
                        // reloaded, which rebuilds the list and adapter.
                        ToastUtils.showShort(response.body().error_msg);
                        getList(false);

                    }

                    @Override
                    public void onError(Response<BaseModel<Object>> response) {
                        super.onError(response);
                        ToastUtils.showShort(ExceptionUtil.getException(response.getException()));

                    }
                });
    }
}
