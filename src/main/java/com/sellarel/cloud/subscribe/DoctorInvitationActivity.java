/*
 * Shows a doctor's invitation, passed in as a serializable extra. The user can accept or decline
 * it, open the service's introduction, follow the service again, or start asking the doctor.
 * preLoadData reads the invitation, which initUI and postInitUI then use for the title, avatar,
 * data binding and click handlers. Each network action is registered with addSubscription and runs
 * through a ProgressSubScribe. A filter drops failed or null responses, so onNext only sees usable
 * results.
 */
package com.sellarel.cloud.subscribe;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.home.api.HomeApi;
import com.sellarel.cloud.home.model.DoctorTalkMessage;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.task.BaseResult;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.kidney.binding.ActivityDoctorInvitationBinding;
import com.sellarel.mcloud.rx.ProgressSubScribe;
import com.sellarel.subscribe.ServiceIntroActivity;
import com.sellarel.subscribe.ServiceMainActivity;
import com.sellarel.subscribe.ServiceProtocolActitity;
import com.sellarel.subscribe.ServiceVerificationReasonActivity;
import com.sellarel.subscribe.api.ServiceApi;
import com.sellarel.subscribe.model.ServiceInfo;
import com.sellarel.widget.GlideCircleTransform;

public class DoctorInvitationActivity extends BaseActivity implements View.OnClickListener {
    private ActivityDoctorInvitationBinding         binding;
    /**
     * Filled from the intent in preLoadData; initUI and every click handler read it.
     */
    private DoctorTalkMessage invitation;

