/*
 * Shows the resume returned by requestResume and lets the user replace the avatar with a camera
 * shot or a gallery image. findViewById prepares the photo helper, the output file, the crop
 * options and the adapter for the work-experience list. processLogic then requests the resume, and
 * resumeCallback fills the views. Tapping the avatar runs TakePhoto through a permission-checking
 * proxy, and activity results, saved state and permission answers are all forwarded to it.
 * takeSuccess stores the chosen image path in the "Setting" preferences so initEvents can show
 * that image again the next time the view is set up.
 */
package com.ixravel.android.live.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.ixravel.android.R;
import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.model.pojo.RespMsg;
import com.ixravel.android.framework.util.GalaxyAlert;
import com.ixravel.android.framework.util.StringUtil;
import com.ixravel.android.framework.view.InScrollCssListView;
import com.ixravel.android.live.adapter.WorkAdapter;
import com.ixravel.android.live.api.ApiClient;
import com.ixravel.android.live.bean.ResumeResp;
import com.ixravel.android.live.bean.WorkExperiences;

import java.io.File;
import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 简历详情
 */
public class ResumeFragment extends IBaseFragment implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Built in findViewById over mWorkExperiencesArr, the same list instance that resumeCallback
     * appends to.
     */
    private WorkAdapter workAdapter;
    // 工作经验列表
    private ArrayList<WorkExperiences> mWorkExperiencesArr = new ArrayList<WorkExperiences>();

    @ViewInject(R.id.mIvUserPhoto)
    private ImageView mIvUserPhoto;

    @ViewInject(R.id.mTvName)
    private TextView mTvName;

    @ViewInject(R.id.mTvBaseInfo)
    private TextView mTvBaseInfo;

    @ViewInject(R.id.mTvHome)
    private TextView mTvHome;

    @ViewInject(R.id.mTvMoney) // 工资
    private TextView mTvMoney;

    @ViewInject(R.id.mTvDiploma) // 文凭
    private TextView mTvDiploma;

    @ViewInject(R.id.mTvSkill) // 技能
    private TextView mTvSkill;

    @ViewInject(R.id.mTvKnowledge)
    private TextView mTvKnowledge;

    @ViewInject(R.id.mLvWorkList)
    private InScrollCssListView mLvWorkList;


    @Override
    protected int layoutId() {
        return R.layout.zx_fragment_resume_details;
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void findViewById() {
        // This must run before any tap, because the avatar dialog calls the takePhoto field
        // directly, not getTakePhoto(). Passing savedInstanceState lets the helper restore what
        // onSaveInstanceState wrote.
        getTakePhoto().onCreate(savedInstanceState);
        initEvents();
        // Because the adapter wraps the live list, changing the list and calling
        // notifyDataSetChanged is enough to refresh the rows.
        workAdapter = new WorkAdapter(getContext(), mWorkExperiencesArr);
        mLvWorkList.setAdapter(workAdapter);
    }

    @Override
    protected void setListener() {
        mIvUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom-style dialog offers two sources for the new avatar.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.BottomDialog);
                builder.setIcon(R.drawable.ic_launcher);
                builder.setTitle("选择");
                final String[] choices = new String[]{"拍照", "从相机里选择"};
                builder.setItems(choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into choices: 0 captures a new photo and 1 picks from
                        // the gallery. Both crop into uri using cropOptions, and the outcome comes
                        // back in takeSuccess, takeFail or takeCancel.
                        switch (which) {
                            case 0:
                                takePhoto.onPickFromCaptureWithCrop(uri,cropOptions);
                                break;

                            case 1:
                                takePhoto.onPickFromGalleryWithCrop(uri,cropOptions);
                                break;
                            default:
                                break;
                        }
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public void processLogic() {
        // The reply is delivered to resumeCallback.
        getDataFromServer(ApiClient.getApiClient().requestResume(), resumeCallback, true, "");
    }

    public void refresh() {

    }

    DataCallback resumeCallback = new DataCallback<RespMsg>() {
        @Override
        public void processData(RespMsg response, boolean success) {
            // Only a non-null response is handled. For null, nothing runs, including
            // closeProgressDialog.
            if (response != null) {
                if (response != null) {
                    closeProgressDialog();
                    if (response.isSuccess()) {
                        ResumeResp resumeResp = (ResumeResp) response.getResult();
                        // 设置个人资料
                        mTvName.setText(StringUtil.replaceNullToChar(resumeResp.getName()));
                        // Gender and age are joined with two spaces, so a gender of 男 and age 25
                        // give "男  25". Unlike the other fields, these two are not passed through
                        // replaceNullToChar.
                        mTvBaseInfo.setText(resumeResp.getGender() + "  " + resumeResp.getAge());
                        mTvHome.setText(StringUtil.replaceNullToChar(resumeResp.getHometown()));
                        mTvMoney.setText(StringUtil.replaceNullToChar(resumeResp.getMoney()));
                        mTvDiploma.setText(StringUtil.replaceNullToChar(resumeResp.getDiploma()));
                        mTvSkill.setText(StringUtil.replaceNullToChar(resumeResp.getSkill()));
                        // 设置工作经验
                        mWorkExperiencesArr.addAll(resumeResp.getWorkExperiences());
                        // addAll appends, so rows already in the list stay. The notify call
                        // redraws the list view from the updated list.
                        workAdapter.notifyDataSetChanged();
                    } else {
                        // A reply that arrives but is not successful shows the query-failed alert.
                        GalaxyAlert.showAlert(getContext(), "查询失败", "提示");
                    }
                } else {
                    GalaxyAlert.showAlert(getContext(), "查询失败", "提示");
                }
            }
        }
    };

         /* 获取用户头像 */

    CropOptions cropOptions;
    /**
     * Set once in initEvents from file, so every capture or crop in this view writes to the same
     * path.
     */
    Uri uri;
    File file;
    /**
     * The shorter screen side, used as both crop output dimensions.
     */
    int size;
    File imageFile;
    Bitmap bitmap;
    SharedPreferences sharedPreferences;
    String imagePath;
    SharedPreferences.Editor editor;
    TakePhoto takePhoto;


   public void initEvents() {
        // The file is placed in the external cache dir and named by the millisecond timestamp
        // taken when the view is set up.
        file=new  File(getContext().getExternalCacheDir(), System.currentTimeMillis()+".png");
        uri=Uri.fromFile(file);
        // For a 1080x1920 screen, min gives 1080, so the cropped avatar is a 1080x1080 square.
        size=Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        cropOptions=new CropOptions.Builder().setOutputX(size).setOutputY(size).setWithOwnCrop(false).create();
        // The "image_path" key holds the last avatar chosen in takeSuccess. The empty default
        // means none was chosen, and then the decode step is skipped.
        sharedPreferences=getContext().getSharedPreferences("Setting",Context.MODE_PRIVATE);
        imagePath=sharedPreferences.getString("image_path","");
       Log.d("Image_path的值是",imagePath+".....");
        if(!imagePath.equals("")) {
            mIvUserPhoto.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwarding to TakePhoto first lets it turn capture, gallery and crop results into
        // takeSuccess, takeFail or takeCancel calls.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's own state into the bundle so the onCreate call in findViewById can
        // restore it after recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }



    /**
     * 以下代码为处理动态权限所需
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the raw grant arrays into a permission type. handlePermissionsResult then uses
        // the invokeParam kept by invoke to resume or report the TakePhoto call that was waiting.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getContext(), type, invokeParam, this);
    }

    InvokeParam invokeParam;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // The proxy built in getTakePhoto calls this before each TakePhoto method runs. WAIT means
        // a permission request is pending, so the call is stored for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
    public TakePhoto getTakePhoto() {
        // The helper is created once, wrapped by TakePhotoInvocationHandler so each call first
        // passes through invoke for a permission check.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Compression is set again on every call, with a limit of 512000.
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(512000).create(), true);
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uses the original path, not a compressed one, both for storage and for display.
        imageFile = new File(result.getImage().getOriginalPath());
        // commit writes synchronously. The path is stored even when the exists check below fails.
        editor=sharedPreferences.edit();
        editor.putString("image_path",result.getImage().getOriginalPath());
        editor.commit();
        if (imageFile.exists()) {
            bitmap = BitmapFactory.decodeFile(result.getImage().getOriginalPath());
            mIvUserPhoto.setImageBitmap(bitmap);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Any failure from capture, gallery or crop shows the same short toast.
        Toast.makeText(getContext(), "设置失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
    }


}
