/*
 * Shows the account's profile and lets the user change its avatar, sex, nickname and signature.
 * One PhotoChooseDialog serves both the avatar source choice and the sex choice, and
 * mTypeDialogChoose tells its listener which list is open. Avatar photos go from PhotoFetchHelper
 * through compression and an OkGo upload, and the returned server path is passed to the presenter.
 * The presenter answers through setChangeSexResult and setChangeHeadimgResult, which save the
 * account through AccountManager and Account and set RESULT_OK on the host activity. Nickname and
 * signature edits run in UserInfoChangeActivity under request code 11, and onActivityResult then
 * re-reads the account into the text views.
 */
package com.gk.xgsport.ui.personal.v;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.net.API;
import com.gk.xgsport.net.ImgJsonBack;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.Constant;
import com.gk.xgsport.ui.commom.ImgLoadUtil;
import com.gk.xgsport.ui.personal.c.IMyInfoControl;
import com.gk.xgsport.ui.personal.p.MyInfoP;
import com.gk.xgsport.utils.CommonUtils;
import com.gk.xgsport.utils.PermissionHelper;
import com.gk.xgsport.utils.PhotoFetchHelper;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.dialog.PhotoChooseDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.List;

import static android.app.Activity.RESULT_OK;

public class MyInfoFragment extends BaseFragment implements IMyInfoControl.IMyInfoV {
    @BindView(R.id.ly_baseinfo)
    LinearLayout lyBase;
    @BindView(R.id.fragment_my_head_img)
    ImageView imHead;
    @BindView(R.id.fragment_my_nickname_tv)
    TextView tvNickName;
    @BindView(R.id.fragment_my_id_tv)
    TextView tvId;
    @BindView(R.id.fragment_my_sex_tv)
    TextView tvSex;
    @BindView(R.id.fragment_my_sign_tv)
    TextView tvSign;
    @BindView(R.id.fragment_my_phone_tv)
    TextView tvPhone;

    public static MyInfoFragment getinstance() {
        return new MyInfoFragment();
    }

    /**
     * Shared by the avatar and sex choices; it is built in initialView only when an account
     * exists, which is why clickItem repeats that null check before anything reaches it.
     */
    private PhotoChooseDialog photoChooseDialog;

    /**
     * Created in initialView after the dialog listener that uses it, but before any dialog can be
     * shown, so the listener always finds it set.
     */
    private PhotoFetchHelper photoFetchHelper;
    private PermissionHelper permissionHelper;

    private int mTypeDialogChoose = 0;//0.打开相册弹窗，1性别
    /**
     * Carries the server path from load's success callback to setChangeHeadimgResult, which stores
     * it in the account once the presenter confirms the change.
     */
    private String uploadImgUrl = "";//上传的图片
    /**
     * Built in initialView; onDestroyView checks it for null because initialView may return before
     * creating it.
     */
    private IMyInfoControl.IMyInfoP infoPresenter;

    @Override
    public int fragmentView() {
        return R.layout.fragment_my_info_layout;
    }

