/*
 * Drives the home tab: it shows the user's first subscribed service in a header area and a
 * pull-to-refresh list of home messages, and turns taps on those messages into navigation. Both
 * data sets are read cache-first. loadServices emits the cached service and then the network one.
 * loadHomeMessages goes to the network when online and falls back to the stored list on error, or
 * when offline with an empty list. onStart triggers both loads, and EventBus events re-run the
 * service load or open a selected service, while the DF registration path goes through loadRecipe
 * and may resume in onActivityResult.
 */
package com.sellarel.cloud.home;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.sellarel.ImageLoader;
import com.sellarel.cloud.archive.RecordReportActivity;
import com.sellarel.cloud.base.account.AccountManager;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.controller.module.registry.MeasureModuleFactory;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.home.adapter.HomeCardAdapter;
import com.sellarel.cloud.home.model.DoctorTalkMessage;
import com.sellarel.cloud.home.bean.ServiceMessageResponse;
import com.sellarel.cloud.home.listener.HomeCardListener;
import com.sellarel.cloud.home.repository.HomeModuleRepository;
import com.sellarel.cloud.karte.ui.KarteActivity;
import com.sellarel.cloud.measure.MeasureActivity;
import com.sellarel.cloud.measure.extraneal.ExtranealRecipeActivity;
import com.sellarel.cloud.measure.extraneal.bean.ExtranealRecipeItem;
import com.sellarel.cloud.measure.extraneal.model.ExtranealPlan;
import com.sellarel.cloud.measure.extraneal.request.ExtranealPlanRequest;
import com.sellarel.cloud.rx.CloudSubscriber;
import com.sellarel.cloud.setting.SettingPersonalInfoActivity;
import com.sellarel.cloud.subscribe.DoctorInvitationActivity;
import com.sellarel.framework.AppConfig;
import com.sellarel.framework.AppLog;
import com.sellarel.framework.base.BaseFragment;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.util.DisplayUtil;
import com.sellarel.framework.util.NetworkUtil;
import com.sellarel.framework.util.SchedulerProvider;
import com.sellarel.framework.util.StringUtils;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.cache.CacheStore;
import com.sellarel.mcloud.cache.CacheWriter;
import com.sellarel.mcloud.data.bean.dbtable.CacheData;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.kidney.binding.HomeCloudBinding;
import com.sellarel.mcloud.kidney.binding.HomeCloudHeaderBinding;
import com.sellarel.mcloud.rx.ResultDispatchSubscriber;
import com.sellarel.medication.ActivityMedicationMain;
import com.sellarel.questionnaire.QuestionnaireEditActivity;
import com.sellarel.subscribe.MessageDetailActivity;
import com.sellarel.subscribe.SearchServiceQRActivity;
import com.sellarel.subscribe.ServiceDoctorTalkDetailActivity;
import com.sellarel.subscribe.ServiceMainActivity;
import com.sellarel.subscribe.ServiceProtocolActitity;
import com.sellarel.subscribe.SubscribedServiceActivity;
import com.sellarel.subscribe.event.ServiceRefreshEvent;
import com.sellarel.subscribe.event.ServiceSelectEvent;
import com.sellarel.subscribe.event.ServiceUpdateEvent;
import com.sellarel.subscribe.model.MessageItem;
import com.sellarel.subscribe.model.ServiceInfo;
import com.sellarel.subscribe.navigation.ServiceDetailNavigator;
import com.sellarel.subscribe.repository.ServiceRepository;
import com.sellarel.subscribe.rx.ServiceResultSubscriber;

