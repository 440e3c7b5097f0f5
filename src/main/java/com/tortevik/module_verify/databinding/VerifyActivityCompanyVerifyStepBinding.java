/*
 * Binds the layout R.layout.verify_activity_company_verify_step to typed, final references.
 * inflate and inflateWithParent inflate that layout and pass its root to bind, which also accepts
 * a root that was inflated elsewhere. bind looks up each required child id in a fixed order that
 * is alphabetical by id name. It stops at the first id it cannot find and throws a
 * NullPointerException that names that id's resource. When every lookup succeeds, the views go to
 * the constructor, which copies a subset of them into fields. The instance then holds no other
 * state and never reassigns a field.
 */
package com.tortevik.module_verify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.widget.GradeView;
import com.tortevik.module_verify.R;

// 企业认证 -- 各步骤页面
public final class VerifyActivityCompanyVerifyStepBinding implements ViewBinding {
    /**
     * Holds the view that bind received, cast to ConstraintLayout. getRoot returns it, and when
     * inflateWithParent is asked to attach, this same object is the one added to the parent.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bound from R.id.btn_next. Like every kept view, it is final and set once, so a binding
     * cannot later be pointed at a different button; a new layout needs a new binding.
     */
    @NonNull
    public final AppCompatButton btnNext;

    /**
     * Bound from R.id.btn_previous, which bind looks up right after btn_next. If a layout lacks
     * both buttons, the exception reports btn_next.
     */
    @NonNull
    public final AppCompatButton btnPrevious;

    /**
     * Bound from R.id.btn_retry_upload. Its related text view, tvRetryHint, is a separate field.
     * The binding sets no text, state or listener on either, so all behaviour is attached by the
     * caller.
     */
    @NonNull
    public final AppCompatButton btnRetryUpload;

    /**
     * Bound from R.id.btn_start_verify, the last of the four button lookups in bind.
     */
    @NonNull
    public final AppCompatButton btnStartVerify;

    /**
     * Bound from R.id.ed_verify_1_business_license_num_content. The field name drops the _content
     * suffix that the id carries, and this holds for all eight AppCompatEditText fields. When
     * tracing a field back to the layout, search for the id form, not the field name.
     */
    @NonNull
    public final AppCompatEditText edVerify1BusinessLicenseNum;

    /**
     * Bound from R.id.ed_verify_1_company_name_content. It is editable, unlike
     * tvVerify0CompanyNameContent, which has a similar name but is a plain AppCompatTextView.
     */
    @NonNull
    public final AppCompatEditText edVerify1CompanyName;

    /**
     * Bound from R.id.ed_verify_1_name_content; again the _content suffix is dropped from the
     * field name.
     */
    @NonNull
    public final AppCompatEditText edVerify1Name;

    /**
     * Bound from R.id.ed_verify_2_id_card_name_content.
     */
    @NonNull
    public final AppCompatEditText edVerify2IdCardName;

    /**
     * Bound from R.id.ed_verify_2_id_card_num_content. The binding applies no input type or length
     * rule; any such constraint comes from the layout or the caller.
     */
    @NonNull
    public final AppCompatEditText edVerify2IdCardNum;

    /**
     * Bound from R.id.ed_verify_3_company_name_content, the first of the three verify-3 edit
     * texts; bind looks them up in the order company name, id card number, name.
     */
    @NonNull
    public final AppCompatEditText edVerify3CompanyName;

    /**
     * Bound from R.id.ed_verify_3_id_card_num_content.
     */
    @NonNull
    public final AppCompatEditText edVerify3IdCardNum;

    /**
     * Bound from R.id.ed_verify_3_name_content, the last edit text that bind looks up before the
     * grade view check.
     */
    @NonNull
    public final AppCompatEditText edVerify3Name;

    /**
     * A ConstraintLayout Group bound from R.id.group_verify_0_lawyer. Changing a Group's
     * visibility changes the visibility of every view it references. This lets a caller show or
     * hide a whole block with one call instead of touching each kept or unkept view. Which views
     * it references is defined in the layout, not here.
     */
    @NonNull
    public final Group groupVerify0Lawyer;

    /**
     * Group bound from R.id.group_verify_0_legal_person. By name it pairs with groupVerify0Lawyer,
     * and bind also checks the rb_verify_0_lawyer and rb_verify_0_legal_person buttons. Which
     * group goes with which choice is left to the caller.
     */
    @NonNull
    public final Group groupVerify0LegalPerson;

    /**
     * Group bound from R.id.group_verify_1. It is the only handle kept for toggling that block as
     * a unit, because the matching star, title and hint views are not fields.
     */
    @NonNull
    public final Group groupVerify1;

    /**
     * Group bound from R.id.group_verify_2.
     */
    @NonNull
    public final Group groupVerify2;

    /**
     * Group bound from R.id.group_verify_3.
     */
    @NonNull
    public final Group groupVerify3;

    /**
     * Bound from R.id.iv_verify_1_company_business_license. The type is AppCompatImageView, so a
     * view of an unrelated class under this id makes bind fail with a ClassCastException at the
     * assignment, not with the missing-view exception.
     */
    @NonNull
    public final AppCompatImageView ivVerify1CompanyBusinessLicense;

    /**
     * Bound from R.id.iv_verify_1_upload_company_business_license. It is a separate view from
     * ivVerify1CompanyBusinessLicense, so a caller can change one without affecting the other.
     */
    @NonNull
    public final AppCompatImageView ivVerify1UploadCompanyBusinessLicense;

    /**
     * Bound from R.id.iv_verify_2_id_card_front.
     */
    @NonNull
    public final AppCompatImageView ivVerify2IdCardFront;

    /**
     * Bound from R.id.iv_verify_2_id_card_verso. Field and id keep the word verso exactly as
     * written.
     */
    @NonNull
    public final AppCompatImageView ivVerify2IdCardVerso;

    /**
     * Bound from R.id.iv_verify_2_upload_id_card_front. In bind it is looked up after both
     * non-upload id card image views, following alphabetical order.
     */
    @NonNull
    public final AppCompatImageView ivVerify2UploadIdCardFront;

    /**
     * Bound from R.id.iv_verify_2_upload_id_card_verso.
     */
    @NonNull
    public final AppCompatImageView ivVerify2UploadIdCardVerso;

    /**
     * Bound from R.id.iv_verify_3_lawyer.
     */
    @NonNull
    public final AppCompatImageView ivVerify3Lawyer;

    /**
     * Bound from R.id.iv_verify_3_upload_lawyer_document_person. The field keeps every word of the
     * id in camel case, including the trailing Person.
     */
    @NonNull
    public final AppCompatImageView ivVerify3UploadLawyerDocumentPerson;

    /**
     * Bound from R.id.radio_group_verify_2. The radio buttons that bind checks are not kept as
     * fields. A caller therefore reads a selection through this group's checked-id methods for
     * buttons inside it, or looks buttons up by id.
     */
    @NonNull
    public final RadioGroup radioGroupVerify2;

    /**
     * Not a View but the nested CommonBaseHeaderBinding that bind builds from the view with id
     * R.id.title_bar. Views of the header are reached through this object rather than through
     * fields of this class.
     */
    @NonNull
    public final CommonBaseHeaderBinding titleBar;

    /**
     * Bound from R.id.tv_retry_hint. It is a separate field from btnRetryUpload, so the text and
     * the button can be shown or changed independently.
     */
    @NonNull
    public final AppCompatTextView tvRetryHint;

    /**
     * Bound from R.id.tv_upload_hint.
     */
    @NonNull
    public final AppCompatTextView tvUploadHint;

    /**
     * Bound from R.id.tv_verify_0_business_license_num_content. The eleven tvVerify0...Content
     * fields are read-only AppCompatTextView, unlike the AppCompatEditText inputs named for verify
     * 1 to 3. Text must be set on them programmatically.
     */
    @NonNull
    public final AppCompatTextView tvVerify0BusinessLicenseNumContent;

    /**
     * Bound from R.id.tv_verify_0_company_name_content.
     */
    @NonNull
    public final AppCompatTextView tvVerify0CompanyNameContent;

    /**
     * Bound from R.id.tv_verify_0_id_card_name_content.
     */
    @NonNull
    public final AppCompatTextView tvVerify0IdCardNameContent;

    /**
     * Bound from R.id.tv_verify_0_id_card_num_content.
     */
    @NonNull
    public final AppCompatTextView tvVerify0IdCardNumContent;

    /**
     * Bound from R.id.tv_verify_0_lawyer_business_license_num_content. It is the first of six
     * Lawyer-prefixed content views, which bind looks up in alphabetical order after the plain
     * IdCardNum row.
     */
    @NonNull
    public final AppCompatTextView tvVerify0LawyerBusinessLicenseNumContent;

    /**
     * Bound from R.id.tv_verify_0_lawyer_company_name_content.
     */
    @NonNull
    public final AppCompatTextView tvVerify0LawyerCompanyNameContent;

