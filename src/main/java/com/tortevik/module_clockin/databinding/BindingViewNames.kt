package com.tortevik.module_clockin.databinding

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding

// The screens reach some binding views under other names than the binding fields; these map them.

// ClientPlanRouteDetailActivity and its click listeners
val ActivityMyClientVisitingRecordBinding.visitAddressValueText get() = tvClientVisitingRecordNameValue
val ActivityMyClientVisitingRecordBinding.visitNameKeyText get() = tvClientVisitingRecordPhoneValue
val ActivityMyClientVisitingRecordBinding.visitAddressKeyText get() = tvClientVisitingRecordAddressValue
val ActivityMyClientVisitingRecordBinding.visitNameValueText get() = tvClientVisitingRecordTimeValue
val ActivityMyClientVisitingRecordBinding.visitPhoneKeyText get() = tvShowLocation
val ActivityMyClientVisitingRecordBinding.visitPhoneValueText get() = tvSubimit
val ActivityMyClientVisitingRecordBinding.remarkEditText get() = etRemark
val ActivityMyClientVisitingRecordBinding.lookPictureIcon get() = ivLocationLookPicture
val ActivityMyClientVisitingRecordBinding.punchPictureIcon get() = ivLocationPunchPicture
val ActivityMyClientVisitingRecordBinding.lookLocationIcon get() = ivLocationLookLocation
val ActivityMyClientVisitingRecordBinding.locationIcon get() = ivLocation
val ActivityMyClientVisitingRecordBinding.clientVisitingLayout get() = cltSubimitContainer

// PlanRouteLocationMapActivity
val ActivityMyClientVisitingRecordShowLocationBinding.mapView get() = mvSelectAddress
val ActivityMyClientVisitingRecordShowLocationBinding.showLocationText get() = tvShowLocation

// CompanyClockinPathPreviewActivity
val ActivityManagePreviewClockinPathBinding.ivBack get() = ivFinish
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
val CommonBaseHeaderBinding.llLeftBack get() = leftArrowLayout
val CommonBaseHeaderBinding.tvCenterTitle get() = titleText