import rx.Observable;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页，以流的形式展示所有的综合信息。
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeCardListener {
	/**
	 * Links the startActivityForResult call in showExtranealPlan to the check in onActivityResult.
	 * HomeRecordFragment opens the recipe editor under the same code.
	 */
	static final int DF_REQUEST_CODE = 0x241;

	/**
	 * Kept across view destruction so onCreateView can hand back the same inflated hierarchy;
	 * binding belongs to this same hierarchy.
	 */
	private View rootView;
	private HomeCloudBinding binding;
	/**
	 * Assigned when the adapter first creates its header view, so it is null until the list has
	 * been laid out.
	 */
	private HomeCloudHeaderBinding headerBinding;

	/**
	 * Survives view recreation together with its items and its single header, so a recreated view
	 * shows the old list until a load replaces it.
	 */
	private HomeCardAdapter adapter;
	private HomeModuleRepository repository;

	/**
	 * True when the last list passed to showServices was null or empty.
	 */
	private boolean serviceEmpty;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflates only on the first call; later calls reuse the hierarchy and its binding.
		if (rootView == null) {
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_home_cloud, container, false);
			rootView = binding.getRoot();
		}
		// A View can have only one parent, and a reused rootView may still sit in the previous
		// container; returning it attached would make the framework's addView throw
		// IllegalStateException.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		// greenrobot EventBus throws when an already registered subscriber registers again.
		// onDestroyView unregisters, so registration follows the view's lifetime and is renewed
		// here on each view creation.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		binding.subscribedServicesView.setOnClickListener(v -> SubscribedServiceActivity.start(getContext(), AccountProxy.getInstance().getAccount()));
		binding.searchServiceView.setOnClickListener(v -> SearchServiceQRActivity.start(getContext(), AccountProxy.getInstance().getAccount()));

		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

		// Light grey 2dp divider converted to pixels, with zero left and right padding; no line is
		// drawn under the last item.
		DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#F7F7F7"), DisplayUtil.dip2px(getContext(), 2.0F), 0, 0);
		dividerDecoration.setDrawLastItem(false);
		binding.recyclerView.addItemDecoration(dividerDecoration);

		// Recreated with every view, unlike the adapter, which is kept.
		repository = new HomeModuleRepository();
		// The guard stops a second header being added when the view is recreated around the old
		// adapter.
		if (adapter == null) {
			adapter = new HomeCardAdapter(getContext(), this);
			adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
				@Override
				public View onCreateView(ViewGroup parent) {
					headerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_main_home_cloud_header, parent, false);
					return headerBinding.getRoot();
				}

				@Override
				public void onBindView(View headerView) {

				}
			});
		}

		// Pull-to-refresh reloads only the message list, not the service area.
		binding.recyclerView.setRefreshListener(this::loadHomeMessages);
		binding.recyclerView.setAdapter(adapter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onStart() {
		// Both loads run each time the fragment starts, so coming back from another screen
		// refreshes the service area and the messages.
		super.onStart();
		loadServices();
		loadHomeMessages();
	}

	/**
	 * 加载相关服务
	 * <p>
	 * 优先加载本地缓存
	 * <p>
	 * 后加载网络
	 */
	private void loadServices() {
		// concat subscribes to the network source only after the cache source completes, so onNext
		// can fire twice: first with the cached list, then with the fetched one, whose display
		// replaces the first. If the cache read fails, concat stops with the error and the network
		// fetch is never subscribed.
		addSubscription(Observable.concat(Arrays.asList(loadCachedServices()
				.compose(SchedulerProvider.applySchedulers()),
				fetchServices()
						.compose(SchedulerProvider.applySchedulers())))
				.subscribe(new ServiceResultSubscriber(getContext()) {
					@Override
					public void onNext(Object object) {
						// The subscriber is untyped, so each emission is cast back to the list
						// both sources produce.
						handleServices((List<ServiceInfo>) object);
					}

					public void handleServices(List<ServiceInfo> serviceList) {
						showServices(serviceList);
					}
				}));
	}

	/**
	 * 从本地缓存中加载服务<br>
	 *
	 * 从本地缓存中读取到一个对象时，应该将起放到列表中返回，如果没有读取到，应该空
	 */
	Observable<List<ServiceInfo>> loadCachedServices() {
		return CacheStore
				.readString(AccountProxy.getInstance().getAccount().getId(),"service_list")
				.map(s -> {
					AppLog.log("service_list", "thread=" + Thread.currentThread().getName());
					List<ServiceInfo> subscribedServices = new ArrayList<>();
					if (!TextUtils.isEmpty(s)) {
						Gson gson = new Gson();
						try {
							TypeToken<ServiceInfo> serviceInfoTypeToken = new TypeToken<ServiceInfo>() {
							};
							ServiceInfo serviceInfo = gson.fromJson(s, serviceInfoTypeToken.getType());
							subscribedServices.add(serviceInfo);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return subscribedServices;
				});
	}


	/**
	 * Keeps only the first subscribed service, rewrites the cache with it and emits a one-item
	 * list. A null or empty response clears the cache and emits null, which showServices handles
	 * like an empty list.
	 */
	Observable<List<ServiceInfo>> fetchServices() {
		return ServiceRepository.getSubscribedServices(AccountProxy.getInstance().getAccount().getAccessToken())
				.map(subscribedServices -> {
					List<ServiceInfo> firstServiceList = null;
					if (subscribedServices != null && subscribedServices.size() != 0) {
						// 暂时只取第一个
						ServiceInfo infoFirst = subscribedServices.get(0);
						firstServiceList = new ArrayList<>();
						Gson gson = new Gson();
						firstServiceList.add(infoFirst);
						try {
							AppLog.log("service_list", "thread=" + Thread.currentThread().getName());
							String json = gson.toJson(infoFirst);
							// Deleting before writing leaves the cache holding exactly this entry.
							// The outcomes are only logged, and any exception, encoding included,
							// is caught so the list is still emitted.
							boolean isDeleteAccess = CacheWriter.delete(AccountProxy.getInstance().getAccount().getId(), "service_list");
							boolean isWriteAccess = CacheWriter.write(AccountProxy.getInstance().getAccount().getId(), "service_list", json.getBytes("UTF-8"));
							AppLog.log("service_list", "isDeleteAccess=" + isDeleteAccess);
							AppLog.log("service_list", "isWriteAccess=" + isWriteAccess);
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						//如果网络请求没有响应，或者没有订阅过服务，则删除。
						CacheWriter.delete(AccountProxy.getInstance().getAccount().getId(), "service_list");
					}
					// RxJava 1 lets map emit null, which reaches showServices unchanged.
					return firstServiceList;
				});
	}

	private void showServices(List<ServiceInfo> serviceList) {
		AppLog.log("service_list", "thread=" + Thread.currentThread().getName());
		// Example: the cached emission [] sets this to true and shows the search view; the network
		// emission [service] then sets it to false and binds the service.
		serviceEmpty = serviceList == null || serviceList.isEmpty();
		if (serviceEmpty) {
			showEmptyState();
		} else {
			bindService(serviceList);
		}
	}

	private void showEmptyState() {
		// show the empty layout
		binding.searchServiceView.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the service layout's space, so the header does not change height when
		// switching states.
		binding.serviceLayout.setVisibility(View.INVISIBLE);
		// The same event is posted after binding a service, so listeners hear of every change of
		// state.
		EventBus.getDefault()
				.post(new ServiceUpdateEvent());
	}

	private void bindService(List<ServiceInfo> serviceList) {
		// only read top
		final ServiceInfo service = serviceList.get(0);
		// Sets this on the ServiceInfo object itself before it is captured by the click listeners
		// below, so the screens they open receive the changed object.
		service.setCommon("N");
		binding.searchServiceView.setVisibility(View.INVISIBLE);
		binding.serviceLayout.setVisibility(View.VISIBLE);
		binding.serviceTitle.setText(service.getTitle());
		ImageLoader.load(service.getAvatar(), binding.serviceAvatar);

		// Each listener captures this service; a later bind replaces the listeners with ones
		// holding the new service.
		binding.scheduleView.setOnClickListener(v -> ServiceDetailNavigator.start(getContext(), service.getSchedule()));
		binding.serviceEntryView.setOnClickListener(v -> {
			// Protocol acceptance is checked at click time, so once the user accepts, the same tap
			// goes straight to the service without a rebind.
			if (!AccountProxy.getInstance().getAccount().isAcceptServiceProtocol()) {
				ServiceProtocolActitity.start(getContext(), AccountProxy.getInstance().getAccount(), "file:///android_asset/pay_agreement.html", service);
			} else {
				// The entry view opens the service screen at index 0, and the tab view below opens
				// it at index 2.
				ServiceMainActivity.start(getContext(), AccountProxy.getInstance().getAccount(), service, 0);
			}
		});
		binding.serviceTabView.setOnClickListener(v -> {
			if (!AccountProxy.getInstance().getAccount().isAcceptServiceProtocol()) {
				ServiceProtocolActitity.start(getContext(), AccountProxy.getInstance().getAccount(), "file:///android_asset/pay_agreement.html", service);
			} else {
				ServiceMainActivity.start(getContext(), AccountProxy.getInstance().getAccount(), service, 2);
			}

		});
		EventBus.getDefault()
				.post(new ServiceUpdateEvent());
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ServiceRefreshEvent event) {
		// A refresh request from elsewhere repeats the full cache-then-network load.
		loadServices();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ServiceSelectEvent event) {
		// Same protocol gate as the bound views, but the service screen opens without an index.
		ServiceInfo service = event.getService();
		if (!AccountProxy.getInstance().getAccount().isAcceptServiceProtocol()) {
			ServiceProtocolActitity.start(getContext(), AccountProxy.getInstance().getAccount(), "file:///android_asset/pay_agreement.html", service);
		} else {
			ServiceMainActivity.start(getContext(), AccountProxy.getInstance().getAccount(), service);
		}
	}

	/**
	 * 加载主页当中的消息
	 */
	private void loadHomeMessages() {


		// Online path: fetch, replace the list, then persist; offline path is the else branch.
		if (NetworkUtil.isNetworkAvailable(getContext())) {
			addSubscription(repository.fetchHomeMessages(AccountProxy.getInstance().getAccount().getAccessToken())
					.subscribe(new ResultDispatchSubscriber(getContext()) {
						@Override
						public void onNext(Object object) {
							handleResponse((ServiceMessageResponse) object);
						}

						public void handleResponse(ServiceMessageResponse response) {
							/**
							 * 持久化缓存
							 */
							CacheData cacheData = new CacheData();
							// Keyed by account id and type, the same pair loadCachedHomeMessages
							// reads back.
							cacheData.setSyncId(AccountProxy.getInstance().getAccount().getId());
							cacheData.setType("home_cloud_msg_list");
							cacheData.save(response);

							// Clearing first makes a refresh replace the list instead of appending
							// duplicates.
							adapter.clear();
							adapter.addAll(response.getItems());
							// The old entry is deleted before the new one is saved, and each bare
							// subscribe() is what starts those operations.
							CacheStore.delete(AccountProxy.getInstance().getAccount().getId(), "home_cloud_msg_list").subscribe();
							CacheStore.save(cacheData).subscribe();

						}

						@Override
						public boolean onError(int errorCode) {
							// 执行网络错误的时候，如果存在缓存，加载缓存的列表
							loadCachedHomeMessages();
							// The cache fallback starts before the superclass handles the error,
							// and its result is returned unchanged.
							return super.onError(errorCode);
						}
					}));

		} else {
			// When offline with items already shown, they are kept; the cache is read only into an
			// empty list, such as on a first start without network.
			if (adapter.getCount() == 0)
				loadCachedHomeMessages();
		}

	}

	private void loadCachedHomeMessages() {

		// Reads the stored message response for this account and replaces the list with it.
		addSubscription(CacheStore.read(AccountProxy.getInstance().getAccount().getId(), "home_cloud_msg_list")
				.filter(new Func1() {
					@Override
					public Object call(Object o) {
						// A missing entry comes through as null and is dropped, so nothing is
						// emitted and the list stays as it is.
						return isPresent((CacheData) o);
					}

					public Boolean isPresent(CacheData cacheData) {
						return cacheData != null;
					}
				})
				.map(o -> {
					CacheData cacheData = (CacheData) o;
					Gson gson = new Gson();
					// Parses the stored JSON back into the response type that handleResponse
					// saved.
					return gson.fromJson(cacheData.getString(), ServiceMessageResponse.class);
				})
				.compose(SchedulerProvider.applySchedulers())
				.subscribe(new ResultDispatchSubscriber(getContext()) {
					@Override
					public void onNext(Object object) {
						handleResponse((ServiceMessageResponse) object);
					}

					public void handleResponse(ServiceMessageResponse response) {
						// Replaces rather than appends, like the network path.
						adapter.clear();
						adapter.addAll(response.getItems());
					}
				}));
	}

	private void loadRecipe() {
		// The plan held by AccountManager is reused; the network is asked only when it is absent,
		// and the result is stored so the next call skips the request.
		ExtranealPlan plan = AccountManager.getInstance().getExtranealPlan();
		if (plan == null) {
			addSubscription(new ExtranealPlanRequest().requestPlan(AccountProxy.getInstance().getAccount().getAccessToken())
					.subscribe(new CloudSubscriber(getActivity()) {
						@Override
						public void onNext(Object object) {
							handlePlan((ExtranealPlan) object);
						}

						public void handlePlan(ExtranealPlan plan) {
							// The debug build confirms each step with a toast.
							if (AppConfig.DEBUG) {
								ToastUtil.show(HomeFragment.this.getContext(), "获取在线腹透方案成功！");
							}

							AccountManager.getInstance().setExtranealPlan(plan);

							if (AppConfig.DEBUG) {
								ToastUtil.show(HomeFragment.this.getContext(), "存储本地腹透方案成功！");
							}

							showExtranealPlan(plan);

						}
					}));
		} else {
			showExtranealPlan(plan);
		}
	}

	/**
	 * A plan with null or empty items sends the user to the recipe editor first; otherwise the DF
	 * measurement screen opens directly.
	 */
	private void showExtranealPlan(ExtranealPlan plan) {
		List<ExtranealRecipeItem> items = plan.getItems();

		// 当前腹透方案为空
		if (items == null || items.isEmpty()) {
			Intent intent = new Intent(getContext(), ExtranealRecipeActivity.class);
			// The result comes back to onActivityResult under this code.
			startActivityForResult(intent, DF_REQUEST_CODE);
		} else {
			MeasureActivity.start(getContext(), MeasureModuleFactory.getModule(MeasureType.DF).getMeasureFragmentProxy());

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK continues to the DF measurement; a cancelled editor leaves the user on
		// the home tab.
		super.onActivityResult(requestCode, resultCode, data);
		// 若没有腹透方案，执行完存储方案操作，进入到登记页
		if (requestCode == DF_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			MeasureActivity.start(getContext(), MeasureModuleFactory.getModule(MeasureType.DF).getMeasureFragmentProxy());
		}

	}

	/**
	 * Clicks in this fragment are wired through lambdas, so this body stays empty.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(DoctorTalkMessage doctorMessageItem) {
		// The type chooses the family: 1 opens a message detail, 2 a doctor talk, 3 an actionable
		// task; any other value does nothing.
		switch (doctorMessageItem.getType()) {
			case 1:
				// actionType picks the label passed to the detail screen; values with no case,
				// such as 14 to 16, do nothing.
				switch (doctorMessageItem.getActionType()) {
					/*咨询*/
					case 1:
						MessageDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), doctorMessageItem.getSubId(), "咨询");
						break;
					/*周报病历*/
					case 2:
						MessageDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), doctorMessageItem.getSubId(), "周报");
						break;
					/*预警病历*/
					case 3:
						MessageDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), doctorMessageItem.getSubId(), "预警");
						break;
					/*医生贴士*/
					case 4:
						MessageDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), doctorMessageItem.getSubId(), "医生贴士");
						break;
					/*系统消息*/
					case 5:
						MessageDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), doctorMessageItem.getSubId(), "系统");
						break;
					/*交流对话*/
					case 6:
						MessageDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), doctorMessageItem.getSubId(), "对话");
						break;
					/*广播*/
					case 7:
						MessageDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), doctorMessageItem.getSubId(), "广播");
						break;
					// Opens the same label as case 1.
					case 8:
						MessageDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), doctorMessageItem.getSubId(), "咨询");
						break;
					/*面诊服务*/
					case 9:
						MessageDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), doctorMessageItem.getSubId(), "面诊服务");
						break;
					/*月报*/
					case 10:
						MessageDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), doctorMessageItem.getSubId(), "月报");
						break;
					case 11:
						// Case 11 passes a built MessageItem instead of a label, with message type
						// 11 and the sub id as message id.
						MessageItem messageItem = new MessageItem();
						messageItem.setTypeName("食谱");
						messageItem.setMsgType(11);
						messageItem.setMessageId(doctorMessageItem.getSubId());
						MessageDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), messageItem);
						break;
					/*出院指导处方*/
					case 12:
						MessageDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), doctorMessageItem.getSubId(), "诊后指导");
						break;
					/*电话咨询*/
					case 13:
						MessageDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), doctorMessageItem.getSubId(), "电话咨询");
						break;
					/*随访*/
					case 17:
						MessageDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), doctorMessageItem.getSubId(), "随访");
						break;
				}
				break;
			case 2:
				// Opens the talk detail for this target and sub id with the flag set to true.
				ServiceDoctorTalkDetailActivity.start(getContext(), AccountProxy.getInstance().getAccount(), doctorMessageItem.getTargetId(), doctorMessageItem.getSubId(), true);
				break;
			case 3:
				// The join request is only started here; navigation below runs right away,
				// whatever the request returns.
				addSubscription(repository.joinService(AccountProxy.getInstance().getAccount().getAccessToken(), doctorMessageItem.getSubId())
						.filter(new Func1() {
							@Override
							public Object call(Object o) {
								return isSuccess((BaseTask) o);
							}

							public Boolean isSuccess(BaseTask task) {
								// Passes only a non-null task with code 0; any other code emits
								// nothing, so the list is not reloaded.
								return task != null && task.getCode() == 0;
							}
						}).subscribe(new ResultDispatchSubscriber(getContext()) {
							@Override
							public void onNext(Object object) {
								handleTask((BaseTask) object);
							}

							@Override
							public void onCompleted() {
								super.onCompleted();
							}

							// Reloading after a successful join lets the list show the message's
							// new state.
							public void handleTask(BaseTask task) {
								// 刷新消息状态
								loadHomeMessages();
							}
						}));
				// A non-empty URL takes precedence over actionType and opens in the web view.
				if (!StringUtils.isEmpty(doctorMessageItem.getUrl())) {
					WebViewActivity.start(getContext(), doctorMessageItem.getUrl(), doctorMessageItem.getTitle());
				} else {
					switch (doctorMessageItem.getActionType()) {
						case 5:
						case 6:
							DoctorInvitationActivity.start(getContext(), doctorMessageItem);
							break;
						case 8:
							// The questionnaire needs the network; offline, a toast replaces
							// navigation.
							if (NetworkUtil.isNetworkAvailable(getContext())) {
								// The account id is passed as a string together with the access
								// token.
								QuestionnaireEditActivity.start(getContext(), AccountProxy.getInstance().getAccount().getAccessToken(), String.valueOf(AccountProxy.getInstance().getAccount().getId()), "_dynamic", "疾病调查问卷", null);
							} else {
								Toast.makeText(getContext(), R.string.error_net_connect, Toast.LENGTH_SHORT).show();
							}
							break;
						/*完成个人信息录入*/
						case 9:
							SettingPersonalInfoActivity.start(getContext());
							break;
						/*服药计划*/
						case 16:
						// Actions 16 and 17 both open the medication screen.
						case 17:
							ActivityMedicationMain.start(getActivity(), AccountProxy.getInstance().getAccount());
							break;
						/*上传最近门诊记录*/
						case 18:
							RecordReportActivity.start(getContext());
							break;
						/*电子病历系统*/
						case 19:
							KarteActivity.start(getContext());
							break;
						/*血压测量*/
						case 20:
							// Actions 20 to 24 use the flags false, true, false; blood-dialysis
							// passes all false and ECG uses the shorter call.
							MeasureActivity.start(getContext(), MeasureModuleFactory.getModule(MeasureType.BP).getMeasureFragmentProxy(), false, true, false);
							break;
						/*血糖测量*/
						case 21:
							MeasureActivity.start(getContext(), MeasureModuleFactory.getModule(MeasureType.BS).getMeasureFragmentProxy(), false, true, false);
							break;
						/*体重测量*/
						case 22:
							MeasureActivity.start(getContext(), MeasureModuleFactory.getModule(MeasureType.WEIGHT).getMeasureFragmentProxy(), false, true, false);
							break;
						/*体温测量*/
						case 23:
							MeasureActivity.start(getContext(), MeasureModuleFactory.getModule(MeasureType.BBT).getMeasureFragmentProxy(), false, true, false);
							break;
						case 24:
							MeasureActivity.start(getContext(), MeasureModuleFactory.getModule(MeasureType.UP).getMeasureFragmentProxy(), false, true, false);
							break;
						/*腹透登记*/
						case 25:
							// Goes through loadRecipe, which may open the recipe editor before the
							// measurement.
							loadRecipe();
							break;
						/*血透测量*/
						case 26:
							MeasureActivity.start(getContext(), MeasureModuleFactory.getModule(MeasureType.HD).getMeasureFragmentProxy(), false, false, false);
							break;
						/*心电测量*/
						case 27:
							MeasureActivity.start(getContext(), MeasureModuleFactory.getModule(MeasureType.ECG).getMeasureFragmentProxy());
							break;
					}
				}
				break;
		}

	}
}