    @Override
    public void initialView(View contextView, Bundle savedInstanceState) {
        // With no account, nothing below is built, so the dialog, helpers and presenter all stay
        // null.
        if (AccountManager.getAccount() == null) {
            return;
        }
        lyBase.setBackgroundColor(Color.WHITE);
        photoChooseDialog = new PhotoChooseDialog(getContext());
        photoChooseDialog.setiChooseItemListener(new PhotoChooseDialog.IChooseItemListener() {
            @Override
            public void chooseItemPosition(int position) {
                // chooseHead sets 0 and changeSex sets 1 just before showing the dialog, so
                // position is read against whichever list was shown.
                if (mTypeDialogChoose == 0) {
                    if (position == 0) {
                        photoFetchHelper.fetchImageByGallery();
                    } else {
                        photoFetchHelper.fetchImageByCamera();
                    }
                } else if (mTypeDialogChoose == 1) {
                    // Position 0 gives sex 1 and any other position gives 0; the value is stored
                    // in the view's tag so setChangeSexResult can save it once the presenter
                    // reports success.
                    int mSex = 1;
                    if (position == 0) {//男
                        mSex = 1;
                    } else {
                        mSex = 0;
                    }
                    infoPresenter.changeSex(mSex);
                    tvSex.setTag(mSex);
                }
            }
        });

        infoPresenter = new MyInfoP(this);
        // The shown values come from the Account static; sex text is set only for the exact
        // strings "1" and "0", so any other value leaves the layout's default text.
        Account mAccount = Account.getAccount();
        initUserDataInfo();
        if (!TextUtils.isEmpty(mAccount.getSex())) {
            if ("1".equals(mAccount.getSex())) {
                tvSex.setText(getString(R.string.dialog_choose_sex_1));
            }
            if ("0".equals(mAccount.getSex())) {
                tvSex.setText(getString(R.string.dialog_choose_sex_2));
            }
        }

        if (!TextUtils.isEmpty(mAccount.getHead_sculpture())) {
            // The account holds the server path, and API.getImgLoadUrl turns it into the URL that
            // gets loaded.
            String headImgUrl = API.getImgLoadUrl(mAccount.getHead_sculpture());
            ImgLoadUtil.loadHeadImg(getContext(), headImgUrl, imHead);
        }


        //图片选择回调
        photoFetchHelper = new PhotoFetchHelper(this, new PhotoFetchHelper.CallBack() {
            @Override
            public void onPhotoFetchComplete(String path, Bitmap bitmap, boolean b) {
                try {
                    // The compressed copy is written into the image cache folder, and the upload
                    // starts only if compression succeeds; an IOException is told as a failed upload.
                    String compressPath = Environment.getExternalStorageDirectory().getAbsolutePath() + Constant.STORAGE_IMAGE_CACHE;
                    File compressedImageFile = new Compressor(getContext())
                            .setDestinationDirectoryPath(compressPath)
                            .compressToFile(new File(path));
                    load(compressedImageFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    T.showShort(R.string.upload_fail);
                }
            }
        });

        // The cache directory is created up front and also given to the helper as its extra output
        // directory; the compressor in the callback writes into this same path.
        String mTempPath = Environment.getExternalStorageDirectory().getAbsolutePath() + Constant.STORAGE_IMAGE_CACHE;
        File file = new File(mTempPath);
        photoFetchHelper.setExtraOutputDir(mTempPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        permissionHelper = new PermissionHelper(this);
        // If any one of the three permissions is missing, all three are requested; the answer
        // reaches the helper through onRequestPermissionsResult.
        if (!permissionHelper.hasSelfPermissions(getContext(), Manifest.permission.CAMERA)
                || !permissionHelper.hasSelfPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !permissionHelper.hasSelfPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionHelper.add(Manifest.permission.CAMERA);
            permissionHelper.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionHelper.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionHelper.request(new PermissionHelper.Callback() {
                @Override
                public void onPermissionDenied(boolean forever, List<String> deniedPermissions) {
                    // Opens the permission settings through CommonUtils when the system reports no
                    // rationale to show for at least one of the three permissions.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) || !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        CommonUtils.gotoPermission();
                    }
                }

                @Override
                public void onPermissionAllow() {

                }
            });
        }
    }


    /**
     * Refills the nickname, id, signature and phone views from the Account static; an empty value
     * leaves the view's current text unchanged rather than blanking it.
     */
    private void initUserDataInfo() {
        Account mAccount = Account.getAccount();
        if (!TextUtils.isEmpty(mAccount.getNick_name())) {
            tvNickName.setText(mAccount.getNick_name());
        }

        if (!TextUtils.isEmpty(mAccount.getId())) {
            tvId.setText(mAccount.getId());
        }

        if (!TextUtils.isEmpty(mAccount.getIndividual_resume())) {
            tvSign.setText(mAccount.getIndividual_resume());
        }

        if (!TextUtils.isEmpty(mAccount.getMobile())) {
            tvPhone.setText(mAccount.getMobile());
        }
    }

    /**
     * Posts the compressed file with the account token; the loading dialog opened here is closed
     * in onFinish, whichever way the request ends.
     */
    private void load(File file) {
        showLoadDialog(true);
        OkGo.<List<String>>post(API.IMG_UPLOAD)
                .params("file", file)
                .params("token", Account.getAccount().getToken())
                .execute(new ImgJsonBack<List<String>>() {
                    @Override
                    protected void onError(boolean isFromNet) {
                        super.onError(isFromNet);
                        T.showShort(R.string.upload_fail);
                    }

                    @Override
                    public void onSuccess(JsonCallBack.ExtraData extraData, List<String> data) {
                        // Only the first returned path is used; a null or empty list counts as a
                        // failed upload, and the presenter is not called.
                        if (null != data && data.size() > 0) {
                            uploadImgUrl = data.get(0);
                            infoPresenter.changeHeadimg(uploadImgUrl);
                        } else {
                            T.showShort(R.string.upload_fail);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        showLoadDialog(false);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 belongs to the edit screens started by changeNickName and changeSign;
        // every other code goes to the photo helper for its gallery or camera result.
        if (requestCode != 11) {
            photoFetchHelper.onActivityResult(requestCode, resultCode, data);
        } else {
            if (resultCode == RESULT_OK && requestCode == 11) {
                // The views are refilled from the account, and RESULT_OK is set so the host
                // activity reports a change to whatever started it.
                initUserDataInfo();
                getActivity().setResult(RESULT_OK);
            }
        }

    }

    @OnClick({R.id.fragment_my_head_ly, R.id.fragment_my_nickname_ly, R.id.fragment_my_sex_ly
            , R.id.fragment_my_sign_ly, R.id.fragment_my_phone_ly})
    void clickItem(View mView) {
        // initialView skipped building the dialog and helpers when there is no account, so clicks
        // are ignored in that case.
        if (AccountManager.getAccount() == null) {
            return;
        }
        switch (mView.getId()) {
            case R.id.fragment_my_head_ly:
                chooseHead();
                break;
            case R.id.fragment_my_nickname_ly:
                changeNickName();
                break;
            case R.id.fragment_my_sex_ly:
                changeSex();
                break;
            case R.id.fragment_my_sign_ly:
                changeSign();
                break;
        }
    }

    /**
     * Only the camera permission is checked before the avatar dialog opens; otherwise all three
     * permissions are requested, and the grant callback does not open the dialog, so the user has
     * to tap again.
     */
    private void chooseHead() {
        if (permissionHelper.hasSelfPermissions(getContext(), Manifest.permission.CAMERA)) {
            mTypeDialogChoose = 0;
            photoChooseDialog.showPhotoChoose();
            photoChooseDialog.show();
        } else {
            permissionHelper.add(Manifest.permission.CAMERA);
            permissionHelper.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionHelper.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionHelper.request(new PermissionHelper.Callback() {
                @Override
                public void onPermissionDenied(boolean forever, List<String> deniedPermissions) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        CommonUtils.gotoPermission();
                    }
                }

                @Override
                public void onPermissionAllow() {
                }
            });
        }
    }

    private void changeSex() {//弹出dialog
        // Setting the mode before showing the dialog makes the shared listener treat the chosen
        // position as a sex.
        mTypeDialogChoose = 1;
        photoChooseDialog.showSexChoose();
        photoChooseDialog.show();
    }

    private void changeNickName() {
        String title = getString(R.string.user_change_nickname_title);
        String head = Account.getAccount().getNick_name();
        String hint = getString(R.string.user_change_nickname_hint);
        String unitTitle = getString(R.string.user_change_nickname_line_hint);
        // Request code 11 makes onActivityResult refresh the text views when the edit screen
        // returns RESULT_OK; the current nickname is passed as the starting text.
        startActivityForResult(UserInfoChangeActivity.startUserInfoChangeActivity(getActivity(), UserInfoChangeActivity.TYPE_NAME, title, head, hint, true, unitTitle, 10), 11);
    }

    private void changeSign() {
        String title = getString(R.string.user_change_sign_title);
        String sign = Account.getAccount().getIndividual_resume();
        String hint = getString(R.string.user_change_sign_hint);
        // Uses the same request code 11, so a successful signature edit refreshes the views the
        // same way.
        startActivityForResult(UserInfoChangeActivity.startUserInfoChangeActivity(getActivity(), UserInfoChangeActivity.TYPE_SIGN, title, sign, hint, false, "", 20), 11);
    }

    private void changePhone() {
        String title = getString(R.string.user_change_phone_title);
        String sign = Account.getAccount().getMobile();
        String hint = getString(R.string.login_name_hint);
        // Builds the phone edit screen the same way, with the current mobile number as its
        // starting text.
        startActivityForResult(UserInfoChangeActivity.startUserInfoChangeActivity(getActivity(), UserInfoChangeActivity.TYPE_PHONE, title, sign, hint, false, "", 11), 11);
    }

    @Override
    public void commitChangeNickName(boolean isSuccess) {

    }

    @Override
    public void commitChangeSign(boolean isSuccess) {

    }

    @Override
    public void commitChangePhone(boolean isSuccess) {

    }

    //修改性别
    @Override
    public void setChangeSexResult(boolean isSuccess) {
        T.showShort(isSuccess ? R.string.commit_success : R.string.commit_fail);
        if (isSuccess) {
            // The tag was set by the dialog listener when the change was sent, and the cast relies
            // on that listener having run first.
            int sex = (int) tvSex.getTag();
            // Both the stored account and the Account static are updated, because initialView and
            // initUserDataInfo read from the static.
            Account mAccount = AccountManager.getAccount();
            mAccount.setSex(String.valueOf(sex));
            AccountManager.saveAccount(mAccount);
            Account.setAccount(mAccount);
            if (1 == sex) {
                tvSex.setText(getString(R.string.dialog_choose_sex_1));
            }
            if (sex == 0) {
                tvSex.setText(getString(R.string.dialog_choose_sex_2));
            }
            getActivity().setResult(RESULT_OK);
        }
    }

    @Override
    public void setChangeHeadimgResult(boolean isSuccess) {
        T.showShort(isSuccess ? R.string.commit_success : R.string.commit_fail);
        if (isSuccess) {
            // The view gets the full URL, while the account keeps the raw server path, matching
            // how initialView reads it back.
            String headImgUrl = API.getImgLoadUrl(uploadImgUrl);
            ImgLoadUtil.loadHeadImg(getContext(), headImgUrl, imHead);
            Account mAccount = AccountManager.getAccount();
            mAccount.setHead_sculpture(uploadImgUrl);
            AccountManager.saveAccount(mAccount);
            Account.setAccount(mAccount);
            getActivity().setResult(RESULT_OK);
        }
    }

    @Override
    public void showloading(boolean isShow) {
        showLoadDialog(isShow);
    }

    @Override
    public void onDestroyView() {
        // The null check covers an initialView that returned early, before the presenter was
        // created.
        if (infoPresenter != null)
            infoPresenter.onDestroy();
        super.onDestroyView();
    }
}
