/*
 * Getter-only aliases for the company verification screens, mapping short names onto the binding
 * fields; each read returns the field, so nothing is cached. One group serves the three-step
 * screen, one its confirmation views and one the single-page upload screen, with header aliases
 * alongside. The step aliases follow the field names: Verify1 fields belong to step 1, Verify2 to
 * step 2, Verify3 to step 3 and Verify0 to the confirmation views.
 */
package com.tortevik.module_verify.company.ui

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding
import com.tortevik.module_verify.databinding.VerifyActivityCompanyUploadIdcardBinding
import com.tortevik.module_verify.databinding.VerifyActivityCompanyVerifyStepBinding

// The screens reach some binding views under other names than the binding fields; these map them.

val CommonBaseHeaderBinding.lltBaseHeaderLeftArrow get() = leftArrowLayout
/**
 * lltBaseHeaderLeftArrow and backLayout below both return leftArrowLayout, so either name reaches
 * the same header view.
 */
val CommonBaseHeaderBinding.tvBaseHeaderTitle get() = titleText

// CompanyVerifyStepActivity: step 1 business licence, step 2 ID card, step 3 authorisation letter
val VerifyActivityCompanyVerifyStepBinding.ivBusinessLicense get() = ivVerify1CompanyBusinessLicense
/**
 * Each document has an image alias and a viewUpload alias, and the viewUpload ones return the
 * Upload-named image views.
 */
val VerifyActivityCompanyVerifyStepBinding.viewUploadBusinessLicense get() = ivVerify1UploadCompanyBusinessLicense
val VerifyActivityCompanyVerifyStepBinding.etCompanyName get() = edVerify1CompanyName
val VerifyActivityCompanyVerifyStepBinding.etBusinessLicenseCode get() = edVerify1BusinessLicenseNum
/**
 * etLegalPerson returns the step 1 name field, edVerify1Name.
 */
val VerifyActivityCompanyVerifyStepBinding.etLegalPerson get() = edVerify1Name
/**
 * ivCardF and ivCardB return the front and verso ID-card images of step 2.
 */
val VerifyActivityCompanyVerifyStepBinding.ivCardF get() = ivVerify2IdCardFront
val VerifyActivityCompanyVerifyStepBinding.viewUploadCardF get() = ivVerify2UploadIdCardFront
val VerifyActivityCompanyVerifyStepBinding.ivCardB get() = ivVerify2IdCardVerso
val VerifyActivityCompanyVerifyStepBinding.viewUploadCardB get() = ivVerify2UploadIdCardVerso
val VerifyActivityCompanyVerifyStepBinding.etTruename get() = edVerify2IdCardName
val VerifyActivityCompanyVerifyStepBinding.etIdcard get() = edVerify2IdCardNum
val VerifyActivityCompanyVerifyStepBinding.rgVerify2 get() = radioGroupVerify2
/**
 * Step 3 aliases return the Lawyer- and Verify3-named fields. etAuthorizerCompanyName is a
 * separate field from step 1's etCompanyName.
 */
val VerifyActivityCompanyVerifyStepBinding.ivLegalPersonPhoto get() = ivVerify3Lawyer
val VerifyActivityCompanyVerifyStepBinding.viewUploadLegalPersonPhoto get() = ivVerify3UploadLawyerDocumentPerson
val VerifyActivityCompanyVerifyStepBinding.etAuthorizerCompanyName get() = edVerify3CompanyName
val VerifyActivityCompanyVerifyStepBinding.etLegalName get() = edVerify3Name
val VerifyActivityCompanyVerifyStepBinding.etLegalCard get() = edVerify3IdCardNum
// confirmation views: legal person, or authoriser with the authorisation letter
val VerifyActivityCompanyVerifyStepBinding.tvVerify0LegalPersonCompanyName get() = tvVerify0CompanyNameContent
/**
 * The tvVerify0LegalPerson aliases return the Verify0 content views that have no Lawyer in their
 * names.
 */
