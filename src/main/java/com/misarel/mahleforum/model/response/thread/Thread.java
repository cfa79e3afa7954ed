/*
 * Holds one forum thread or post record in the shape of a JSON payload bound through Gson
 * annotations. Each field is tied to a JSON key, either by @SerializedName or, where that is
 * absent, by its Java name. Every getter and setter only reads or writes its one field, with no
 * checks, conversion, defaults or copying. Nothing is derived from other fields, so no call order
 * is required. Most values are kept as String, even ones that look numeric or like dates, so
 * whatever text the payload carries is stored verbatim and any parsing is left to callers.
 */
package com.misarel.mahleforum.model.response.thread;

import com.misarel.mahleforum.model.response.New_Thread_Category.Tags;
import com.misarel.mahleforum.model.response.New_Thread_Category.Technician;
import com.misarel.mahleforum.model.response.display_Notification.HistoricDtc;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Inside this package, and in any file that imports it, the simple name Thread refers to this
 * class rather than java.lang.Thread, so code that needs both must fully qualify one of them.
 */
public class Thread {

    /**
     * The explicit null matches the default. If the key is missing from the JSON, Gson leaves the
     * field untouched, so callers of getCurrentDtc must handle null and not just an empty list.
     */
    @Expose
    @SerializedName("current_dtc")
    private List<CurrentDtc> currentDtc = null;

    /**
     * Returns the stored list reference itself. Its element type comes from another package, while
     * the current list uses CurrentDtc, so the two lists cannot be swapped or merged without
     * conversion.
     */
    public List<HistoricDtc> getHistoricDtc() {
        return historicDtc;
    }

    public void setHistoricDtc(List<HistoricDtc> historicDtc) {
        this.historicDtc = historicDtc;
    }

    @SerializedName("historic_dtc")
    private List<HistoricDtc> historicDtc = null;

    public String getEcu_supplier() {
        return ecu_supplier;
    }

    public void setEcu_supplier(String ecu_supplier) {
        this.ecu_supplier = ecu_supplier;
    }

    public String getEcu_mfg_date() {
        return ecu_mfg_date;
    }

    public void setEcu_mfg_date(String ecu_mfg_date) {
        this.ecu_mfg_date = ecu_mfg_date;
    }

    public String getCoding_index_version() {
        return coding_index_version;
    }

    public void setCoding_index_version(String coding_index_version) {
        this.coding_index_version = coding_index_version;
    }

    public String getEcu_programming_date() {
        return ecu_programming_date;
    }

    public void setEcu_programming_date(String ecu_programming_date) {
        this.ecu_programming_date = ecu_programming_date;
    }

    public String getWorkshop_code() {
        return workshop_code;
    }

    public void setWorkshop_code(String workshop_code) {
        this.workshop_code = workshop_code;
    }

    /**
     * The date fields here are plain strings, so whatever format the JSON sends is stored
     * unchanged. Comparing or sorting them requires the caller to parse them first.
     */
    @SerializedName("ecu_supplier")
    private String ecu_supplier;

    @SerializedName("ecu_mfg_date")
    private String ecu_mfg_date;

    @SerializedName("coding_index_version")
    private String coding_index_version;

    @SerializedName("ecu_programming_date")
    private String ecu_programming_date;

    @SerializedName("workshop_code")
    private String workshop_code;

    public String getSoftware() {
        return software;
    }

    public void setSoftware(String software) {
        this.software = software;
    }

    @SerializedName("software")
    private String software;

    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    @SerializedName("hardware")
    private String hardware;

    @SerializedName("model_make")
    @Expose
    private String modelMake;
    @SerializedName("model_name")
    @Expose
    private String modelName;

    public String getUseInterfaceDevice() {
        return useInterfaceDevice;
    }

    public void setUseInterfaceDevice(String useInterfaceDevice) {
        this.useInterfaceDevice = useInterfaceDevice;
    }

    @SerializedName("use_interface_device")
    @Expose
    private String useInterfaceDevice;
    /**
     * This is a String even though it holds a year. Gson's String adapter also accepts JSON
     * numbers, so a payload value of 2019 is stored as the text "2019".
     */
    @SerializedName("model_year")
    @Expose
    private String modelYear;

