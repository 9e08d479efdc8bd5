/*
 * Holds request paths as string constants, grouped by feature, for the services that Services
 * builds. Retrofit resolves each path against a base URL. A path without a leading slash is
 * appended under the base path. A path with a leading slash keeps only the base's scheme and host.
 * No member holds state or logic. Some entries share the same string, so nothing here tells them
 * apart.
 */
package com.lantevik.app.measurecontrol.network;

/**
 * Every member is a static final String set from a literal, so each is a constant expression and
 * can be used as an annotation value.
 */
public final class Api {


    // file
    public static final String FILE_UPLOAD = "file/upload";
    public static final String FILE_DETAIL = "file/detail";
    public static final String IMG_DETAILS = "image/detail";

    // misc
    public static final String APP_CONFIG = "api/misc/app/config";
    public static final String MISC_UPLOAD = "api/misc/upload";
    public static final String MISC_GET_UPLOAD_TOKEN = "api/misc/uploadToken";
    public static final String MISC_GET_SUBMIT_TOKEN = "api/misc/submit_token";
    public static final String MISC_CHECK_VERSION = "api/misc/checkversion";
    public static final String LIST_DEVICE_ERRORS = "api/misc/errorcodes";
    public static final String NOTICE_LIST = "api/misc/notice";

    // devices
    public static final String USER_DEVICE_EXIST = "api/user/device/exist";
    /**
     * The {id} segment is a placeholder, so the string is not a complete path until that segment
     * is replaced. INFO_EXPERT, DELETE_MESSAGE and the other constants with braces follow the same
     * rule.
     */
    public static final String DEVICE_INFO = "api/device/{id}";
    public static final String LIST_DEVICE = "api/devices";

    // experts
    public static final String LIST_EXPERTS = "api/experts";
    public static final String INFO_EXPERT = "api/expert/{id}";
    public static final String CREATE_EXPERT_ANALYZE = "api/expert_analyze";
    public static final String LIST_EXPERT_ANALYZE = "api/expert_analyzes";

    public static final String LANGUAGE_LIST = "admin/PhoneHandler_language/list";
    public static final String LIST_EXPERT_ANALYZE2 = "admin/PhoneHandler_expertlist/list";
    public static final String EXPERT_DETAIL = "admin/PhoneHandler_expertlist/show";
    public static final String CHANGE_REMARK = "admin/PhoneHandler_expertlist/edit";
    public static final String CREATE_ANALYZE = "admin/PhoneHandler_expertlist/save";
    public static final String SUPPLY_DEMAND = "admin/PhoneHandler_supply/list";
    public static final String SUPPLY_DEMAND_DETAIL = "admin/PhoneHandler_supply/show";
    /**
     * Differs from DEMAND_ADD further down, which is an api/ path rather than an admin/ one.
     */
    public static final String DEMAND_ADD2 = "admin/PhoneHandler_supply/save";
    public static final String DEMAND_EDIT = "admin/PhoneHandler_supply/edit";
    public static final String DEMAND_DELETE = "admin/PhoneHandler_supply/del";
    public static final String EXPERT_ANSER = "admin/PhoneHandler_expertlist/saveExpert";
    public static final String EXPERT_RESULT = "admin/PhoneHandler_expertlist/filelist";

    // messages
    public static final String LIST_MESSAGES = "api/messages";
    public static final String DELETE_MESSAGE = "api/message/{id}";

    // orders
    public static final String CREATE_ORDER = "api/order";
    public static final String ORDERS_LIST = "api/orders";

    // packages
    public static final String PACKAGES_LIST = "api/packages";
    public static final String PACKAGE_SUMMARY = "api/package/summary";

    // demand
    public static final String DEMAND_ADD = "api/demand";

    // share
    public static final String CREATE_SHARE = "api/share/mp/share/app";
    public static final String SHARE_SUCCESS = "api/share/mp/share/success";

    //export
    public static final String CREATE_EXPORT = "api/export";

    public static final String UPDATE_VER = "ver.json";


    // sync
    public static final String SYNC_UPLOAD = "/adapi/file/upload";

    public static final String DEVICE_REGISTER = "device/register";
    public static final String VERIFYCODE_GET = "api/account/verifycode";
    public static final String ACCOUNT_BIND_PHONE = "api/account/phone";
    public static final String WX_BIND_PHONE= "account/bind";
    public static final String ACCOUNT_BIND_THIRDPARTY = "api/account/thirdparty";
    /**
     * Also rooted at the host, unlike its api/ neighbours in this group.
     */
    public static final String ACCOUNT_BIND_WEIXIN = "/adapi/account/bindWechat";
    public static final String ACCOUNT_LOGIN = "api/account/signin/login";
    public static final String ACCOUNT_LOGIN_VERIFYCODE = "api/account/signin/verifycode";
    public static final String ACCOUNT_LOGIN_THIRDPARTY = "api/account/signin/thirdparty";
    /**
     * Same string as USER_INFO_GET, so any difference between the two lies outside this class.
     */
    public static final String USER_INFO_UPDATE = "api/user";
    public static final String USER_INFO_UPDATE1 = "user/update";
    public static final String ACCOUN_LOGOUT = "admin/PhoneHandler_user/cancel";
    public static final String ACCOUN_LOGOUT1 = "account/cancel";