    /**
     * Bound from R.id.tv_verify_0_lawyer_document_company_name_content. It is distinct from
     * tvVerify0LawyerCompanyNameContent; the two ids differ only by the word document.
     */
    @NonNull
    public final AppCompatTextView tvVerify0LawyerDocumentCompanyNameContent;

    /**
     * Bound from R.id.tv_verify_0_lawyer_id_card_name_content.
     */
    @NonNull
    public final AppCompatTextView tvVerify0LawyerIdCardNameContent;

    /**
     * Bound from R.id.tv_verify_0_lawyer_id_card_num_content.
     */
    @NonNull
    public final AppCompatTextView tvVerify0LawyerIdCardNumContent;

    /**
     * Bound from R.id.tv_verify_0_lawyer_name_content.
     */
    @NonNull
    public final AppCompatTextView tvVerify0LawyerNameContent;

    /**
     * Bound from R.id.tv_verify_0_name_content. It sorts after all the lawyer rows, so bind looks
     * it up last among the verify-0 text views.
     */
    @NonNull
    public final AppCompatTextView tvVerify0NameContent;

    /**
     * Bound from R.id.tv_verify_3_bottom_hint. Any other hint text in the verify 1 to 3 blocks can
     * only be reached by id lookup on the root, because this is the single one kept.
     */
    @NonNull
    public final AppCompatTextView tvVerify3BottomHint;

    /**
     * Typed only as View, so any widget class under R.id.view_bottom_bg satisfies bind. Only an
     * absent id fails.
     */
    @NonNull
    public final View viewBottomBg;

    /**
     * Bound from R.id.view_verify_0_business_license_num_bg. Most row names below come as a ...Bg
     * and ...Bottom pair, and bind looks up the Bg view of each pair first.
     */
    @NonNull
    public final View viewVerify0BusinessLicenseNumBg;

    /**
     * Bound from R.id.view_verify_0_business_license_num_bottom, the partner of the Bg view above.
     */
    @NonNull
    public final View viewVerify0BusinessLicenseNumBottom;

    /**
     * Bound from R.id.view_verify_0_company_name_bg.
     */
    @NonNull
    public final View viewVerify0CompanyNameBg;

    /**
     * Bound from R.id.view_verify_0_company_name_bottom.
     */
    @NonNull
    public final View viewVerify0CompanyNameBottom;

    /**
     * Bound from R.id.view_verify_0_id_card_name_bg.
     */
    @NonNull
    public final View viewVerify0IdCardNameBg;

    /**
     * Bound from R.id.view_verify_0_id_card_name_bottom.
     */
    @NonNull
    public final View viewVerify0IdCardNameBottom;

    /**
     * Bound from R.id.view_verify_0_id_card_num_bg.
     */
    @NonNull
    public final View viewVerify0IdCardNumBg;

    /**
     * Bound from R.id.view_verify_0_id_card_num_bottom.
     */
    @NonNull
    public final View viewVerify0IdCardNumBottom;

    /**
     * Bound from R.id.view_verify_0_lawyer_bottom. Unlike most entries it has no ...Bg partner
     * with the same prefix; viewVerify0LawyerCompanyBg and viewVerify0LawyerIdCardBg are separate
     * fields.
     */
    @NonNull
    public final View viewVerify0LawyerBottom;

    /**
     * Bound from R.id.view_verify_0_lawyer_business_license_num_bg.
     */
    @NonNull
    public final View viewVerify0LawyerBusinessLicenseNumBg;

    /**
     * Bound from R.id.view_verify_0_lawyer_business_license_num_bottom.
     */
    @NonNull
    public final View viewVerify0LawyerBusinessLicenseNumBottom;

    /**
     * Bound from R.id.view_verify_0_lawyer_company_bg. It differs from
     * viewVerify0LawyerCompanyNameBg only by Name, so take care to pick the intended one.
     */
    @NonNull
    public final View viewVerify0LawyerCompanyBg;

    /**
     * Bound from R.id.view_verify_0_lawyer_company_bottom.
     */
    @NonNull
    public final View viewVerify0LawyerCompanyBottom;

    /**
     * Bound from R.id.view_verify_0_lawyer_company_name_bg.
     */
    @NonNull
    public final View viewVerify0LawyerCompanyNameBg;

    /**
     * Bound from R.id.view_verify_0_lawyer_company_name_bottom.
     */
    @NonNull
    public final View viewVerify0LawyerCompanyNameBottom;

    /**
     * Bound from R.id.view_verify_0_lawyer_document_company_name_bg.
     */
    @NonNull
    public final View viewVerify0LawyerDocumentCompanyNameBg;

    /**
     * Bound from R.id.view_verify_0_lawyer_document_company_name_bottom.
     */
    @NonNull
    public final View viewVerify0LawyerDocumentCompanyNameBottom;

    /**
     * Bound from R.id.view_verify_0_lawyer_id_card_bg. It has no matching ...Bottom field; the id
     * card name and number rows after it each have their own Bg and Bottom pair.
     */
    @NonNull
    public final View viewVerify0LawyerIdCardBg;

    /**
     * Bound from R.id.view_verify_0_lawyer_id_card_name_bg.
     */
    @NonNull
    public final View viewVerify0LawyerIdCardNameBg;

    /**
     * Bound from R.id.view_verify_0_lawyer_id_card_name_bottom.
     */
    @NonNull
    public final View viewVerify0LawyerIdCardNameBottom;

    /**
     * Bound from R.id.view_verify_0_lawyer_id_card_num_bg.
     */
    @NonNull
    public final View viewVerify0LawyerIdCardNumBg;

    /**
     * Bound from R.id.view_verify_0_lawyer_id_card_num_bottom.
     */
    @NonNull
    public final View viewVerify0LawyerIdCardNumBottom;

    /**
     * Bound from R.id.view_verify_0_lawyer_name_bg.
     */
    @NonNull
    public final View viewVerify0LawyerNameBg;

    /**
     * Bound from R.id.view_verify_0_lawyer_name_bottom.
     */
    @NonNull
    public final View viewVerify0LawyerNameBottom;

    /**
     * Bound from R.id.view_verify_0_legal_person_bottom. Like viewVerify0LawyerBottom, it stands
     * without a Bg partner of the same prefix.
     */
    @NonNull
    public final View viewVerify0LegalPersonBottom;

    /**
     * Bound from R.id.view_verify_0_legal_person_company_bg.
     */
    @NonNull
    public final View viewVerify0LegalPersonCompanyBg;

    /**
     * Bound from R.id.view_verify_0_legal_person_company_bottom.
     */
    @NonNull
    public final View viewVerify0LegalPersonCompanyBottom;

    /**
     * Bound from R.id.view_verify_0_legal_person_id_card_bg. It has no ...Bottom partner,
     * mirroring viewVerify0LawyerIdCardBg.
     */
    @NonNull
    public final View viewVerify0LegalPersonIdCardBg;

    /**
     * Bound from R.id.view_verify_0_name_bg.
     */
    @NonNull
    public final View viewVerify0NameBg;

    /**
     * Bound from R.id.view_verify_0_name_bottom, the last verify-0 view in lookup order.
     */
    @NonNull
    public final View viewVerify0NameBottom;

    /**
     * Bound from R.id.view_verify_1_bg. It is the first of the verify-1 views, which bind reaches
     * only after every verify-0 view has been found.
     */
    @NonNull
    public final View viewVerify1Bg;

    /**
     * Bound from R.id.view_verify_1_bottom.
     */
    @NonNull
    public final View viewVerify1Bottom;

    /**
     * Bound from R.id.view_verify_1_business_license_num_bg.
     */
    @NonNull
    public final View viewVerify1BusinessLicenseNumBg;

    /**
     * Bound from R.id.view_verify_1_business_license_num_bottom.
     */
    @NonNull
    public final View viewVerify1BusinessLicenseNumBottom;

    /**
     * Bound from R.id.view_verify_1_company_name_bg.
     */
    @NonNull
    public final View viewVerify1CompanyNameBg;

    /**
     * Bound from R.id.view_verify_1_company_name_bottom.
     */
    @NonNull
    public final View viewVerify1CompanyNameBottom;

    /**
     * Bound from R.id.view_verify_1_name_bg.
     */
    @NonNull
    public final View viewVerify1NameBg;

    /**
     * Bound from R.id.view_verify_1_name_bottom.
     */
    @NonNull
    public final View viewVerify1NameBottom;

    /**
     * Bound from R.id.view_verify_2_id_card_front_bg.
     */
    @NonNull
    public final View viewVerify2IdCardFrontBg;

    /**
     * Bound from R.id.view_verify_2_id_card_front_bottom.
     */
    @NonNull
    public final View viewVerify2IdCardFrontBottom;

    /**
     * Bound from R.id.view_verify_2_id_card_name_bg.
     */
    @NonNull
    public final View viewVerify2IdCardNameBg;

    /**
     * Bound from R.id.view_verify_2_id_card_name_bottom.
     */
    @NonNull
    public final View viewVerify2IdCardNameBottom;