    public String getUseProgramSw() {
        return useProgramSw;
    }

    public void setUseProgramSw(String useProgramSw) {
        this.useProgramSw = useProgramSw;
    }

    @SerializedName("use_program_sw")
    @Expose
    private String useProgramSw;
    /**
     * When the key is missing, this stays null rather than becoming an empty list. Entries keep
     * the order and duplicates of the JSON array.
     */
    @SerializedName("trim")
    @Expose
    private List<String> trim = null;

    public String getLaptopOs() {
        return laptopOs;
    }

    public void setLaptopOs(String laptopOs) {
        this.laptopOs = laptopOs;
    }

    @Expose
    @SerializedName("laptop_os")
    private String laptopOs;

    public String getFactoryVci() {
        return factoryVci;
    }

    public void setFactoryVci(String factoryVci) {
        this.factoryVci = factoryVci;
    }

    @SerializedName("factory_vci")
    @Expose
    private String factoryVci;

    public String getFamTool() {
        return famTool;
    }

    public void setFamTool(String famTool) {
        this.famTool = famTool;
    }

    @SerializedName("fam_tool")
    @Expose
    private String famTool;

    public String getEcu_name() {
        return ecu_name;
    }

    public void setEcu_name(String ecu_name) {
        this.ecu_name = ecu_name;
    }

    @SerializedName("ecu_name")
    private String ecu_name;

    public String getCalibration_id_pn() {
        return calibration_id_pn;
    }

    public void setCalibration_id_pn(String calibration_id_pn) {
        this.calibration_id_pn = calibration_id_pn;
    }

    @SerializedName("calibration_id_pn")
    private String calibration_id_pn;

    public String getPrg_volts() {
        return prg_volts;
    }

    public void setPrg_volts(String prg_volts) {
        this.prg_volts = prg_volts;
    }

    /**
     * This is kept as text, so a value such as "12.5" is stored exactly as sent. No unit handling
     * or numeric check takes place.
     */
    @SerializedName("prg_volts")
    private String prg_volts;

    public String getProcedure_attempt() {
        return procedure_attempt;
    }

    public void setProcedure_attempt(String procedure_attempt) {
        this.procedure_attempt = procedure_attempt;
    }

    @SerializedName("procedure_attempt")
    private String procedure_attempt;

    public String getAutoland_scanner() {
        return autoland_scanner;
    }

    public void setAutoland_scanner(String autoland_scanner) {
        this.autoland_scanner = autoland_scanner;
    }

    @SerializedName("autoland_scanner")
    private String autoland_scanner;

    public String getScanner_sw_version() {
        return scanner_sw_version;
    }

    public void setScanner_sw_version(String scanner_sw_version) {
        this.scanner_sw_version = scanner_sw_version;
    }

    @SerializedName("scanner_sw_version")
    private String scanner_sw_version;

    public String getIscan_sn() {
        return iscan_sn;
    }

    public void setIscan_sn(String iscan_sn) {
        this.iscan_sn = iscan_sn;
    }

    @SerializedName("iscan_sn")
    private String iscan_sn;

    /**
     * The help-text keys cb_help_text1 to cb_help_text3 bind to three separate fields. The first
     * is stored in cbHelpText1 further down, under a different Java naming style.
     */
    public String getCb_help_text2() {
        return cb_help_text2;
    }

    public void setCb_help_text2(String cb_help_text2) {
        this.cb_help_text2 = cb_help_text2;
    }

    @SerializedName("cb_help_text2")
    private String cb_help_text2;

    public String getCb_help_text3() {
        return cb_help_text3;
    }

    public void setCb_help_text3(String cb_help_text3) {
        this.cb_help_text3 = cb_help_text3;
    }

    @SerializedName("cb_help_text3")
    private String cb_help_text3;

    public String getInstalled_elec() {
        return installed_elec;
    }

    public void setInstalled_elec(String installed_elec) {
        this.installed_elec = installed_elec;
    }

    @SerializedName("installed_elec")
    private String installed_elec;
    @SerializedName("enter_software_version")
    private String enterSoftwareVersion;
    @SerializedName("system_dtc_check")
    private String system_dtc_check;

    public String getEnterSoftwareVersion() {
        return enterSoftwareVersion;
    }

