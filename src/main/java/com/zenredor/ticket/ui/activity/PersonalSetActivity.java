/*
 * Lets the user edit their nickname and avatar, starting from the values saved in preferences.
 * Tapping the avatar row opens a camera-or-gallery dialog. Either result is compressed with Luban
 * into headFile and shown in ivHead. Save checks the nickname. If headFile is set, uploadAvatar
 * and uploadPart send the image and pass the returned URL into saveProfile; otherwise saveProfile
 * runs with a null avatar. On reply code 99, saveProfile writes the nickname and any avatar URL
 * back to preferences, which initData reads on the next visit.
 */
package com.zenredor.ticket.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.util.FileUtils;
import com.zenredor.commonlibrary.util.KeyboardUtils;
import com.zenredor.commonlibrary.util.Logger2;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.JsonBody;
import com.zenredor.ticket.R;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 修改个人资料
 */

public class PersonalSetActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.et_nickname)
    EditText etNickname;

    /**
     * Stays null until a compression succeeds in onActivityResult. Save checks it to decide
     * whether an upload must come first.
     */
    private File headFile;

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean hasLoading() {
        return false;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_set;
    }

    @Override
    protected void initWidget() {
        tvTitle.setText("个人资料设置");
    }

    @Override
    protected void initData() {

        // The camera target file is created before any tap. Its path is read back in
        // onActivityResult, and its content Uri is handed to the camera intent, so both must exist
        // before the camera starts.
        File path = FileUtils.createImageFile(getApplicationContext());
        headPath = path.getPath();
        imageUri = FileUtils.getUriForFile(getApplicationContext(),path);

        // Fills the avatar from the stored image URL, with the head mipmap set as placeholder for
        // the load, and the nickname from its stored value.
        AppContext.getInstance().getImageLoader().load(AppContext.getContext(), ivHead, PrefsHelper.getString("user_head_img", ""), DisplayOptions.newBuilder().placeholder(R
                .mipmap.head).build());
        etNickname.setText(PrefsHelper.getString("user_nickname", ""));

    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    public void onReload() {
    }

    @OnClick({R.id.tv_back, R.id.ll_head, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_head:
                // This call only opens the photo-source chooser for the avatar.
                showAvatarChooser();
                break;
            case R.id.tv_save:
                KeyboardUtils.hideKeyboard(this);
                // A nickname of only spaces counts as empty. The field is then cleared and no
                // request is made.
                if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
                    ToastUtils.showToast("请先输入昵称");
                    etNickname.setText("");
                    break;
                }
                /*
                如果有图片需要上传，先上传，成功后再保存资料；
                否则只保存资料
                 */
                if (headFile != null) {
                    uploadAvatar();
                } else {
                    saveProfile(null);
                }
                break;
        }
    }

    private void showAvatarChooser() {
        // Item order fixes which: 0 is the camera and 1 is the gallery. Each branch asks for its
        // runtime permissions through Acp and starts its picker only in onGranted; a denial just
        // shows a toast.
        new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0://拍照
                        Acp.getInstance(getApplicationContext()).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(), new
                                AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 调用android自带的照相机
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                        // Request code 1 is matched in onActivityResult.
                                        // EXTRA_OUTPUT makes the camera write the photo to
                                        // imageUri, so the returned intent's data is not needed.
                                        startActivityForResult(intent, 1);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtils.showToast("权限拒绝");
                                    }
                                });

                        break;
                    case 1://从相册选
                        Acp.getInstance(getApplicationContext()).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Opens the Matisse picker limited to one selected item, with
                                // results returned under request code 2.
                                Matisse.from(PersonalSetActivity.this)
                                        .choose(MimeType.allOf())
                                        .countable(true)
                                        .maxSelectable(1)
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new GlideEngine())
                                        .theme(R.style.Matisse_Dracula)
                                        .forResult(2);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.showToast("权限拒绝");
                            }
                        });
                        break;
                }
            }
        }).create().show();
    }

    /**
     * Both refer to the file made in initData: the camera writes through imageUri and
     * onActivityResult reads it back through headPath.
     */
    private Uri imageUri;
    private String headPath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected Uri is used, which is all there can be with maxSelectable(1).
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            List<Uri> mSelectedUris = Matisse.obtainResult(data);

            // The content Uri is turned into a file path because Luban is given a File to load.
            File file = new File(FileUtils.getPathFromUri(this, mSelectedUris.get(0)));

            Luban.with(this)
                    .load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File compressedFile) {
                            // Compression finishes asynchronously. headFile is replaced only on
                            // success, so a failed compression logs the error and keeps any
                            // earlier pick.
                            headFile = compressedFile;
                            AppContext.getInstance().getImageLoader().load(AppContext.getContext(), ivHead, headFile, DisplayOptions.newBuilder().placeholder(R.mipmap.head).build());
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.e("error", e.toString());
                        }
                    })
                    .launch();

        }

        // The camera result needs no data check, since the image was already saved to headPath.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            File file = new File(headPath);
            Logger2.e("jc", imageUri.getPath() + "," + headPath);

            Luban.with(this)
                    .load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File compressedFile) {
                            headFile = compressedFile;
                            AppContext.getInstance().getImageLoader().load(AppContext.getContext(), ivHead, headFile, DisplayOptions.newBuilder().placeholder(R.mipmap.head).build());
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.e("error", e.toString());
                        }
                    })
                    .launch();
        }
    }

    private void uploadAvatar() {
        // The image is sent as multipart form field "file" under its own file name, labelled
        // image/png.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), headFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", headFile.getName(), requestFile);
        uploadPart(part);
    }

    /**
     * Split out from uploadAvatar so the retry in onError can resend the same part without
     * rebuilding it.
     */
    private void uploadPart(final MultipartBody.Part part){
        App.getInstance().getApiClient().create(ApiService.class).uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base activity and shows a progress
                        // message until hideLoading in handleResponse.
                        addDisposable(d);
                        showProgressMessage("");
                    }

                    @Override
                    public void onNext(Object value) {
                        handleResponse((Map<String, Object>) value);
                    }

                    protected void handleResponse(Map<String, Object> data) {
                        hideLoading();
                        // Appending "" turns the code into text, even when it is null. A missing
                        // code becomes "null", fails both checks and ends in the branch that shows
                        // msg.
                        String code = data.get("code") + "";
                        if (code.equals("99")) {
                            Map<String, Object> res = (Map<String, Object>) data.get("data");
                            // The uploaded image's URL is read from data.url and passed straight
                            // into saveProfile. The profile save therefore starts only after the
                            // upload reply.
                            String avatar = res.get("url") + "";

                            saveProfile(avatar);

                        } else if(code.equals("1002")){
                            ToastUtils.showToast(data.get("msg")+"");
                            // Code 1002 shows msg and opens LoginActivity with logout=true,
                            // starting it from the topmost activity on the app's stack.
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getTopActivity(), LoginActivity.class)
                                    .putExtra("logout", true));
                        }else {
                            ToastUtils.showToast(data.get("msg")+"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The retry handler subscribes again with the same part, so the image is
                        // not re-read or rebuilt.
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                uploadPart(part);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void saveProfile(final String avatar) {

        // The nickname is read untrimmed when the request is built. It is captured as final so the
        // reply handler stores exactly what was sent.
        final String nickname = etNickname.getText().toString();

        // Keys and values pair by index. avatar is null when no new image was picked.
        String[] keys = {"avatar", "nickName"};
        String[] values = {avatar, nickname};

        App.getInstance().getApiClient().create(ApiService.class).updateUser(new JsonBody(keys, values).toRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        showProgressMessage("");
                    }

                    @Override
                    public void onNext(Object value) {
                        handleResponse((Map<String, Object>) value);
                    }

                    protected void handleResponse(Map<String, Object> data) {
                        hideLoading();
                        String code = data.get("code") + "";
                        if (code.equals("99")) {
                            //把信息保存下来
                            PrefsHelper.put("user_nickname", nickname);
                            if (!TextUtils.isEmpty(avatar))
                                PrefsHelper.put("user_head_img", avatar);
                            ToastUtils.showToast("修改成功");

                            // MainActivity is started on success without calling finish() here.
                            startActivity(new Intent(PersonalSetActivity.this, MainActivity.class));
                        } else if(code.equals("1002")){
                            ToastUtils.showToast(data.get("msg")+"");
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getTopActivity(), LoginActivity.class)
                                    .putExtra("logout", true));
                        }else {
                            ToastUtils.showToast(data.get("msg")+"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retrying reuses the same avatar URL, so a failed profile save
                                // never uploads the image again.
                                saveProfile(avatar);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onResult(Object result) {

    }
}
