/*
 * Extension getters give the activities their own names for views in two view bindings. Each one
 * reads its binding field on every access and keeps no state. Each name resolves exactly to the
 * field on its right, whatever the two names suggest: visitPhoneValueText, for example, is
 * tvSubimit and visitNameKeyText is tvClientVisitingRecordPhoneValue. Read the right-hand side
 * before changing a screen that reaches views through these names.
 */
package com.tortevik.module_clockin.ui.client

import com.tortevik.module_clockin.databinding.ActivityMyClientVisitingRecordBinding
import com.tortevik.module_clockin.databinding.ActivityMyClientVisitingRecordShowLocationBinding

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
