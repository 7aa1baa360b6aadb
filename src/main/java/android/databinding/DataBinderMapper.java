/*
 * Builds data-binding objects from layouts, in two steps that a caller chains. First getLayoutId
 * turns a root view's tag, such as "layout/item_saved_0", into a layout id. Then getDataBinder
 * takes that id together with the inflated view, calls the matching class's static bind and
 * returns the result. The class keeps no state between calls. The only coupling is that every id
 * getLayoutId returns must also be a label in getDataBinder, taken from the same R class. The
 * overload for several views and convertBrIdToString return null for every input, so only layouts
 * with a single root view are served and no BR names are given.
 */
package android.databinding;

import android.view.View;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.kidney.binding.ActivityAddKarteContainerBinding;
import com.sellarel.mcloud.kidney.binding.ActivitySearchContactBinding;
import com.sellarel.mcloud.kidney.binding.ActivitySelectUpActivityBinding;
import com.sellarel.mcloud.kidney.binding.FragmentAddFingerKarteBinding;
import com.sellarel.mcloud.kidney.binding.FragmentAddKarteContainerBinding;
import com.sellarel.mcloud.kidney.binding.FragmentAddPathologyBinding;
import com.sellarel.mcloud.kidney.binding.FragmentCheckDetailBinding;
import com.sellarel.mcloud.kidney.binding.FragmentChecklistInputBinding;
import com.sellarel.mcloud.kidney.binding.FragmentChecklistTableBinding;
import com.sellarel.mcloud.kidney.binding.FragmentCustomCheckAddBinding;
import com.sellarel.mcloud.kidney.binding.FragmentCustomCheckBinding;
import com.sellarel.mcloud.kidney.binding.FragmentCustomChecktypeListBinding;
import com.sellarel.mcloud.kidney.binding.FragmentCustomHistoryListBinding;
import com.sellarel.mcloud.kidney.binding.FragmentDownloadPregnancyBinding;
import com.sellarel.mcloud.kidney.binding.FragmentEcgResultDetectWaveformsWebBinding;
import com.sellarel.mcloud.kidney.binding.FragmentExtranealInputBinding;
import com.sellarel.mcloud.kidney.binding.FragmentExtranealInputDetailBinding;
import com.sellarel.mcloud.kidney.binding.FragmentExtranealRecipeBinding;
import com.sellarel.mcloud.kidney.binding.FragmentExtranealRecordBinding;
import com.sellarel.mcloud.kidney.binding.FragmentExtranealResultBinding;
import com.sellarel.mcloud.kidney.binding.FragmentExtranealResultDetailsBinding;
import com.sellarel.mcloud.kidney.binding.FragmentExtranealTableBinding;
import com.sellarel.mcloud.kidney.binding.FragmentExtranealTrendBinding;
import com.sellarel.mcloud.kidney.binding.FragmentHemodialysisInputBinding;
import com.sellarel.mcloud.kidney.binding.FragmentHemodialysisRecipeBinding;
import com.sellarel.mcloud.kidney.binding.FragmentHemodialysisRecipeHistoryBinding;
import com.sellarel.mcloud.kidney.binding.FragmentHemodialysisResultDetailsBinding;
import com.sellarel.mcloud.kidney.binding.FragmentHemodialysisTableBinding;
import com.sellarel.mcloud.kidney.binding.FragmentHemodialysisTrendBinding;
import com.sellarel.mcloud.kidney.binding.HomeRecordBinding;
import com.sellarel.mcloud.kidney.binding.FragmentHomeRecordHeadBinding;
import com.sellarel.mcloud.kidney.binding.FragmentInformationBottomSheetDialogBinding;
import com.sellarel.mcloud.kidney.binding.FragmentInformationListBinding;
import com.sellarel.mcloud.kidney.binding.FragmentInformationMainBinding;
import com.sellarel.mcloud.kidney.binding.FragmentKarteBinding;
import com.sellarel.mcloud.kidney.binding.HomeCloudBinding;
import com.sellarel.mcloud.kidney.binding.HomeCloudHeaderBinding;
import com.sellarel.mcloud.kidney.binding.FragmentMainHomepageBinding;
import com.sellarel.mcloud.kidney.binding.FragmentPathologyImgDetalBinding;
import com.sellarel.mcloud.kidney.binding.FragmentRecipeInputBinding;
import com.sellarel.mcloud.kidney.binding.ItemAddOthercheckBinding;
import com.sellarel.mcloud.kidney.binding.ItemAddOthercheckImgBinding;
import com.sellarel.mcloud.kidney.binding.ItemCheckCustomBinding;
import com.sellarel.mcloud.kidney.binding.ItemChecklistDetailBinding;
import com.sellarel.mcloud.kidney.binding.ItemChecklistTableBinding;
import com.sellarel.mcloud.kidney.binding.ItemChecklistTableLabelBinding;
import com.sellarel.mcloud.kidney.binding.ItemDatePickNoOneBinding;
import com.sellarel.mcloud.kidney.binding.ItemExpCustomCheckChildBinding;
import com.sellarel.mcloud.kidney.binding.ItemExpCustomCheckGroupBinding;
import com.sellarel.mcloud.kidney.binding.ItemFoodDetailBinding;
import com.sellarel.mcloud.kidney.binding.ItemInformationCommnetBinding;
import com.sellarel.mcloud.kidney.binding.ItemInformationListBinding;
import com.sellarel.mcloud.kidney.binding.ItemItemChecklistTableBinding;
import com.sellarel.mcloud.kidney.binding.ItemListHemodialysisTableBinding;
import com.sellarel.mcloud.kidney.binding.ItemMainHmepageMenuBinding;
import com.sellarel.mcloud.kidney.binding.ItemMainHomepageTeamBinding;
import com.sellarel.mcloud.kidney.binding.ItemMoreDataBinding;
import com.sellarel.mcloud.kidney.binding.ItemNearCheckDateBinding;
import com.sellarel.mcloud.kidney.binding.ItemSavedBinding;
import com.sellarel.mcloud.kidney.binding.ItemSearchContactBinding;
import com.sellarel.mcloud.kidney.binding.ItemTagListBinding;
import com.sellarel.mcloud.kidney.binding.ListItemExtranealRecipeBinding;
import com.sellarel.mcloud.kidney.binding.ListItemExtranealRecordBinding;
import com.sellarel.mcloud.kidney.binding.ListItemExtranealTableBinding;
import com.sellarel.mcloud.kidney.binding.ListItemFoodBinding;
import com.sellarel.mcloud.kidney.binding.ListItemFoodCategoryBinding;
import com.sellarel.mcloud.kidney.binding.ListItemHemodialysisRecipeHistoryBinding;
import com.sellarel.mcloud.kidney.binding.ListItemSubExtranealTableBinding;
import com.sellarel.mcloud.kidney.binding.ListPathologyItemBinding;
import com.sellarel.mcloud.kidney.binding.MeasureBottomLayoutBinding;
import com.sellarel.mcloud.kidney.binding.CentreItemBinding;
import com.sellarel.mcloud.kidney.binding.MessageCenterItemBinding;
import com.sellarel.mcloud.kidney.binding.ToolBarImageBinding;
import com.sellarel.mcloud.kidney.binding.ToolBarImgTxtBinding;
import com.sellarel.mcloud.kidney.binding.ToolBarRightImgTxtBinding;
import com.sellarel.mcloud.kidney.binding.ViewHolderDoctorTalkMsgBinding;
import com.sellarel.mcloud.kidney.binding.ViewHolderHomeCloudFormerMsgBinding;
import com.sellarel.mcloud.kidney.binding.ViewHolderHomeCloudServiceMsgBinding;
import com.sellarel.mcloud.kidney.binding.ActivityFriendBinding;
import com.sellarel.mcloud.kidney.binding.ActivityHemodialysisRecipeHistoryDetailBinding;
import com.sellarel.mcloud.kidney.binding.ActivityInformationCommentDetailBinding;
import com.sellarel.mcloud.kidney.binding.ActivityInformationDetailsBinding;
import com.sellarel.mcloud.kidney.binding.ActivityKarteBinding;
import com.sellarel.mcloud.kidney.binding.ActivityMeasureGuideBinding;
import com.sellarel.mcloud.kidney.binding.ActivityMessageCenterBinding;
import com.sellarel.mcloud.kidney.binding.ActivityNearCheckListBinding;
import com.sellarel.mcloud.kidney.binding.ActivityNewCentredetctionBinding;
import com.sellarel.mcloud.kidney.binding.ActivityPathologyDetalBinding;
import com.sellarel.mcloud.kidney.binding.ActivityRecipeBinding;

