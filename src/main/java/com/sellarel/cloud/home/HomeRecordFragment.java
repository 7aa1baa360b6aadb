/*
 * Shows the home "record" tab: measurement shortcuts, a home-module layout chosen by a server
 * code, and a paged list of recent use records. `onAttach` creates the repository and registers
 * for `PropertyCenter` events; `onViewCreated` wires clicks, builds the list, loads module config
 * and loads the first page. Module config is emitted twice, first from the per-account string
 * cache and then from the network; each network result is written back to that cache for the next
 * start. `RecordModel` owns the paging state and data, and `UseLogAdapter` observes it until
 * `onDetach` unregisters both listeners.
 */
package com.sellarel.cloud.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sellarel.cloud.archive.ArchiveActivity;
import com.sellarel.cloud.archive.RecordReportActivity;
import com.sellarel.cloud.base.account.AccountManager;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.controller.module.registry.MeasureModuleFactory;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.base.other.PropertyCenter;
import com.sellarel.cloud.home.adapter.UseLogAdapter;
import com.sellarel.cloud.home.food.FoodSearchActivity;
import com.sellarel.cloud.home.module.HomeModuleResponse;
import com.sellarel.cloud.home.repository.HomeModuleRepository;
import com.sellarel.cloud.karte.ui.KarteActivity;
import com.sellarel.cloud.measure.MeasureActivity;
import com.sellarel.cloud.measure.bloodpressure.BloodPressureTypeSelectActivity;
import com.sellarel.cloud.measure.extraneal.ExtranealRecipeActivity;
import com.sellarel.cloud.measure.extraneal.bean.ExtranealRecipeItem;
import com.sellarel.cloud.measure.extraneal.model.ExtranealPlan;
import com.sellarel.cloud.measure.extraneal.request.ExtranealPlanRequest;
import com.sellarel.cloud.record.RecordModel;
import com.sellarel.cloud.rx.CloudSubscriber;
import com.sellarel.framework.AppConfig;
import com.sellarel.framework.AppLog;
import com.sellarel.framework.base.BaseFragment;
import com.sellarel.framework.util.SchedulerProvider;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.cache.CacheStore;
import com.sellarel.mcloud.cache.CacheWriter;
import com.sellarel.mcloud.data.bean.dbtable.CacheData;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.kidney.binding.HomeRecordBinding;
import com.sellarel.mcloud.rx.ValueSubscriber;
import com.sellarel.medication.ActivityMedicationMain;
import com.sellarel.subscribe.SearchServiceActivity;

import rx.Observable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;

/**
 * Also registered with `PropertyCenter` so that other screens can ask it to reload or redraw the
 * record list.
 */
public class HomeRecordFragment extends BaseFragment implements View.OnClickListener, PropertyChangeListener {

    /**
     * 首页模块配置代码
     */
    String moduleCode = null;

    /**
     * Inflated only once in `onCreateView`, so later view recreations reuse the same binding and
     * views.
     */
    HomeRecordBinding binding;
    /**
     * Cached so that returning to this fragment does not inflate the layout again.
     */
    private View rootView;
    /**
     * Created in `onAttach`, before any view exists, because `fetchRemoteModules` needs it during
     * `onViewCreated`.
     */
    HomeModuleRepository homeRepository;

