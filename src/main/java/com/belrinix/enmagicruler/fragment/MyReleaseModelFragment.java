/*
 * Shows the current user's uploaded models in a four-column grid and handles taps on it. getInfo
 * fetches the list as a raw string and parses it with Convert into a MyReleaseModelAdapter. The
 * adapter's listener then does one of three things: it opens the upload screen, loads one model's
 * detail through get3dData, or fetches share data through getShareData, which passes the result to
 * goShare to send a webpage message through the WeChat API. All three requests are tagged with the
 * fragment, so onDestroyView can cancel them before the bindings are cleared. onAttach must have
 * stored context before onCreateView, because the WeChat API and the later intents use it.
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

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.UnityPlayerActivity;
import com.belrinix.enmagicruler.activity.ModelListToUpLoadActivity;
import com.belrinix.enmagicruler.adapter.MyReleaseModelAdapter;
import com.belrinix.enmagicruler.base.BaseApplication;
import com.belrinix.enmagicruler.callback.Convert;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.Data3DModel;
import com.belrinix.enmagicruler.model.ModelingDetailModel;
import com.belrinix.enmagicruler.model.MyUploadedListModel;
import com.belrinix.enmagicruler.model.ShareModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.LogUtil;
import com.belrinix.enmagicruler.util.UserInfoUtils;
import com.belrinix.enmagicruler.util.Util;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.List;

public class MyReleaseModelFragment extends Fragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; each new view
     * creation replaces it with a fresh binding.
     */
    Unbinder unbinder;
    /**
     * Stored in onAttach, which the Fragment lifecycle runs before onCreateView. It is used to
     * create the WeChat API, start activities and show toasts.
     */
    private Context context;
    @BindView(R.id.recyview)
    RecyclerView recyview;
    /**
     * Assigned in onCreateView right after getInfo is issued. Share requests can only start from
     * adapter callbacks, which are installed when the list response arrives, so it is set before
     * goShare uses it.
     */
    private IWXAPI api;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_release_model, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Four items per row.
        recyview.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The request is asynchronous: the adapter is attached only when the response arrives, so
        // the grid stays empty until then.
        getInfo();
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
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
        // Nulls recyview; calling unbind a second time throws IllegalStateException. Pending list,
        // detail and share requests are dropped first, as their answers need the view.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    private void getInfo() {
        OkGo.<String>get("https://api.example/Api/CreativeModelingMarket/myUploadedList")
                .tag(this)
                .params("userid", UserInfoUtils.getUid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The anonymous TypeToken subclass keeps the full generic type that
                        // erasure would otherwise drop, so Convert can build the nested list of
                        // MyUploadedListModel items.
                        Type type = new TypeToken<BaseModel<List<MyUploadedListModel>>>() {
                        }.getType();
                        BaseModel<List<MyUploadedListModel>> list = Convert.fromJson(response.body(), type);
                        // A new adapter is built on every successful load, and it receives the
                        // fragment itself rather than the context.
                        MyReleaseModelAdapter adapter = new MyReleaseModelAdapter(MyReleaseModelFragment.this, list.result);
                        recyview.setAdapter(adapter);
                        adapter.setmListener(new MyReleaseModelAdapter.onItemClickListener() {
                            @Override
                            public void onAddClick() {
                                context.startActivity(new Intent(context, ModelListToUpLoadActivity.class));
                            }

                            @Override
                            public void onItemClick(MyUploadedListModel item) {
                                get3dData(item);
                            }

                            @Override
                            public void onShare(String id) {
                                getShareData(id);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shows the error through the utilcode ToastUtils, while the other two
                        // requests use the app's own ToastUtils with the stored context.
                        ToastUtils.showShort(ExceptionUtil.getException(response.getException()));
                    }
                });
    }

    /**
     * Loads one model's detail and copies it into a Data3DModel. It then launches
     * UnityPlayerActivity with mode 3 under "type" and that object serialized to JSON under
     * "data".
     */
    private void get3dData(MyUploadedListModel item) {
        OkGo.<BaseModel<ModelingDetailModel>>get("https://api.example/Api/CreativeModelingMarket/ModelingDetail")
                .params("id", item.getId())
                .params("userid", UserInfoUtils.getUid())
                .tag(this)
                .execute(new JsonCallback<BaseModel<ModelingDetailModel>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<ModelingDetailModel>> response) {
                        ModelingDetailModel body = response.body().result;
                        Data3DModel data3DModel = new Data3DModel();
                        // For this entry point, the save and buy URLs are sent empty and IsSelf
                        // and IsEnglish are fixed to "1".
                        data3DModel.setSaveUrl("");
                        data3DModel.setBuyUrl("");
                        data3DModel.setUserid(UserInfoUtils.getUid());
                        data3DModel.setId(body.getId());
                        // The balance comes from the logged-in user held by BaseApplication, not
                        // from the detail response.
                        data3DModel.setMoney(BaseApplication.getInstance().getLoginUser().getMoney());
                        data3DModel.setPrice(body.getPrice());
                        data3DModel.setTitle(body.getTitle());
                        data3DModel.setCategoryId(body.getCategory_id());
                        data3DModel.setColorId(body.getColor_id());
                        data3DModel.setIs_Bought(body.getIs_bought());
                        data3DModel.setIsSelf("1");
                        data3DModel.setIsEnglish("1");
                        LogUtil.Log("UnityPlayerActivity", UserInfoUtils.getGuideKey());
                        data3DModel.setGuideKey(UserInfoUtils.getGuideKey());
                        // Joins four detail fields with ";;": the category with every "Pieces"
                        // removed, the colour value, the main code and the type. For example,
                        // category "Cube Pieces", colour "red", code "A1" and type "2" give "Cube
                        // ;;red;;A1;;2", keeping the space left where "Pieces" was cut.
                        data3DModel.setMagruData(body.getCategory().replace("Pieces", "") + ";;" + body.getColor_value() + ";;" + body.getMain_code()+";;"+body.getType());
                        startActivity(new Intent(context, UnityPlayerActivity.class).putExtra("type", 3).putExtra("data", Convert.toJson(data3DModel)));
                    }

                    @Override
                    public void onError(Response<BaseModel<ModelingDetailModel>> response) {
                        super.onError(response);
                        com.belrinix.enmagicruler.util.ToastUtils.showShortToast(context, ExceptionUtil.getException(response.getException()));
                    }
                });
    }

    /**
     * Requests share data for one model id with source fixed to 0, then passes the result straight
     * to goShare.
     */
    private void getShareData(String id) {
        OkGo.<BaseModel<ShareModel>>get("https://api.example/Api/AppShare/share")
                .tag(this)
                .params("id", id)
                .params("source", 0)
                .execute(new JsonCallback<BaseModel<ShareModel>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<ShareModel>> response) {
                        goShare(response.body().result);

                    }

                    @Override
                    public void onError(Response<BaseModel<ShareModel>> response) {
                        super.onError(response);
                        com.belrinix.enmagicruler.util.ToastUtils.showShortToast(context, ExceptionUtil.getException(response.getException()));
                    }
                });
    }

    /**
     * Builds a WeChat webpage message from the share URL, title and content and sends it to a chat
     * session (WXSceneSession).
     */
    private void goShare(ShareModel body) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = body.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = body.getTitle();
        msg.description = body.getContent();
        // The thumbnail is always the launcher icon, never an image from the share data.
        msg.thumbData = Util.bmpToByteArray(ImageUtils.getBitmap(R.mipmap.ic_launcher), true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Returns type followed by the current millisecond count, for example "webpage" plus 123456
     * gives "webpage123456"; a null type yields only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