/**
 * Resolves layout ids and root view tags to generated binding objects. Layout ids from the app's R
 * class and from the subscribe, profile and medication R classes all meet in the same switch
 * statements, so every id referenced here must be a distinct compile-time constant.
 */
class DataBinderMapper {
  /**
   * A static final int set from a literal, so it is a compile-time constant. Java code in this
   * package that reads it has the value 15 copied in when it is compiled, and a change here
   * reaches those readers only after they are rebuilt.
   */
  static final int TARGET_MIN_SDK = 15;
  /**
   * Nothing is set up because the class has no instance fields. Every method works from its
   * arguments alone, so one instance gives the same answers as any other, and the methods may be
   * called in any order or repeatedly.
   */
  public DataBinderMapper() {
  }
  /**
   * Builds the binding for a single inflated root view. The view has to come from the layout that
   * layoutId names, because each bind call reads that layout's own structure. The result is null
   * when the id has no case, so callers must handle null rather than assume a binding exists.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // This null survives to the return only when no case matches.
    ViewDataBinding binding = null;
    // Java requires every case label to be a constant expression with a unique value. If two
    // layouts, even from different R classes, resolved to the same id, this would no longer
    // compile. Case order has no effect on which branch runs.
    switch(layoutId) {
      // Labels are R.layout constants, but a branch reaches its binding class in one of two ways:
      // through the import list, as here, or by a fully qualified name written in the branch. Both
      // forms name one class. Adding a layout therefore needs only its id constant and a bind call
      // on a class the compiler can resolve. For example, a view whose tag maps to
      // R.layout.activity_add_karte_container arrives here and comes back wrapped in
      // ActivityAddKarteContainerBinding.
      case  R.layout.activity_add_karte_container:
        // Every branch ends in break. Without it, control would fall into the next case and rebind
        // the same view with an unrelated binding class, and only that last binding would be
        // returned.
        binding = ActivityAddKarteContainerBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_alarm_hint_dialog:
        // Here, as in every other branch, bindingComponent goes to bind unchanged. This method
        // never reads, checks or replaces it, so the binding object receives exactly what the
        // caller supplied.
        binding = com.sellarel.mcloud.kidney.binding.ActivityAlarmHintDialogBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_blood_pressure_type_select:
        // Traced from a tag: getLayoutId turns "layout/activity_blood_pressure_type_select_0" into
        // this constant, the switch selects this case, and the view is wrapped in the binding
        // class named by its full package.
        binding = com.sellarel.mcloud.kidney.binding.ActivityBloodPressureTypeSelectBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_check_detail:
        // activity_check_detail and activity_checklist_detail, just below, are separate layouts
        // with separate ids and separate binding classes. Their tags differ by more than a suffix,
        // and because both switches match exactly, one can never reach the other's case.
        binding = com.sellarel.mcloud.kidney.binding.ActivityCheckDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_checklist_detail:
        binding = com.sellarel.mcloud.kidney.binding.ActivityChecklistDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_coupons:
        // The label is the app's R constant, although the binding class lives in the subscribe
        // package. The pairing holds because getLayoutId returns the same app R constant for
        // "layout/activity_coupons_0". Which R class supplies an id and which package holds the
        // binding are independent choices; only the agreement between the two switches matters.
        binding = com.sellarel.subscribe.databinding.ActivityCouponsBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_custom_check:
        binding = com.sellarel.mcloud.kidney.binding.ActivityCustomCheckBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_custom_check_add:
        // This screen layout and fragment_custom_check_add further down share a suffix but are
        // matched by different ids and bind with different classes. A change to one case leaves
        // the other untouched.
        binding = com.sellarel.mcloud.kidney.binding.ActivityCustomCheckAddBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_custom_check_history_detail:
        binding = com.sellarel.mcloud.kidney.binding.ActivityCustomCheckHistoryDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_custom_checktype:
        binding = com.sellarel.mcloud.kidney.binding.ActivityCustomChecktypeBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_doctor_invitation:
        binding = com.sellarel.mcloud.kidney.binding.ActivityDoctorInvitationBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_doctortalk_detail:
        // Another subscribe binding keyed by an app R constant. The tag
        // "layout/activity_doctortalk_detail_0" yields R.layout.activity_doctortalk_detail, which
        // lands on this case.
        binding = com.sellarel.subscribe.databinding.ActivityDoctortalkDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_favorite_information:
        binding = com.sellarel.mcloud.kidney.binding.ActivityFavoriteInformationBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_food_detail:
        binding = com.sellarel.mcloud.kidney.binding.ActivityFoodDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_food_list:
        binding = com.sellarel.mcloud.kidney.binding.ActivityFoodListBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_food_search:
        binding = com.sellarel.mcloud.kidney.binding.ActivityFoodSearchBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_forgetpwd:
        binding = com.sellarel.mcloud.kidney.binding.ActivityForgetpwdBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_friend:
        // This branch and the next several call classes through the import list, while the
        // medication and membership branches around them write out full packages. The mix makes no
        // difference to which case runs, since only the label value is compared.
        binding = ActivityFriendBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_hemodialysis_recipe_history_detail:
        binding = ActivityHemodialysisRecipeHistoryDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_information_comment_detail:
        binding = ActivityInformationCommentDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_information_details:
        binding = ActivityInformationDetailsBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_karte:
        binding = ActivityKarteBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_measure_guide:
        binding = ActivityMeasureGuideBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_medication_add:
        // Every medication-package binding in this switch is keyed by an app R constant. For
        // example, "layout/activity_medication_add_0" gives R.layout.activity_medication_add and
        // then reaches this bind call. The one label taken from the medication R class, at
        // tool_bar_image, leads instead to a binding in the app's own package.
        binding = com.sellarel.medication.databinding.ActivityMedicationAddBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_medication_add_detail:
        binding = com.sellarel.medication.databinding.ActivityMedicationAddDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_medication_archive:
        binding = com.sellarel.medication.databinding.ActivityMedicationArchiveBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_medication_detail:
        binding = com.sellarel.medication.databinding.ActivityMedicationDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_medication_main:
        binding = com.sellarel.medication.databinding.ActivityMedicationMainBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_medication_scan:
        binding = com.sellarel.medication.databinding.ActivityMedicationScanBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_medication_scan_error:
        binding = com.sellarel.medication.databinding.ActivityMedicationScanErrorBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_medication_scan_result:
        binding = com.sellarel.medication.databinding.ActivityMedicationScanResultBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_medication_search:
        binding = com.sellarel.medication.databinding.ActivityMedicationSearchBinding.bind(view, bindingComponent);
        break;
      // This label uses the subscribe module's R class rather than the app's. For the tag lookup
      // below to be usable here, it must return this same constant for
      // "layout/activity_membership_service_0".
      case  com.sellarel.subscribe.R.layout.activity_membership_service:
        binding = com.sellarel.subscribe.databinding.ActivityMembershipServiceBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_membership_service_item:
        // This item layout uses the app's R constant, although the screen layout just above uses
        // the subscribe R class. Each label only has to match what getLayoutId returns for its own
        // tag; here "layout/activity_membership_service_item_0" gives
        // R.layout.activity_membership_service_item.
        binding = com.sellarel.subscribe.databinding.ActivityMembershipServiceItemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_message_center:
        binding = ActivityMessageCenterBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_near_check_list:
        binding = ActivityNearCheckListBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_new_centredetction:
        binding = ActivityNewCentredetctionBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_pathology_detal:
        binding = ActivityPathologyDetalBinding.bind(view, bindingComponent);
        break;
      // The id comes from the subscribe R class while the binding class is in the profile package.
      // The tag lookup returns the same subscribe id for "layout/activity_questionnaire_0", and
      // the two must stay in step.
      case  com.sellarel.subscribe.R.layout.activity_questionnaire:
        binding = com.sellarel.profile.databinding.ActivityQuestionnaireBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.activity_questionnaire_edit:
        // As in the case above, the id comes from the subscribe R class and the binding class from
        // the profile package. getLayoutId returns that subscribe constant for
        // "layout/activity_questionnaire_edit_0", so the tag reaches
        // ActivityQuestionnaireEditBinding.
        binding = com.sellarel.profile.databinding.ActivityQuestionnaireEditBinding.bind(view, bindingComponent);
        break;
      // This id comes from the profile R class. The tag lookup returns that same constant for
      // "layout/activity_recharge_detail_0".
      case  com.sellarel.profile.R.layout.activity_recharge_detail:
        // The binding class sits in the framework databinding package, separate from the app,
        // subscribe, profile and medication packages used elsewhere. Traced:
        // "layout/activity_recharge_detail_0" gives the profile R constant, that constant selects
        // this case, and the view comes back as ActivityRechargeDetailBinding.
        binding = com.sellarel.mcloud_framework.databinding.ActivityRechargeDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_recipe:
        binding = ActivityRecipeBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_search_contact:
        binding = ActivitySearchContactBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_select_up_activity:
        binding = ActivitySelectUpActivityBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_service_buy:
        binding = com.sellarel.subscribe.databinding.ActivityServiceBuyBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_service_close_down:
        binding = com.sellarel.subscribe.databinding.ActivityServiceCloseDownBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_service_comment:
        binding = com.sellarel.subscribe.databinding.ActivityServiceCommentBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_service_department_search:
        binding = com.sellarel.subscribe.databinding.ActivityServiceDepartmentSearchBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_service_des_2:
        binding = com.sellarel.subscribe.databinding.ActivityServiceDes2Binding.bind(view, bindingComponent);
        break;
      // Keyed by the subscribe R constant. The matching tag case in getLayoutId carries its own
      // note, and the two must change together if the source of the id ever changes.
      case  com.sellarel.subscribe.R.layout.activity_service_description:
        binding = com.sellarel.subscribe.databinding.ActivityServiceDescriptionBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_service_intro:
        binding = com.sellarel.subscribe.databinding.ActivityServiceIntroBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_service_menu:
        binding = com.sellarel.subscribe.databinding.ActivityServiceMenuBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_service_protocol:
        binding = com.sellarel.subscribe.databinding.ActivityServiceProtocolBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_service_verification_reason:
        binding = com.sellarel.subscribe.databinding.ActivityServiceVerificationReasonBinding.bind(view, bindingComponent);
        break;
      case  R.layout.activity_setting_prompt:
        // The layout name has no medication prefix, yet its binding class belongs to the
        // medication package. The switch matches purely by id, so the call must name the class in
        // the package where it is declared, not where the name suggests.
        binding = com.sellarel.medication.databinding.ActivitySettingPromptBinding.bind(view, bindingComponent);
        break;
      case  R.layout.combo_service_item:
        binding = com.sellarel.subscribe.databinding.ComboServiceItemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.coupons_list_item:
        binding = com.sellarel.subscribe.databinding.CouponsListItemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.dialog_doctor_schedule_table:
        binding = com.sellarel.subscribe.databinding.DialogDoctorScheduleTableBinding.bind(view, bindingComponent);
        break;
      case  R.layout.face_history_item:
        binding = com.sellarel.subscribe.databinding.FaceHistoryItemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.face_time_content_item:
        binding = com.sellarel.subscribe.databinding.FaceTimeContentItemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.face_time_title_item:
        binding = com.sellarel.subscribe.databinding.FaceTimeTitleItemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_add_finger_karte:
        binding = FragmentAddFingerKarteBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_add_karte_container:
        // The fragment and activity layouts named add_karte_container have different ids and
        // different binding classes. A view inflated from one must never be passed with the
        // other's id, because bind reads the structure of the layout it was written for.
        binding = FragmentAddKarteContainerBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_add_pathology:
        binding = FragmentAddPathologyBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_check_detail:
        binding = FragmentCheckDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_checklist_input:
        binding = FragmentChecklistInputBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_checklist_table:
        binding = FragmentChecklistTableBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_coupons:
        binding = com.sellarel.subscribe.databinding.FragmentCouponsBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_custom_check:
        binding = FragmentCustomCheckBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_custom_check_add:
        // This fragment layout shares a name stem with activity_custom_check_add above, but it has
        // its own id, so the two cases never overlap.
        binding = FragmentCustomCheckAddBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_custom_checktype_list:
        binding = FragmentCustomChecktypeListBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_custom_history_list:
        binding = FragmentCustomHistoryListBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_doctor_talk_bottom_sheet_dialog:
        binding = com.sellarel.subscribe.databinding.FragmentDoctorTalkBottomSheetDialogBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_download_pregnancy:
        binding = FragmentDownloadPregnancyBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_ecg_result_detect_waveforms_web:
        binding = FragmentEcgResultDetectWaveformsWebBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_extraneal_input:
        binding = FragmentExtranealInputBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_extraneal_input_detail:
        binding = FragmentExtranealInputDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_extraneal_recipe:
        binding = FragmentExtranealRecipeBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_extraneal_record:
        binding = FragmentExtranealRecordBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_extraneal_result:
        binding = FragmentExtranealResultBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_extraneal_result_details:
        binding = FragmentExtranealResultDetailsBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_extraneal_table:
        binding = FragmentExtranealTableBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_extraneal_trend:
        binding = FragmentExtranealTrendBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_face_container:
        binding = com.sellarel.subscribe.databinding.FragmentFaceContainerBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_face_history:
        binding = com.sellarel.subscribe.databinding.FragmentFaceHistoryBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_face_serivice_des:
        binding = com.sellarel.subscribe.databinding.FragmentFaceSeriviceDesBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_food_web:
        // A layout keyed by the app's R class and bound by a subscribe-package class.
        // "layout/fragment_food_web_0" returns R.layout.fragment_food_web and so reaches this
        // call.
        binding = com.sellarel.subscribe.databinding.FragmentFoodWebBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_hemodialysis_input:
        binding = FragmentHemodialysisInputBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_hemodialysis_recipe:
        binding = FragmentHemodialysisRecipeBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_hemodialysis_recipe_history:
        binding = FragmentHemodialysisRecipeHistoryBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_hemodialysis_result_details:
        binding = FragmentHemodialysisResultDetailsBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_hemodialysis_table:
        binding = FragmentHemodialysisTableBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_hemodialysis_trend:
        binding = FragmentHemodialysisTrendBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_home_current_medication:
        // Both home medication fragments use app R constants as labels and medication-package
        // classes for the bind call. The tags "layout/fragment_home_current_medication_0" and
        // "layout/fragment_home_history_medication_0" return exactly these constants.
        binding = com.sellarel.medication.databinding.FragmentHomeCurrentMedicationBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_home_history_medication:
        binding = com.sellarel.medication.databinding.FragmentHomeHistoryMedicationBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_home_record:
        // The class name does not follow the layout name: fragment_home_record binds with
        // HomeRecordBinding. The switch only needs the id to reach a bind call on the right class.
        // Renaming the class therefore means changing the import and this call, while the tag
        // "layout/fragment_home_record_0" stays tied to the layout name.
        binding = HomeRecordBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_home_record_head:
        binding = FragmentHomeRecordHeadBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_information_bottom_sheet_dialog:
        binding = FragmentInformationBottomSheetDialogBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_information_list:
        binding = FragmentInformationListBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_information_main:
        binding = FragmentInformationMainBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_karte:
        binding = FragmentKarteBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_main_home_cloud:
        // The same pattern: fragment_main_home_cloud binds with HomeCloudBinding, and its header
        // layout just below binds with HomeCloudHeaderBinding, both reached through the import
        // list.
        binding = HomeCloudBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_main_home_cloud_header:
        binding = HomeCloudHeaderBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_main_homepage:
        binding = FragmentMainHomepageBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_medication_add_common:
        binding = com.sellarel.medication.databinding.FragmentMedicationAddCommonBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_my_msg:
        binding = com.sellarel.subscribe.databinding.FragmentMyMsgBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_pathology_img_detal:
        // The resource name is used exactly as spelled. The tag
        // "layout/fragment_pathology_img_detal_0" must spell it the same way to return this
        // constant.
        binding = FragmentPathologyImgDetalBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.fragment_questionnaire_select:
        // The subscribe R constant again leads to a profile-package binding. getLayoutId returns
        // that subscribe constant for "layout/fragment_questionnaire_select_0", so the pair lines
        // up.
        binding = com.sellarel.profile.databinding.FragmentQuestionnaireSelectBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_recipe_input:
        binding = FragmentRecipeInputBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_service_buy:
        binding = com.sellarel.subscribe.databinding.FragmentServiceBuyBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_service_doctor_talk:
        binding = com.sellarel.subscribe.databinding.FragmentServiceDoctorTalkBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_service_free_hint:
        binding = com.sellarel.subscribe.databinding.FragmentServiceFreeHintBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.fragment_service_home:
        // Both service home fragments take their ids from the subscribe R class. getLayoutId
        // returns the same subscribe constants for "layout/fragment_service_home_0" and
        // "layout/fragment_service_home_recent_0".
        binding = com.sellarel.subscribe.databinding.FragmentServiceHomeBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.fragment_service_home_recent:
        binding = com.sellarel.subscribe.databinding.FragmentServiceHomeRecentBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_service_menu:
        binding = com.sellarel.subscribe.databinding.FragmentServiceMenuBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.fragment_service_menu_test:
        // This layout is handled like any other: its subscribe R constant appears here as a label
        // and is also the value returned for "layout/fragment_service_menu_test_0".
        binding = com.sellarel.subscribe.databinding.FragmentServiceMenuTestBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_service_project:
        binding = com.sellarel.subscribe.databinding.FragmentServiceProjectBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_tel:
        binding = com.sellarel.subscribe.databinding.FragmentTelBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_visit:
        binding = com.sellarel.subscribe.databinding.FragmentVisitBinding.bind(view, bindingComponent);
        break;
      case  R.layout.fragment_voice_dialog:
        binding = com.sellarel.subscribe.databinding.FragmentVoiceDialogBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_add_othercheck:
        binding = ItemAddOthercheckBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_add_othercheck_img:
        binding = ItemAddOthercheckImgBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.item_add_pic:
        // Among its neighbours, only this item layout takes its id from the subscribe R class. The
        // app R labels on either side are unaffected, since each label stands on its own.
        binding = com.sellarel.subscribe.databinding.ItemAddPicBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_check_custom:
        binding = ItemCheckCustomBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_checklist_detail:
        binding = ItemChecklistDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_checklist_table:
        binding = ItemChecklistTableBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_checklist_table_label:
        binding = ItemChecklistTableLabelBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_custom_url:
        binding = com.sellarel.subscribe.databinding.ItemCustomUrlBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_date_pick_no_one:
        binding = ItemDatePickNoOneBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_doctor_talk:
        binding = com.sellarel.subscribe.databinding.ItemDoctorTalkBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_doctor_talk_at_comment:
        binding = com.sellarel.subscribe.databinding.ItemDoctorTalkAtCommentBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_doctor_talk_comment:
        binding = com.sellarel.subscribe.databinding.ItemDoctorTalkCommentBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_doctor_talk_img:
        binding = com.sellarel.subscribe.databinding.ItemDoctorTalkImgBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_exp_custom_check_child:
        binding = ItemExpCustomCheckChildBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_exp_custom_check_group:
        binding = ItemExpCustomCheckGroupBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_food_detail:
        binding = ItemFoodDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_free:
        binding = com.sellarel.subscribe.databinding.ItemFreeBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.item_homepage_service_list:
        // Both homepage service item layouts use subscribe R constants here and in getLayoutId,
        // for "layout/item_homepage_service_list_0" and "layout/item_homepage_service_menu_0".
        binding = com.sellarel.subscribe.databinding.ItemHomepageServiceListBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.item_homepage_service_menu:
        binding = com.sellarel.subscribe.databinding.ItemHomepageServiceMenuBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_information_commnet:
        binding = ItemInformationCommnetBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_information_list:
        binding = ItemInformationListBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_item_checklist_table:
        binding = ItemItemChecklistTableBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_list_hemodialysis_table:
        binding = ItemListHemodialysisTableBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_main_hmepage_menu:
        // The resource name item_main_hmepage_menu is used as it stands. Its tag and its binding
        // class carry the same spelling, and all three must stay consistent for the view to bind.
        binding = ItemMainHmepageMenuBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_main_homepage_team:
        binding = ItemMainHomepageTeamBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_more_data:
        binding = ItemMoreDataBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_near_check_date:
        binding = ItemNearCheckDateBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.item_questionnaire:
        // The two questionnaire item layouts follow the questionnaire screens: subscribe R
        // constants on the label side, profile-package bindings on the call side, and the same
        // subscribe constants returned for their "_0" tags.
        binding = com.sellarel.profile.databinding.ItemQuestionnaireBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.item_questionnaire_edit:
        binding = com.sellarel.profile.databinding.ItemQuestionnaireEditBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_saved:
        binding = ItemSavedBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_search_contact:
        binding = ItemSearchContactBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.item_service_doctor_department:
        binding = com.sellarel.subscribe.databinding.ItemServiceDoctorDepartmentBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_service_project:
        binding = com.sellarel.subscribe.databinding.ItemServiceProjectBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_tag_list:
        binding = ItemTagListBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.item_tip:
        // Another subscribe R label with a profile-package binding. "layout/item_tip_0" returns
        // this subscribe constant, so a tagged root view reaches ItemTipBinding.
        binding = com.sellarel.profile.databinding.ItemTipBinding.bind(view, bindingComponent);
        break;
      case  R.layout.item_voice:
        binding = com.sellarel.subscribe.databinding.ItemVoiceBinding.bind(view, bindingComponent);
        break;
      case  R.layout.layout_service_feed_back:
        binding = com.sellarel.subscribe.databinding.LayoutServiceFeedBackBinding.bind(view, bindingComponent);
        break;
      case  R.layout.layout_service_feed_back_face:
        binding = com.sellarel.subscribe.databinding.LayoutServiceFeedBackFaceBinding.bind(view, bindingComponent);
        break;
      case  R.layout.layout_service_feed_back_tel:
        binding = com.sellarel.subscribe.databinding.LayoutServiceFeedBackTelBinding.bind(view, bindingComponent);
        break;
      case  R.layout.list_item_extraneal_recipe:
        binding = ListItemExtranealRecipeBinding.bind(view, bindingComponent);
        break;
      case  R.layout.list_item_extraneal_record:
        binding = ListItemExtranealRecordBinding.bind(view, bindingComponent);
        break;
      case  R.layout.list_item_extraneal_table:
        binding = ListItemExtranealTableBinding.bind(view, bindingComponent);
        break;
      case  R.layout.list_item_food:
        binding = ListItemFoodBinding.bind(view, bindingComponent);
        break;
      case  R.layout.list_item_food_category:
        binding = ListItemFoodCategoryBinding.bind(view, bindingComponent);
        break;
      case  R.layout.list_item_hemodialysis_recipe_history:
        binding = ListItemHemodialysisRecipeHistoryBinding.bind(view, bindingComponent);
        break;
      case  R.layout.list_item_sub_extraneal_table:
        binding = ListItemSubExtranealTableBinding.bind(view, bindingComponent);
        break;
      case  R.layout.list_pathology_item:
        binding = ListPathologyItemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.measure_bottom_layout:
        binding = MeasureBottomLayoutBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.message_container:
        // The message container layout is keyed by the subscribe R class, while the message detail
        // and message list item layouts after it use app R constants with subscribe bindings. The
        // two switches agree case by case.
        binding = com.sellarel.subscribe.databinding.MessageContainerBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_detail_item:
        binding = com.sellarel.subscribe.databinding.MessageDetailItemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_detail_reply_flower_item:
        binding = com.sellarel.subscribe.databinding.MessageDetailReplyFlowerItemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_detail_reply_item:
        binding = com.sellarel.subscribe.databinding.MessageDetailReplyItemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_detail_reply_like_item:
        binding = com.sellarel.subscribe.databinding.MessageDetailReplyLikeItemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_list_item_alert:
        // The message list item layouts from here to the weekly one are all app R labels bound by
        // subscribe-package classes. Each "layout/message_list_item_<name>_0" tag returns its
        // matching app R constant.
        binding = com.sellarel.subscribe.databinding.MessageListItemAlertBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_list_item_broad_cast:
        // The binding class spells Broadcast as one word, while the layout and its tag keep
        // broad_cast. Only the id links them, so neither spelling has to change to match the
        // other.
        binding = com.sellarel.subscribe.databinding.MessageListItemBroadcastBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_list_item_consult:
        binding = com.sellarel.subscribe.databinding.MessageListItemConsultBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_list_item_dialogue:
        binding = com.sellarel.subscribe.databinding.MessageListItemDialogueBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_list_item_doc_tips:
        binding = com.sellarel.subscribe.databinding.MessageListItemDocTipsBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_list_item_face_service:
        binding = com.sellarel.subscribe.databinding.MessageListItemFaceServiceBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_list_item_follow_up:
        binding = com.sellarel.subscribe.databinding.MessageListItemFollowUpBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_list_item_food:
        binding = com.sellarel.subscribe.databinding.MessageListItemFoodBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_list_item_monthly:
        binding = com.sellarel.subscribe.databinding.MessageListItemMonthlyBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_list_item_system:
        binding = com.sellarel.subscribe.databinding.MessageListItemSystemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_list_item_tel:
        binding = com.sellarel.subscribe.databinding.MessageListItemTelBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_list_item_time_limit_consult:
        binding = com.sellarel.subscribe.databinding.MessageListItemTimeLimitConsultBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_list_item_visit:
        binding = com.sellarel.subscribe.databinding.MessageListItemVisitBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_list_item_weekly:
        binding = com.sellarel.subscribe.databinding.MessageListItemWeeklyBinding.bind(view, bindingComponent);
        break;
      case  R.layout.message_process:
        binding = com.sellarel.subscribe.databinding.MessageProcessBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.message_weekly_detail_list_item:
        // The weekly detail list item takes its id from the subscribe R class, and getLayoutId
        // returns the same constant for "layout/message_weekly_detail_list_item_0".
        binding = com.sellarel.subscribe.databinding.MessageWeeklyDetailListItemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.new_centre_item:
        // new_centre_item binds with CentreItemBinding from the import list. A layout and its
        // binding class need not share a name for the switch to pair them.
        binding = CentreItemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.present_flower_activity:
        binding = com.sellarel.subscribe.databinding.PresentFlowerActivityBinding.bind(view, bindingComponent);
        break;
      case  R.layout.recycler_item_message_center:
        // recycler_item_message_center binds with MessageCenterItemBinding, another case where the
        // class name differs from the layout name.
        binding = MessageCenterItemBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.search_service_tiem:
        // search_service_tiem is used as spelled in the resource name. The tag
        // "layout/search_service_tiem_0" must carry the same spelling to reach this subscribe R
        // label and its profile-package binding.
        binding = com.sellarel.profile.databinding.SearchServiceTiemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.service_item_item:
        binding = com.sellarel.subscribe.databinding.ServiceItemItemBinding.bind(view, bindingComponent);
        break;
      case  R.layout.service_menu_item:
        binding = com.sellarel.subscribe.databinding.ServiceMenuItemBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.service_tool_bar_img:
        binding = com.sellarel.subscribe.databinding.ServiceToolBarImgBinding.bind(view, bindingComponent);
        break;
      case  R.layout.subscribe_activity_consult:
        binding = com.sellarel.subscribe.databinding.SubscribeActivityConsultBinding.bind(view, bindingComponent);
        break;
      case  R.layout.subscribe_activity_message_detail:
        binding = com.sellarel.subscribe.databinding.SubscribeActivityMessageDetailBinding.bind(view, bindingComponent);
        break;
      case  R.layout.subscribe_activity_message_detail_only_web:
        binding = com.sellarel.subscribe.databinding.SubscribeActivityMessageDetailOnlyWebBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.subscribe_activity_service_detail:
        // Both service screens in this pair, detail and intro, use subscribe R constants, unlike
        // the message detail and webview screens around them, which use app R constants.
        binding = com.sellarel.subscribe.databinding.SubscribeActivityServiceDetailBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.subscribe_activity_service_intro:
        binding = com.sellarel.subscribe.databinding.SubscribeActivityServiceIntroBinding.bind(view, bindingComponent);
        break;
      case  R.layout.subscribe_activity_webview:
        binding = com.sellarel.subscribe.databinding.SubscribeActivityWebviewBinding.bind(view, bindingComponent);
        break;
      case  R.layout.subscribe_attach_normal:
        binding = com.sellarel.subscribe.databinding.SubscribeAttachNormalBinding.bind(view, bindingComponent);
        break;
      case  R.layout.subscribe_fragment_main:
        binding = com.sellarel.subscribe.databinding.SubscribeFragmentMainBinding.bind(view, bindingComponent);
        break;
      case  R.layout.subscribe_fragment_search:
        // subscribe_fragment_search and subscribe_fragment_search_qr below are separate layouts.
        // Exact matching in getLayoutId keeps "layout/subscribe_fragment_search_0" from ever
        // returning the qr id.
        binding = com.sellarel.subscribe.databinding.SubscribeFragmentSearchBinding.bind(view, bindingComponent);
        break;
      case  R.layout.subscribe_fragment_search_qr:
        binding = com.sellarel.subscribe.databinding.SubscribeFragmentSearchQrBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.subscribe_list_item_doctor:
        // Of the list item layouts in this run, only the doctor item takes its id from the
        // subscribe R class. getLayoutId returns the same constant for
        // "layout/subscribe_list_item_doctor_0".
        binding = com.sellarel.subscribe.databinding.SubscribeListItemDoctorBinding.bind(view, bindingComponent);
        break;
      case  R.layout.subscribe_list_item_fake:
        binding = com.sellarel.subscribe.databinding.SubscribeListItemFakeBinding.bind(view, bindingComponent);
        break;
      case  R.layout.subscribe_list_item_service:
        binding = com.sellarel.subscribe.databinding.SubscribeListItemServiceBinding.bind(view, bindingComponent);
        break;
      case  R.layout.subscribe_list_item_service_department:
        binding = com.sellarel.subscribe.databinding.SubscribeListItemServiceDepartmentBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.subscribe.R.layout.test:
        // The label is a subscribe R constant, and getLayoutId returns it for "layout/test_0". A
        // short name like this still needs the full "layout/" prefix and "_0" suffix to be found.
        binding = com.sellarel.subscribe.databinding.TestBinding.bind(view, bindingComponent);
        break;
      // The id here comes from the medication R class, and the tag lookup returns the same
      // constant for "layout/tool_bar_image_0".
      case  com.sellarel.medication.R.layout.tool_bar_image:
        // The id comes from the medication R class, yet ToolBarImageBinding is imported from the
        // app's own binding package. Traced: "layout/tool_bar_image_0" returns the medication
        // constant, the switch lands here, and the view is wrapped in the app-package class.
        binding = ToolBarImageBinding.bind(view, bindingComponent);
        break;
      case  com.sellarel.profile.R.layout.tool_bar_img_text_text:
        // Here both the id and the binding class come from the profile side. The two tool bar
        // layouts below use app R constants and imported app bindings instead.
        binding = com.sellarel.profile.databinding.ToolBarImgTextTextBinding.bind(view, bindingComponent);
        break;
      case  R.layout.tool_bar_img_txt:
        binding = ToolBarImgTxtBinding.bind(view, bindingComponent);
        break;
      case  R.layout.tool_bar_right_img_txt:
        binding = ToolBarRightImgTxtBinding.bind(view, bindingComponent);
        break;
      case  R.layout.view_holder_home_cloud_doctor_talk_msg:
        // The layout name includes home_cloud, but the class, ViewHolderDoctorTalkMsgBinding,
        // leaves it out. The two sibling layouts below keep HomeCloud in their class names.
        binding = ViewHolderDoctorTalkMsgBinding.bind(view, bindingComponent);
        break;
      case  R.layout.view_holder_home_cloud_former_msg:
        binding = ViewHolderHomeCloudFormerMsgBinding.bind(view, bindingComponent);
        break;
      case  R.layout.view_holder_home_cloud_service_msg:
        // This is the last label, and the switch has no default branch, so any other id leaves
        // binding at its initial null.
        binding = ViewHolderHomeCloudServiceMsgBinding.bind(view, bindingComponent);
        break;
    }
    // The value is null for any id not listed above, including 0, which is what the tag lookup
    // returns for an unknown tag. Feeding an unknown tag through both methods therefore gives
    // null, not an exception.
    return binding;
  }
  // No layout is bound from several root views.
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The result is always null, whatever views or id are passed.
    return null;
  }
  // Maps a root view tag such as "layout/name_0" to its layout id, 0 when unknown.
  int getLayoutId(String tag) {
    // A Java switch on a null String throws NullPointerException. This check has to stay ahead of
    // the switch so that a view without a tag maps to 0 instead of crashing.
    if (tag == null) {
      return 0;
    }
    // Matching is exact and case-sensitive. A string switch compares by hashCode and then equals,
    // so the order of the cases is free. Only tags of the form "layout/<name>_0" are listed. For
    // example, "layout/item_saved_0" gives R.layout.item_saved, while "layout/item_saved_1" or
    // "layout-land/item_saved_0" falls through to 0. Every id returned here should also appear as
    // a case in the binding method above; otherwise the tag is recognised but binding still yields
    // null.
    switch(tag) {
      // The tag cases follow no order shared with the binding switch, so checking that a layout is
      // wired in both places means searching each switch by name. Traced:
      // "layout/fragment_face_container_0" returns R.layout.fragment_face_container, which
      // getDataBinder binds with the subscribe package's FragmentFaceContainerBinding.
      case "layout/fragment_face_container_0":
        return R.layout.fragment_face_container;
      case "layout/activity_blood_pressure_type_select_0":
        return R.layout.activity_blood_pressure_type_select;
      case "layout/activity_food_list_0":
        return R.layout.activity_food_list;
      case "layout/fragment_extraneal_input_detail_0":
        return R.layout.fragment_extraneal_input_detail;
      case "layout/subscribe_activity_message_detail_0":
        return R.layout.subscribe_activity_message_detail;
      case "layout/subscribe_list_item_fake_0":
        return R.layout.subscribe_list_item_fake;
      case "layout/list_item_hemodialysis_recipe_history_0":
        return R.layout.list_item_hemodialysis_recipe_history;
      case "layout/message_list_item_tel_0":
        return R.layout.message_list_item_tel;
      case "layout/message_list_item_face_service_0":
        return R.layout.message_list_item_face_service;
      case "layout/fragment_face_history_0":
        return R.layout.fragment_face_history;
      case "layout/item_doctor_talk_img_0":
        return R.layout.item_doctor_talk_img;
      case "layout/list_item_extraneal_table_0":
        return R.layout.list_item_extraneal_table;
      case "layout/activity_service_protocol_0":
        return R.layout.activity_service_protocol;
      case "layout/fragment_medication_add_common_0":
        return R.layout.fragment_medication_add_common;
      case "layout/activity_setting_prompt_0":
        return R.layout.activity_setting_prompt;
      case "layout/activity_service_description_0":
        // This tag resolves to the subscribe module's id, not the app's. It is the same constant
        // the binding switch tests for this layout, and changing one without the other would leave
        // this tag unbound.
        return com.sellarel.subscribe.R.layout.activity_service_description;
      case "layout/list_item_food_category_0":
        return R.layout.list_item_food_category;
      case "layout/fragment_service_project_0":
        return R.layout.fragment_service_project;
      case "layout/activity_custom_check_history_detail_0":
        return R.layout.activity_custom_check_history_detail;
      case "layout/activity_membership_service_0":
        // Returns the subscribe R constant, the same one getDataBinder uses as the label for this
        // layout, so this tag binds to ActivityMembershipServiceBinding.
        return com.sellarel.subscribe.R.layout.activity_membership_service;
      case "layout/item_checklist_table_label_0":
        return R.layout.item_checklist_table_label;
      case "layout/item_free_0":
        return R.layout.item_free;
      case "layout/fragment_check_detail_0":
        return R.layout.fragment_check_detail;
      case "layout/item_check_custom_0":
        return R.layout.item_check_custom;
      case "layout/activity_recipe_0":
        return R.layout.activity_recipe;
      case "layout/subscribe_activity_service_detail_0":
        // The subscribe R constant returned here is the same one getDataBinder uses as the label
        // for subscribe_activity_service_detail, so both switches name this layout with one
        // constant.
        return com.sellarel.subscribe.R.layout.subscribe_activity_service_detail;
      case "layout/activity_check_detail_0":
        return R.layout.activity_check_detail;
      case "layout/fragment_extraneal_input_0":
        return R.layout.fragment_extraneal_input;
      case "layout/fragment_extraneal_recipe_0":
        return R.layout.fragment_extraneal_recipe;
      case "layout/fragment_extraneal_record_0":
        return R.layout.fragment_extraneal_record;
      case "layout/message_detail_reply_item_0":
        return R.layout.message_detail_reply_item;
      case "layout/activity_coupons_0":
        return R.layout.activity_coupons;
      case "layout/activity_karte_0":
        return R.layout.activity_karte;
      case "layout/message_list_item_broad_cast_0":
        // The tag text "broad_cast" must match the layout resource name exactly, whatever spelling
        // the binding class name uses.
        return R.layout.message_list_item_broad_cast;
      case "layout/activity_medication_archive_0":
        return R.layout.activity_medication_archive;
      case "layout/item_information_commnet_0":
        return R.layout.item_information_commnet;
      case "layout/item_doctor_talk_at_comment_0":
        return R.layout.item_doctor_talk_at_comment;
      case "layout/tool_bar_image_0":
        // This tag resolves to the medication module's id, matching the case that binds it.
        return com.sellarel.medication.R.layout.tool_bar_image;
      case "layout/service_item_item_0":
        return R.layout.service_item_item;
      case "layout/message_list_item_monthly_0":
        return R.layout.message_list_item_monthly;
      case "layout/activity_add_karte_container_0":
        return R.layout.activity_add_karte_container;
      case "layout/message_list_item_time_limit_consult_0":
        return R.layout.message_list_item_time_limit_consult;
      case "layout/activity_food_search_0":
        return R.layout.activity_food_search;
      case "layout/fragment_download_pregnancy_0":
        return R.layout.fragment_download_pregnancy;
      case "layout/face_history_item_0":
        return R.layout.face_history_item;
      case "layout/activity_service_buy_0":
        return R.layout.activity_service_buy;
      case "layout/fragment_custom_history_list_0":
        return R.layout.fragment_custom_history_list;
      case "layout/message_list_item_alert_0":
        return R.layout.message_list_item_alert;
      case "layout/message_list_item_doc_tips_0":
        return R.layout.message_list_item_doc_tips;
      case "layout/fragment_hemodialysis_recipe_0":
        return R.layout.fragment_hemodialysis_recipe;
      case "layout/fragment_extraneal_result_0":
        return R.layout.fragment_extraneal_result;
      case "layout/message_weekly_detail_list_item_0":
        return com.sellarel.subscribe.R.layout.message_weekly_detail_list_item;
      case "layout/activity_questionnaire_edit_0":
        // Resolves to the subscribe R constant that getDataBinder pairs with the profile package's
        // ActivityQuestionnaireEditBinding.
        return com.sellarel.subscribe.R.layout.activity_questionnaire_edit;
      case "layout/activity_food_detail_0":
        return R.layout.activity_food_detail;
      case "layout/activity_search_contact_0":
        return R.layout.activity_search_contact;
      case "layout/activity_forgetpwd_0":
        return R.layout.activity_forgetpwd;
      case "layout/layout_service_feed_back_0":
        return R.layout.layout_service_feed_back;
      case "layout/list_item_food_0":
        return R.layout.list_item_food;
      case "layout/fragment_information_list_0":
        return R.layout.fragment_information_list;
      case "layout/combo_service_item_0":
        return R.layout.combo_service_item;
      case "layout/fragment_information_main_0":
        return R.layout.fragment_information_main;
      case "layout/item_homepage_service_list_0":
        return com.sellarel.subscribe.R.layout.item_homepage_service_list;
      case "layout/item_homepage_service_menu_0":
        return com.sellarel.subscribe.R.layout.item_homepage_service_menu;
      case "layout/fragment_pathology_img_detal_0":
        return R.layout.fragment_pathology_img_detal;
      case "layout/fragment_visit_0":
        return R.layout.fragment_visit;
      case "layout/activity_select_up_activity_0":
        return R.layout.activity_select_up_activity;
      case "layout/activity_information_comment_detail_0":
        return R.layout.activity_information_comment_detail;
      case "layout/fragment_checklist_input_0":
        return R.layout.fragment_checklist_input;
      case "layout/tool_bar_img_text_text_0":
        // This tag resolves to the profile module's id, matching the case that binds it.
        return com.sellarel.profile.R.layout.tool_bar_img_text_text;
      case "layout/activity_measure_guide_0":
        return R.layout.activity_measure_guide;
      case "layout/fragment_information_bottom_sheet_dialog_0":
        return R.layout.fragment_information_bottom_sheet_dialog;
      case "layout/view_holder_home_cloud_service_msg_0":
        return R.layout.view_holder_home_cloud_service_msg;
      case "layout/fragment_service_doctor_talk_0":
        return R.layout.fragment_service_doctor_talk;
      case "layout/fragment_extraneal_table_0":
        return R.layout.fragment_extraneal_table;
      case "layout/activity_medication_scan_result_0":
        return R.layout.activity_medication_scan_result;
      case "layout/subscribe_list_item_service_0":
        return R.layout.subscribe_list_item_service;
      case "layout/activity_service_des_2_0":
        // The layout name itself ends in _2, so the tag reads "_2_0"; only the final "_0" belongs
        // to the tag format. "layout/activity_service_des_2_0" returns
        // R.layout.activity_service_des_2, which binds with ActivityServiceDes2Binding.
        return R.layout.activity_service_des_2;
      case "layout/fragment_service_free_hint_0":
        return R.layout.fragment_service_free_hint;
      case "layout/activity_pathology_detal_0":
        return R.layout.activity_pathology_detal;
      case "layout/item_tag_list_0":
        return R.layout.item_tag_list;
      case "layout/fragment_add_finger_karte_0":
        return R.layout.fragment_add_finger_karte;
      case "layout/list_pathology_item_0":
        return R.layout.list_pathology_item;
      case "layout/tool_bar_img_txt_0":
        return R.layout.tool_bar_img_txt;
      case "layout/view_holder_home_cloud_former_msg_0":
        return R.layout.view_holder_home_cloud_former_msg;
      case "layout/fragment_hemodialysis_recipe_history_0":
        return R.layout.fragment_hemodialysis_recipe_history;
      case "layout/fragment_service_home_0":
        return com.sellarel.subscribe.R.layout.fragment_service_home;
      case "layout/fragment_questionnaire_select_0":
        return com.sellarel.subscribe.R.layout.fragment_questionnaire_select;
      case "layout/activity_near_check_list_0":
        return R.layout.activity_near_check_list;
      case "layout/present_flower_activity_0":
        return R.layout.present_flower_activity;
      case "layout/activity_recharge_detail_0":
        // Returns the profile R constant. getDataBinder uses the same constant as a label and
        // binds it with a class from the framework databinding package.
        return com.sellarel.profile.R.layout.activity_recharge_detail;
      case "layout/subscribe_fragment_search_qr_0":
        return R.layout.subscribe_fragment_search_qr;
      case "layout/fragment_tel_0":
        return R.layout.fragment_tel;
      case "layout/fragment_service_menu_0":
        return R.layout.fragment_service_menu;
      case "layout/fragment_service_home_recent_0":
        return com.sellarel.subscribe.R.layout.fragment_service_home_recent;
      case "layout/message_list_item_consult_0":
        return R.layout.message_list_item_consult;
      case "layout/fragment_hemodialysis_result_details_0":
        return R.layout.fragment_hemodialysis_result_details;
      case "layout/activity_medication_search_0":
        return R.layout.activity_medication_search;
      case "layout/face_time_title_item_0":
        return R.layout.face_time_title_item;
      case "layout/item_service_project_0":
        return R.layout.item_service_project;
      case "layout/fragment_main_homepage_0":
        return R.layout.fragment_main_homepage;
      case "layout/activity_service_menu_0":
        return R.layout.activity_service_menu;
      case "layout/activity_service_intro_0":
        return R.layout.activity_service_intro;
      case "layout/item_more_data_0":
        return R.layout.item_more_data;
      case "layout/activity_doctor_invitation_0":
        return R.layout.activity_doctor_invitation;
      case "layout/fragment_extraneal_trend_0":
        return R.layout.fragment_extraneal_trend;
      case "layout/message_detail_reply_like_item_0":
        return R.layout.message_detail_reply_like_item;
      case "layout/item_main_homepage_team_0":
        return R.layout.item_main_homepage_team;
      case "layout/activity_medication_detail_0":
        return R.layout.activity_medication_detail;
      case "layout/tool_bar_right_img_txt_0":
        return R.layout.tool_bar_right_img_txt;
      case "layout/item_add_pic_0":
        // item_add_pic resolves to the subscribe R constant. Its neighbour
        // layout_service_feed_back_tel just below resolves through the app R class, showing that
        // each return is chosen per layout.
        return com.sellarel.subscribe.R.layout.item_add_pic;
      case "layout/layout_service_feed_back_tel_0":
        return R.layout.layout_service_feed_back_tel;
      case "layout/item_food_detail_0":
        return R.layout.item_food_detail;
      case "layout/fragment_checklist_table_0":
        return R.layout.fragment_checklist_table;
      case "layout/message_list_item_follow_up_0":
        return R.layout.message_list_item_follow_up;
      case "layout/fragment_voice_dialog_0":
        return R.layout.fragment_voice_dialog;
      case "layout/item_item_checklist_table_0":
        // Matching is on the whole string, so "layout/item_checklist_table_0" cannot match this
        // case even though it appears inside this tag. Each of the two returns its own layout id.
        return R.layout.item_item_checklist_table;
      case "layout/fragment_coupons_0":
        return R.layout.fragment_coupons;
      case "layout/item_exp_custom_check_group_0":
        return R.layout.item_exp_custom_check_group;
      case "layout/fragment_custom_checktype_list_0":
        return R.layout.fragment_custom_checktype_list;
      case "layout/activity_medication_add_0":
        return R.layout.activity_medication_add;
      case "layout/message_list_item_system_0":
        return R.layout.message_list_item_system;
      case "layout/item_questionnaire_0":
        return com.sellarel.subscribe.R.layout.item_questionnaire;
      case "layout/activity_service_verification_reason_0":
        return R.layout.activity_service_verification_reason;
      case "layout/fragment_face_serivice_des_0":
        return R.layout.fragment_face_serivice_des;
      case "layout/item_information_list_0":
        return R.layout.item_information_list;
      case "layout/message_list_item_visit_0":
        return R.layout.message_list_item_visit;
      case "layout/subscribe_activity_message_detail_only_web_0":
        return R.layout.subscribe_activity_message_detail_only_web;
      case "layout/subscribe_fragment_search_0":
        return R.layout.subscribe_fragment_search;
      case "layout/activity_alarm_hint_dialog_0":
        return R.layout.activity_alarm_hint_dialog;
      case "layout/activity_questionnaire_0":
        return com.sellarel.subscribe.R.layout.activity_questionnaire;
      case "layout/fragment_service_buy_0":
        return R.layout.fragment_service_buy;
      case "layout/fragment_hemodialysis_input_0":
        return R.layout.fragment_hemodialysis_input;
      case "layout/subscribe_attach_normal_0":
        return R.layout.subscribe_attach_normal;
      case "layout/activity_membership_service_item_0":
        return R.layout.activity_membership_service_item;
      case "layout/message_list_item_dialogue_0":
        return R.layout.message_list_item_dialogue;
      case "layout/item_doctor_talk_0":
        return R.layout.item_doctor_talk;
      case "layout/item_exp_custom_check_child_0":
        return R.layout.item_exp_custom_check_child;
      case "layout/activity_doctortalk_detail_0":
        return R.layout.activity_doctortalk_detail;
      case "layout/new_centre_item_0":
        return R.layout.new_centre_item;
      case "layout/activity_medication_scan_error_0":
        return R.layout.activity_medication_scan_error;
      case "layout/item_main_hmepage_menu_0":
        return R.layout.item_main_hmepage_menu;
      case "layout/fragment_custom_check_add_0":
        return R.layout.fragment_custom_check_add;
      case "layout/item_add_othercheck_0":
        return R.layout.item_add_othercheck;
      case "layout/service_menu_item_0":
        return R.layout.service_menu_item;
      case "layout/test_0":
        // The subscribe constant returned for "layout/test_0" is the label that getDataBinder
        // binds with TestBinding.
        return com.sellarel.subscribe.R.layout.test;
      case "layout/dialog_doctor_schedule_table_0":
        return R.layout.dialog_doctor_schedule_table;
      case "layout/list_item_extraneal_recipe_0":
        return R.layout.list_item_extraneal_recipe;
      case "layout/list_item_extraneal_record_0":
        return R.layout.list_item_extraneal_record;
      case "layout/fragment_home_history_medication_0":
        return R.layout.fragment_home_history_medication;
      case "layout/activity_information_details_0":
        return R.layout.activity_information_details;
      case "layout/activity_new_centredetction_0":
        return R.layout.activity_new_centredetction;
      case "layout/item_date_pick_no_one_0":
        return R.layout.item_date_pick_no_one;
      case "layout/service_tool_bar_img_0":
        return com.sellarel.subscribe.R.layout.service_tool_bar_img;
      case "layout/item_voice_0":
        return R.layout.item_voice;
      case "layout/fragment_extraneal_result_details_0":
        return R.layout.fragment_extraneal_result_details;
      case "layout/item_custom_url_0":
        return R.layout.item_custom_url;
      case "layout/item_doctor_talk_comment_0":
        return R.layout.item_doctor_talk_comment;
      case "layout/message_list_item_food_0":
        return R.layout.message_list_item_food;
      case "layout/fragment_ecg_result_detect_waveforms_web_0":
        return R.layout.fragment_ecg_result_detect_waveforms_web;
      case "layout/recycler_item_message_center_0":
        return R.layout.recycler_item_message_center;
      case "layout/coupons_list_item_0":
        return R.layout.coupons_list_item;
      case "layout/subscribe_list_item_service_department_0":
        return R.layout.subscribe_list_item_service_department;
      case "layout/search_service_tiem_0":
        // Returns the subscribe R constant for this layout, which getDataBinder pairs with a
        // profile-package binding class.
        return com.sellarel.subscribe.R.layout.search_service_tiem;
      case "layout/fragment_food_web_0":
        return R.layout.fragment_food_web;
      case "layout/message_detail_item_0":
        return R.layout.message_detail_item;
      case "layout/activity_custom_check_add_0":
        return R.layout.activity_custom_check_add;
      case "layout/fragment_home_current_medication_0":
        return R.layout.fragment_home_current_medication;
      case "layout/view_holder_home_cloud_doctor_talk_msg_0":
        return R.layout.view_holder_home_cloud_doctor_talk_msg;
      case "layout/activity_checklist_detail_0":
        return R.layout.activity_checklist_detail;
      case "layout/item_tip_0":
        return com.sellarel.subscribe.R.layout.item_tip;
      case "layout/fragment_hemodialysis_table_0":
        return R.layout.fragment_hemodialysis_table;
      case "layout/subscribe_activity_consult_0":
        return R.layout.subscribe_activity_consult;
      case "layout/item_near_check_date_0":
        return R.layout.item_near_check_date;
      case "layout/activity_message_center_0":
        return R.layout.activity_message_center;
      case "layout/activity_favorite_information_0":
        return R.layout.activity_favorite_information;
      case "layout/item_list_hemodialysis_table_0":
        return R.layout.item_list_hemodialysis_table;
      case "layout/fragment_my_msg_0":
        return R.layout.fragment_my_msg;
      case "layout/fragment_service_menu_test_0":
        // This tag returns a subscribe R constant, while "layout/fragment_service_menu_0" returns
        // an app R constant. The two ids are unrelated even though one tag extends the other.
        return com.sellarel.subscribe.R.layout.fragment_service_menu_test;
      case "layout/subscribe_fragment_main_0":
        return R.layout.subscribe_fragment_main;
      case "layout/activity_medication_main_0":
        return R.layout.activity_medication_main;
      case "layout/item_checklist_table_0":
        return R.layout.item_checklist_table;
      case "layout/activity_service_comment_0":
        return R.layout.activity_service_comment;
      case "layout/fragment_home_record_0":
        return R.layout.fragment_home_record;
      case "layout/subscribe_activity_service_intro_0":
        return com.sellarel.subscribe.R.layout.subscribe_activity_service_intro;
      case "layout/fragment_add_karte_container_0":
        return R.layout.fragment_add_karte_container;
      case "layout/face_time_content_item_0":
        return R.layout.face_time_content_item;
      case "layout/subscribe_activity_webview_0":
        return R.layout.subscribe_activity_webview;
      case "layout/subscribe_list_item_doctor_0":
        return com.sellarel.subscribe.R.layout.subscribe_list_item_doctor;
      case "layout/activity_medication_scan_0":
        return R.layout.activity_medication_scan;
      case "layout/measure_bottom_layout_0":
        return R.layout.measure_bottom_layout;
      case "layout/fragment_add_pathology_0":
        return R.layout.fragment_add_pathology;
      case "layout/item_questionnaire_edit_0":
        return com.sellarel.subscribe.R.layout.item_questionnaire_edit;
      case "layout/activity_service_department_search_0":
        return R.layout.activity_service_department_search;
      case "layout/fragment_hemodialysis_trend_0":
        return R.layout.fragment_hemodialysis_trend;
      case "layout/message_process_0":
        return R.layout.message_process;
      case "layout/activity_hemodialysis_recipe_history_detail_0":
        return R.layout.activity_hemodialysis_recipe_history_detail;
      case "layout/activity_custom_checktype_0":
        return R.layout.activity_custom_checktype;
      case "layout/activity_service_close_down_0":
        return R.layout.activity_service_close_down;
      case "layout/item_service_doctor_department_0":
        return com.sellarel.subscribe.R.layout.item_service_doctor_department;
      case "layout/list_item_sub_extraneal_table_0":
        return R.layout.list_item_sub_extraneal_table;
      case "layout/activity_medication_add_detail_0":
        return R.layout.activity_medication_add_detail;
      case "layout/fragment_main_home_cloud_0":
        // This tag and the header tag below share a stem but are compared whole, so each returns
        // only its own constant, and getDataBinder binds them with HomeCloudBinding and
        // HomeCloudHeaderBinding.
        return R.layout.fragment_main_home_cloud;
      case "layout/message_list_item_weekly_0":
        return R.layout.message_list_item_weekly;
      case "layout/layout_service_feed_back_face_0":
        return R.layout.layout_service_feed_back_face;
      case "layout/fragment_custom_check_0":
        return R.layout.fragment_custom_check;
      case "layout/fragment_main_home_cloud_header_0":
        return R.layout.fragment_main_home_cloud_header;
      case "layout/activity_custom_check_0":
        return R.layout.activity_custom_check;
      case "layout/fragment_karte_0":
        return R.layout.fragment_karte;
      case "layout/message_container_0":
        return com.sellarel.subscribe.R.layout.message_container;
      case "layout/fragment_doctor_talk_bottom_sheet_dialog_0":
        return R.layout.fragment_doctor_talk_bottom_sheet_dialog;
      case "layout/item_checklist_detail_0":
        return R.layout.item_checklist_detail;
      case "layout/fragment_home_record_head_0":
        return R.layout.fragment_home_record_head;
      case "layout/activity_friend_0":
        return R.layout.activity_friend;
      case "layout/item_search_contact_0":
        return R.layout.item_search_contact;
      case "layout/message_detail_reply_flower_item_0":
        return R.layout.message_detail_reply_flower_item;
      case "layout/item_saved_0":
        return R.layout.item_saved;
      case "layout/fragment_recipe_input_0":
        return R.layout.fragment_recipe_input;
      case "layout/item_add_othercheck_img_0":
        // The last tag case. Like every other case it returns directly, so no break is needed and
        // nothing falls through into the final return 0.
        return R.layout.item_add_othercheck_img;
    }
    // An unknown, empty or differently suffixed tag ends up here. 0 is never a valid layout id, so
    // it tells the caller that no layout was found.
    return 0;
  }
  // No binding here reads BR names.
  String convertBrIdToString(int id) {
    // Every id, including 0 and negative values, gives null. A caller that asks for a BR name must
    // handle null before using the text.
    return null;
  }
}