    /**
     * Bound from R.id.view_verify_2_id_card_num_bg.
     */
    @NonNull
    public final View viewVerify2IdCardNumBg;

    /**
     * Bound from R.id.view_verify_2_id_card_num_bottom.
     */
    @NonNull
    public final View viewVerify2IdCardNumBottom;

    /**
     * Bound from R.id.view_verify_2_id_card_verso_bg.
     */
    @NonNull
    public final View viewVerify2IdCardVersoBg;

    /**
     * Bound from R.id.view_verify_2_id_card_verso_bottom.
     */
    @NonNull
    public final View viewVerify2IdCardVersoBottom;

    /**
     * Bound from R.id.view_verify_3_bg.
     */
    @NonNull
    public final View viewVerify3Bg;

    /**
     * Bound from R.id.view_verify_3_bottom.
     */
    @NonNull
    public final View viewVerify3Bottom;

    /**
     * Bound from R.id.view_verify_3_company_name_bg.
     */
    @NonNull
    public final View viewVerify3CompanyNameBg;

    /**
     * Bound from R.id.view_verify_3_company_name_bottom.
     */
    @NonNull
    public final View viewVerify3CompanyNameBottom;

    /**
     * Bound from R.id.view_verify_3_id_card_num_bg.
     */
    @NonNull
    public final View viewVerify3IdCardNumBg;

    /**
     * Bound from R.id.view_verify_3_id_card_num_bottom.
     */
    @NonNull
    public final View viewVerify3IdCardNumBottom;

    /**
     * Bound from R.id.view_verify_3_name_bg.
     */
    @NonNull
    public final View viewVerify3NameBg;

    /**
     * Bound from R.id.view_verify_3_name_bottom. This is the last field, and its id is the last
     * one bind checks, so finding it means every earlier lookup has already succeeded.
     */
    @NonNull
    public final View viewVerify3NameBottom;

    public VerifyActivityCompanyVerifyStepBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierVerify0LawyerContent, @NonNull Barrier barrierVerify0LegalPersonContent,
            @NonNull Barrier barrierVerify1Content, @NonNull Barrier barrierVerify2Content,
            @NonNull Barrier barrierVerify3Content,
            @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrevious,
            @NonNull AppCompatButton btnRetryUpload,
            @NonNull AppCompatButton btnStartVerify, @NonNull AppCompatEditText edVerify1BusinessLicenseNum,
            @NonNull AppCompatEditText edVerify1CompanyName,
            @NonNull AppCompatEditText edVerify1Name, @NonNull AppCompatEditText edVerify2IdCardName,
            @NonNull AppCompatEditText edVerify2IdCardNum,
            @NonNull AppCompatEditText edVerify3CompanyName, @NonNull AppCompatEditText edVerify3IdCardNum,
            @NonNull AppCompatEditText edVerify3Name,
            @NonNull GradeView gradeView, @NonNull Group groupVerify0Lawyer, @NonNull Group groupVerify0LegalPerson,
            @NonNull Group groupVerify1, @NonNull Group groupVerify2,
            @NonNull Group groupVerify3, @NonNull AppCompatImageView ivVerify1CompanyBusinessLicense,
            @NonNull AppCompatImageView ivVerify1UploadCompanyBusinessLicense,
            @NonNull AppCompatImageView ivVerify2IdCardFront, @NonNull AppCompatImageView ivVerify2IdCardVerso,
            @NonNull AppCompatImageView ivVerify2UploadIdCardFront,
            @NonNull AppCompatImageView ivVerify2UploadIdCardVerso, @NonNull AppCompatImageView ivVerify3Lawyer,
            @NonNull AppCompatImageView ivVerify3UploadLawyerDocumentPerson,
            @NonNull RadioGroup radioGroupVerify2, @NonNull RadioButton rbVerify0Lawyer,
            @NonNull RadioButton rbVerify0LegalPerson, @NonNull RadioButton rbVerify2Lawyer,
            @NonNull RadioButton rbVerify2LegalPerson, @NonNull CommonBaseHeaderBinding titleBar,
            @NonNull AppCompatTextView tvRetryHint, @NonNull AppCompatTextView tvUploadHint,
            @NonNull AppCompatTextView tvVerify0BusinessLicenseNumContent,
            @NonNull AppCompatTextView tvVerify0BusinessLicenseNumStar,
            @NonNull AppCompatTextView tvVerify0BusinessLicenseNumTitle,
            @NonNull AppCompatTextView tvVerify0CompanyNameContent,
            @NonNull AppCompatTextView tvVerify0CompanyNameStar,
            @NonNull AppCompatTextView tvVerify0CompanyNameTitle,
            @NonNull AppCompatTextView tvVerify0IdCardNameContent,
            @NonNull AppCompatTextView tvVerify0IdCardNameStar,
            @NonNull AppCompatTextView tvVerify0IdCardNameTitle,
            @NonNull AppCompatTextView tvVerify0IdCardNumContent,
            @NonNull AppCompatTextView tvVerify0IdCardNumStar,
            @NonNull AppCompatTextView tvVerify0IdCardNumTitle,
            @NonNull AppCompatTextView tvVerify0LawyerBusinessLicenseNumContent,
            @NonNull AppCompatTextView tvVerify0LawyerBusinessLicenseNumStar,
            @NonNull AppCompatTextView tvVerify0LawyerBusinessLicenseNumTitle,
            @NonNull AppCompatTextView tvVerify0LawyerCompanyNameContent,
            @NonNull AppCompatTextView tvVerify0LawyerCompanyNameStar,
            @NonNull AppCompatTextView tvVerify0LawyerCompanyNameTitle,
            @NonNull AppCompatTextView tvVerify0LawyerDocumentCompanyNameContent,
            @NonNull AppCompatTextView tvVerify0LawyerDocumentCompanyNameStar,
            @NonNull AppCompatTextView tvVerify0LawyerDocumentCompanyNameTitle,
            @NonNull AppCompatTextView tvVerify0LawyerIdCardNameContent,
            @NonNull AppCompatTextView tvVerify0LawyerIdCardNameStar,
            @NonNull AppCompatTextView tvVerify0LawyerIdCardNameTitle,
            @NonNull AppCompatTextView tvVerify0LawyerIdCardNumContent,
            @NonNull AppCompatTextView tvVerify0LawyerIdCardNumStar,
            @NonNull AppCompatTextView tvVerify0LawyerIdCardNumTitle,
            @NonNull AppCompatTextView tvVerify0LawyerNameContent,
            @NonNull AppCompatTextView tvVerify0LawyerNameStar,
            @NonNull AppCompatTextView tvVerify0LawyerNameTitle,
            @NonNull AppCompatTextView tvVerify0NameContent,
            @NonNull AppCompatTextView tvVerify0NameStar,
            @NonNull AppCompatTextView tvVerify0NameTitle,
            @NonNull AppCompatTextView tvVerify1BusinessLicenseNumStar,
            @NonNull AppCompatTextView tvVerify1BusinessLicenseNumTitle,
            @NonNull AppCompatTextView tvVerify1CompanyBusinessLicenseHint,
            @NonNull AppCompatTextView tvVerify1CompanyNameStar,
            @NonNull AppCompatTextView tvVerify1CompanyNameTitle,
            @NonNull AppCompatTextView tvVerify1NameStar,
            @NonNull AppCompatTextView tvVerify1NameTitle,
            @NonNull AppCompatTextView tvVerify1UploadCompanyBusinessLicenseHint,
            @NonNull AppCompatTextView tvVerify2IdCardNameStar,
            @NonNull AppCompatTextView tvVerify2IdCardNameTitle,
            @NonNull AppCompatTextView tvVerify2IdCardNumStar,
            @NonNull AppCompatTextView tvVerify2IdCardNumTitle,
            @NonNull AppCompatTextView tvVerify2IdCardVersoHint,
            @NonNull AppCompatTextView tvVerify2UploadIdCardFrontHint,
            @NonNull AppCompatTextView tvVerify2UploadIdCardVersoHint,
            @NonNull AppCompatTextView tvVerify3BottomHint,
            @NonNull AppCompatTextView tvVerify3CompanyNameStar,
            @NonNull AppCompatTextView tvVerify3CompanyNameTitle,
            @NonNull AppCompatTextView tvVerify3IdCardNumStar,
            @NonNull AppCompatTextView tvVerify3IdCardNumTitle,
            @NonNull AppCompatTextView tvVerify3LawyerHint,
            @NonNull AppCompatTextView tvVerify3NameStar,
            @NonNull AppCompatTextView tvVerify3NameTitle,
            @NonNull AppCompatTextView tvVerify3UploadLawyerDocumentHint,
            @NonNull View viewBottomBg, @NonNull View viewVerify0BusinessLicenseNumBg,
            @NonNull View viewVerify0BusinessLicenseNumBottom, @NonNull View viewVerify0CompanyNameBg,
            @NonNull View viewVerify0CompanyNameBottom,
            @NonNull View viewVerify0IdCardNameBg, @NonNull View viewVerify0IdCardNameBottom,
            @NonNull View viewVerify0IdCardNumBg, @NonNull View viewVerify0IdCardNumBottom,
            @NonNull View viewVerify0LawyerBottom, @NonNull View viewVerify0LawyerBusinessLicenseNumBg,
            @NonNull View viewVerify0LawyerBusinessLicenseNumBottom, @NonNull View viewVerify0LawyerCompanyBg,
            @NonNull View viewVerify0LawyerCompanyBottom, @NonNull View viewVerify0LawyerCompanyNameBg,
            @NonNull View viewVerify0LawyerCompanyNameBottom, @NonNull View viewVerify0LawyerDocumentCompanyNameBg,
            @NonNull View viewVerify0LawyerDocumentCompanyNameBottom, @NonNull View viewVerify0LawyerIdCardBg,
            @NonNull View viewVerify0LawyerIdCardNameBg, @NonNull View viewVerify0LawyerIdCardNameBottom,
            @NonNull View viewVerify0LawyerIdCardNumBg, @NonNull View viewVerify0LawyerIdCardNumBottom,
            @NonNull View viewVerify0LawyerNameBg, @NonNull View viewVerify0LawyerNameBottom,
            @NonNull View viewVerify0LegalPersonBottom, @NonNull View viewVerify0LegalPersonCompanyBg,
            @NonNull View viewVerify0LegalPersonCompanyBottom, @NonNull View viewVerify0LegalPersonIdCardBg,
            @NonNull View viewVerify0NameBg, @NonNull View viewVerify0NameBottom,
            @NonNull View viewVerify1Bg, @NonNull View viewVerify1Bottom,
            @NonNull View viewVerify1BusinessLicenseNumBg, @NonNull View viewVerify1BusinessLicenseNumBottom,
            @NonNull View viewVerify1CompanyNameBg, @NonNull View viewVerify1CompanyNameBottom,
            @NonNull View viewVerify1NameBg, @NonNull View viewVerify1NameBottom,
            @NonNull View viewVerify2IdCardFrontBg, @NonNull View viewVerify2IdCardFrontBottom,
            @NonNull View viewVerify2IdCardNameBg, @NonNull View viewVerify2IdCardNameBottom,
            @NonNull View viewVerify2IdCardNumBg, @NonNull View viewVerify2IdCardNumBottom,
            @NonNull View viewVerify2IdCardVersoBg, @NonNull View viewVerify2IdCardVersoBottom,
            @NonNull View viewVerify3Bg, @NonNull View viewVerify3Bottom,
            @NonNull View viewVerify3CompanyNameBg, @NonNull View viewVerify3CompanyNameBottom,
            @NonNull View viewVerify3IdCardNumBg, @NonNull View viewVerify3IdCardNumBottom,
            @NonNull View viewVerify3NameBg, @NonNull View viewVerify3NameBottom) {
        // Barriers, the grade view, radio buttons, stars, titles and most hints are required but not kept
        this.rootLayout = rootView;
        // Fields are assigned in declaration order. The constructor does no checks of its own:
        // @NonNull is only an annotation and is not enforced at run time, so a direct caller
        // passing null gets a null field. bind is the path that guarantees non-null arguments.
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.btnRetryUpload = btnRetryUpload;
        this.btnStartVerify = btnStartVerify;
        // Each edit-text field receives the view found under its _content id, so the suffix
        // mismatch is settled in bind, not here.
        this.edVerify1BusinessLicenseNum = edVerify1BusinessLicenseNum;
        this.edVerify1CompanyName = edVerify1CompanyName;
        this.edVerify1Name = edVerify1Name;
        this.edVerify2IdCardName = edVerify2IdCardName;
        this.edVerify2IdCardNum = edVerify2IdCardNum;
        this.edVerify3CompanyName = edVerify3CompanyName;
        this.edVerify3IdCardNum = edVerify3IdCardNum;
        this.edVerify3Name = edVerify3Name;
        // The five Group fields are stored as found. Whether a block starts visible depends on the
        // layout, because nothing here changes visibility.
        this.groupVerify0Lawyer = groupVerify0Lawyer;
        this.groupVerify0LegalPerson = groupVerify0LegalPerson;
        this.groupVerify1 = groupVerify1;
        this.groupVerify2 = groupVerify2;
        this.groupVerify3 = groupVerify3;
        this.ivVerify1CompanyBusinessLicense = ivVerify1CompanyBusinessLicense;
        this.ivVerify1UploadCompanyBusinessLicense = ivVerify1UploadCompanyBusinessLicense;
        this.ivVerify2IdCardFront = ivVerify2IdCardFront;
        this.ivVerify2IdCardVerso = ivVerify2IdCardVerso;
        this.ivVerify2UploadIdCardFront = ivVerify2UploadIdCardFront;
        this.ivVerify2UploadIdCardVerso = ivVerify2UploadIdCardVerso;
        this.ivVerify3Lawyer = ivVerify3Lawyer;
        this.ivVerify3UploadLawyerDocumentPerson = ivVerify3UploadLawyerDocumentPerson;
        // The radio group is kept, while the four radio buttons passed alongside it are not.
        this.radioGroupVerify2 = radioGroupVerify2;
        // Receives the header binding already built in bind, not the raw title_bar view. The
        // header's own views are therefore reachable only as titleBar's members.
        this.titleBar = titleBar;
        this.tvRetryHint = tvRetryHint;
        this.tvUploadHint = tvUploadHint;
        // The verify-0 content text views come in row-name order and match the field declarations
        // one for one.
        this.tvVerify0BusinessLicenseNumContent = tvVerify0BusinessLicenseNumContent;
        this.tvVerify0CompanyNameContent = tvVerify0CompanyNameContent;
        this.tvVerify0IdCardNameContent = tvVerify0IdCardNameContent;
        this.tvVerify0IdCardNumContent = tvVerify0IdCardNumContent;
        this.tvVerify0LawyerBusinessLicenseNumContent = tvVerify0LawyerBusinessLicenseNumContent;
        this.tvVerify0LawyerCompanyNameContent = tvVerify0LawyerCompanyNameContent;
        this.tvVerify0LawyerDocumentCompanyNameContent = tvVerify0LawyerDocumentCompanyNameContent;
        this.tvVerify0LawyerIdCardNameContent = tvVerify0LawyerIdCardNameContent;
        this.tvVerify0LawyerIdCardNumContent = tvVerify0LawyerIdCardNumContent;
        this.tvVerify0LawyerNameContent = tvVerify0LawyerNameContent;
        this.tvVerify0NameContent = tvVerify0NameContent;
        this.tvVerify3BottomHint = tvVerify3BottomHint;
        // The plain View fields follow, in the same alphabetical order that bind uses to look them
        // up.
        this.viewBottomBg = viewBottomBg;
        this.viewVerify0BusinessLicenseNumBg = viewVerify0BusinessLicenseNumBg;
        this.viewVerify0BusinessLicenseNumBottom = viewVerify0BusinessLicenseNumBottom;
        this.viewVerify0CompanyNameBg = viewVerify0CompanyNameBg;
        this.viewVerify0CompanyNameBottom = viewVerify0CompanyNameBottom;
        this.viewVerify0IdCardNameBg = viewVerify0IdCardNameBg;
        this.viewVerify0IdCardNameBottom = viewVerify0IdCardNameBottom;
        this.viewVerify0IdCardNumBg = viewVerify0IdCardNumBg;
        this.viewVerify0IdCardNumBottom = viewVerify0IdCardNumBottom;
        this.viewVerify0LawyerBottom = viewVerify0LawyerBottom;
        this.viewVerify0LawyerBusinessLicenseNumBg = viewVerify0LawyerBusinessLicenseNumBg;
        this.viewVerify0LawyerBusinessLicenseNumBottom = viewVerify0LawyerBusinessLicenseNumBottom;
        this.viewVerify0LawyerCompanyBg = viewVerify0LawyerCompanyBg;
        this.viewVerify0LawyerCompanyBottom = viewVerify0LawyerCompanyBottom;
        this.viewVerify0LawyerCompanyNameBg = viewVerify0LawyerCompanyNameBg;
        this.viewVerify0LawyerCompanyNameBottom = viewVerify0LawyerCompanyNameBottom;
        this.viewVerify0LawyerDocumentCompanyNameBg = viewVerify0LawyerDocumentCompanyNameBg;
        this.viewVerify0LawyerDocumentCompanyNameBottom = viewVerify0LawyerDocumentCompanyNameBottom;
        this.viewVerify0LawyerIdCardBg = viewVerify0LawyerIdCardBg;
        this.viewVerify0LawyerIdCardNameBg = viewVerify0LawyerIdCardNameBg;
        this.viewVerify0LawyerIdCardNameBottom = viewVerify0LawyerIdCardNameBottom;
        this.viewVerify0LawyerIdCardNumBg = viewVerify0LawyerIdCardNumBg;
        this.viewVerify0LawyerIdCardNumBottom = viewVerify0LawyerIdCardNumBottom;
        this.viewVerify0LawyerNameBg = viewVerify0LawyerNameBg;
        this.viewVerify0LawyerNameBottom = viewVerify0LawyerNameBottom;
        this.viewVerify0LegalPersonBottom = viewVerify0LegalPersonBottom;
        this.viewVerify0LegalPersonCompanyBg = viewVerify0LegalPersonCompanyBg;
        this.viewVerify0LegalPersonCompanyBottom = viewVerify0LegalPersonCompanyBottom;
        this.viewVerify0LegalPersonIdCardBg = viewVerify0LegalPersonIdCardBg;
        this.viewVerify0NameBg = viewVerify0NameBg;
        this.viewVerify0NameBottom = viewVerify0NameBottom;
        this.viewVerify1Bg = viewVerify1Bg;
        this.viewVerify1Bottom = viewVerify1Bottom;
        this.viewVerify1BusinessLicenseNumBg = viewVerify1BusinessLicenseNumBg;
        this.viewVerify1BusinessLicenseNumBottom = viewVerify1BusinessLicenseNumBottom;
        this.viewVerify1CompanyNameBg = viewVerify1CompanyNameBg;
        this.viewVerify1CompanyNameBottom = viewVerify1CompanyNameBottom;
        this.viewVerify1NameBg = viewVerify1NameBg;
        this.viewVerify1NameBottom = viewVerify1NameBottom;
        this.viewVerify2IdCardFrontBg = viewVerify2IdCardFrontBg;
        this.viewVerify2IdCardFrontBottom = viewVerify2IdCardFrontBottom;
        this.viewVerify2IdCardNameBg = viewVerify2IdCardNameBg;
        this.viewVerify2IdCardNameBottom = viewVerify2IdCardNameBottom;
        this.viewVerify2IdCardNumBg = viewVerify2IdCardNumBg;
        this.viewVerify2IdCardNumBottom = viewVerify2IdCardNumBottom;
        this.viewVerify2IdCardVersoBg = viewVerify2IdCardVersoBg;
        this.viewVerify2IdCardVersoBottom = viewVerify2IdCardVersoBottom;
        this.viewVerify3Bg = viewVerify3Bg;
        this.viewVerify3Bottom = viewVerify3Bottom;
        this.viewVerify3CompanyNameBg = viewVerify3CompanyNameBg;
        this.viewVerify3CompanyNameBottom = viewVerify3CompanyNameBottom;
        this.viewVerify3IdCardNumBg = viewVerify3IdCardNumBg;
        this.viewVerify3IdCardNumBottom = viewVerify3IdCardNumBottom;
        this.viewVerify3NameBg = viewVerify3NameBg;
        this.viewVerify3NameBottom = viewVerify3NameBottom;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
     * constraint-layout methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root. It does not check whether that view has been attached or
        // detached since binding.
        return rootLayout;
    }

    /**
     * Shortcut for inflating with no parent and no attaching.
     */
    @NonNull
    public static VerifyActivityCompanyVerifyStepBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, LayoutInflater has no parent to build LayoutParams from, so layout
        // attributes on the layout's root element are not applied until the returned root is added
        // to a container.
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Inflates the layout and binds it. rootView may be null only when attachToParent is false;
     * with attachToParent true, rootView must be non-null because addView is called on it.
     */
    @NonNull
    public static VerifyActivityCompanyVerifyStepBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup rootView, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller wants attaching. With
        // true, LayoutInflater would return the parent instead of the new layout root, and bind
        // needs the inflated root. A non-null parent still supplies LayoutParams here.
        View root = layoutInflater.inflate(R.layout.verify_activity_company_verify_step, rootView, false);
        // Attaching is done by hand after inflating, so the same root object is both added to the
        // parent and bound. For example, with a container passed and attachToParent true, the
        // container ends up with the new root as its last child.
        if (attachToParent) {
            // Adds the root without an index, so it goes after any existing children.
            rootView.addView(root);
        }
        // Runs the same checks as a direct bind call, so a layout missing a required id fails here
        // right after inflation. If attachToParent was true, the root has already been added to
        // the parent by the time that exception is thrown.
        return bind(root);
    }

    /**
     * Finds every required child of rootView in turn and builds the binding, or throws if one is
     * missing. rootView must be a ConstraintLayout, because the final step casts it.
     */
    @NonNull
    public static VerifyActivityCompanyVerifyStepBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed. The error path reads it after the block.
        int id;
        // Labeled block used as a single exit for every failed lookup. Each break skips the
        // remaining lookups and the return, and lands on the throw after the block; the only
        // normal way out is the return at the end.
        missingId: {
            // id is assigned before each lookup, never after, so at any break it names exactly the
            // view just searched for. Moving this assignment below the lookup would report the
            // previous id instead.
            id = R.id.barrier_verify_0_lawyer_content;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself. A root whose own id matched would still count as missing.
            Barrier barrierVerify0LawyerContent = ViewBindings.findChildViewById(rootView, id);
            // A missing view breaks out at once. For example, if this barrier is absent, id still
            // equals R.id.barrier_verify_0_lawyer_content and that name appears in the exception.
            if (barrierVerify0LawyerContent == null) {
                break missingId;
            }
            id = R.id.barrier_verify_0_legal_person_content;
            Barrier barrierVerify0LegalPersonContent = ViewBindings.findChildViewById(rootView, id);
            if (barrierVerify0LegalPersonContent == null) {
                break missingId;
            }
            id = R.id.barrier_verify_1_content;
            Barrier barrierVerify1Content = ViewBindings.findChildViewById(rootView, id);
            if (barrierVerify1Content == null) {
                break missingId;
            }
            id = R.id.barrier_verify_2_content;
            Barrier barrierVerify2Content = ViewBindings.findChildViewById(rootView, id);
            if (barrierVerify2Content == null) {
                break missingId;
            }
            id = R.id.barrier_verify_3_content;
            Barrier barrierVerify3Content = ViewBindings.findChildViewById(rootView, id);
            if (barrierVerify3Content == null) {
                break missingId;
            }
            // Lookups follow alphabetical id order, so the reported id is the alphabetically first
            // missing one. For example, if btn_previous and tv_upload_hint are both absent, only
            // btn_previous is named, and tv_upload_hint shows up after the layout is corrected.
            id = R.id.btn_next;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.btn_previous;
            AppCompatButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }
            id = R.id.btn_retry_upload;
            AppCompatButton btnRetryUpload = ViewBindings.findChildViewById(rootView, id);
            if (btnRetryUpload == null) {
                break missingId;
            }
            id = R.id.btn_start_verify;
            AppCompatButton btnStartVerify = ViewBindings.findChildViewById(rootView, id);
            if (btnStartVerify == null) {
                break missingId;
            }
            // The eight edit-text lookups use ids ending in _content, while the local variables,
            // constructor parameters and fields drop that suffix.
            id = R.id.ed_verify_1_business_license_num_content;
            AppCompatEditText edVerify1BusinessLicenseNum = ViewBindings.findChildViewById(rootView, id);
            if (edVerify1BusinessLicenseNum == null) {
                break missingId;
            }
            id = R.id.ed_verify_1_company_name_content;
            AppCompatEditText edVerify1CompanyName = ViewBindings.findChildViewById(rootView, id);
            if (edVerify1CompanyName == null) {
                break missingId;
            }
            id = R.id.ed_verify_1_name_content;
            AppCompatEditText edVerify1Name = ViewBindings.findChildViewById(rootView, id);
            if (edVerify1Name == null) {
                break missingId;
            }
            id = R.id.ed_verify_2_id_card_name_content;
            AppCompatEditText edVerify2IdCardName = ViewBindings.findChildViewById(rootView, id);
            if (edVerify2IdCardName == null) {
                break missingId;
            }
            id = R.id.ed_verify_2_id_card_num_content;
            AppCompatEditText edVerify2IdCardNum = ViewBindings.findChildViewById(rootView, id);
            if (edVerify2IdCardNum == null) {
                break missingId;
            }
            id = R.id.ed_verify_3_company_name_content;
            AppCompatEditText edVerify3CompanyName = ViewBindings.findChildViewById(rootView, id);
            if (edVerify3CompanyName == null) {
                break missingId;
            }
            id = R.id.ed_verify_3_id_card_num_content;
            AppCompatEditText edVerify3IdCardNum = ViewBindings.findChildViewById(rootView, id);
            if (edVerify3IdCardNum == null) {
                break missingId;
            }
            id = R.id.ed_verify_3_name_content;
            AppCompatEditText edVerify3Name = ViewBindings.findChildViewById(rootView, id);
            if (edVerify3Name == null) {
                break missingId;
            }
            // GradeView comes from the common widget package. It is required to be present and of
            // that class, but the constructor discards it.
            id = R.id.grade_view;
            GradeView gradeView = ViewBindings.findChildViewById(rootView, id);
            if (gradeView == null) {
                break missingId;
            }
            // Groups are looked up like any other child. A Group is itself a child view of the
            // ConstraintLayout, so findChildViewById finds it under its own id.
            id = R.id.group_verify_0_lawyer;
            Group groupVerify0Lawyer = ViewBindings.findChildViewById(rootView, id);
            if (groupVerify0Lawyer == null) {
                break missingId;
            }
            id = R.id.group_verify_0_legal_person;
            Group groupVerify0LegalPerson = ViewBindings.findChildViewById(rootView, id);
            if (groupVerify0LegalPerson == null) {
                break missingId;
            }
            id = R.id.group_verify_1;
            Group groupVerify1 = ViewBindings.findChildViewById(rootView, id);
            if (groupVerify1 == null) {
                break missingId;
            }
            id = R.id.group_verify_2;
            Group groupVerify2 = ViewBindings.findChildViewById(rootView, id);
            if (groupVerify2 == null) {
                break missingId;
            }
            id = R.id.group_verify_3;
            Group groupVerify3 = ViewBindings.findChildViewById(rootView, id);
            if (groupVerify3 == null) {
                break missingId;
            }
            // Image views are checked in alphabetical order, so
            // iv_verify_1_company_business_license comes before
            // iv_verify_1_upload_company_business_license.
            id = R.id.iv_verify_1_company_business_license;
            AppCompatImageView ivVerify1CompanyBusinessLicense = ViewBindings.findChildViewById(rootView, id);
            if (ivVerify1CompanyBusinessLicense == null) {
                break missingId;
            }
            id = R.id.iv_verify_1_upload_company_business_license;
            AppCompatImageView ivVerify1UploadCompanyBusinessLicense = ViewBindings.findChildViewById(rootView, id);
            if (ivVerify1UploadCompanyBusinessLicense == null) {
                break missingId;
            }
            id = R.id.iv_verify_2_id_card_front;
            AppCompatImageView ivVerify2IdCardFront = ViewBindings.findChildViewById(rootView, id);
            if (ivVerify2IdCardFront == null) {
                break missingId;
            }
            id = R.id.iv_verify_2_id_card_verso;
            AppCompatImageView ivVerify2IdCardVerso = ViewBindings.findChildViewById(rootView, id);
            if (ivVerify2IdCardVerso == null) {
                break missingId;
            }
            id = R.id.iv_verify_2_upload_id_card_front;
            AppCompatImageView ivVerify2UploadIdCardFront = ViewBindings.findChildViewById(rootView, id);
            if (ivVerify2UploadIdCardFront == null) {
                break missingId;
            }
            id = R.id.iv_verify_2_upload_id_card_verso;
            AppCompatImageView ivVerify2UploadIdCardVerso = ViewBindings.findChildViewById(rootView, id);
            if (ivVerify2UploadIdCardVerso == null) {
                break missingId;
            }
            id = R.id.iv_verify_3_lawyer;
            AppCompatImageView ivVerify3Lawyer = ViewBindings.findChildViewById(rootView, id);
            if (ivVerify3Lawyer == null) {
                break missingId;
            }
            id = R.id.iv_verify_3_upload_lawyer_document_person;
            AppCompatImageView ivVerify3UploadLawyerDocumentPerson = ViewBindings.findChildViewById(rootView, id);
            if (ivVerify3UploadLawyerDocumentPerson == null) {
                break missingId;
            }
            // The radio group is looked up before its buttons. The lookup searches the whole
            // subtree of rootView, so nested buttons are found whatever their depth.
            id = R.id.radio_group_verify_2;
            RadioGroup radioGroupVerify2 = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupVerify2 == null) {
                break missingId;
            }
            // The four radio buttons are checked one by one even though none is kept. Removing any
            // of them from the layout therefore still fails binding.
            id = R.id.rb_verify_0_lawyer;
            RadioButton rbVerify0Lawyer = ViewBindings.findChildViewById(rootView, id);
            if (rbVerify0Lawyer == null) {
                break missingId;
            }
            id = R.id.rb_verify_0_legal_person;
            RadioButton rbVerify0LegalPerson = ViewBindings.findChildViewById(rootView, id);
            if (rbVerify0LegalPerson == null) {
                break missingId;
            }
            id = R.id.rb_verify_2_lawyer;
            RadioButton rbVerify2Lawyer = ViewBindings.findChildViewById(rootView, id);
            if (rbVerify2Lawyer == null) {
                break missingId;
            }
            id = R.id.rb_verify_2_legal_person;
            RadioButton rbVerify2LegalPerson = ViewBindings.findChildViewById(rootView, id);
            if (rbVerify2LegalPerson == null) {
                break missingId;
            }
            // title_bar is fetched as a plain View because only the typed header binding built
            // from it is kept.
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The header binding is built as soon as its view is found, before the remaining
            // lookups. Anything this call throws escapes directly and does not go through the
            // missing-id path below, and the later tv_ and view_ ids are then never checked.
            CommonBaseHeaderBinding titleBarBinding = CommonBaseHeaderBinding.bind(titleBar);
            // Lookups resume after the header. id is reassigned here, so R.id.title_bar can appear
            // in the exception only when the title_bar view itself is missing.
            id = R.id.tv_retry_hint;
            AppCompatTextView tvRetryHint = ViewBindings.findChildViewById(rootView, id);
            if (tvRetryHint == null) {
                break missingId;
            }
            id = R.id.tv_upload_hint;
            AppCompatTextView tvUploadHint = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadHint == null) {
                break missingId;
            }
            // The verify-0 text views are looked up in triples per row name, content then star
            // then title, because of alphabetical order. The lawyer rows sort between id_card_num
            // and name.
            id = R.id.tv_verify_0_business_license_num_content;
            AppCompatTextView tvVerify0BusinessLicenseNumContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0BusinessLicenseNumContent == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_business_license_num_star;
            AppCompatTextView tvVerify0BusinessLicenseNumStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0BusinessLicenseNumStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_business_license_num_title;
            AppCompatTextView tvVerify0BusinessLicenseNumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0BusinessLicenseNumTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_company_name_content;
            AppCompatTextView tvVerify0CompanyNameContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0CompanyNameContent == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_company_name_star;
            AppCompatTextView tvVerify0CompanyNameStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0CompanyNameStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_company_name_title;
            AppCompatTextView tvVerify0CompanyNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0CompanyNameTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_id_card_name_content;
            AppCompatTextView tvVerify0IdCardNameContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0IdCardNameContent == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_id_card_name_star;
            AppCompatTextView tvVerify0IdCardNameStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0IdCardNameStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_id_card_name_title;
            AppCompatTextView tvVerify0IdCardNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0IdCardNameTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_id_card_num_content;
            AppCompatTextView tvVerify0IdCardNumContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0IdCardNumContent == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_id_card_num_star;
            AppCompatTextView tvVerify0IdCardNumStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0IdCardNumStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_id_card_num_title;
            AppCompatTextView tvVerify0IdCardNumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0IdCardNumTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_business_license_num_content;
            AppCompatTextView tvVerify0LawyerBusinessLicenseNumContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerBusinessLicenseNumContent == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_business_license_num_star;
            AppCompatTextView tvVerify0LawyerBusinessLicenseNumStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerBusinessLicenseNumStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_business_license_num_title;
            AppCompatTextView tvVerify0LawyerBusinessLicenseNumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerBusinessLicenseNumTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_company_name_content;
            AppCompatTextView tvVerify0LawyerCompanyNameContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerCompanyNameContent == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_company_name_star;
            AppCompatTextView tvVerify0LawyerCompanyNameStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerCompanyNameStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_company_name_title;
            AppCompatTextView tvVerify0LawyerCompanyNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerCompanyNameTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_document_company_name_content;
            AppCompatTextView tvVerify0LawyerDocumentCompanyNameContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerDocumentCompanyNameContent == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_document_company_name_star;
            AppCompatTextView tvVerify0LawyerDocumentCompanyNameStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerDocumentCompanyNameStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_document_company_name_title;
            AppCompatTextView tvVerify0LawyerDocumentCompanyNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerDocumentCompanyNameTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_id_card_name_content;
            AppCompatTextView tvVerify0LawyerIdCardNameContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerIdCardNameContent == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_id_card_name_star;
            AppCompatTextView tvVerify0LawyerIdCardNameStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerIdCardNameStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_id_card_name_title;
            AppCompatTextView tvVerify0LawyerIdCardNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerIdCardNameTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_id_card_num_content;
            AppCompatTextView tvVerify0LawyerIdCardNumContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerIdCardNumContent == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_id_card_num_star;
            AppCompatTextView tvVerify0LawyerIdCardNumStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerIdCardNumStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_id_card_num_title;
            AppCompatTextView tvVerify0LawyerIdCardNumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerIdCardNumTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_name_content;
            AppCompatTextView tvVerify0LawyerNameContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerNameContent == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_name_star;
            AppCompatTextView tvVerify0LawyerNameStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerNameStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_lawyer_name_title;
            AppCompatTextView tvVerify0LawyerNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0LawyerNameTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_name_content;
            AppCompatTextView tvVerify0NameContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0NameContent == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_name_star;
            AppCompatTextView tvVerify0NameStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0NameStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_0_name_title;
            AppCompatTextView tvVerify0NameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify0NameTitle == null) {
                break missingId;
            }
            // The verify-1 text lookups include only stars, titles and hints, since the verify-1
            // inputs were already found as edit texts. None of these views becomes a field.
            id = R.id.tv_verify_1_business_license_num_star;
            AppCompatTextView tvVerify1BusinessLicenseNumStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify1BusinessLicenseNumStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_1_business_license_num_title;
            AppCompatTextView tvVerify1BusinessLicenseNumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify1BusinessLicenseNumTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_1_company_business_license_hint;
            AppCompatTextView tvVerify1CompanyBusinessLicenseHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify1CompanyBusinessLicenseHint == null) {
                break missingId;
            }
            id = R.id.tv_verify_1_company_name_star;
            AppCompatTextView tvVerify1CompanyNameStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify1CompanyNameStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_1_company_name_title;
            AppCompatTextView tvVerify1CompanyNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify1CompanyNameTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_1_name_star;
            AppCompatTextView tvVerify1NameStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify1NameStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_1_name_title;
            AppCompatTextView tvVerify1NameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify1NameTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_1_upload_company_business_license_hint;
            AppCompatTextView tvVerify1UploadCompanyBusinessLicenseHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify1UploadCompanyBusinessLicenseHint == null) {
                break missingId;
            }
            // The verify-2 text lookups follow the same rule: required to exist, not kept.
            id = R.id.tv_verify_2_id_card_name_star;
            AppCompatTextView tvVerify2IdCardNameStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify2IdCardNameStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_2_id_card_name_title;
            AppCompatTextView tvVerify2IdCardNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify2IdCardNameTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_2_id_card_num_star;
            AppCompatTextView tvVerify2IdCardNumStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify2IdCardNumStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_2_id_card_num_title;
            AppCompatTextView tvVerify2IdCardNumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify2IdCardNumTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_2_id_card_verso_hint;
            AppCompatTextView tvVerify2IdCardVersoHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify2IdCardVersoHint == null) {
                break missingId;
            }
            id = R.id.tv_verify_2_upload_id_card_front_hint;
            AppCompatTextView tvVerify2UploadIdCardFrontHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify2UploadIdCardFrontHint == null) {
                break missingId;
            }
            id = R.id.tv_verify_2_upload_id_card_verso_hint;
            AppCompatTextView tvVerify2UploadIdCardVersoHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify2UploadIdCardVersoHint == null) {
                break missingId;
            }
            // tv_verify_3_bottom_hint is the one text view in this stretch that reaches a field,
            // yet it is still checked at its alphabetical position rather than first.
            id = R.id.tv_verify_3_bottom_hint;
            AppCompatTextView tvVerify3BottomHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify3BottomHint == null) {
                break missingId;
            }
            id = R.id.tv_verify_3_company_name_star;
            AppCompatTextView tvVerify3CompanyNameStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify3CompanyNameStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_3_company_name_title;
            AppCompatTextView tvVerify3CompanyNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify3CompanyNameTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_3_id_card_num_star;
            AppCompatTextView tvVerify3IdCardNumStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify3IdCardNumStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_3_id_card_num_title;
            AppCompatTextView tvVerify3IdCardNumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify3IdCardNumTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_3_lawyer_hint;
            AppCompatTextView tvVerify3LawyerHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify3LawyerHint == null) {
                break missingId;
            }
            id = R.id.tv_verify_3_name_star;
            AppCompatTextView tvVerify3NameStar = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify3NameStar == null) {
                break missingId;
            }
            id = R.id.tv_verify_3_name_title;
            AppCompatTextView tvVerify3NameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify3NameTitle == null) {
                break missingId;
            }
            id = R.id.tv_verify_3_upload_lawyer_document_hint;
            AppCompatTextView tvVerify3UploadLawyerDocumentHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify3UploadLawyerDocumentHint == null) {
                break missingId;
            }
            // Plain View lookups start here. Because the type is View, a widget of any class under
            // these ids passes; only an absent id fails.
            id = R.id.view_bottom_bg;
            View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_business_license_num_bg;
            View viewVerify0BusinessLicenseNumBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0BusinessLicenseNumBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_business_license_num_bottom;
            View viewVerify0BusinessLicenseNumBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0BusinessLicenseNumBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_0_company_name_bg;
            View viewVerify0CompanyNameBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0CompanyNameBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_company_name_bottom;
            View viewVerify0CompanyNameBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0CompanyNameBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_0_id_card_name_bg;
            View viewVerify0IdCardNameBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0IdCardNameBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_id_card_name_bottom;
            View viewVerify0IdCardNameBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0IdCardNameBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_0_id_card_num_bg;
            View viewVerify0IdCardNumBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0IdCardNumBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_id_card_num_bottom;
            View viewVerify0IdCardNumBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0IdCardNumBottom == null) {
                break missingId;
            }
            // The Lawyer-prefixed views are checked in alphabetical order. Ids that lack a Bg or a
            // Bottom partner are checked only once, with no paired lookup.
            id = R.id.view_verify_0_lawyer_bottom;
            View viewVerify0LawyerBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_business_license_num_bg;
            View viewVerify0LawyerBusinessLicenseNumBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerBusinessLicenseNumBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_business_license_num_bottom;
            View viewVerify0LawyerBusinessLicenseNumBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerBusinessLicenseNumBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_company_bg;
            View viewVerify0LawyerCompanyBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerCompanyBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_company_bottom;
            View viewVerify0LawyerCompanyBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerCompanyBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_company_name_bg;
            View viewVerify0LawyerCompanyNameBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerCompanyNameBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_company_name_bottom;
            View viewVerify0LawyerCompanyNameBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerCompanyNameBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_document_company_name_bg;
            View viewVerify0LawyerDocumentCompanyNameBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerDocumentCompanyNameBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_document_company_name_bottom;
            View viewVerify0LawyerDocumentCompanyNameBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerDocumentCompanyNameBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_id_card_bg;
            View viewVerify0LawyerIdCardBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerIdCardBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_id_card_name_bg;
            View viewVerify0LawyerIdCardNameBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerIdCardNameBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_id_card_name_bottom;
            View viewVerify0LawyerIdCardNameBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerIdCardNameBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_id_card_num_bg;
            View viewVerify0LawyerIdCardNumBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerIdCardNumBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_id_card_num_bottom;
            View viewVerify0LawyerIdCardNumBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerIdCardNumBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_name_bg;
            View viewVerify0LawyerNameBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerNameBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_lawyer_name_bottom;
            View viewVerify0LawyerNameBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LawyerNameBottom == null) {
                break missingId;
            }
            // The legal person views follow the lawyer views, matching alphabetical order.
            id = R.id.view_verify_0_legal_person_bottom;
            View viewVerify0LegalPersonBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LegalPersonBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_0_legal_person_company_bg;
            View viewVerify0LegalPersonCompanyBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LegalPersonCompanyBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_legal_person_company_bottom;
            View viewVerify0LegalPersonCompanyBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LegalPersonCompanyBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_0_legal_person_id_card_bg;
            View viewVerify0LegalPersonIdCardBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0LegalPersonIdCardBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_name_bg;
            View viewVerify0NameBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0NameBg == null) {
                break missingId;
            }
            id = R.id.view_verify_0_name_bottom;
            View viewVerify0NameBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify0NameBottom == null) {
                break missingId;
            }
            // The verify-1 background views start here.
            id = R.id.view_verify_1_bg;
            View viewVerify1Bg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify1Bg == null) {
                break missingId;
            }
            id = R.id.view_verify_1_bottom;
            View viewVerify1Bottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify1Bottom == null) {
                break missingId;
            }
            id = R.id.view_verify_1_business_license_num_bg;
            View viewVerify1BusinessLicenseNumBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify1BusinessLicenseNumBg == null) {
                break missingId;
            }
            id = R.id.view_verify_1_business_license_num_bottom;
            View viewVerify1BusinessLicenseNumBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify1BusinessLicenseNumBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_1_company_name_bg;
            View viewVerify1CompanyNameBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify1CompanyNameBg == null) {
                break missingId;
            }
            id = R.id.view_verify_1_company_name_bottom;
            View viewVerify1CompanyNameBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify1CompanyNameBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_1_name_bg;
            View viewVerify1NameBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify1NameBg == null) {
                break missingId;
            }
            id = R.id.view_verify_1_name_bottom;
            View viewVerify1NameBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify1NameBottom == null) {
                break missingId;
            }
            // The verify-2 background views start here.
            id = R.id.view_verify_2_id_card_front_bg;
            View viewVerify2IdCardFrontBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify2IdCardFrontBg == null) {
                break missingId;
            }
            id = R.id.view_verify_2_id_card_front_bottom;
            View viewVerify2IdCardFrontBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify2IdCardFrontBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_2_id_card_name_bg;
            View viewVerify2IdCardNameBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify2IdCardNameBg == null) {
                break missingId;
            }
            id = R.id.view_verify_2_id_card_name_bottom;
            View viewVerify2IdCardNameBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify2IdCardNameBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_2_id_card_num_bg;
            View viewVerify2IdCardNumBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify2IdCardNumBg == null) {
                break missingId;
            }
            id = R.id.view_verify_2_id_card_num_bottom;
            View viewVerify2IdCardNumBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify2IdCardNumBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_2_id_card_verso_bg;
            View viewVerify2IdCardVersoBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify2IdCardVersoBg == null) {
                break missingId;
            }
            id = R.id.view_verify_2_id_card_verso_bottom;
            View viewVerify2IdCardVersoBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify2IdCardVersoBottom == null) {
                break missingId;
            }
            // The verify-3 background views start here. They are the last lookups before
            // construction.
            id = R.id.view_verify_3_bg;
            View viewVerify3Bg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify3Bg == null) {
                break missingId;
            }
            id = R.id.view_verify_3_bottom;
            View viewVerify3Bottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify3Bottom == null) {
                break missingId;
            }
            id = R.id.view_verify_3_company_name_bg;
            View viewVerify3CompanyNameBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify3CompanyNameBg == null) {
                break missingId;
            }
            id = R.id.view_verify_3_company_name_bottom;
            View viewVerify3CompanyNameBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify3CompanyNameBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_3_id_card_num_bg;
            View viewVerify3IdCardNumBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify3IdCardNumBg == null) {
                break missingId;
            }
            id = R.id.view_verify_3_id_card_num_bottom;
            View viewVerify3IdCardNumBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify3IdCardNumBottom == null) {
                break missingId;
            }
            id = R.id.view_verify_3_name_bg;
            View viewVerify3NameBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify3NameBg == null) {
                break missingId;
            }
            // Final lookup. If it succeeds, every required id has been found and the return below
            // runs.
            id = R.id.view_verify_3_name_bottom;
            View viewVerify3NameBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewVerify3NameBottom == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout; any other root class throws
            // ClassCastException here, after all lookups have passed. Arguments are positional,
            // and many share a type such as View or AppCompatTextView. Swapping two of them still
            // compiles but binds fields to the wrong views, so the order must match the
            // constructor's parameter list exactly.
            return new VerifyActivityCompanyVerifyStepBinding((ConstraintLayout) rootView, barrierVerify0LawyerContent,
                    barrierVerify0LegalPersonContent, barrierVerify1Content, barrierVerify2Content, barrierVerify3Content,
                    btnNext, btnPrevious, btnRetryUpload, btnStartVerify, edVerify1BusinessLicenseNum,
                    edVerify1CompanyName, edVerify1Name, edVerify2IdCardName, edVerify2IdCardNum, edVerify3CompanyName,
                    edVerify3IdCardNum, edVerify3Name, gradeView, groupVerify0Lawyer, groupVerify0LegalPerson,
                    groupVerify1, groupVerify2, groupVerify3, ivVerify1CompanyBusinessLicense,
                    ivVerify1UploadCompanyBusinessLicense, ivVerify2IdCardFront, ivVerify2IdCardVerso,
                    ivVerify2UploadIdCardFront, ivVerify2UploadIdCardVerso, ivVerify3Lawyer,
                    ivVerify3UploadLawyerDocumentPerson, radioGroupVerify2, rbVerify0Lawyer, rbVerify0LegalPerson,
                    rbVerify2Lawyer, rbVerify2LegalPerson, titleBarBinding, tvRetryHint, tvUploadHint,
                    tvVerify0BusinessLicenseNumContent, tvVerify0BusinessLicenseNumStar, tvVerify0BusinessLicenseNumTitle,
                    tvVerify0CompanyNameContent, tvVerify0CompanyNameStar, tvVerify0CompanyNameTitle,
                    tvVerify0IdCardNameContent, tvVerify0IdCardNameStar, tvVerify0IdCardNameTitle,
                    tvVerify0IdCardNumContent, tvVerify0IdCardNumStar, tvVerify0IdCardNumTitle,
                    tvVerify0LawyerBusinessLicenseNumContent, tvVerify0LawyerBusinessLicenseNumStar, tvVerify0LawyerBusinessLicenseNumTitle,
                    tvVerify0LawyerCompanyNameContent, tvVerify0LawyerCompanyNameStar, tvVerify0LawyerCompanyNameTitle,
                    tvVerify0LawyerDocumentCompanyNameContent, tvVerify0LawyerDocumentCompanyNameStar, tvVerify0LawyerDocumentCompanyNameTitle,
                    tvVerify0LawyerIdCardNameContent, tvVerify0LawyerIdCardNameStar, tvVerify0LawyerIdCardNameTitle,
                    tvVerify0LawyerIdCardNumContent, tvVerify0LawyerIdCardNumStar, tvVerify0LawyerIdCardNumTitle,
                    tvVerify0LawyerNameContent, tvVerify0LawyerNameStar, tvVerify0LawyerNameTitle,
                    tvVerify0NameContent, tvVerify0NameStar, tvVerify0NameTitle,
                    tvVerify1BusinessLicenseNumStar, tvVerify1BusinessLicenseNumTitle, tvVerify1CompanyBusinessLicenseHint,
                    tvVerify1CompanyNameStar, tvVerify1CompanyNameTitle, tvVerify1NameStar,
                    tvVerify1NameTitle, tvVerify1UploadCompanyBusinessLicenseHint,
                    tvVerify2IdCardNameStar, tvVerify2IdCardNameTitle,
                    tvVerify2IdCardNumStar, tvVerify2IdCardNumTitle,
                    tvVerify2IdCardVersoHint, tvVerify2UploadIdCardFrontHint,
                    tvVerify2UploadIdCardVersoHint, tvVerify3BottomHint,
                    tvVerify3CompanyNameStar, tvVerify3CompanyNameTitle,
                    tvVerify3IdCardNumStar, tvVerify3IdCardNumTitle,
                    tvVerify3LawyerHint, tvVerify3NameStar,
                    tvVerify3NameTitle, tvVerify3UploadLawyerDocumentHint,
                    viewBottomBg, viewVerify0BusinessLicenseNumBg,
                    viewVerify0BusinessLicenseNumBottom, viewVerify0CompanyNameBg,
                    viewVerify0CompanyNameBottom,
                    viewVerify0IdCardNameBg, viewVerify0IdCardNameBottom,
                    viewVerify0IdCardNumBg, viewVerify0IdCardNumBottom,
                    viewVerify0LawyerBottom, viewVerify0LawyerBusinessLicenseNumBg,
                    viewVerify0LawyerBusinessLicenseNumBottom, viewVerify0LawyerCompanyBg,
                    viewVerify0LawyerCompanyBottom, viewVerify0LawyerCompanyNameBg,
                    viewVerify0LawyerCompanyNameBottom, viewVerify0LawyerDocumentCompanyNameBg,
                    viewVerify0LawyerDocumentCompanyNameBottom, viewVerify0LawyerIdCardBg,
                    viewVerify0LawyerIdCardNameBg, viewVerify0LawyerIdCardNameBottom,
                    viewVerify0LawyerIdCardNumBg, viewVerify0LawyerIdCardNumBottom,
                    viewVerify0LawyerNameBg, viewVerify0LawyerNameBottom,
                    viewVerify0LegalPersonBottom, viewVerify0LegalPersonCompanyBg,
                    viewVerify0LegalPersonCompanyBottom, viewVerify0LegalPersonIdCardBg,
                    viewVerify0NameBg, viewVerify0NameBottom,
                    viewVerify1Bg, viewVerify1Bottom,
                    viewVerify1BusinessLicenseNumBg, viewVerify1BusinessLicenseNumBottom,
                    viewVerify1CompanyNameBg, viewVerify1CompanyNameBottom,
                    viewVerify1NameBg, viewVerify1NameBottom,
                    viewVerify2IdCardFrontBg, viewVerify2IdCardFrontBottom,
                    viewVerify2IdCardNameBg, viewVerify2IdCardNameBottom,
                    viewVerify2IdCardNumBg, viewVerify2IdCardNumBottom,
                    viewVerify2IdCardVersoBg, viewVerify2IdCardVersoBottom,
                    viewVerify3Bg, viewVerify3Bottom,
                    viewVerify3CompanyNameBg, viewVerify3CompanyNameBottom,
                    viewVerify3IdCardNumBg, viewVerify3IdCardNumBottom,
                    viewVerify3NameBg, viewVerify3NameBottom);
        }
        // Reached only through a break, with id holding the failed lookup. getResourceName returns
        // the full name in the package:type/entry form, so for a missing btn_next the entry part
        // is id/btn_next.
        String missingIdName = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException carrying the resource name, so the
        // failure names the id instead of surfacing later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
