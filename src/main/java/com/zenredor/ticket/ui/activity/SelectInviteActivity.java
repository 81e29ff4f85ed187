/*
 * Lists possible inviters page by page during sign-up and submits the registration once one is
 * confirmed. The launching intent supplies the mobile number and the verification code; initData
 * builds the invite popup and starts the refresh layout, whose listener loads pages through
 * loadInvitees. Tapping a row copies that inviter's details into fields and opens the popup, and
 * its confirm callback calls submitRegistration, which sends the mobile number, the code and the
 * chosen inviteCode. When that call returns 99, the token and mobile number are stored and the
 * main screen opens. This screen, the invite-code screen and the login screen are then finished.
 */
package com.zenredor.ticket.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.BaseActivity;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.BaseObserver;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.zenredor.ticket.ApiService;
import com.zenredor.ticket.App;
import com.zenredor.ticket.JsonBody;
import com.zenredor.ticket.R;
import com.zenredor.ticket.adapter.SelectInviteAdapter;
import com.zenredor.ticket.view.PopupManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectInviteActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresher)
    RefreshLayout refresher;

    private SelectInviteAdapter adapter;
    /**
     * Both come from the launching intent and are sent unchanged in the registration body.
     */
    private String mobile;
    private String code;
    /**
     * Loaded page count; requests ask for page + 1, and it grows only on a non-empty batch.
     */
    private int page;
    /**
     * These hold the last tapped inviter, so submitRegistration sends whichever row was most
     * recently opened in the popup.
     */
    private String avatar;
    private String fansNum;
    private String nickName;
    private String inviteCode;
    private PopupManager inviteView;
    private List<Map<String, Object>> invitees;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_invite;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected void initWidget() {
        tvTitle.setText("选择一个邀请人");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        invitees = new ArrayList<>();
        adapter = new SelectInviteAdapter();
        adapter.setData(invitees);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Map<String, Object> invite = invitees.get(position);
                // Each value is turned into a String with + "", so a missing key yields the text
                // null.
                avatar = invite.get("avator") + "";
                fansNum = invite.get("fansNum") + "";
                nickName = invite.get("nickName") + "";
                inviteCode = invite.get("inviteCode") + "";
                // A fan count stringified as 12.0 is shown as 12 once .0 is removed.
                inviteView.showInvitePopup(avatar, nickName, fansNum.replace(".0", ""));
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });

        refresher.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts from the first page so the response replaces the list.
                page = 0;
                loadInvitees();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more keeps page, so it fetches the index after the pages already loaded.
                loadInvitees();
            }
        });
    }

    @Override
    protected void initData() {
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        // The popup is created before the first refresh, so a tap on any loaded row can show it.
        inviteView = new PopupManager(this);
        inviteView.setFansListener(new PopupManager.FansConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming in the popup is the only caller of submitRegistration apart from its
                // own retry.
                submitRegistration();
            }
        });
        // No direct loadInvitees call is made here; listing relies on the refresher's refresh
        // callback.
        refresher.startRefresh();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

// 邀请人列表
    private void loadInvitees() {
        // Fetches page + 1 on the IO scheduler and handles results on the main thread.
        App.getInstance().getApiClient().create(ApiService.class)
                .getInviteList(page + 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>() {
                    @Override
                    public void onStart(Disposable d) {
                        // The disposable is handed to addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public boolean handleError(Throwable throwable) {
                        // A failure only closes the refresh indicators; the list stays as it was.
                        onReload();
                        return false;
                    }

                    @Override
                    public void onResult(Map<String, Object> result) {
                        // Indicators are closed for every response before the code is checked.
                        onReload();
                        String code = result.get("code") + "";
                        if (code.equals("99")) {
                            @SuppressWarnings("unchecked")
                            List<Map<String, Object>> eachInvitees = (List<Map<String, Object>>) result.get("data");
                            // Page 0 clears the list even for an empty batch; later pages append
                            // only non-empty batches, so an empty page leaves page unchanged and
                            // the same index is requested again.
                            if (page == 0) {
                                invitees.clear();
                                if (eachInvitees != null && eachInvitees.size() > 0) {
                                    invitees.addAll(eachInvitees);
                                    page++;
                                }
                                adapter.notifyDataSetChanged();
                            } else if (eachInvitees != null && eachInvitees.size() > 0) {
                                invitees.addAll(eachInvitees);
                                page++;
                                adapter.notifyDataSetChanged();
                            }
                        } else if (code.equals("1002")) {
                            ToastUtils.showToast(result.get("msg") + "");
                            // Sends the user to the login screen with logout set, started from the
                            // activity on top of the stack.
                            startActivity(new Intent(AppContext.getInstance().getActivityStack().getCurrentActivity(), LoginActivity.class)
                                    .putExtra("logout", true));
                        } else {
                            ToastUtils.showToast(result.get("msg") + "");
                        }
                    }
                });
    }

// 表单-提交注册
    private void submitRegistration() {
        // Sends the intent's mobile number and verification code with the inviteCode of the last
        // tapped row.
        String[] key = {"mobile", "verifyCode", "inviteCode"};
        String[] value = {mobile, code, inviteCode};
        App.getInstance().getApiClient().create(ApiService.class)
                .login(new JsonBody(key, value).toRequestBody())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The progress message shown here is closed by hideLoading once a response
                        // arrives.
                        showProgressMessage("");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((Map<String, Object>) o);
                    }

                    public void handleResponse(Map<String, Object> result) {
                        hideLoading();
                        // This local code is the response code; it shadows the verification-code
                        // field used in the body above.
                        String code = result.get("code") + "";
                        if (code.equals("99")) {
                            @SuppressWarnings("unchecked")
                            Map<String, Object> data = (Map<String, Object>) result.get("data");
                            // The token from the data map is stored together with the mobile
                            // number used to register.
                            PrefsHelper.put("token", data.get("token") + "");
                            PrefsHelper.put("user_mobile", mobile);
                            // MainActivity is started first, and then this screen and the earlier
                            // sign-up screens are finished, leaving the main screen in their
                            // place.
                            startActivity(new Intent(SelectInviteActivity.this, MainActivity.class));
                            finish();
                            AppContext.getInstance().getActivityStack().finishActivity(InviteCodeActivity.class);
                            AppContext.getInstance().getActivityStack().finishActivity(LoginActivity.class);
                        } else {
                            ToastUtils.showToast(result.get("msg") + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows the error with a retry action that calls
                        // submitRegistration again with the same field values.
                        showThrowableError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitRegistration();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onReload() {
        // Ends both the refresh and load-more states because the same callback follows either
        // request; the null check covers calls after unbinding.
        if (refresher != null) {
            refresher.finishRefreshing();
            refresher.finishLoadMore();
        }
    }

    @Override
    public void onResult(Object result) {

    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