    public static void start(Context context, DoctorTalkMessage invitation) {
        Intent starter = new Intent(context, DoctorInvitationActivity.class);
        starter.putExtra("home_message_doctor_invitation", invitation);
        // NEW_TASK lets a context that is not an activity start this screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void preLoadData(Bundle savedInstanceState) {
        super.preLoadData(savedInstanceState);
        invitation = (DoctorTalkMessage) getIntent().getSerializableExtra("home_message_doctor_invitation");
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The layout is inflated through data binding, which gives access to the action bar,
        // avatar and buttons used below.
        binding = DataBindingUtil.setContentView(this, com.sellarel.mcloud.kidney.R.layout.activity_doctor_invitation);
        binding.actionbar.actionbarLeft.setImageResource(com.sellarel.mcloud.alarm.R.drawable.public_ic_back);
        binding.actionbar.actionbarTitle.setText(invitation.getTitle());
        // Loads the avatar with a circular transform; DiskCacheStrategy.RESULT caches the
        // transformed image rather than the source.
        Glide.with(this)
                .load(invitation.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(new GlideCircleTransform(this)).into(binding.ivAvatar);
    }

    @Override
    protected void postInitUI() {
        super.postInitUI();
        // The message is bound before the listeners are set, and all six clickable views share
        // onClick, which tells them apart by id.
        binding.setMessage(invitation);
        binding.actionbar.actionbarLeft.setOnClickListener(this);
        binding.tvReject.setOnClickListener(this);
        binding.tvAgree.setOnClickListener(this);
        binding.tvAskDoctor.setOnClickListener(this);
        binding.rlDesc.setOnClickListener(this);
        binding.tvSubscribeAgain.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class; this screen handles no results of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.sellarel.mcloud.kidney.R.id.tv_agree:
                // Accepting sends true with the invitation id. Only a non-null result with error
                // code 0 passes the filter, and then the local status becomes 1.
                addSubscription(HomeApi.replyInvitation(AccountProxy.getInstance().getAccount().getAccessToken(), invitation.getInvitationId(), true)
                        .filter(new rx.functions.Func1<BaseResult, Boolean>() {
                            @Override
                            public Boolean call(BaseResult result) {
                                return result != null && result.getErrorCode() == 0;

                            }
                        }).subscribe(new ProgressSubScribe<BaseResult>(this) {
                            @Override
                            public void onNext(BaseResult result) {
                                super.onNext(result);
                                invitation.setStatus(1);
                            }
                        })
                );
                break;
            case com.sellarel.mcloud.kidney.R.id.tv_reject:
                // Declining sends false; on success the status becomes 2, while on any nonzero
                // error code nothing changes here.
                addSubscription(HomeApi.replyInvitation(AccountProxy.getInstance().getAccount().getAccessToken(), invitation.getInvitationId(), false)
                        .filter(new rx.functions.Func1<BaseResult, Boolean>() {
                            @Override
                            public Boolean call(BaseResult result) {
                                return result != null && result.getErrorCode() == 0;

                            }
                        }).subscribe(new ProgressSubScribe<BaseResult>(this) {
                            @Override
                            public void onNext(BaseResult result) {
                                super.onNext(result);
                                invitation.setStatus(2);
                            }
                        })
                );
                break;
            case com.sellarel.mcloud.kidney.R.id.rl_desc:
                // Opens the service introduction for the invitation's service id with the current
                // account.
                ServiceIntroActivity.start(this, AccountProxy.getInstance().getAccount(), invitation.getServiceId());
                break;
            case com.sellarel.profile.R.id.actionbar_left:
                finish();
                break;
            case com.sellarel.mcloud.kidney.R.id.tv_subscribe_again:
                // Fetches the service details. If the user already follows the service, a toast
                // says so; otherwise the verification-reason screen opens with the service and the
                // value 8.
                addSubscription(ServiceApi.getServiceDetail(AccountProxy.getInstance().getAccount().getAccessToken(), invitation.getServiceId())
                        .filter(new rx.functions.Func1<ServiceInfo, Boolean>() {
                            @Override
                            public Boolean call(ServiceInfo serviceInfo) {
                                return serviceInfo != null;
                            }
                        }).subscribe(new ProgressSubScribe<ServiceInfo>(this) {
                            @Override
                            public void onNext(ServiceInfo serviceInfo) {
                                super.onNext(serviceInfo);
                                if (serviceInfo.refreshSubscribed()) {
                                    ToastUtil.show(DoctorInvitationActivity.this, "您已关注本工作室");
                                } else {
                                    ServiceVerificationReasonActivity.start(DoctorInvitationActivity.this,
                                            AccountProxy.getInstance().getAccount(), serviceInfo, 8);
                                }

                            }
                        })
                );
                break;
            case com.sellarel.mcloud.kidney.R.id.tv_ask_doctor:
                // Fetches the details again; asking works only once the service is followed. An
                // account that has not accepted the service protocol is first sent to the bundled
                // pay agreement page, with the service passed on.
                addSubscription(ServiceApi.getServiceDetail(AccountProxy.getInstance().getAccount().getAccessToken(), invitation.getServiceId())
                        .filter(new rx.functions.Func1<ServiceInfo, Boolean>() {
                            @Override
                            public Boolean call(ServiceInfo serviceInfo) {
                                return serviceInfo != null;
                            }
                        }).subscribe(new ProgressSubScribe<ServiceInfo>(this) {
                            @Override
                            public void onNext(ServiceInfo serviceInfo) {
                                super.onNext(serviceInfo);
                                if (!serviceInfo.refreshSubscribed()) {
                                    ToastUtil.show(DoctorInvitationActivity.this, "您还未关注本工作室");
                                } else {
                                    Account account = AccountProxy.getInstance().getAccount();
                                    if (!account.isAcceptServiceProtocol()) {
                                        ServiceProtocolActitity.start(DoctorInvitationActivity.this, account,
                                                "file:///android_asset/pay_agreement.html", serviceInfo);
                                    } else {
                                        ServiceMainActivity.start(DoctorInvitationActivity.this,account,serviceInfo);
                                    }
                                }
                            }
                        })
                );
                break;
        }
    }
}