    public static final String SYNC_STATUS = "api/sync/status";
    /**
     * SYNC_DOWNLOAD and SYNC_DELETE hold the identical string "api/sync", as SYNC_BATCH_DOWNLOAD
     * and SYNC_BATCH_DELETE both hold "api/syncs".
     */
    public static final String SYNC_DOWNLOAD = "api/sync";
    public static final String SYNC_PULL_SAMPLE = "api/syncs/pull/sample";
    public static final String SYNC_DELETE = "api/sync";
    public static final String SYNC_BATCH_DOWNLOAD = "api/syncs";
    public static final String SYNC_BATCH_UPLOAD = "api/syncs/upload";
    public static final String SYNC_BATCH_PULL = "api/syncs/pull";
    public static final String SYNC_BATCH_STATUS = "api/syncs/status";
    public static final String SYNC_BATCH_DELETE = "api/syncs";

    public static final String USER_INFO_GET = "api/user";
    public static final String LIST_BANNERS = "api/misc/banners";
    public static final String WALLET_SUMMARY = "api/wallet/summary";
    /**
     * {orderId} must be replaced before use, in this constant and in BUILD_WX_ORDER.
     */
    public static final String BUILD_ALIPAY_ORDER = "api/pay/order/{orderId}/alipay";
    public static final String BUILD_WX_ORDER = "api/pay/order/{orderId}/wechat";
    public static final String NOTIFI_WX_PAY = "api/pay/notifi/wx/callback";
    public static final String UPDATE_VER1 = "app/checkVersion";
    public static final String REGISTER = "admin/PhoneHandler_user/register";
    public static final String REGISTER_WITHOUT_PHONE = "admin/PhoneHandler_user/register_without_phone";
    public static final String GET_VERCODE = "admin/PhoneHandler_user/send";
    public static final String SEND_CODE_ENCRYPTION = "send/sendCode";
    public static final String FORGOT_PASSWORD = "admin/PhoneHandler_user/findpwd";
    public static final String PASSWORD_LOGIN = "admin/PhoneHandler_user/login";
    public static final String LOGIN_NEW = "account/login";
    public static final String SEND_CODE = "send/code";
    public static final String BINDING_DEVICCE = "/adapi/device/info";
    public static final String BINDING_DEVICCE_LIST = "/adapi/device/list";
    public static final String UNBINDING_DEVICCE = "/adapi/device/del";
    public static final String GET_DEVICE_INFO_BY_MODEL = "/adapi/device/device";
    public static final String ADD_AI_CONFIG = "/adapi/ai/userConfigAdd";
    public static final String DEL_AI_CONFIG = "/adapi/ai/userConfigDel/{id}";
    public static final String UPDATE_AI_CONFIG = "/adapi/ai/userConfigUpdate";
    public static final String AI_HISTORY = "/adapi/ai/useLogs";
    public static final String AI_DEVICE_CONFIG = "/adapi/ai/deviceAiConfigs";
    public static final String ADMT_CONFIGS_INIT_FIX_GET = "/adapi/admt/initConfig";
    public static final String ADMT_CONFIGS_FIX_GET = "/adapi/admt/userFixConfigs";
    /**
     * Unlike its neighbours this has no leading slash, so it follows the base path:
     * .../adapi/admt/configs with get3, .../api/admt/configs with get.
     */
    public static final String ADMT_CONFIGS_GET = "admt/configs";
    public static final String ADMT_CONFIGS_INIT_UNLOGIN_FIX_GET = "/adapi/admt/initConfigNoToken";

    public static final String DATA_PROCESS_FIXCONFIGS = "/adapi/admt/fixConfigs";
    public static final String DATA_PROCESS_USER_FIXCONFIGS_ADD = "/adapi/admt/userFixAdd";
    public static final String DATA_PROCESS_USER_FIXCONFIGS_DEL = "/adapi/admt/userFixDel/{id}";
    public static final String DATA_PROCESS_USER_FIXCONFIGS_UPDATE = "/adapi/admt/userFixUpdate";

    public static final String AI_INIT_CONFIG = "/adapi/ai/initConfig";
    /**
     * {logId} is the placeholder name here, not {id}.
     */
    public static final String AI_HISTORY_DETAIL = "/adapi/ai/useLogDetail/{logId}";
    public static final String AI_SET_VALID = "/adapi/ai/useLogValidState";



}