    /**
     * Holds page position and the data source shared with `adapter`; it stays null until
     * `setupRecordList` runs, which is why several methods check it.
     */
    private RecordModel recordModel;
    private UseLogAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        homeRepository = new HomeModuleRepository();
        PropertyCenter.getInstance().addPropertyChangeListener(this);
    }

    /**
     * Reuses the cached root view, so the binding fields keep pointing at the same views across
     * calls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_record, container, false);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // `setupRecordList` must run before `recordModel.resetPage()` because it is what creates
        // `recordModel`; swapping these lines would throw a NullPointerException.
        bindClickListeners();
        setupRecordList();
        recordModel.resetPage();
        loadHomeModules();
        refreshAll();
    }

    private void bindClickListeners() {
        binding.ivMeasure1.setOnClickListener(this);
        binding.ivMeasure2.setOnClickListener(this);
        binding.ivExtraneal.setOnClickListener(this);
        binding.ivHemodialysis.setOnClickListener(this);
        binding.llEcgMeasure.setOnClickListener(this);
        binding.ivCheckList.setOnClickListener(this);
        binding.ivKarte.setOnClickListener(this);
        binding.tvAllArchive.setOnClickListener(this);
        rootView.findViewById(R.id.ll_find_doctor_1).setOnClickListener(this);
        rootView.findViewById(com.sellarel.medication.R.id.iv_medicine).setOnClickListener(this);
        rootView.findViewById(R.id.ll_find_food).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_measure1: // 测血压
                // Reads the account's cached "value_type" entry, which decides whether a
                // blood-pressure mode has already been chosen.
                addSubscription(CacheStore.read(AccountProxy.getInstance().getAccount().getId(), "value_type")
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(new ValueSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                onValueLoaded((CacheData) o);
                            }

                            public void onValueLoaded(CacheData data) {
                                super.onNext(data);
                                // Only the exact strings "0" or "1" count as a chosen mode; null
                                // data, an empty string or any other value such as "2" sends the
                                // user to the type selection screen first.
                                if (data != null && !TextUtils.isEmpty(data.getString()) && (TextUtils.equals("0", data.getString()) || TextUtils.equals("1", data.getString()))) {
                                    MeasureActivity.start(HomeRecordFragment.this.getContext(), MeasureModuleFactory.getModule(MeasureType.BP).getMeasureFragmentProxy());
                                } else {
                                    BloodPressureTypeSelectActivity.start(HomeRecordFragment.this.getContext(), MeasureModuleFactory.getModule(MeasureType.BP).getMeasureFragmentProxy(), true);
                                }
                            }
                        }));
                break;
            case R.id.iv_measure2: // 测血糖
                MeasureActivity.start(getContext(), MeasureModuleFactory.getModule(MeasureType.BS).getMeasureFragmentProxy(), true, true, false);
                break;
            case R.id.iv_check_list: // 报告
                Intent intent = new Intent(getActivity(), RecordReportActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_hemodialysis: // 血液透析
                MeasureActivity.start(getContext(), MeasureModuleFactory.getModule(MeasureType.HD).getMeasureFragmentProxy(), false, false, false);
                break;
            case R.id.iv_extraneal: // 腹透
                loadExtranealPlan();
                break;
            case R.id.iv_karte: {
                KarteActivity.start(getContext());
                break;
            }
            case R.id.ll_find_doctor_1: {
                SearchServiceActivity.start(getActivity(), AccountProxy.getInstance().getAccount(), 1);
                break;
            }
            case R.id.tv_all_archive:// 查看全部档案
                startActivity(new Intent(getContext(), ArchiveActivity.class));
                break;
            case com.sellarel.medication.R.id.iv_medicine:
                ActivityMedicationMain.start(getActivity(), AccountProxy.getInstance().getAccount());
                break;
            case R.id.ll_find_food:
                FoodSearchActivity.start(getContext());
                break;
            case R.id.ll_ecg_measure:
                MeasureActivity.start(getContext(), MeasureModuleFactory.getModule(MeasureType.ECG).getMeasureFragmentProxy());
                break;
        }
    }

    /**
     * Uses the plan held in `AccountManager` when present; otherwise it requests one with the
     * account's access token, stores it in `AccountManager`, then routes with it.
     */
    private void loadExtranealPlan() {
        // 加载腹透方案，为空的情况下，从网络加载
        ExtranealPlan extranealPlan = AccountManager.getInstance().getExtranealPlan();
        if (extranealPlan == null) {
            // 本地无腹透方案，从网络获取
            addSubscription(new ExtranealPlanRequest()
                    .requestPlan(AccountProxy.getInstance().getAccount().getAccessToken())
                    .subscribe(new CloudSubscriber(getActivity()) {
                        @Override
                        public void onNext(Object o) {
                            onPlanLoaded((ExtranealPlan) o);
                        }

                        // The fetched plan is saved before routing, so the next tap takes the
                        // local branch and makes no request.
                        public void onPlanLoaded(ExtranealPlan plan) {
                            if (AppConfig.DEBUG) {
                                ToastUtil.show(HomeRecordFragment.this.getContext(), "获取在线腹透方案成功！");
                            }
                            // 更新本地腹透方案
                            AccountManager.getInstance().setExtranealPlan(plan);
                            if (AppConfig.DEBUG) {
                                ToastUtil.show(HomeRecordFragment.this.getContext(), "存储本地腹透方案成功！");
                            }
                            routeExtranealPlan(plan);
                        }
                    }));
        } else {
            routeExtranealPlan(extranealPlan);
        }
    }

    /**
     * A plan with null or empty items has no recipe yet, so the recipe screen opens for a result;
     * a plan with at least one item goes straight to the DF measurement.
     */
    private void routeExtranealPlan(ExtranealPlan plan) {
        List<ExtranealRecipeItem> items = plan.getItems();
        if (items == null || items.isEmpty()) {
            // DF_REQUEST_CODE must match the request code checked in onActivityResult.
            startActivityForResult(new Intent(getContext(), ExtranealRecipeActivity.class), HomeFragment.DF_REQUEST_CODE);
        } else {
            MeasureActivity.start(getContext(), MeasureModuleFactory.getModule(MeasureType.DF).getMeasureFragmentProxy());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the recipe screen opens the DF measurement; a cancelled
        // result or other request codes do nothing here.
        if (requestCode == HomeFragment.DF_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            MeasureActivity.start(getContext(), MeasureModuleFactory.getModule(MeasureType.DF).getMeasureFragmentProxy());
        }
    }

    private void loadHomeModules() {
        // `concat` subscribes to the network source only after the cached one completes, so the
        // cached config is applied first and the remote one then overwrites it. An error from the
        // cached source ends the sequence before the remote fetch starts.
        addSubscription(Observable.concat(Arrays.asList(
                loadCachedModules().compose(SchedulerProvider.applySchedulers()),
                fetchRemoteModules().compose(SchedulerProvider.applySchedulers())
        )).subscribe(new CloudSubscriber(getContext()) {

            @Override
            public void onNext(Object o) {
                onModulesLoaded((HomeModuleResponse) o);
            }

            public void onModulesLoaded(HomeModuleResponse response) {
                // The cached branch emits null when nothing is stored or the JSON cannot be
                // parsed, so null is skipped and the current layout stays as it is.
                if (response != null) {
                    moduleCode = response.getModuleCode();
                    applyModuleConfig(response);
                }
            }
        }));
    }

    /**
     * Parses the JSON string stored under "homepage_module_response" for the current account id.
     * An empty string or a parse failure becomes a null emission rather than an error.
     */
    Observable<HomeModuleResponse> loadCachedModules() {
        return CacheStore.readString(AccountProxy.getInstance().getAccount().getId(), "homepage_module_response")
                .map(s -> {
                    HomeModuleResponse response = null;
                    if (!TextUtils.isEmpty(s)) {
                        Gson gson = new Gson();
                        try {
                            response = gson.fromJson(s, HomeModuleResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            response = null;
                        }
                    }
                    return response;
                });
    }

    /**
     * Passes the server response through unchanged, but first serializes it with Gson and replaces
     * the cache entry that `loadCachedModules` reads on the next start.
     */
    Observable<HomeModuleResponse> fetchRemoteModules() {
        return homeRepository.fetchHomeModules(AccountProxy.getInstance().getAccount().getAccessToken())
                .map(response -> {
                    Gson gson = new Gson();
                    try {
                        String json = gson.toJson(response);
                        // The old entry is deleted before the UTF-8 bytes are written; both
                        // results are only logged, so a failed write still lets the response reach
                        // the UI.
                        AppLog.log("homepage_module_response", "isDeleteAccess=" + CacheWriter.delete(AccountProxy.getInstance().getAccount().getId(), "homepage_module_response"));
                        AppLog.log("homepage_module_response", "isWriteAccess=" + CacheWriter.write(AccountProxy.getInstance().getAccount().getId(), "homepage_module_response", json.getBytes("UTF-8")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return response;
                });
    }

    /**
     * Shows at most one of the two module layouts. For example, code "F" shows `moduleFLayout` and
     * hides G, "G" does the reverse, and any other code, including null, hides both.
     */
    private void applyModuleConfig(HomeModuleResponse response) {

        moduleCode = response.getModuleCode();

        if (TextUtils.equals("F", moduleCode)) {
            binding.moduleFLayout.setVisibility(View.VISIBLE);
        } else {
            binding.moduleFLayout.setVisibility(View.GONE);
        }

        if (TextUtils.equals("G", moduleCode)) {
            binding.moduleGLayout.setVisibility(View.VISIBLE);
        } else {
            binding.moduleGLayout.setVisibility(View.GONE);
        }

        updateModuleViews();
    }

    // 设置测量入口的图标和文字
    private void updateModuleViews() {

        // The icons and labels are fixed here and do not depend on `moduleCode`.
        binding.ivMeasure1.setImageResource(R.drawable.record_ic_bloodpressure);
        binding.ivMeasure2.setImageResource(R.drawable.record_ic_bloodglucose);
        binding.tvMeasure1.setText("测血压");
        binding.tvMeasure2.setText("测血糖");
    }

    //加载记录列表
    private void setupRecordList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh empties the adapter and rewinds paging before loading, so the list
        // restarts from the first page instead of appending duplicates.
        binding.recyclerView.setRefreshListener(() -> {
            if (recordModel != null) {
                adapter.clear();
                recordModel.resetPage();
                refreshRecords();
            }
        });
        recordModel = new RecordModel();
        recordModel.setAccount(AccountProxy.getInstance().getAccount());
        adapter = new UseLogAdapter();
        adapter.setDataSource(recordModel.getDataSource());
        // The adapter reads from the model's data source and observes the model; `onDetach`
        // removes this observer.
        recordModel.addObserver(adapter);
        // Showing the "more" footer at the end of the list triggers the next page load; tapping it
        // does nothing.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {
                refreshRecords();
            }

            @Override
            public void onMoreClick() {

            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reverses the registrations made in `setupRecordList` and `onAttach`, so the model and
        // `PropertyCenter` stop calling back into a detached fragment.
        if (recordModel != null) {
            recordModel.deleteObserver(adapter);
        }
        PropertyCenter.getInstance().removePropertyChangeListener(this);
    }

    /**
     * Asks the model for its next page, then clears the pull-to-refresh indicator straight after
     * the request instead of waiting for the data.
     */
    protected void refreshRecords() {
        if (recordModel != null) {
            recordModel.loadNextPage();
            binding.recyclerView.setRefreshing(false);
        }
    }

    /**
     * Does nothing while the fragment is not visible or before the adapter and model exist;
     * otherwise it chooses between the empty view and the list based on the adapter's current
     * data.
     */
    private void updateEmptyState() {
        if (useAsContent()) {
            if (adapter == null) {
                return;
            }
            if (recordModel == null) {
                return;
            }
            if (adapter.getAllData().isEmpty()) {
                binding.recyclerView.showEmpty();
            } else {
                binding.recyclerView.showRecycler();
            }
        }
    }

    private Boolean useAsContent() {
        return isVisible();
    }

    /**
     * 刷新近期记录数据。
     */
    private void refreshAll() {
        // Same clear, rewind and load sequence as pull-to-refresh, then the empty state is
        // recomputed; without a model only the empty state is updated.
        if (recordModel != null) {
            adapter.clear();
            recordModel.resetPage();
            refreshRecords();
        }
        updateEmptyState();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Events can arrive after detach, when the binding and model may no longer be usable, so
        // they are ignored then.
        if (isDetached()) {
            return;
        }
        // Either named change triggers a full reload from the first page.
        if (evt.getPropertyName().equals("property_refresh_my_modules") || evt.getPropertyName().equals("property_refresh_history_data")) {
            if (recordModel != null) {
                recordModel.resetPage();
            }
            refreshAll();
        }
        // This event only redraws the current rows from data already loaded; it does not fetch a
        // page.
        if ("property_refrash_uselog_update".equals(evt.getPropertyName())) {
            if (recordModel != null && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
