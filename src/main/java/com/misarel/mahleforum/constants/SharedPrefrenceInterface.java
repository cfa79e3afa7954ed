/*
 * Declares string constants whose values serve as keys for saved settings and session data:
 * selection state, filters, domain and version details, user and role fields, language,
 * notifications and drafts. As interface fields they are implicitly public, static and final.
 * Classes reach them by name or by implementing the interface, as IPrefrenceInterface does.
 */
package com.misarel.mahleforum.constants;

public interface SharedPrefrenceInterface {
    /**
     * The string value, not the constant name, identifies an entry. Renaming a constant is
     * harmless, but editing a value makes it a different key from anything stored under the old
     * one.
     */
    String SharedPref_mTotalUse = "_SharedPref_totalUse";
    String SharedPref_mSlecetedPage = "_SharedPref_mSlecetedPage";
    String SharedPref_mSelecteInfo = "_SharedPref_mSlecetedInfo";

    String SharedPref_mSelectedModel = "_mSelectedModel";
    String SharedPref_mSelectedSubModel = "_SharedPref_mSelectedSubModel";
    String SharedPref_mSelectedyear = "_SharedPref_mSlecetedyear";

    String SharedPref_Domain = "_SharedDomain";
    String SharedPref_UserRole = "SharedPref_UserRole";

    String SharedPref_VoiceActionTakenLength = "SharedPref_VoiceActionTakenLength";
    String SharedPref_AndroidVersion = "SharedPref_AndroidVersion";
    String SharedPref_DealerCode = "SharedPref_DealerCode";
    /**
     * Applied and saved filter flags come in parallel sets: a general one plus Parts, Doc, Search,
     * Thread and KA, each with its own key. A new area therefore needs both an Applied and a Save
     * constant to match.
     */
    String SharedPref_FilterApplied = "SharedPref_FilterApplied";
    String SharedPref_FilterAppliedParts = "SharedPref_FilterAppliedParts";
    String SharedPref_FilterAppliedDoc = "SharedPref_FilterAppliedDoc";
    String SharedPref_FilterAppliedSearch = "SharedPref_FilterAppliedSearch";
    String SharedPref_FilterAppliedThread = "SharedPref_FilterAppliedThread";
    String SharedPref_FilterAppliedKA = "SharedPref_FilterAppliedKA";
    String SharedPref_FilterSave = "SharedPref_FilterSave";
    String SharedPref_FilterSaveParts = "SharedPref_FilterSaveParts";
    String SharedPref_FilterSaveDoc = "SharedPref_FilterSaveDoc";
    String SharedPref_FilterSaveSearch = "SharedPref_FilterSaveSearch";
    String SharedPref_FilterSaveThread = "SharedPref_FilterSaveThread";
    String SharedPref_FilterSaveKA = "SharedPref_FilterSaveKA";
    String SharedPref_FilterRefresh = "SharedPref_FilterRefresh";
    /**
     * Values here do not follow the constant names: Url_Name maps to a deep-link key and Forum_Id
     * to the selected-item id key.
     */
    String SharedPref_Url_Name = "Shared_Pref_Deep_Link_Url";
    String SharedPref_Forum_Id = "Shared_Pref_Selected_Item_Id";
    String SharedPref_Domain_Version = "SharedPref_Domain_Version";
    String SharedPref_Domain_Type = "SharedPref_Domain_Type";
    String SharedPref_NewThread2Draft = "SharedPref_NewThread2Draft";
    String SharedPref_NewThread3Draft = "SharedPref_NewThread3Draft";
    String SharedPref_DescriptionLength = "SharedPref_DescriptionLength";
    String SharedPref_RefreshChatListing = "SharedPref_RefreshChatListing";
    String SharedPref_LanguageCode = "SharedPref_LanguageCode";
    String SharedPref_LanguageName = "SharedPref_LanguageName";
    String SharedPref_SearchPriorityCount = "SharedPref_SearchPriorityCount";
    String SharedPref_Gts_Access_Data = "SharedPref_Gts_Access_Data";
    String SharedPref_Gts_processId = "SharedPref_Gts_processId";
    String SharedPref_Gts_procedureId = "SharedPref_Gts_procedureId";
    String SharedPref_Gts_gtsId = "SharedPref_Gts_gtsId";
    String SharedPref_Gts_screenTime = "SharedPref_Gts_screenTime";
    String SharedPref_PartsStatusInfo = "SharedPref_PartsStatusInfo";
    String SharedPref_Push_Mute = "SharedPref_Push_Mute";
    String SharedPref_Display_Type = "SharedPref_Display_Type";
    String SharedPref_UpgradePopup = "SharedPref_UpgradePopup";
    String SharedPref_UpgradeNotes = "SharedPref_UpgradeNotes";
    String Shared_Pref_Token_id ="Shared_Pref_Token_id";
    String SharedPref_CountryName = "SharedPref_CountryName";
    String SharedPref_CountryId = "SharedPref_CountryId";
    String SharedPref_Folder_Values = "_Shared_Pref_Folder";
    String SharedPref_Sub_Folder_Values = "shared_pref_sub_folder";
    String SharedPref_UserName = "SharedPref_UserName";
    String SharedPref_MyThreads = "SharedPref_MyThreads";
    String SharedPref_KACategoryOption = "SharedPref_KACategoryOption";
    String SharedPref_Title = "Collabtic";

    String SharedPref_VersionCode = "SharedPref_VersionCode";
    /**
     * These two values share a prefix with the key on Forum_Id but are distinct strings, so each
     * names a separate entry.
     */
    String SharedPref_Selected_Item = "Shared_Pref_Selected_Item";
    String SharedPref_Section_Name = "Shared_Pref_Selected_Item_Name";
    /**
     * This key differs from UserId in IPrefrenceInterface, whose value is "UserId". Both are
     * visible to implementers of that interface, and data written under one is not found under the
     * other.
     */
    String SharedPref_UserId = "_SharedUserId";

    String SharedPref_WorkStream = "SharedPref_WorkStream";
    String SharedPref_businessRole = "SharedPref_businessRole";
    String SharedPref_business_Name = "SharedPref_business_Name";
    String SharedPref_branchId = "SharedPref_branchId";
    String SharedPref_employeeId = "SharedPref_employeeId";


    String SharedPref_roleId = "SharedPref_roleId";
    String SharedPref_userWorkstream = "SharedPref_userWorkstream";

    String SharedPref_MakeName = "_SharedMakeName";
    String SharedPref_ProfileUrl = "SharedPref_ProfileUrl";
    String SharedPref_SubDomainUrl= "SharedPref_SubDomainUrl";
    String SharedPref_nestedReplyEnabled="SharedPref_nestedReplyEnabled";
    String SharedPref_soundType="SharedPref_soundType";
    String SharedPref_CategoriesId = "_SharedCategoriesId";
    String SharedPref_domainId = "_SharedPref_domainId";
    /**
     * Case and underscores matter: "_SharedPref_username" is a different key from the
     * "SharedPref_UserName" held by SharedPref_UserName.
     */
    String SharedPref_username = "_SharedPref_username";
    String SharedPref_email = "_SharedPref_email";
    String SharedPref_password = "_SharedPref_password";
    /**
     * Unlike most values, this one starts with a hyphen, so any lookup must use the constant
     * rather than retyped text.
     */
    String SharedPref_Onelogin = "-SharedOneLogin";


}
