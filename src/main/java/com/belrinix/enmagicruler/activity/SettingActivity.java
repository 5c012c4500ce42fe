/*
 * Settings screen that forwards taps to the contact, about and system-setting screens, and runs a
 * version check. A version tap shows a progress dialog and sends a GET with fixed type and version
 * values. Both callbacks hide that dialog. When the server reports an update, upDataTips offers to
 * open the returned URL; otherwise a toast says the app is current. The request is tagged with the
 * activity so onDestroy can cancel it.
 */
package com.belrinix.enmagicruler.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.callback.JsonCallback;
import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.CheckVersionModel;
import com.belrinix.enmagicruler.util.ExceptionUtil;
import com.belrinix.enmagicruler.util.ProgressDialogUtil;
import com.belrinix.enmagicruler.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class SettingActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.fl_about, R.id.customer, R.id.fl_setting, R.id.fl_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.customer:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.fl_about:
                startActivity(new Intent(this, AboutAppActivity.class));
                break;
            case R.id.fl_setting:
                startActivity(new Intent(this, SystemSettingActivity.class));
                break;
            case R.id.fl_version:
                // The dialog is shown before the request starts, and each callback path hides it
                // again.
                ProgressDialogUtil.showProgressDialog(this, "loading");
                checkVersion();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    private void checkVersion() {
        GetRequest<BaseModel<CheckVersionModel>> getRequest = OkGo.get("https://app.service.example/Api/System/checkVersion");
        // Sends the fixed query values type=2 and version="2.0.0"; the version is not read from
        // the installed package.
        getRequest.tag(this)
                .params("type", 2)
                .params("version", "2.0.0")
                .execute(new JsonCallback<BaseModel<CheckVersionModel>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<CheckVersionModel>> response) {
                        ProgressDialogUtil.hideProgressDialog();
                        // Only an is_update value of 1 counts as an update; any other value shows
                        // the "latest version" toast.
                        if (response.body().result.getIs_update() == 1) {
                            upDataTips(response.body().result);
                        } else {
                            ToastUtils.showShortToast(SettingActivity.this, "It's the latest version");
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<CheckVersionModel>> response) {
                        super.onError(response);
                        ProgressDialogUtil.hideProgressDialog();
                        ToastUtils.showShortToast(SettingActivity.this, ExceptionUtil.getException(response.getException()));
                    }
                });
    }

    /**
     * Builds the update dialog. Its positive button opens the model's URL with ACTION_VIEW, so any
     * app that handles that URI can take it.
     */
    private void upDataTips(CheckVersionModel model) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("update")
                .setMessage("Discover new version")
                .create();
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Update now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(model.getUrl()));
                startActivity(intent);

            }
        });
        // For a forced update (is_force == 1) the dialog cannot be cancelled by back or an outside
        // tap and gets no "Later" button, leaving "Update now" as the only choice.
        if (model.getIs_force() == 1) {
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
        } else {
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The optional "Later" button just cancels the dialog without any further
                    // action.
                    dialog.cancel();
                }
            });
        }
        alertDialog.show();
    }

}