    public void setEnterSoftwareVersion(String enterSoftwareVersion) {
        this.enterSoftwareVersion = enterSoftwareVersion;
    }

    public String getSystem_dtc_check() {
        return system_dtc_check;
    }

    public void setSystem_dtc_check(String system_dtc_check) {
        this.system_dtc_check = system_dtc_check;
    }

    @SerializedName("vin_no")
    private String vinNo;

    public String getCustomer_concern() {
        return customer_concern;
    }

    public void setCustomer_concern(String customer_concern) {
        this.customer_concern = customer_concern;
    }

    @SerializedName("customer_concern")
    private String customer_concern;

    @SerializedName("cb_powertrain")
    private String cbPowertrain;

    public String getCbPowertrain() {
        return cbPowertrain;
    }

    public void setCbPowertrain(String cbPowertrain) {
        this.cbPowertrain = cbPowertrain;
    }


    public String getCbTransmissionFamilyType() {
        return cbTransmissionFamilyType;
    }

    public void setCbTransmissionFamilyType(String cbTransmissionFamilyType) {
        this.cbTransmissionFamilyType = cbTransmissionFamilyType;
    }

    @SerializedName("cb_transmission_family_type")
    private String cbTransmissionFamilyType;

    public String getCbSystem() {
        return cbSystem;
    }

    public void setCbSystem(String cbSystem) {
        this.cbSystem = cbSystem;
    }

    @SerializedName("cb_system")
    private String cbSystem;

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    /**
     * thread_type, newthreadtypeselect and statusCurrentThreadType are three independent values.
     * Setting one never updates the others.
     */
    @SerializedName("thread_type")
    private String threadType;

    public String getThreadType() {
        return threadType;
    }

    public void setThreadType(String threadType) {
        this.threadType = threadType;
    }

    public String getCbHelpType() {
        return cbHelpType;
    }

    public void setCbHelpType(String cbHelpType) {
        this.cbHelpType = cbHelpType;
    }

    @SerializedName("cb_help_type")
    private String cbHelpType;

    public String getCbaProductionMonth() {
        return cbaProductionMonth;
    }

    public void setCbaProductionMonth(String cbaProductionMonth) {
        this.cbaProductionMonth = cbaProductionMonth;
    }

    @SerializedName("cba_production_month")
    private String cbaProductionMonth;

    public String getCbEngine() {
        return cbEngine;
    }

    public void setCbEngine(String cbEngine) {
        this.cbEngine = cbEngine;
    }

    @SerializedName("cb_engine")
    private String cbEngine;

    public String getCbAspiration() {
        return cbAspiration;
    }

    public void setCbAspiration(String cbAspiration) {
        this.cbAspiration = cbAspiration;
    }

    @SerializedName("cb_aspiration")
    private String cbAspiration;

    public String getSystemPredictability() {
        return systemPredictability;
    }

    public void setSystemPredictability(String systemPredictability) {
        this.systemPredictability = systemPredictability;
    }

    @SerializedName("system_predictability")
    private String systemPredictability;

    public String getCountryMake() {
        return countryMake;
    }

    public void setCountryMake(String countryMake) {
        this.countryMake = countryMake;
    }

    @SerializedName("country_make")
    private String countryMake;

    public String getCbHelpText1() {
        return cbHelpText1;
    }

    public void setCbHelpText1(String cbHelpText1) {
        this.cbHelpText1 = cbHelpText1;
    }

    @SerializedName("cb_help_text1")
    private String cbHelpText1;

    public String getThreadDescFix() {
        return threadDescFix;
    }

    public void setThreadDescFix(String threadDescFix) {
        this.threadDescFix = threadDescFix;
    }

    @SerializedName("thread_desc_fix")
    @Expose
    private String threadDescFix;

    public String getNewthreadtypeselect() {
        return newthreadtypeselect;
    }

    public void setNewthreadtypeselect(String newthreadtypeselect) {
        this.newthreadtypeselect = newthreadtypeselect;
    }

    @SerializedName("newthreadtypeselect")
    private String newthreadtypeselect;

    public String getMinSelectThread() {
        return minSelectThread;
    }

    public void setMinSelectThread(String minSelectThread) {
        this.minSelectThread = minSelectThread;
    }