val VerifyActivityCompanyVerifyStepBinding.tvVerify0LegalPersonBusinessLicenseCode get() = tvVerify0BusinessLicenseNumContent
val VerifyActivityCompanyVerifyStepBinding.tvVerify0LegalPersonLegalPerson get() = tvVerify0NameContent
val VerifyActivityCompanyVerifyStepBinding.tvVerify0LegalPersonTruename get() = tvVerify0IdCardNameContent
val VerifyActivityCompanyVerifyStepBinding.tvVerify0LegalPersonIdcard get() = tvVerify0IdCardNumContent
/**
 * The tvVerify0Lawyer aliases return the Lawyer-named content views. The authoriser's company,
 * name and card map to the LawyerDocument and LawyerIdCard fields.
 */
val VerifyActivityCompanyVerifyStepBinding.tvVerify0LawyerCompanyName get() = tvVerify0LawyerCompanyNameContent
val VerifyActivityCompanyVerifyStepBinding.tvVerify0LawyerBusinessLicenseCode get() = tvVerify0LawyerBusinessLicenseNumContent
val VerifyActivityCompanyVerifyStepBinding.tvVerify0LawyerLegalPerson get() = tvVerify0LawyerNameContent
val VerifyActivityCompanyVerifyStepBinding.tvVerify0LawyerAuthorizerCompanyName get() = tvVerify0LawyerDocumentCompanyNameContent
val VerifyActivityCompanyVerifyStepBinding.tvVerify0LawyerLegalName get() = tvVerify0LawyerIdCardNameContent
val VerifyActivityCompanyVerifyStepBinding.tvVerify0LawyerLegalCard get() = tvVerify0LawyerIdCardNumContent

// CompanyVerifyActivity: licence, ID card both sides, legal person or authorisation letter on one page
val CommonBaseHeaderBinding.backLayout get() = leftArrowLayout
/**
 * headerBinding returns the included header's binding, headerInputIdcard.
 */
val VerifyActivityCompanyUploadIdcardBinding.headerBinding get() = headerInputIdcard
/**
 * The zhizhao, idcard1, idcard2 and legalPerson groups each pair an image with an Add image view.
 */
val VerifyActivityCompanyUploadIdcardBinding.zhizhaoText get() = tvVerifyCompanyZhizhao
val VerifyActivityCompanyUploadIdcardBinding.zhizhaoImage get() = ivVerifyCompanyZhizhao
val VerifyActivityCompanyUploadIdcardBinding.zhizhaoAddImage get() = ivVerifyCompanyZhizhaoAdd
val VerifyActivityCompanyUploadIdcardBinding.idcard1Image get() = ivVerifyCompanyPersonIdcard1
val VerifyActivityCompanyUploadIdcardBinding.idcard1AddImage get() = ivVerifyCompanyPersonIdcard1Add
val VerifyActivityCompanyUploadIdcardBinding.idcard2Image get() = ivVerifyCompanyPersonIdcard2
val VerifyActivityCompanyUploadIdcardBinding.idcard2AddImage get() = ivVerifyCompanyPersonIdcard2Add
/**
 * typeGroup holds the two legal-person radio buttons aliased next.
 */
val VerifyActivityCompanyUploadIdcardBinding.typeGroup get() = rgVerifyCompanyTypeCompanyLegalpersonContainer
val VerifyActivityCompanyUploadIdcardBinding.legalPersonRadio1 get() = rbtnVerifyCompanyTypeCompanyLegalperson1
val VerifyActivityCompanyUploadIdcardBinding.legalPersonRadio2 get() = rbtnVerifyCompanyTypeCompanyLegalperson2
/**
 * legalPersonBookLayout returns lltVerifyCompanyPersonLegalpersonbook, a container separate from
 * legalPersonText and the legal-person image aliases.
 */
val VerifyActivityCompanyUploadIdcardBinding.legalPersonBookLayout get() = lltVerifyCompanyPersonLegalpersonbook
val VerifyActivityCompanyUploadIdcardBinding.legalPersonText get() = tvVerifyCompanyLegalperson
val VerifyActivityCompanyUploadIdcardBinding.legalPersonImage get() = ivVerifyCompanyLegalperson
val VerifyActivityCompanyUploadIdcardBinding.legalPersonAddImage get() = ivVerifyCompanyLegalpersonAdd
val VerifyActivityCompanyUploadIdcardBinding.downloadTemplateText get() = tvVerifyCompanyDownloadTemplate
val VerifyActivityCompanyUploadIdcardBinding.nextStepButton get() = btnVerifyNextStep
