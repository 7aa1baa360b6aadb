/*
 * Shows one check-list record from the intent: its date, origin, item list, and attached images
 * with remark text. The screen also lets the user step to neighbouring records, delete the current
 * one, or open a shared report. Every action works by replacing the single checkListFactor field
 * and calling updateView again. Neighbours come from the controller's getPrevious/getNext, keyed
 * by the module id, so initLists reloads the controller's data source and clears its cache before
 * any listener can run. Opening a report first needs a record id, which may come from a lookup by
 * measure UID or may require a refresh and a retry.
 */
package com.sellarel.cloud.archive;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.sellarel.cloud.archive.adapter.CheckItemAdapter;
import com.sellarel.cloud.archive.adapter.ImageListAdapter;
import com.sellarel.cloud.archive.cache.CheckListCache;
import com.sellarel.cloud.archive.controller.CheckListController;
import com.sellarel.cloud.archive.factor.CheckListModule;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.share.request.ShareInfo;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.alarm.R;
import com.sellarel.mcloud.data.bean.dbtable.CheckListFactor;
import com.sellarel.mcloud.kidney.binding.ActivityChecklistDetailBinding;
import com.sellarel.mcloud.rx.ProgressSubScribe;
import com.sellarel.subscribe.ServiceActivity;
import com.sellarel.widget.SimpleItemDecoration;
import com.sellarel.widget.recyclerview.FullyGridLayoutManager;
import com.sellarel.widget.recyclerview.listener.OnItemClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import rx.functions.Action1;

public class CheckListDetailActivity extends BaseActivity {

    /**
     * The extra keys must match the ones onCreate reads. Passing true for fromNearCheck makes
     * onCreate hide the delete button and the doctor layout.
     */
    public static void start(Context context, CheckListFactor factor, boolean fromNearCheck) {
        Intent intent = new Intent(context, CheckListDetailActivity.class);
        intent.putExtra("check_list_factor", factor);
        intent.putExtra("is_from_nearcheck", fromNearCheck);
        context.startActivity(intent);
    }

    /**
     * Leaves the near-check extra unset, so onCreate falls back to false and shows the full
     * controls.
     */
    public static void start(Context context, CheckListFactor factor) {
        Intent intent = new Intent(context, CheckListDetailActivity.class);
        intent.putExtra("check_list_factor", factor);
        context.startActivity(intent);

    }

    ActivityChecklistDetailBinding binding;
    /**
     * The record currently on screen. Navigation and deletion replace it, so every handler reads
     * it at click time instead of capturing it once.
     */
    CheckListFactor checkListFactor;

    /**
     * Parses the stored fourteen-digit value date (year down to seconds). dateFormat then
     * reformats the parsed date to year-month-day for timeText.
     */
    SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    CheckItemAdapter detailAdapter;
    ImageListAdapter imageAdapter;
    CheckListModule checkListModule;
    CheckListController controller;

    /**
     * The title comes from the record's type name. The right button does not delete directly; it
     * opens the confirmation dialog.
     */
    private void initToolbar() {
        binding.toolBar.title.setText(checkListFactor.getTypeName());
        binding.toolBar.backButton.setImageResource(R.drawable.public_ic_back);
        binding.toolBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.toolBar.rightButton.setText("删除");
        binding.toolBar.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, com.sellarel.mcloud.kidney.R.layout.activity_checklist_detail);
        checkListFactor = (CheckListFactor) getIntent().getSerializableExtra("check_list_factor");
        // Everything after this point dereferences checkListFactor, so a missing extra closes the
        // screen before any view is filled.
        if (checkListFactor == null) {
            finish();
            return;
        }

        // initLists must run before initListeners and updateView, because both use the adapters
        // and the controller that initLists creates.
        initLists();
        initToolbar();
        initListeners();
        updateView();

        // Near-check mode hides the delete button and the report entry. INVISIBLE keeps their
        // layout space, so the rest of the toolbar and layout do not shift.
        if (getIntent().getBooleanExtra("is_from_nearcheck", false)) {
            binding.toolBar.rightButton.setVisibility(View.INVISIBLE);
            binding.doctorLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void initLists() {
        // Reloads the controller's data source and empties its cache before any getPrevious,
        // getNext or findByMeasureUid call made from this screen.
        checkListModule = CheckListManager.getInstance().getModule();
        controller = checkListModule.getCacheControllerImpl();
        controller.getDataSource().reload();
        ((CheckListCache)controller.getCache()).clear();

        detailAdapter = new CheckItemAdapter(com.sellarel.mcloud.kidney.R.layout.item_checklist_detail);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new SimpleItemDecoration(this));
        binding.recyclerView.setAdapter(detailAdapter);

        imageAdapter = new ImageListAdapter();
        // Images appear in a four-column grid with deletion turned off, since this screen only
        // views a record.
        binding.imageListView.setLayoutManager(new FullyGridLayoutManager(this, 4));
        binding.imageListView.setAdapter(imageAdapter);
        imageAdapter.setDeletable(false);
    }

