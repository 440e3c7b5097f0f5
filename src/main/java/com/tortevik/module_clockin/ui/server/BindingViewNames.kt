/*
 * Every property here is a getter with no backing field, so each read returns the binding's own
 * view field and nothing is cached. The receivers are the view-binding classes of five clock-in
 * management screens, grouped by the screen they serve, plus the shared header binding. These are
 * top-level extensions, so a screen must import them to use an alias. Different bindings may give
 * different views the same alias, as recyclerView and refreshLayout show; the receiver type
 * decides which field is returned.
 */
package com.tortevik.module_clockin.ui.server

import com.tortevik.module_clockin.databinding.ActivityManagePreviewClockinPathBinding
import com.tortevik.module_clockin.databinding.ActivityManageVisitCompletionCaseBinding
import com.tortevik.module_clockin.databinding.ActivityManageVisitRecordBinding
import com.tortevik.module_clockin.databinding.ActivityManageVisitStatisticsBinding
import com.tortevik.module_clockin.databinding.ActivityManageVisitStatisticsSearchBinding
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding

// The screens reach some binding views under other names than the binding fields; these map them.

// CompanyClockinPathPreviewActivity
val ActivityManagePreviewClockinPathBinding.ivBack get() = ivFinish
/**
 * btnBack returns the path-preview confirm button, btnPreviewPathConfirm, so any code acting on
 * btnBack acts on that button.
 */
val ActivityManagePreviewClockinPathBinding.btnBack get() = btnPreviewPathConfirm
val ActivityManagePreviewClockinPathBinding.titleBar get() = ctlHeader
val ActivityManagePreviewClockinPathBinding.mapView get() = mvLbsMap
val ActivityManagePreviewClockinPathBinding.rvPath get() = rvList
val ActivityManagePreviewClockinPathBinding.bottomBar get() = cltClockinStatusShow
val ActivityManagePreviewClockinPathBinding.tvName get() = tvTitle
val ActivityManagePreviewClockinPathBinding.tvStatus get() = tvPathStatus
val ActivityManagePreviewClockinPathBinding.tvAddress get() = tvPathLocationStatus

// CompanyClockinVisitRecordActivity
val ActivityManageVisitRecordBinding.recyclerView get() = rvList
val ActivityManageVisitRecordBinding.visitPersonNameText get() = tvVisitPersonName
val ActivityManageVisitRecordBinding.timeValueText get() = tvTimeVal

// CompanyVisitStatisticsActivity
val ActivityManageVisitStatisticsBinding.recyclerView get() = rvList
/**
 * refreshLayout returns smFresh on both statistics bindings, and each alias resolves against its
 * own receiver.
 */
val ActivityManageVisitStatisticsBinding.refreshLayout get() = smFresh
val ActivityManageVisitStatisticsBinding.iconSearch get() = ivSearch
val ActivityManageVisitStatisticsBinding.customerStatisticsLayout get() = lltCustomerVisitStatistics
val ActivityManageVisitStatisticsBinding.staffStatisticsLayout get() = lltStaffVisitStatistics

// CompanyClockinVisitStatisticsSearchActivity
val ActivityManageVisitStatisticsSearchBinding.recyclerView get() = rvList
val ActivityManageVisitStatisticsSearchBinding.refreshLayout get() = smFresh
val ActivityManageVisitStatisticsSearchBinding.searchClientInput get() = etSearchClient
val ActivityManageVisitStatisticsSearchBinding.deleteButton get() = imgDelete
val ActivityManageVisitStatisticsSearchBinding.clientFilterText get() = tvClockinSplanSelectClientFilter

// CompanyVisitCompletionCaseActivity
val ActivityManageVisitCompletionCaseBinding.topView get() = titleBar
/**
 * These two header aliases apply to every CommonBaseHeaderBinding in code that imports them, not
 * only to the completion-case screen.
 */
val CommonBaseHeaderBinding.llLeftBack get() = leftArrowLayout
val CommonBaseHeaderBinding.tvCenterTitle get() = titleText
