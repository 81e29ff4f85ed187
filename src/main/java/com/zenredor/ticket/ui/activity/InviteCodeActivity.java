/*
 * Final step of the login flow: collects an invite code and logs in with the mobile number and
 * verify code passed in through the Intent. The code is either typed or picked in
 * SelectInviteActivity, and a result with request code 0 and RESULT_OK puts the picked code into
 * the field. A "99" response stores the token and mobile, opens MainActivity and closes both this
 * screen and LoginActivity. Other responses only show the server message.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.JsonBody;
import com.zenredor.ticket.R;

import java.util.Map;

public class InviteCodeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_invite)
    EditText etInvite;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * mobile and code come from Intent extras and may be null when those extras are absent.
     * inviteCode is set from the field at login or from a returned result.
     */
    private String mobile,code,inviteCode;

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void initWidget() {
        etInvite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String invite = etInvite.getText().toString();
                // The clear icon shows only while the field has text. INVISIBLE keeps its layout
                // space, so the field does not shift.
                ivClear.setVisibility(TextUtils.isEmpty(invite)?View.INVISIBLE:View.VISIBLE);
            }
        });
        // Clearing the text triggers afterTextChanged, which then hides the icon.
        ivClear.setOnClickListener(view -> etInvite.setText(""));
    }

    @Override
    protected void initData() {
        tvTitle.setText("邀请码");
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");

    }


    @Override
    public void onReload() {

    }

    @OnClick({R.id.tv_back, R.id.tv_login, R.id.tv_no_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_login:
            	// Read from the field at tap time, so later typing overrides a code that came back
            	// from the picker.
            	inviteCode = etInvite.getText().toString();
            	if(TextUtils.isEmpty(inviteCode)){
                    ToastUtils.showToast("请先输入或者选择邀请码");
                    return;
                }
                login();
                break;
            case R.id.tv_no_invite:
                // Forwards the same mobile and code so the picker screen can carry the login data
                // on.
                startActivity(new Intent(this, SelectInviteActivity.class).putExtra("mobile",mobile).putExtra("code",code));
                break;
        }
    }

    /**
     * Sends the login request. The keys and values line up by index, so
     * both arrays must change together.
     */
    private void login() {
        String[] key = new String[]{"mobile","verifyCode","inviteCode"};
        String[]values = new String[]{mobile,code,inviteCode};
        //mobile verifyCode inviteCode
        App.getInstance().getApiClient().create(ApiService.class).login(new JsonBody(key, values).toRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                showProgressMessage("");
            }

            @Override
            public void onNext(Map<String, Object> objectMap) {
                handleResponse(objectMap);
            }

            @Override
            public void onError(Throwable e) {
                // The retry action resends with the same stored mobile, code and inviteCode.
                showThrowableError(e, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        login();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void handleResponse(Map<String, Object> stringObjectMap) {
        hideLoading();
        String code = stringObjectMap.get("code") + "";
        // Only "99" counts as success. Every other code, including a token failure, just shows
        // msg.
        if (code.equals("99")) {
            //保存登录数据
            PrefsHelper.put("token", ((Map) stringObjectMap.get("data")).get("token") + "");
            PrefsHelper.put("user_mobile", mobile);
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Closes LoginActivity from the activity stack, so going back from MainActivity does
            // not return to the login screens.
            AppContext.getInstance().getActivityStack().finishActivity(LoginActivity.class);
        } else {
            //调用失败时的提示
            ToastUtils.showToast(stringObjectMap.get("msg") + "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code 0 with RESULT_OK and a non-null Intent. Any other result
        // leaves the field unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null){
            inviteCode = data.getStringExtra("inviteCode");
            etInvite.setText(inviteCode);
            if (!TextUtils.isEmpty(inviteCode)){
                // Moves the cursor to the end of the filled code. This is skipped when the result
                // was empty, since there is nothing to select.
                etInvite.setSelection(inviteCode.length());
            }
        }
    }


    @Override
    public void onResult(Object object) {

    }
}