    /**
     * Minutes and hours are stored as separate strings. A pair such as "30" and "1" is never
     * combined into one duration here; any total has to be computed by the caller.
     */
    @SerializedName("min_select_thread")
    private String minSelectThread;

    public String getHourSelectThread() {
        return hourSelectThread;
    }

    public void setHourSelectThread(String hourSelectThread) {
        this.hourSelectThread = hourSelectThread;
    }

    @SerializedName("hour_select_thread")
    private String hourSelectThread;

    public String getSpecialToolsDesc() {
        return specialToolsDesc;
    }

    public void setSpecialToolsDesc(String specialToolsDesc) {
        this.specialToolsDesc = specialToolsDesc;
    }

    @SerializedName("special_tools_desc")
    private String specialToolsDesc;

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    @SerializedName("difficulty_level")
    private String difficultyLevel;

    public String getSpecialToolsPart() {
        return specialToolsPart;
    }

    public void setSpecialToolsPart(String specialToolsPart) {
        this.specialToolsPart = specialToolsPart;
    }

    @SerializedName("special_tools_part")
    private String specialToolsPart;

    public String getPartUserPart() {
        return partUserPart;
    }

    public void setPartUserPart(String partUserPart) {
        this.partUserPart = partUserPart;
    }

    @SerializedName("part_user_part")
    private String partUserPart;

    public String getPartUserDesc() {
        return partUserDesc;
    }

    public void setPartUserDesc(String partUserDesc) {
        this.partUserDesc = partUserDesc;
    }

    @SerializedName("part_user_desc")
    private String partUserDesc;

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    @Expose
    @SerializedName("availability")
    private String availability;

    public String getEditUpdatedOnFlag() {
        return editUpdatedOnFlag;
    }

    public void setEditUpdatedOnFlag(String editUpdatedOnFlag) {
        this.editUpdatedOnFlag = editUpdatedOnFlag;
    }

    @Expose
    @SerializedName("edit_updated_on_flag")
    private String editUpdatedOnFlag;

    public String getStatusCurrentThreadType() {
        return statusCurrentThreadType;
    }

    public void setStatusCurrentThreadType(String statusCurrentThreadType) {
        this.statusCurrentThreadType = statusCurrentThreadType;
    }

    private String statusCurrentThreadType;

    public String getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(String closeStatus) {
        this.closeStatus = closeStatus;
    }

    @Expose
    @SerializedName("close_status")
    private String closeStatus;

    public String getClose_date_new() {
        return close_date_new;
    }

    public void setClose_date_new(String close_date_new) {
        this.close_date_new = close_date_new;
    }

