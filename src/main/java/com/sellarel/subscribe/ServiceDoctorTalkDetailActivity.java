/*
 * Shows one doctor talk fetched by service id and sub id. initUI builds the layout, wires the back
 * button and hides the image, schedule, voice and delete sections. postInitUI requests the talk
 * and passes the answer to show, which fills the title, HTML text, time and optional linked
 * article.
 */
package com.sellarel.subscribe;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Html;
import android.view.View;

import com.sellarel.ImageLoader;
import com.sellarel.cloud.base.BasePermissionActivity;
import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.home.model.DoctorTalkMessage;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.rx.ResultDispatchSubscriber;
import com.sellarel.subscribe.api.ServiceApi;
import com.sellarel.subscribe.databinding.ActivityDoctortalkDetailBinding;

/**
 * One doctor talk of a service, fetched from the server: its title, text, time and linked article.
 */
public class ServiceDoctorTalkDetailActivity extends BasePermissionActivity {

    private ActivityDoctortalkDetailBinding binding;

    public static void start(Context context, Account account, int serviceId, int subId, boolean fromHome) {
        context.startActivity(StandInActivity.intent(context, ServiceDoctorTalkDetailActivity.class, null)
                .putExtra("account_id", account.getId()).putExtra("service_id", serviceId).putExtra("sub_id", subId).putExtra("from_home", fromHome));
    }

    @Override
    protected void initUI() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doctortalk_detail);
        // The back icon comes from the com.sellarel.mcloud.alarm resources, not this package's R.
        binding.toolbarLeft.setImageResource(com.sellarel.mcloud.alarm.R.drawable.public_ic_back);
        binding.toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These sections are hidden unconditionally and show never makes them visible again, so
        // only the text, time and article can appear.
        binding.imgLayout.setVisibility(View.GONE);
        binding.scheduleLayout.setVisibility(View.GONE);
        binding.voiceLayout.setVisibility(View.GONE);
        binding.deleteText.setVisibility(View.GONE);
    }

    @Override
    protected void postInitUI() {
        // Missing service_id or sub_id extras fall back to 0 in the request.
        addSubscription(ServiceApi.getDoctorTalk(AccountProxy.getInstance().getAccount().getAccessToken(),
                getIntent().getIntExtra("service_id", 0), getIntent().getIntExtra("sub_id", 0))
                .subscribe(new ResultDispatchSubscriber<DoctorTalkMessage>(this) {
                    @Override
                    public void onNext(DoctorTalkMessage talk) {
                        show(talk);
                    }
                }));
    }

    private void show(DoctorTalkMessage talk) {
        binding.toolbarTitle.setText(talk.getTitle());
        // Null content becomes an empty string, so Html.fromHtml always gets a non-null argument.
        binding.text.setText(Html.fromHtml(talk.getContent() == null ? "" : talk.getContent()));
        binding.timeText.setText(talk.getTime());
        // With no link the article section is hidden. With one, it is left at the layout's own
        // visibility and only its text and icon are filled.
        if (talk.getLink() == null) {
            binding.articleLayout.setVisibility(View.GONE);
        } else {
            binding.articleText.setText(talk.getLink().getTitle());
            ImageLoader.load(talk.getLink().getImageUrl(), binding.articleIcon);
        }
    }
}