    private void initListeners() {
        // getPrevious is asked relative to the record shown now. A null result leaves the current
        // record in place and shows a toast saying this is already the last record.
        addSubscription(RxView.clicks(binding.prevButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                CheckListFactor prevFactor = controller.getPrevious(checkListModule.getId(), checkListFactor);
                if (prevFactor != null) {
                    checkListFactor = prevFactor;
                    updateView();
                } else
                    ToastUtil.show(CheckListDetailActivity.this, "已经是最后一条记录了");
            }
        }));
        // Mirrors the previous button. A null from getNext means the newest record is already
        // shown, so only a toast appears.
        addSubscription(RxView.clicks(binding.nextButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                CheckListFactor nextFactor = controller.getNext(checkListModule.getId(), checkListFactor);
                if (nextFactor != null) {
                    checkListFactor = nextFactor;
                    updateView();
                } else
                    ToastUtil.show(CheckListDetailActivity.this, "已经是最新一条记录了");
            }
        }));
        addSubscription(RxView.clicks(binding.doctorLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                openReport();
            }
        }));
        // Only taps on the iv_img child open the picture; other views inside an item fall through
        // the switch. The position indexes the adapter's current image list.
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (view.getId()) {
                    case com.sellarel.mcloud.kidney.R.id.iv_img:
                        showPicture(imageAdapter.getImages().get(position));
                        break;
                }
            }
        });
    }

    /**
     * Re-renders every field from checkListFactor. It runs once in onCreate, after each prev/next
     * step, and after a delete.
     */
    private void updateView() {

        // If parsing fails, timeText shows the record's own date text as it is.
        try {
            binding.timeText.setText(dateFormat.format(compactDateFormat.parse(checkListFactor.getValueDate())));
        } catch (ParseException e) {
            e.printStackTrace();
            binding.timeText.setText(checkListFactor.getValueDate());
        }
        binding.hospitalText.setText(checkListFactor.getValueOrigin());
        detailAdapter.setData(checkListFactor.getCheckItemList());

        // && binds tighter than ||, so the remark block shows when there is a non-empty image list
        // or a non-empty readme. For example, images with no readme show the block with remarkText
        // hidden, while no images and an empty readme show the empty placeholder instead.
        if (checkListFactor.getFileImgUrls() != null && !checkListFactor.getFileImgUrls().isEmpty() || !TextUtils.isEmpty(checkListFactor.getReadme())) {
            binding.remarkLayout.setVisibility(View.VISIBLE);
            binding.emptyRemarkLayout.setVisibility(View.GONE);
            imageAdapter.setImages(checkListFactor.getFileImgUrls());
            binding.remarkText.setText(checkListFactor.getReadme());
            if (TextUtils.isEmpty(checkListFactor.getReadme()))
                binding.remarkText.setVisibility(View.GONE);
            else
                binding.remarkText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyRemarkLayout.setVisibility(View.VISIBLE);
            binding.remarkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens PictureActivity with deletion set to "N", the tapped url and the whole image list. It
     * uses request code 101, but this activity overrides no result handler.
     */
    private void showPicture(String url) {
        Intent intent = new Intent(this, PictureActivity.class);
        intent.putExtra("del", "N");
        intent.putExtra("url", url);
        intent.putStringArrayListExtra("img_url_list", imageAdapter.getImages());
        startActivityForResult(intent, 101);
    }

    /**
     * Confirming deletes the record through the controller and then moves to a neighbour via
     * reloadFactor. Cancelling only dismisses the dialog.
     */
    public void showDeleteDialog() {

        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要删除该报告单吗？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                controller.delete(checkListFactor, null);
                                reloadFactor();

                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    // after a delete show the next record, else the previous one, else close
    private void reloadFactor() {
        // oldFactor is needed because getNext may set checkListFactor to null, and getPrevious
        // must still be asked relative to the deleted record. If the deleted record was the
        // newest, getNext gives null, the old value is restored, and the older neighbour is shown.
        // If it was the only record, both calls give null and the screen closes.
        CheckListFactor oldFactor = checkListFactor;
        checkListFactor = controller.getNext(checkListModule.getId(), checkListFactor);
        if (checkListFactor != null) {
            updateView();
        } else {
            checkListFactor = oldFactor;
            checkListFactor = controller.getPrevious(checkListModule.getId(), checkListFactor);
            if (checkListFactor != null) {
                updateView();
            } else if (checkListFactor == null) {
                finish();
            }
        }
    }

    /**
     * The record id comes from the record itself when present. Otherwise a record found by measure
     * UID is used, but only with a positive id. If neither exists, a refresh starts, a toast asks
     * the user to retry later, and no request is sent.
     */
    private void openReport() {
        int recordId;
        if (checkListFactor.getRecordID() != null) {
            recordId = checkListFactor.getRecordID();
        } else {
            Integer value = controller.findByMeasureUid(checkListFactor.getMeasureUID()).getRecordID();
            if (value != null && value > 0) {
                recordId = value;
            } else {
                controller.refresh(null, null, null);
                ToastUtil.show(this, "数据上传中，请稍候再试");
                return;
            }
        }

        // Requests share info with the account's access token and the resolved id;
        // ProgressSubScribe wraps the call. onNext copies the url and dataid into the account
        // bundle, sets the type to 1, and opens ServiceActivity.
        addSubscription(controller.requestShareInfo(controller.getAccount().getAccessToken(), recordId).subscribe(new ProgressSubScribe(this,
                "") {
            @Override
            public void onNext(Object s) {
                super.onNext(s);
                ShareInfo shareInfo = ((ShareInfo) s);
                Bundle bundle = AccountProxy.getInstance().getAccountBundle();
                bundle.putString("url", shareInfo.url);
                bundle.putString("dataid", shareInfo.dataId);
                bundle.putInt(ServiceActivity.KEY_TYPE, 1);
                ServiceActivity.start(CheckListDetailActivity.this, bundle);

            }
        }));
    }
}