    @Expose
    @SerializedName("close_date_new")
    private String close_date_new;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }


    @Expose
    @SerializedName("owner")
    private String owner;

    public String getLastPost() {
        return lastPost;
    }

    public void setLastPost(String lastPost) {
        this.lastPost = lastPost;
    }

    /**
     * This field is public, so code can read or change it directly or through getLastPost and
     * setLastPost; both routes use the same storage. With no annotation, its JSON key is lastPost.
     */
    public String lastPost;

    public String getFixStatus() {
        return fixStatus;
    }

    public void setFixStatus(String fixStatus) {
        this.fixStatus = fixStatus;
    }

    @Expose
    @SerializedName("fix_status")
    private String fixStatus;

    public String getFixPostStatus() {
        return fixPostStatus;
    }

    public void setFixPostStatus(String fixPostStatus) {
        this.fixPostStatus = fixPostStatus;
    }

    @Expose
    @SerializedName("fix_post_status")
    private String fixPostStatus;

    public String getOdometer() {
        return odometer;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    @Expose
    @SerializedName("odometer")
    private String odometer;

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    @Expose
    @SerializedName("miles")
    private String miles;
    /**
     * This field is public and maps by name to the key "tag". It is separate from tag_no (key
     * "tag_no", accessed via getTagNo) and from tagList (key "tags"), so three different tag keys
     * coexist.
     */
    public String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Expose
    @SerializedName("vehiclecarimage")
    private String vehiclecarimage;

    public String getVehiclecarimage() {
        return vehiclecarimage;
    }

    public void setVehiclecarimage(String vehiclecarimage) {
        this.vehiclecarimage = vehiclecarimage;
    }

    public String getBadgeStatus() {
        return badgeStatus;
    }

    public void setBadgeStatus(String badgeStatus) {
        this.badgeStatus = badgeStatus;
    }

    /**
     * The JSON key is all lowercase. Gson matches keys case-sensitively, so a payload sending
     * "badgeStatus" would leave this field null.
     */
    @Expose
    @SerializedName("badgestatus")
    private String badgeStatus;

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    @Expose
    @SerializedName("thread_id")
    private String threadId;

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    @Expose
    @SerializedName("thread_title")
    private String threadTitle;

    public String getModelMake() {
        return modelMake;
    }

    public void setModelMake(String modelMake) {
        this.modelMake = modelMake;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public List<String> getTrim() {
        return trim;
    }

    public void setTrim(List<String> trim) {
        this.trim = trim;
    }

    public List<CurrentDtc> getCurrentDtc() {
        return currentDtc;
    }

    public void setCurrentDtc(List<CurrentDtc> currentDtc) {
        this.currentDtc = currentDtc;
    }

    public String getCreatedOnNew() {
        return createdOnNew;
    }

    public void setCreatedOnNew(String createdOnNew) {
        this.createdOnNew = createdOnNew;
    }

    @Expose
    @SerializedName("created_on_new")
    private String createdOnNew;

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    /**
     * For a primitive int, a missing key or a JSON null leaves the value at 0. A numeric string
     * such as "12" is parsed to 12 by Gson's int adapter. Non-numeric text makes the whole parse
     * fail with a JsonSyntaxException.
     */
    @Expose
    @SerializedName("view")
    private int view;

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    /**
     * When serialized with default Gson settings, null String fields are omitted but primitive
     * ints are always written. An unset comment count therefore goes out as 0, not as a missing
     * key.
     */
    @Expose
    @SerializedName("comment")
    private int comment;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    @Expose
    @SerializedName("post_id")
    private String postId;

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    @Expose
    @SerializedName("domain_id")
    private String domainId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Expose
    @SerializedName("content")
    private String content;


    /**
     * The getter and setter names drop the underscore of content_strips. This value is independent
     * of content, so setting either one leaves the other unchanged.
     */
    public String getContentStrips() {
        return content_strips;
    }

    public void setContentStrips(String content_strips) {
        this.content_strips = content_strips;
    }

    @Expose
    @SerializedName("content_strips")
    private String content_strips;

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    /**
     * These int status fields hold whatever integer the payload sends. Nothing here restricts them
     * to particular values.
     */
    @Expose
    @SerializedName("like_status")
    private int likeStatus;

    public int getPinStatus() {
        return pinStatus;
    }

    public void setPinStatus(int pinStatus) {
        this.pinStatus = pinStatus;
    }

    @SerializedName("pin_status")
    @Expose
    private int pinStatus;

    public int getFlagStatus() {
        return flagStatus;
    }

    public void setFlagStatus(int flagStatus) {
        this.flagStatus = flagStatus;
    }

    @Expose
    @SerializedName("flag_status")
    private int flagStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Expose
    @SerializedName("user_id")
    private String userId;

    public String getBadgeImage() {
        return badgeImage;
    }

    public void setBadgeImage(String badgeImage) {
        this.badgeImage = badgeImage;
    }

    @Expose
    @SerializedName("badge_image")
    private String badgeImage;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Expose
    @SerializedName("user_name")
    private String userName;

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    @Expose
    @SerializedName("profile_image")
    private String profileImage;

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    @Expose
    @SerializedName("user_email")
    private String userEmail;

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @Expose
    @SerializedName("like_count")
    private int likeCount;

    public int getPinCount() {
        return pinCount;
    }

    public void setPinCount(int pinCount) {
        this.pinCount = pinCount;
    }

    @Expose
    @SerializedName("pin_count")
    private int pinCount;

    /**
     * Both the getter and the setter pass the list reference through unchanged. Changes made by a
     * caller to the returned list are visible to every other holder of this object.
     */
    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    @Expose
    @SerializedName("links")
    private List<Link> links;

    public List<Image> getImage() {
        return image;
    }

    public void setImage(List<Image> image) {
        this.image = image;
    }

    @Expose
    @SerializedName("image")
    private List<Image> image;

    public String getBulbFixCount() {
        return bulbFixCount;
    }

    public void setBulbFixCount(String bulbFixCount) {
        this.bulbFixCount = bulbFixCount;
    }

    /**
     * Despite the count name, this is a String. A JSON value of 3 is stored as "3", so numeric
     * comparison needs parsing, and "10" sorts before "9" as text.
     */
    @Expose
    @SerializedName("bulb_fix_count")
    private String bulbFixCount;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    @Expose
    @SerializedName("serial_no")
    private String serialNo;

    public String getRepairHistory() {
        return repairHistory;
    }

    public void setRepairHistory(String repairHistory) {
        this.repairHistory = repairHistory;
    }

    @Expose
    @SerializedName("repair_history")
    private String repairHistory;

    public String getEscalateStatus() {
        return escalateStatus;
    }

    public void setEscalateStatus(String escalateStatus) {
        this.escalateStatus = escalateStatus;
    }

    @SerializedName("escalate_status")
    private String escalateStatus;

    public String getEscalatedDate() {
        return escalatedDate;
    }

    public void setEscalatedDate(String escalatedDate) {
        this.escalatedDate = escalatedDate;
    }

    @SerializedName("escalated_date")
    private String escalatedDate;

    /**
     * The key "help_type" is distinct from "cb_help_type", which is stored in cbHelpType.
     * getHelpType returns only the former.
     */
    public String getHelpType() {
        return help_type;
    }

    public void setHelpType(String help_type) {
        this.help_type = help_type;
    }

    @SerializedName("help_type")
    private String help_type;

    public String getProdTypesId() {
        return prodTypesId;
    }

    public void setProdTypesId(String prodTypesId) {
        this.prodTypesId = prodTypesId;
    }

    /**
     * The key starts with a capital letter and must match that case exactly in the payload.
     */
    @SerializedName("ProdTypesId")
    private String prodTypesId;

    /**
     * repair_order and workOrder (key "workOrder") are separate keys, and each is read only by its
     * own accessor.
     */
    @SerializedName("repair_order")
    private String repair_order;

    public String getRepairOrder() {
        return repair_order;
    }

    public void setRepairOrder(String repair_order) {
        this.repair_order = repair_order;
    }

    @SerializedName("tag_no")
    private String tag_no;

    public String getTagNo() {
        return tag_no;
    }

    public void setTagNo(String tag_no) {
        this.tag_no = tag_no;
    }

    @SerializedName("assigneeFirstLastName")
    private String assigneeFirstLastName;

    public String getAssigneeFirstLastName() {
        return assigneeFirstLastName;
    }

    public void setAssigneeFirstLastName(String assigneeFirstLastName) {
        this.assigneeFirstLastName = assigneeFirstLastName;
    }

    @SerializedName("assigneeUserId")
    private String assigneeUserId;

    public String getAssigneeUserId() {
        return assigneeUserId;
    }

    public void setAssigneeUserId(String assigneeUserId) {
        this.assigneeUserId = assigneeUserId;
    }

    @SerializedName("assigneeProfileImage")
    private String assigneeProfileImage;

    public String getAssigneeProfileImage() {
        return assigneeProfileImage;
    }

    public void setAssigneeProfileImage(String assigneeProfileImage) {
        this.assigneeProfileImage = assigneeProfileImage;
    }

    @SerializedName("assigneeAvailability")
    private String assigneeAvailability;

    public String getAssigneeAvailability() {
        return assigneeAvailability;
    }

    public void setAssigneeAvailability(String assigneeAvailability) {
        this.assigneeAvailability = assigneeAvailability;
    }

    @SerializedName("escalated_date_update")
    private String escalateDateUpdate;

    public String getEscalateDateUpdate() {
        return escalateDateUpdate;
    }

    public void setEscalateDateUpdate(String escalateDateUpdate) {
        this.escalateDateUpdate = escalateDateUpdate;
    }

    @SerializedName("escalate_status_land")
    private String escalateStatusLand;

    public String getEscalateStatusLand() {
        return escalateStatusLand;
    }

    public void setEscalateStatusLand(String escalateStatusLand) {
        this.escalateStatusLand = escalateStatusLand;
    }

    /**
     * The Java name and the JSON key differ here and in the fields that follow: escalateType maps
     * to escalation_type, escalateBy to escalated_by, and escalateColorCode to esc_color_codes.
     * When tracing the wire format, search by key, not by field name.
     */
    @SerializedName("escalation_type")
    private String escalateType;

    public String getEscalateType() {
        return escalateType;
    }

    public void setEscalateType(String escalateType) {
        this.escalateType = escalateType;
    }

    @SerializedName("escalated_by")
    private String escalateBy;

    public String getEscalateBy() {
        return escalateBy;
    }

    public void setEscalateBy(String escalateBy) {
        this.escalateBy = escalateBy;
    }

    @SerializedName("esc_color_codes")
    private String escalateColorCode;

    public String getEscalateColorCode() {
        return escalateColorCode;
    }

    public void setEscalateColorCode(String escalateColorCode) {
        this.escalateColorCode = escalateColorCode;
    }

    /**
     * Stored independently of escalateColorCode. Nothing here keeps the code and its value
     * consistent with each other.
     */
    @SerializedName("esc_color_codesvalue")
    private String escalateColorCodeValue;

    public String getEscalateColorCodeValue() {
        return escalateColorCodeValue;
    }

    public void setEscalateColorCodeValue(String escalateColorCodeValue) {
        this.escalateColorCodeValue = escalateColorCodeValue;
    }

    @SerializedName("esc_imageURL")
    private String escalateIconImageUrl;

    public String getEscalateIconImageUrl() {
        return escalateIconImageUrl;
    }

    public void setEscalateIconImageUrl(String escalateIconImageUrl) {
        this.escalateIconImageUrl = escalateIconImageUrl;
    }

    public Assignee getProductCoordinator() {
        return productCoordinator;
    }

    public void setProductCoordinator(Assignee productCoordinator) {
        this.productCoordinator = productCoordinator;
    }

    /**
     * This field has no annotation, so it binds to the key productCoordinator by Java name;
     * territoryManager works the same way. A JSON object under that key is read into an Assignee,
     * and the field stays null when the key is absent.
     */
    private Assignee productCoordinator;

    public Assignee getTerritoryManager() {
        return territoryManager;
    }

    public void setTerritoryManager(Assignee territoryManager) {
        this.territoryManager = territoryManager;
    }

    private Assignee territoryManager;

    public String getShareOptionVisible() {
        return shareOptionVisible;
    }

    public void setShareOptionVisible(String shareOptionVisible) {
        this.shareOptionVisible = shareOptionVisible;
    }

    @SerializedName("shareOptionVisible")
    private String shareOptionVisible;

    public int getSimilarThreadCount() {
        return similarThreadCount;
    }

    public void setSimilarThreadCount(int similarThreadCount) {
        this.similarThreadCount = similarThreadCount;
    }

    /**
     * The count and the showSimilarThread flag are set independently. A positive count does not
     * turn the flag on, and the flag does not check the count.
     */
    @SerializedName("similarThreadCount")
    private int similarThreadCount;

    public boolean getShowSimilarThread() {
        return showSimilarThread;
    }

    public void setShowSimilarThread(boolean showSimilarThread) {
        this.showSimilarThread = showSimilarThread;
    }

    /**
     * If the key is missing, this stays false. A JSON string is read with Boolean.parseBoolean, so
     * "TRUE" yields true while "1" or "yes" yields false. A JSON number here fails the parse.
     */
    @SerializedName("showSimilarThread")
    private boolean showSimilarThread;

    public int getPlusOneCount() {
        return plusOneCount;
    }

    public void setPlusOneCount(int plusOneCount) {
        this.plusOneCount = plusOneCount;
    }

    public int getPlusOneStatus() {
        return plusOneStatus;
    }

    public void setPlusOneStatus(int plusOneStatus) {
        this.plusOneStatus = plusOneStatus;
    }

    public String getPostedFrom() {
        return postedFrom;
    }

    public void setPostedFrom(String postedFrom) {
        this.postedFrom = postedFrom;
    }

    /**
     * The plusOne accessors appear above these fields. Both are primitives, so a missing key or a
     * JSON null leaves them at 0.
     */
    @SerializedName("plusOneCount")
    private int plusOneCount;

    @SerializedName("plusOneStatus")
    private int plusOneStatus;

    @SerializedName("postedFrom")
    private String postedFrom;
    @SerializedName("supportFeedbackList")
    private List<SupportFeedbackList> supportFeedbackList;

    public List<SupportFeedbackList> getSupportFeedbackList() {
        return supportFeedbackList;
    }

    public void setSupportFeedbackList(List<SupportFeedbackList> supportFeedbackList) {
        this.supportFeedbackList = supportFeedbackList;
    }

    public int getIsDealer() {
        return isDealer;
    }

    public void setIsDealer(int isDealer) {
        this.isDealer = isDealer;
    }

    /**
     * Kept as an int rather than a boolean, so any integer the payload sends is stored unchanged.
     */
    @SerializedName("isDealer")
    private int isDealer;

    public String getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(String workOrder) {
        this.workOrder = workOrder;
    }

    @Expose
    @SerializedName("workOrder")
    private String workOrder;

    public Technician getTechnician() {
        return technician;
    }

    public void setTechnician(Technician technician) {
        this.technician = technician;
    }

    /**
     * This field has no annotation and binds to the key "technician" by its Java name. When the
     * key is absent, it stays null.
     */
    private Technician technician;

    public List<Tags> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tags> tagList) {
        this.tagList = tagList;
    }

    /**
     * The Java name tagList maps to the key "tags", which is different from the public tag field's
     * key "tag". Gson rejects a class in which two fields resolve to the same key, so any new
     * field must avoid every key already used here.
     */
    @SerializedName("tags")
    private List<Tags> tagList;

    public String getDealerName() {
        return dealer_name;
    }

    public void setDealerName(String dealer_name) {
        this.dealer_name = dealer_name;
    }

    @Expose
    @SerializedName("dealer_name")
    private String dealer_name;

    public String getThreadStatus() {
        return threadStatus;
    }

    public void setThreadStatus(String threadStatus) {
        this.threadStatus = threadStatus;
    }

    @Expose
    @SerializedName("threadStatus")
    private String threadStatus;

    public String getThreadStatusBgColor() {
        return threadStatusBgColor;
    }

    public void setThreadStatusBgColor(String threadStatusBgColor) {
        this.threadStatusBgColor = threadStatusBgColor;
    }

    /**
     * The background colour and the colour value are two separate strings from the payload. No
     * conversion or consistency check is applied between them.
     */
    @Expose
    @SerializedName("threadStatusBgColor")
    private String threadStatusBgColor;

    public String getThreadStatusColorValue() {
        return threadStatusColorValue;
    }

    public void setThreadStatusColorValue(String threadStatusColorValue) {
        this.threadStatusColorValue = threadStatusColorValue;
    }

    @Expose
    @SerializedName("threadStatusColorValue")
    private String threadStatusColorValue;

    public Integer getSummitFix() {
        return summitFix;
    }

    public void setSummitFix(Integer summitFix) {
        this.summitFix = summitFix;
    }

    /**
     * Gson uses the implicit no-arg constructor, so this initializer runs and a missing key keeps
     * 0. An explicit JSON null still replaces it with null because Integer is not primitive, so
     * getSummitFix can return null.
     */
    @Expose
    @SerializedName("summitFix")
    private Integer summitFix=0;


    public Integer getScorePoint() {
        return scorePoint;
    }

    public void setScorePoint(Integer scorePoint) {
        this.scorePoint = scorePoint;
    }

    /**
     * This field has no initializer, so it stays null when the key is missing. Unboxing the result
     * of getScorePoint into an int then throws a NullPointerException.
     */
    @Expose
    @SerializedName("scorePoint")
    private Integer scorePoint;

    public String getSummitFixWorkstream() {
        return summitFixWorkstream;
    }

    public void setSummitFixWorkstream(String summitFixWorkstream) {
        this.summitFixWorkstream = summitFixWorkstream;
    }

    /**
     * A plain string bound to "summitFixWorkstream". It is stored separately from summitFix and
     * scorePoint, and nothing here relates the three.
     */
    @Expose
    @SerializedName("summitFixWorkstream")
    private String summitFixWorkstream;



}
