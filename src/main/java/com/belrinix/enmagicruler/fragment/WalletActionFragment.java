/*
 * Shows a single promotion. getInfo fetches it each time the view is created, and initView fills
 * four text views, loads the promotion image with Glide and installs a long-press handler on that
 * image. The handler opens a dialog whose positive button saves the currently displayed drawable
 * as a JPEG in the external DCIM folder and reports the outcome in a toast. The request is tagged
 * with the fragment and cancelled in onDestroyView before the view bindings are nulled.
 */
package com.belrinix.enmagicruler.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.PreferentialModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class WalletActionFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subheading)
    TextView tvSubheading;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    /**
     * Set in onAttach and used only as the AlertDialog's context.
     */
    private Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_action, container, false);
        unbinder = ButterKnife.bind(this, view);
        getInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    private void getInfo() {
        OkGo.<BaseModel<PreferentialModel>>get("https://api.example/api/Infomation/preferentialActivity")
                .tag(this)
                .execute(new JsonCallback<BaseModel<PreferentialModel>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<PreferentialModel>> response) {
                        initView(response.body().result);
                    }

                    @Override
                    public void onError(Response<BaseModel<PreferentialModel>> response) {
                        super.onError(response);
                        ToastUtils.showShort(ExceptionUtil.getException(response.getException()));
                    }
                });

    }

    /**
     * Every getter of model is read here, so the response result must be non-null. Glide is bound
     * to the fragment, so the image load follows the fragment's lifecycle.
     */
    private void initView(PreferentialModel model) {
        tvTitle.setText(model.getTitle());
        tvSubheading.setText(model.getSubheading());
        tvDescribe.setText(model.getDescribe());
        tvDescription.setText(model.getDescription());
        Glide.with(this)
                .load(model.getImage())
                .into(ivImage);

        // The listener is attached only after a successful load, so a long press before the data
        // arrives does nothing.
        ivImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AlertDialog.Builder(context)
                        .setPositiveButton("保存相册", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Converts the drawable the ImageView shows at the moment of the
                                // tap, rather than downloading the image again.
                                Bitmap bitmap = ImageUtils.drawable2Bitmap(ivImage.getDrawable());
                                // The file name is the current millisecond count plus ".jpg" in
                                // the DCIM directory, for example DCIM/123456.jpg. The toast
                                // reports the boolean returned by ImageUtils.save.
                                boolean saved = ImageUtils.save(bitmap, PathUtils.getExternalDcimPath() + "/" + System.currentTimeMillis() + ".jpg", Bitmap.CompressFormat.JPEG);
                                ToastUtils.showShort(saved ? "保存成功" : "保存失败");
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();
                // Returning false leaves the long press unconsumed, so the view's other long-press
                // handling still runs.
                return false;
            }
        });

    }


}
